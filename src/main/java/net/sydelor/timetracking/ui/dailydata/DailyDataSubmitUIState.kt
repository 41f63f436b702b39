/*
 * Models a daily data submit as idle, loading, succeeded or failed; a failure carries its message
 * and whether to log out.
 */
package net.sydelor.timetracking.ui.dailydata

sealed interface DailyDataSubmitUIState {
    data object Idle : DailyDataSubmitUIState
    data object Loading : DailyDataSubmitUIState
    data class Success(val isSubmitted: Boolean = true) : DailyDataSubmitUIState
    data class Error(val errorMessage: String, val shouldLogout: Boolean = false) : DailyDataSubmitUIState
}
