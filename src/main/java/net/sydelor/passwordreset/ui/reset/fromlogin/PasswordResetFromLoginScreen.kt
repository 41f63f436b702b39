/*
 * Shows a password-change screen reached from login, fed by PasswordResetViewModel's UI state and
 * sending user actions back to it. PasswordResetFromLoginScreen connects the view model and
 * AppNavigator to a stateless content composable. The content draws a warning card and the shared
 * reset form, then overlays a dialog or popup chosen by the current state. The two flags decide
 * the warning text, whether a cancel button is offered, and where the user goes after a
 * cancellation.
 */
package net.sydelor.passwordreset.ui.reset.fromlogin

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.model.password.PasswordResetLogin
import net.sydelor.core.ui.components.ThAppBar
import net.sydelor.core.ui.components.ThCard
import net.sydelor.core.ui.components.ThDialog
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.components.ThLoadingPopup
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.core.ui.theme.warning
import net.sydelor.core.ui.theme.warningBackground
import net.sydelor.passwordreset.R
import net.sydelor.passwordreset.ui.reset.PasswordResetUiState
import net.sydelor.passwordreset.ui.reset.PasswordResetViewModel
import net.sydelor.passwordreset.ui.reset.component.PasswordResetDetails

@Composable
fun PasswordResetFromLoginScreen(
    navigator: AppNavigator,
    user: PasswordResetLogin,
    hasExpiryWarning: Boolean,
    hasSecurityReasonsToChangePassword: Boolean,
    viewModel: PasswordResetViewModel = hiltViewModel()
) {

    // The cast throws ClassCastException if this composable is hosted outside an Activity; the
    // navigator calls below need the Activity.
    val activity = LocalContext.current as Activity
    // The state is collected only while the lifecycle is at least STARTED, so results that arrive
    // while the screen is in the background show up when it returns.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()


    // Every callback forwards user.id, so the view model acts on the account shown here rather
    // than on any signed-in session of its own.
    PasswordResetFromLoginContent(
        login = user,
        hasExpiryWarning = hasExpiryWarning,
        hasSecurityReasonsToChangePassword = hasSecurityReasonsToChangePassword,
        state = uiState,
        onPasswordChangeCancelled = {
            viewModel.cancelPassword(user.id)
        },
        onChangePassword = { oldPass, newPass, confirmPass ->
            viewModel.changePassword(user.id, oldPass, newPass, confirmPass)
        },
        onManualLogout = {
            navigator.onManualLogout(activity)
        },
        continueToAuthEntryAction = { navigator.continueToAuthEntryAction(activity) }
    )
}

