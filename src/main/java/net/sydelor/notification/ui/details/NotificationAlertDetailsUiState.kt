/*
 * Lists the states the alert details screen observes: loading, loaded, failed with a message,
 * resolved, or going back, the last two carrying the form id.
 */
package net.sydelor.notification.ui.details

sealed interface NotificationAlertDetailsUiState {
    data object Loading : NotificationAlertDetailsUiState
    data object Success : NotificationAlertDetailsUiState
    data class Error(val message: String) :
        NotificationAlertDetailsUiState

    data class NavigateToPreviousScreen(val formId: String) :
        NotificationAlertDetailsUiState

    data class AlertResolveSuccess(val formId: String) : NotificationAlertDetailsUiState
}
