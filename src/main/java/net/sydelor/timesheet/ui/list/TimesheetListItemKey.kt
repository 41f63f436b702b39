package net.sydelor.timesheet.ui.list

class TimesheetListItemKey(
    private val key: Any?.() -> Any?,
    private val items: List<Any?>
): (Int) -> Any? {
    /**
     * Applies key to items[p1]; a p1 outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(p1: Int): Any? {
        return with(key) {
            items[p1].key()
        }
    }
}
