package net.sydelor.timesheet.ui.list

class TimesheetListItemKey(
    private val key: Any?.() -> Any?,
    private val items: List<Any?>
): (Int) -> Any? {
    /**
     * Applies key to items[index]; an index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? {
        return with(key) {
            items[index].key()
        }
    }
}
