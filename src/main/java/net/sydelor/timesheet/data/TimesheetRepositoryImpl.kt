/*
 * Wraps the remote timesheet source behind the repository interface and reshapes two of its
 * results. Timesheet lists are reordered and activity options are narrowed to one type. The create
 * and detail calls pass the source's result through unchanged. A failure from the source is
 * returned as it is.
 */
package net.sydelor.timesheet.data

import javax.inject.Inject
import net.sydelor.core.network.data.domain.timesheet.ClockInBody
import net.sydelor.core.network.data.domain.timesheet.ClockOutBody
import net.sydelor.core.network.data.domain.timesheet.EventActivityType
import net.sydelor.core.network.data.domain.timesheet.StaffActivityOption
import net.sydelor.core.network.data.domain.timesheet.StaffTimeOffBody
import net.sydelor.core.network.data.domain.timesheet.StaffTimesheet
import net.sydelor.core.network.data.domain.timesheet.TimesheetSearchBody
import net.sydelor.core.network.helper.Result

class TimesheetRepositoryImpl @Inject constructor(
  private val remoteSource: TimesheetRemoteDataSource
) : TimesheetRepository {

  override suspend fun retrieveTimesheetList(
    body: TimesheetSearchBody
  ): Result<List<StaffTimesheet>> =
    when (val result = remoteSource.retrieveTimesheetList(body)) {
      is Result.Success -> {
        val labels = result.value
        // Entries with no end time come first, in source order; the rest follow sorted ascending
        // by start time. For example, an open entry A and closed entries starting at 9 and 8 give
        // A, 8, 9.
        Result.Success(labels.filter { it.endTime == null } +
            labels.filter { it.endTime != null }.sortedBy { it.startTime }
        )
      }

      is Result.Failure -> result
    }

  override suspend fun retrieveStaffActivityOptions(
    type: EventActivityType
  ): Result<List<StaffActivityOption>> =
    when (val result = remoteSource.retrieveStaffActivityOptions()) {
      is Result.Success -> Result.Success(result.value.filter { it.activityType == type })
      is Result.Failure -> result
    }

  override suspend fun createTimeOff(body: StaffTimeOffBody): Result<StaffTimesheet> =
    remoteSource.createTimeOff(body)

  override suspend fun createClockIn(body: ClockInBody): Result<StaffTimesheet> =
    remoteSource.createClockIn(body)

  override suspend fun createClockOut(
    body: ClockOutBody
  ): Result<StaffTimesheet> = remoteSource.createClockOut(body)

  override suspend fun retrieveSheetDetails(formId: String): Result<StaffTimesheet> =
    remoteSource.retrieveSheetDetails(formId)
}
