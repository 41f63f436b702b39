/*
 * Models loading one day's tracking data as in progress, loaded with that data, or failed with a
 * message and an optional logout flag.
 */
package net.sydelor.timetracking.ui.dailydata

import net.sydelor.core.network.data.domain.timetracking.TimeTrackingDailyData

sealed interface DailyDataUIState {

    object Loading : DailyDataUIState

    data class Success(
        val timeTrackingDailyData: TimeTrackingDailyData
    ) : DailyDataUIState

    data class Error(
        val errorMessage: String,
        val shouldLogout: Boolean = false
    ) : DailyDataUIState
}
