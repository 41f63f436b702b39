/*
 * Closed set of screen states: Error carries a message and Acknowledged carries the acknowledged
 * form id.
 */
package net.sydelor.tlog.ui.details

sealed interface TLogDetailsUiState {
    data object Idle : TLogDetailsUiState
    data object Loading : TLogDetailsUiState
    data object Success : TLogDetailsUiState
    data class Error(val errorMessage: String) : TLogDetailsUiState
    data class Acknowledged(val formId: String) : TLogDetailsUiState
}
