/*
 * Renders the lazy-list row for one index by looking up items[index] and handing it, with both
 * callbacks, to SingleTimesheet.
 */
package net.sydelor.timesheet.ui.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class TimesheetListItemContent(
    private val items: List<TimesheetUI>,
    private val onClickTimesheetItem: (TimesheetUI) -> Unit,
    private val isClockInItemNotCurrentDate: (TimesheetUI) -> Boolean
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index comes from the lazy list and must lie within items, or this lookup throws.
        val item = items[index]

        SingleTimesheet(
            timesheet = item,
            onClickTimesheetItem = onClickTimesheetItem,
            isClockInItemNotCurrentDate = isClockInItemNotCurrentDate
        )
    }
}
