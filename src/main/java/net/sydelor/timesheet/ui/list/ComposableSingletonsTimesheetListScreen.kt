/*
 * Holds preview content for the timesheet list UI: a list of ten sample timesheets on a background
 * Surface, a single timesheet, and a date navigation bar with a fixed date. Every callback is a
 * no-op and every item is editable.
 */
package net.sydelor.timesheet.ui.list

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

import net.sydelor.timesheet.ui.common.TimesheetSamples

// Preview content for the timesheet list screen
internal object ComposableSingletonsTimesheetListScreen {
    /**
     * Builds ten copies of the sample timesheet that differ only by id.
     */
    val lambda_128276447: @Composable () -> Unit = {
            val timesheets = (1..10).map {
                // Ids "1" through "10" keep the list items distinct.
                TimesheetUI(TimesheetSamples.dummyTimesheet.copy(id = it.toString()))
            }

            TimesheetList(
                timesheets = timesheets,
                onTimesheetUpdate = {},
                isEditable = { true },
                onLoadMore = {},
                isLoading = false
            )
        }
    /**
     * Wraps the list preview in a Surface using the theme background color.
     */
    val lambda1457159836: @Composable () -> Unit = {
            Surface(
                color = MaterialTheme.colorScheme.background
            ) {
                lambda_128276447()
            }
        }

    val lambda507663286: @Composable () -> Unit = {
            val timesheet = TimesheetUI(TimesheetSamples.dummyTimesheet)
            SingleTimesheet(timesheet = timesheet, onTimesheetUpdate = {}, isEditable = { true })
        }
    /**
     * Shows the bar with both arrows visible and no-op handlers.
     */
    val lambda1982368832: @Composable () -> Unit = {
            DateNavigateBar(
                date = "Jul 2, 2025",
                isLeftArrowShown = true,
                isRightArrowShown = true,
                onLeftArrowClick = {},
                onRightArrowClick = {},
                onDateSelect = {}
            )
        }
}
