/*
 * Immutable list-screen state whose timestamp defaults to construction time in milliseconds, so
 * two states built separately usually compare unequal.
 */
package net.sydelor.timesheet.ui.list

import net.sydelor.core.network.data.domain.timesheet.StaffTimesheet
import java.time.LocalDate

data class TimesheetContentState(
    val timesheets: List<TimesheetUI> = emptyList(),
    val clockedInSheet: StaffTimesheet? = null,
    val fetchedDate: LocalDate? = null,
    val timestamp: Long = System.currentTimeMillis()
)
