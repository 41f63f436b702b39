/*
 * Declares the suspend calls that reach the time tracking backend, and each one returns a Result.
 * A criteria command id scopes the daily-data calls. The calls that work on one day's entry also
 * need an entry command id. Previous-day and next-day moves are separate calls here, and the
 * repository merges them.
 */
package net.sydelor.timetracking.data

import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingCriteria
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingDailyData
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingOption
import net.sydelor.core.network.helper.Result

interface TimeTrackingRemoteDataSource {
    suspend fun retrieveClientList(): Result<List<Client>>
    /**
     * entryDate is nullable but has no default here. The repository interface adds the null
     * default.
     */
    suspend fun setTemplate(commandId: String, templateId: Int, entryDate: String?): Result<Unit>
    suspend fun cancelCriteriaCommand(criteriaCommandId: String): Result<Unit>
    suspend fun retrieveDailyData(criteriaCommandId: String): Result<TimeTrackingDailyData>
    suspend fun retrieveTemplates(criteriaType: String, individualId: Int):
            Result<TimeTrackingCriteria>

    /**
     * The updates are keyed by cell index, and any value in the map may be null.
     */
    suspend fun submitUpdateDailyData(
        criteriaCommandId: String,
        entryCommandId: String,
        updatedTimeTrackingCellPerIndex: Map<Int, TimeTrackingOption?>,
    ): Result<Unit>

    /**
     * Cancelling an entry needs both ids, while cancelling criteria needs only the criteria id.
     */
    suspend fun cancelDailyDataCommand(
        criteriaCommandId: String,
        entryCommandId: String,
    ): Result<Unit>

    /**
     * Both day-moving calls return a String rather than TimeTrackingDailyData.
     */
    suspend fun retrievePreviousDayDailyData(
        criteriaCommandId: String,
        entryCommandId: String,
    ): Result<String>

    suspend fun retrieveNextDayDailyData(
        criteriaCommandId: String,
        entryCommandId: String,
    ): Result<String>
}
