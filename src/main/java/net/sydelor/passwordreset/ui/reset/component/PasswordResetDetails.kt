/*
 * Shows a read-only summary of a user next to a password-change form, and hands the typed
 * passwords to the caller through onChangePassword. The three password inputs live in local
 * Compose state. Validation happens elsewhere: this composable only reads the error state from
 * PasswordResetUiState helpers and shows the matching message under each field. The inputs are
 * cleared when user.id changes or when uiState becomes PasswordChangeSuccessful. The
 * current-password field is shown only when isLoggedInUser is true, and in every other case null
 * is sent in its place.
 */
package net.sydelor.passwordreset.ui.reset.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import net.sydelor.core.model.password.PasswordResetLogin
import net.sydelor.core.ui.components.LargeButton
import net.sydelor.core.ui.components.NegativeButton
import net.sydelor.core.ui.components.ThDetailsSection
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.core.ui.util.ScreenPreview
import net.sydelor.core.ui.widget.details.DetailsPasswordTextField
import net.sydelor.core.ui.widget.details.DetailsRow
import net.sydelor.core.ui.widget.layout.DynamicLayout
import net.sydelor.passwordreset.R
import net.sydelor.passwordreset.ui.reset.PasswordResetUiState
import net.sydelor.passwordreset.ui.reset.confirmPasswordRequired
import net.sydelor.passwordreset.ui.reset.currentPasswordError
import net.sydelor.passwordreset.ui.reset.currentPasswordRequired
import net.sydelor.passwordreset.ui.reset.newPasswordError
import net.sydelor.passwordreset.ui.reset.newPasswordRequired
import net.sydelor.passwordreset.ui.reset.passwordMismatchError

/**
 * Each input is cut to this many characters as it is typed, so a pasted 70-character string keeps
 * only its first 64.
 */
private const val PASSWORD_MAX_LENGTH = 64

/**
 * onChangePassword receives (current, new, confirm) in that order. When showCancelButton is false,
 * no cancel button is shown, so onPasswordChangeCancelled is never called.
 */
