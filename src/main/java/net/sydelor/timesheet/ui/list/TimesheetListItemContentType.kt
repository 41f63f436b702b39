package net.sydelor.timesheet.ui.list

class TimesheetListItemContentType(
    private val contentType: Any?.() -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * Applies contentType to items[index]; an out-of-range index throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? {
        return with(contentType) {
            items[index].contentType()
        }
    }
}
