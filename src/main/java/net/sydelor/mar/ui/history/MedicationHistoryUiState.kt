/*
 * Screen states for medication history; Success carries no data because the view model publishes
 * the medication lists through a separate flow.
 */
package net.sydelor.mar.ui.history

sealed interface MedicationHistoryUiState {
    data object Loading : MedicationHistoryUiState
    data object Idle : MedicationHistoryUiState
    data object Success : MedicationHistoryUiState
    data class Error(val errorMessage: String) : MedicationHistoryUiState
    data class SessionExpired(val errorMessage: String) : MedicationHistoryUiState
}
