/*
 * Gives the UI yes/no checks for individual PasswordResetUiState cases and reads per-field
 * messages out of ValidationError, so screens need not cast the state themselves.
 */
@file:JvmName("PasswordResetViewModelKt")

package net.sydelor.passwordreset.ui.reset

fun PasswordResetUiState.isLoading() = this is PasswordResetUiState.Loading
fun PasswordResetUiState.currentPasswordRequired() = this is PasswordResetUiState.CurrentPasswordRequired
fun PasswordResetUiState.newPasswordRequired() = this is PasswordResetUiState.NewPasswordRequired
fun PasswordResetUiState.confirmPasswordRequired() = this is PasswordResetUiState.ConfirmPasswordRequired
fun PasswordResetUiState.passwordMismatchError() = this is PasswordResetUiState.PasswordMismatch

/**
 * Yields an empty string when the state is not ValidationError or the key is missing; for example,
 * a PasswordMismatch state returns "". The two helpers below follow the same rule.
 */
fun PasswordResetUiState.expiryError() =
    (this as? PasswordResetUiState.ValidationError)
        ?.fieldErrors
        ?.getOrDefault(PasswordResetViewModel.EXPIRY_WARNING, "")
        .orEmpty()

fun PasswordResetUiState.currentPasswordError() =
    (this as? PasswordResetUiState.ValidationError)
        ?.fieldErrors
        ?.getOrDefault(PasswordResetViewModel.FIELD_CURRENT_PASSWORD, "")
        .orEmpty()

fun PasswordResetUiState.newPasswordError() =
    (this as? PasswordResetUiState.ValidationError)
        ?.fieldErrors
        ?.getOrDefault(PasswordResetViewModel.FIELD_NEW_PASSWORD, "")
        .orEmpty()
