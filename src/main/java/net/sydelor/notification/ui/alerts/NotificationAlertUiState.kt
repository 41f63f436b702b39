/*
 * Models the alert screen's states, with success carrying alerts grouped under string keys.
 */
package net.sydelor.notification.ui.alerts

import net.sydelor.core.network.data.domain.alert.NotificationAlert

sealed interface NotificationAlertUiState {
    data object Loading : NotificationAlertUiState
    data object Refreshing : NotificationAlertUiState

    /**
     * timeInMillis is taken at construction, so two results with equal maps still differ.
     */
    data class Success(
        val notifications: Map<String, List<NotificationAlert>>,
        val timeInMillis: Long = System.currentTimeMillis()
    ) : NotificationAlertUiState

    data class Error(val message: String) : NotificationAlertUiState
}