@Composable
fun PasswordResetDetails(
    user: PasswordResetLogin,
    isLoggedInUser: Boolean,
    uiState: PasswordResetUiState,
    showCancelButton: Boolean = false,
    onPasswordChangeCancelled: () -> Unit = {},
    onChangePassword: (String?, String, String) -> Unit,
) {
    // This value can be null, which is why changePassword hides the keyboard with a safe call.
    val controller = LocalSoftwareKeyboardController.current
    val scrollState = rememberScrollState()

    // The raw text is kept here, including spaces at either end. Trimming happens only when the
    // form is submitted.
    var currentPassword by remember { mutableStateOf("") }
    var newPassword by remember { mutableStateOf("") }
    var confirmPassword by remember { mutableStateOf("") }

    // Assigning to these delegated state variables causes a recomposition that shows all three
    // fields empty.
    fun clearInputFields() {
        currentPassword = ""
        newPassword = ""
        confirmPassword = ""
    }

    // This effect is keyed on user.id, so switching to another user clears anything typed for the
    // previous one. It also runs on first composition, when the fields are already empty.
    LaunchedEffect(user.id) {
        clearInputFields()
    }

    // Reset the form once the password has been changed
    LaunchedEffect(uiState) {
        // The effect runs again for each new uiState. Only the success state clears the fields, so
        // after an error the typed text stays for correction. If an equal success value arrives
        // again, the key does not change and nothing is cleared.
        if (uiState == PasswordResetUiState.PasswordChangeSuccessful) {
            clearInputFields()
        }
    }

    // Both the Go key on the confirm field and the Update button call this. It does no checks of
    // its own, so empty fields are sent as empty strings. For example, "  abc " is sent as "abc".
    fun changePassword() {
        controller?.hide()
        onChangePassword(
            if (isLoggedInUser) currentPassword.trim() else null,
            newPassword.trim(),
            confirmPassword.trim(),
        )
    }

    // imePadding combined with verticalScroll lets the form move above the soft keyboard and
    // scroll when it does not fit on screen.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .imePadding()
            .verticalScroll(scrollState),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Both slots get the same 0.5f weight modifier. slot1 holds the user details and slot2
        // holds the password form.
        DynamicLayout(
            Modifier.weight(0.5f),
            Modifier.weight(0.5f),
            slot1 = {
                ThDetailsSection(
                    title = stringResource(
                        id = R.string.user_information,
                    ).uppercase(),
                ) {
                    DetailsRow(
                        label = stringResource(id = R.string.first_name),
                        value = user.firstName,
                    )
                    DetailsRow(
                        label = stringResource(id = R.string.last_name),
                        value = user.lastName,
                    )
                    DetailsRow(
                        label = stringResource(id = R.string.title),
                        value = user.title,
                    )
                    // The last row is drawn without a divider, so the section does not end with a
                    // trailing line.
                    DetailsRow(
                        label = stringResource(id = R.string.login_name),
                        value = user.loginName,
                        showDivider = false,
                    )
                }
            },
            slot2 = {
                ThDetailsSection(
                    title = stringResource(id = R.string.update_password).uppercase(),
                ) {
                    // This condition matches the one in changePassword: the field is shown exactly
                    // when its value is sent instead of null.
                    if (isLoggedInUser) {
                        DetailsPasswordTextField(
                            label = stringResource(id = R.string.curr_password),
                            value = currentPassword,
                            errorMessage = when {
                                // The "required" message takes priority. Otherwise the error text
                                // from uiState is passed through as it is.
                                uiState.currentPasswordRequired() -> stringResource(id = R.string.required)
                                else -> uiState.currentPasswordError()
                            },
                            keyboardOptions = KeyboardOptions.Default.copy(
                                imeAction = ImeAction.Next,
                            ),
                            onValueChange = {
                                currentPassword = it.take(PASSWORD_MAX_LENGTH)
                            },
                        )
                    }

                    DetailsPasswordTextField(
                        label = stringResource(id = R.string.new_password),
                        value = newPassword,
                        errorMessage = when {
                            // The new-password field uses the same order: "required" first, then
                            // whatever error uiState reports.
                            uiState.newPasswordRequired() -> stringResource(id = R.string.required)
                            else -> uiState.newPasswordError()
                        },
                        keyboardOptions = KeyboardOptions.Default.copy(
                            imeAction = ImeAction.Next,
                        ),
                        onValueChange = {
                            newPassword = it.take(PASSWORD_MAX_LENGTH)
                        },
                    )

                    DetailsPasswordTextField(
                        label = stringResource(id = R.string.confirm_new_password),
                        value = confirmPassword,
                        errorMessage = when {
                            // The confirm field checks "required" first, then a mismatch. If
                            // neither applies, an empty string is passed as errorMessage.
                            uiState.confirmPasswordRequired() -> stringResource(id = R.string.required)
                            uiState.passwordMismatchError() -> stringResource(id = R.string.passwords_dont_match)
                            else -> ""
                        },
                        keyboardOptions = KeyboardOptions.Default.copy(
                            imeAction = ImeAction.Go,
                        ),
                        keyboardActions = KeyboardActions {
                            // The confirm field sets ImeAction.Go instead of Next, so pressing Go
                            // here submits the form straight from the keyboard.
                            changePassword()
                        },
                        onValueChange = {
                            confirmPassword = it.take(PASSWORD_MAX_LENGTH)
                        },
                    )

                    // The Box centres a row of buttons that takes 80% of the available width.
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center,
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(0.8f)
                                .padding(bottom = 8.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top,
                        ) {
                            if (showCancelButton) {
                                // The 12.dp end padding is the gap between the Cancel and Update
                                // buttons when both are shown.
                                NegativeButton(
                                    modifier = Modifier
                                        .weight(0.5f)
                                        .padding(end = 12.dp),
                                    text = stringResource(id = R.string.cancel),
                                ) {
                                    onPasswordChangeCancelled()
                                }
                            }
                            LargeButton(
                                modifier = Modifier.weight(0.5f),
                                text = stringResource(id = R.string.update),
                            ) {
                                changePassword()
                            }
                        }
                    }
                }
            },
        )
    }
}

/**
 * The preview uses a logged-in user, so all three password fields render. Idle state means no
 * error messages, and the cancel button is turned on.
 */
@ScreenPreview
@Composable
fun PasswordResetDetailsPreview() {
    SydelorTheme {
        PasswordResetDetails(
            user = PasswordResetLogin().apply {
                id = 1
                firstName = "John"
                lastName = "Doe"
                loginName = "johndoe"
                title = "John"
            },
            isLoggedInUser = true,
            uiState = PasswordResetUiState.Idle,
            showCancelButton = true,
            onPasswordChangeCancelled = {},
        ) { _, _, _ -> }
    }
}
