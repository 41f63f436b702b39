/*
 * Load status of the activity options: idle before any request, then loading, success, or failure
 * with a message to show.
 */
package net.sydelor.timesheet.ui.options

sealed interface ActivityOptionsUIState {

    data object Idle : ActivityOptionsUIState

    data object Loading : ActivityOptionsUIState

    data object Success : ActivityOptionsUIState

    data class Failure(val errorMessage: String) : ActivityOptionsUIState
}
