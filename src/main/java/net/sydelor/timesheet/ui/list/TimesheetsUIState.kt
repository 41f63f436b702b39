/*
 * Load states of the timesheet list: pull-to-refresh loading is kept separate from plain loading,
 * and a failure carries its message.
 */
package net.sydelor.timesheet.ui.list

sealed interface TimesheetsUIState {

    data object Idle : TimesheetsUIState

    data object Loading : TimesheetsUIState

    data object PullToRefreshLoading : TimesheetsUIState

    data class Failure(val errorMessage: String) : TimesheetsUIState

    data object Success : TimesheetsUIState
}
