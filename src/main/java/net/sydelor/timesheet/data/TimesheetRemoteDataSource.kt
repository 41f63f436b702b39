/*
 * Declares the suspend operations for the timesheet backend. They list timesheets, fetch activity
 * options, create time-off, clock-in and clock-out entries, and load a single sheet. Each call
 * returns its domain objects wrapped in a Result.
 */
package net.sydelor.timesheet.data

import net.sydelor.core.network.data.domain.timesheet.ClockInBody
import net.sydelor.core.network.data.domain.timesheet.ClockOutBody
import net.sydelor.core.network.data.domain.timesheet.StaffActivityOption
import net.sydelor.core.network.data.domain.timesheet.StaffTimeOffBody
import net.sydelor.core.network.data.domain.timesheet.StaffTimesheet
import net.sydelor.core.network.data.domain.timesheet.TimesheetSearchBody
import net.sydelor.core.network.helper.Result

interface TimesheetRemoteDataSource {

    suspend fun retrieveTimesheetList(body: TimesheetSearchBody): Result<List<StaffTimesheet>>

    suspend fun retrieveStaffActivityOptions(): Result<List<StaffActivityOption>>

    suspend fun createTimeOff(body: StaffTimeOffBody): Result<StaffTimesheet>

    suspend fun createClockIn(body: ClockInBody): Result<StaffTimesheet>

    suspend fun createClockOut(body: ClockOutBody): Result<StaffTimesheet>

    /**
     * Looks up one sheet by formId, whereas the search-body call above returns many.
     */
    suspend fun retrieveSheetDetails(formId: String): Result<StaffTimesheet>
}
