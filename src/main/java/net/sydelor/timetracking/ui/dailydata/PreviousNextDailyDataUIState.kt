/*
 * States of a previous or next date request: Idle, Loading, Success carrying no data, or Error
 * with a message and logout flag.
 */
package net.sydelor.timetracking.ui.dailydata

sealed interface PreviousNextDailyDataUIState {

    object Idle : PreviousNextDailyDataUIState

    object Loading : PreviousNextDailyDataUIState

    object Success : PreviousNextDailyDataUIState

    data class Error(
        val errorMessage: String,
        val shouldLogout: Boolean = false
    ) : PreviousNextDailyDataUIState
}
