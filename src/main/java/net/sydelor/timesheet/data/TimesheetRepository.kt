/*
 * Defines the timesheet repository contract that callers depend on. It mirrors the remote data
 * source's operations and Result return types. The one difference is fetching activity options,
 * which here takes an EventActivityType.
 */
package net.sydelor.timesheet.data

import net.sydelor.core.network.data.domain.timesheet.ClockInBody
import net.sydelor.core.network.data.domain.timesheet.ClockOutBody
import net.sydelor.core.network.data.domain.timesheet.EventActivityType
import net.sydelor.core.network.data.domain.timesheet.StaffActivityOption
import net.sydelor.core.network.data.domain.timesheet.StaffTimeOffBody
import net.sydelor.core.network.data.domain.timesheet.StaffTimesheet
import net.sydelor.core.network.data.domain.timesheet.TimesheetSearchBody
import net.sydelor.core.network.helper.Result

interface TimesheetRepository {

    suspend fun retrieveTimesheetList(body: TimesheetSearchBody): Result<List<StaffTimesheet>>

    /**
     * The remote source's option call takes no parameter, so an implementation cannot pass type on
     * and has to act on it itself.
     */
    suspend fun retrieveStaffActivityOptions(type: EventActivityType): Result<List<StaffActivityOption>>

    suspend fun createTimeOff(body: StaffTimeOffBody): Result<StaffTimesheet>

    suspend fun createClockIn(body: ClockInBody): Result<StaffTimesheet>

    suspend fun createClockOut(body: ClockOutBody): Result<StaffTimesheet>

    suspend fun retrieveSheetDetails(formId: String): Result<StaffTimesheet>
}
