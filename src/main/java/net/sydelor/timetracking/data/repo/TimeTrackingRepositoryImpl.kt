/*
 * Implements the repository by forwarding each call unchanged to the injected remote data source
 * and returning its Result as is. The only logic of its own is choosing between the previous-day
 * and next-day calls from two flags.
 */
package net.sydelor.timetracking.data.repo

import javax.inject.Inject

import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingCriteria
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingDailyData
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingOption
import net.sydelor.core.network.helper.Result
import net.sydelor.timetracking.data.TimeTrackingRemoteDataSource

/**
 * The remote data source comes from the Dagger binding in TimeTrackingDiModule.
 */
class TimeTrackingRepositoryImpl @Inject constructor(
    private val remoteDataSource: TimeTrackingRemoteDataSource,
) : TimeTrackingRepository {
    override suspend fun retrieveClientList(): Result<List<Client>> {
        return remoteDataSource.retrieveClientList()
    }

    override suspend fun retrieveTemplates(criteriaType: String, individualId: Int):
            Result<TimeTrackingCriteria> {
        return remoteDataSource.retrieveTemplates(criteriaType, individualId)
    }

    override suspend fun setTemplate(
        commandId: String,
        templateId: Int,
        entryDate: String?,
    ): Result<Unit> {
        // An override cannot declare its own default, so the null default for entryDate comes from
        // the interface.
        return remoteDataSource.setTemplate(commandId, templateId, entryDate)
    }

    override suspend fun cancelCriteriaCommand(criteriaCommandId: String): Result<Unit> {
        return remoteDataSource.cancelCriteriaCommand(criteriaCommandId)
    }

    override suspend fun retrieveDailyData(criteriaCommandId: String):
            Result<TimeTrackingDailyData> {
        return remoteDataSource.retrieveDailyData(criteriaCommandId)
    }

    override suspend fun submitUpdateDailyData(
        criteriaCommandId: String,
        entryCommandId: String,
        updatedTimeTrackingCellPerIndex: Map<Int, TimeTrackingOption?>,
    ): Result<Unit> {
        return remoteDataSource.submitUpdateDailyData(
            criteriaCommandId,
            entryCommandId,
            updatedTimeTrackingCellPerIndex
        )
    }

    override suspend fun cancelDailyDataCommand(
        criteriaCommandId: String,
        entryCommandId: String,
    ): Result<Unit> {
        return remoteDataSource.cancelDailyDataCommand(criteriaCommandId, entryCommandId)
    }

    override suspend fun retrievePreviousNextDayDailyData(
        retrievePreviousDay: Boolean,
        retrieveNextDay: Boolean,
        criteriaCommandId: String,
        entryCommandId: String,
    ): Result<String> {
        // Both flags set to true is rejected before the when. Without this check, when(true) would
        // quietly take the first matching branch, the previous day.
        if (retrievePreviousDay && retrieveNextDay)
            throw IllegalArgumentException("retrievePreviousDay and retrieveNextDay cannot both be true")
        // when(true) runs the first branch whose flag equals true. For example, (true, false)
        // fetches the previous day and (false, true) fetches the next day.
        return when (true) {
            retrievePreviousDay -> {
                remoteDataSource.retrievePreviousDayDailyData(
                    criteriaCommandId,
                    entryCommandId
                )
            }

            retrieveNextDay -> {
                remoteDataSource.retrieveNextDayDailyData(
                    criteriaCommandId,
                    entryCommandId
                )
            }

            else -> {
                // Both flags false reaches here, so the caller gets an exception and no network
                // call is made.
                throw IllegalArgumentException("retrievePreviousDay or retrieveNextDay cannot both be false")
            }
        }
    }
}
