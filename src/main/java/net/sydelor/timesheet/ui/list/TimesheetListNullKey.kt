/*
 * Key selector that returns null for every item, whatever its value.
 */
package net.sydelor.timesheet.ui.list

object TimesheetListNullKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Nothing? = null
}