@Composable
private fun PasswordResetFromLoginContent(
    login: PasswordResetLogin,
    hasExpiryWarning: Boolean,
    hasSecurityReasonsToChangePassword: Boolean,
    state: PasswordResetUiState,
    onPasswordChangeCancelled: () -> Unit = {},
    onChangePassword: (String?, String, String) -> Unit,
    onManualLogout: () -> Unit,
    continueToAuthEntryAction: () -> Unit,
) {

    val context = LocalContext.current
    // The owner can be absent, so this may be null; the error dialogs then dismiss without
    // dispatching a back press.
    val onBackPressDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    var showLoggedOutDialog by remember { mutableStateOf(false) }


    // The message has no remember keys, so it is built once while this composable stays in
    // composition. With both flags true it reads force text, a space, then expiry text; with only
    // the security flag it is the force text plus a trailing space.
    val message = remember {
        buildString {
            if (hasSecurityReasonsToChangePassword) {
                append(context.getString(R.string.force_pass_reset))
                append(" ")
            }

            if (hasExpiryWarning) {
                append(context.getString(R.string.password_expiry_msg))
            }
        }
    }

    BackHandler(enabled = false) {
        // do nothing
    }

    // The logout icon in the app bar does not leave right away; it only raises the confirmation
    // dialog drawn at the end of this function.
    Scaffold(
        containerColor = MaterialTheme.colorScheme.surface,
        topBar = {
            ThAppBar(
                title = stringResource(R.string.change_password),
                navigationIcon = {
                    IconButton({
                        showLoggedOutDialog = true
                    }) {
                        Icon(
                            painter = painterResource(R.drawable.ic_logout),
                            contentDescription = null
                        )
                    }
                }
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The card appears only when at least one flag is set, which is also the only case
            // where the message is non-empty.
            if (hasExpiryWarning || hasSecurityReasonsToChangePassword) {
                ThCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp)
                        .padding(top = 8.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.warningBackground,
                    ),
                ) {
                    FlowRow(
                        modifier = Modifier
                            .padding(8.dp)
                    ) {
                        Text(
                            text = message,
                            color = MaterialTheme.colorScheme.warning,
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                }
            }

            PasswordResetDetails(
                user = login,
                isLoggedInUser = true,
                uiState = state,
                showCancelButton = !hasExpiryWarning && hasSecurityReasonsToChangePassword,
                onPasswordChangeCancelled = onPasswordChangeCancelled,
                onChangePassword = onChangePassword,
            )
        }
    }

    // The overlay is chosen again on every recomposition from the current state; Idle and any
    // other state not listed fall to the empty else branch and add nothing.
    when (state) {
        is PasswordResetUiState.Loading -> {
            ThLoadingPopup()
        }

        is PasswordResetUiState.PasswordChangeSuccessful -> {
            // After a successful change, confirming this dialog logs the user out.
            ThDialog(
                title = stringResource(R.string.success),
                message = stringResource(R.string.pass_change_success_and_logout),
                onConfirm = {
                    onManualLogout()
                },
            )
        }

        is PasswordResetUiState.PasswordUpdateCancelled -> {
            // Forced resets log out; expiry warnings continue to the app
            LaunchedEffect(state) {
                // Branches are tested in order. Security true means logout, whatever the expiry
                // flag is. Security false with expiry true continues to the auth entry. With both
                // false, the effect throws.
                when {
                    hasSecurityReasonsToChangePassword -> onManualLogout()
                    !hasExpiryWarning -> throw IllegalStateException()
                    else -> continueToAuthEntryAction()
                }
            }
        }

        is PasswordResetUiState.InsufficientPrivilegeError -> {
            // Dismissing pops back through the dispatcher instead of resetting the state, so this
            // dialog stays up until the screen is left.
            ThErrorDialog(
                message = stringResource(R.string.error_insufficient_privilege),
                onDismiss = { onBackPressDispatcher?.onBackPressed() }
            )
        }

        is PasswordResetUiState.Error -> {
            ThErrorDialog(
                message = state.error,
                onDismiss = { onBackPressDispatcher?.onBackPressed() }
            )
        }

        else -> {}
    }

    // Handle Manual Logout Dialog
    if (showLoggedOutDialog) {
        // Dismiss clears the flag. Confirm logs out without clearing it.
        ThDialog(
            confirmText = stringResource(R.string.logout),
            dismissText = stringResource(R.string.cancel),
            title = stringResource(R.string.confirmation),
            message = stringResource(R.string.confirm_logout),
            onDismiss = { showLoggedOutDialog = false },
            onConfirm = onManualLogout
        )
    }

}

@Preview
@Composable
private fun PasswordResetFromLoginContentPreview() {

    // loginName and title are each assigned twice; the later values ("john.doe", "DSP") are the
    // ones kept.
    val loginDeatils = PasswordResetLogin().apply {
        loginName = "John Doe"
        providerCode = "DEMO-TH"
        title = "DSP"
        id = 123
        providerId = 456
        loginName = "john.doe"
        firstName = "John"
        lastName = "Doe"
        userInitial = "JD"
        title = "DSP"
        ssoEnabled = true
        tz = "US/Central"
    }

    SydelorTheme {
        // The preview sets both flags with Idle state, so it shows the warning card with both
        // messages, no cancel button and no overlay.
        PasswordResetFromLoginContent(
            login = loginDeatils,
            hasExpiryWarning = true,
            hasSecurityReasonsToChangePassword = true,
            state = PasswordResetUiState.Idle,
            onPasswordChangeCancelled = {},
            onChangePassword = { _, _, _ -> },
            onManualLogout = {},
            continueToAuthEntryAction = {},
        )
    }

}
