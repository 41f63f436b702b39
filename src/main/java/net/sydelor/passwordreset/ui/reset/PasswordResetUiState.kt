/*
 * Lists the states the password reset screen can be in; being sealed, a when over it must handle
 * every case.
 */
package net.sydelor.passwordreset.ui.reset

sealed interface PasswordResetUiState {

    data object Idle : PasswordResetUiState
    data object Loading : PasswordResetUiState
    data object Success : PasswordResetUiState
    data object CurrentPasswordRequired : PasswordResetUiState
    data object NewPasswordRequired : PasswordResetUiState
    data object ConfirmPasswordRequired : PasswordResetUiState
    data object PasswordMismatch : PasswordResetUiState
    data object PasswordChangeSuccessful : PasswordResetUiState
    data object InsufficientPrivilegeError : PasswordResetUiState
    data object PasswordUpdateCancelled : PasswordResetUiState
    /**
     * Carries the failure message as a plain string.
     */
    data class Error(val error: String) : PasswordResetUiState

    /**
     * Maps each field key to its message, so several fields can fail at once.
     */
    data class ValidationError(val fieldErrors: Map<String, String>) : PasswordResetUiState
}
