/*
 * Renders a Compose preview of PasswordResetDetails inside PasswordResetTheme, converting a sample
 * Login through PasswordResetLogin.fromLogin and showing it in the Idle state.
 */
package net.sydelor.passwordreset.ui.reset.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import net.sydelor.core.model.Login
import net.sydelor.core.model.password.PasswordResetLogin
import net.sydelor.passwordreset.ui.reset.PasswordResetUiState

@Preview(showBackground = true)
@Composable
fun PasswordResetDetailsPreview() = PasswordResetTheme {
    // Fields are assigned with apply on a default-constructed Login, so anything not set here
    // keeps Login's default value.
    val login = Login().apply {
        id = 1234
        providerId = 1234
        loginName = "dodger"
        firstName = "Doe"
        lastName = "Dodger"
        userInitial = "DD"
        title = "Skipper"
        ssoEnabled = false
        tz = "US/Central"
        providerCode = "DUMMY-TH"
    }
    // The reset callback takes three arguments and ignores them, so requesting a reset in the
    // preview does nothing.
    PasswordResetDetails(
        user = PasswordResetLogin.fromLogin(login),
        enabled = true,
        state = PasswordResetUiState.Idle,
        isPramanaEnabled = true,
        onRequestPasswordReset = { _, _, _ -> },
    )
}
