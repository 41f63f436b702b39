/*
 * Presents the same time tracking operations as the remote data source to the rest of the app. It
 * adds a null default for the entry date and merges the previous-day and next-day calls into one
 * method chosen by two flags.
 */
package net.sydelor.timetracking.data.repo

import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingCriteria
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingDailyData
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingOption
import net.sydelor.core.network.helper.Result

interface TimeTrackingRepository {
    suspend fun retrieveClientList(): Result<List<Client>>
    suspend fun retrieveTemplates(criteriaType: String, individualId: Int): Result<TimeTrackingCriteria>
    /**
     * Callers may leave out entryDate, and null is then passed through to the data source.
     */
    suspend fun setTemplate(commandId: String, templateId: Int, entryDate: String? = null): Result<Unit>
    suspend fun cancelCriteriaCommand(criteriaCommandId: String): Result<Unit>
    suspend fun retrieveDailyData(criteriaCommandId: String): Result<TimeTrackingDailyData>

    suspend fun submitUpdateDailyData(
        criteriaCommandId: String,
        entryCommandId: String,
        updatedTimeTrackingCellPerIndex: Map<Int, TimeTrackingOption?>,
    ): Result<Unit>

    suspend fun cancelDailyDataCommand(
        criteriaCommandId: String,
        entryCommandId: String,
    ): Result<Unit>

    /**
     * Exactly one of the two flags must be true. The implementation throws
     * IllegalArgumentException when both are true or both are false, instead of returning a failed
     * Result.
     */
    suspend fun retrievePreviousNextDayDailyData(
        retrievePreviousDay: Boolean,
        retrieveNextDay: Boolean,
        criteriaCommandId: String,
        entryCommandId: String,
    ): Result<String>

}
