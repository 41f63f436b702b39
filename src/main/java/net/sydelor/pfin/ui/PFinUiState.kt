/*
 * Closed set of UI states; FieldError maps each flagged date field to an optional message, empty
 * by default.
 */
package net.sydelor.pfin.ui

sealed interface PFinUiState {
    data object Idle : PFinUiState
    data object Loading : PFinUiState
    data class Failed(val error: String) : PFinUiState
    data class FieldError(val errorMap: Map<PFinSearchErrorField, String?> = emptyMap()) : PFinUiState
    data object NoFieldsSelected : PFinUiState
    data object Success : PFinUiState
}
