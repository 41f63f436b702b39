package net.sydelor.timesheet.ui.list

class TimesheetListItemContentType(
    private val contentType: Any?.() -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * Applies contentType to items[p1]; an out-of-range p1 throws IndexOutOfBoundsException.
     */
    override fun invoke(p1: Int): Any? {
        return with(contentType) {
            items[p1].contentType()
        }
    }
}
