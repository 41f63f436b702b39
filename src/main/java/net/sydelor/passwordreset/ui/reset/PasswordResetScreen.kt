/*
 * Shows a list of users beside a password change form for the chosen user, using an adaptive
 * list-detail layout. The view model supplies the users, filters them by the search query and runs
 * the password change. Picking a user sends the pane navigator to the detail pane, and the chosen
 * user becomes its content key. The form sends that user's id and the entered passwords back to
 * the view model. Its uiState then drives a loading popup or a result dialog drawn over the
 * layout, and closing the dialog clears that state.
 */
package net.sydelor.passwordreset.ui.reset

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.adaptive.ExperimentalMaterial3AdaptiveApi
import androidx.compose.material3.adaptive.layout.AnimatedPane
import androidx.compose.material3.adaptive.layout.ListDetailPaneScaffold
import androidx.compose.material3.adaptive.layout.ListDetailPaneScaffoldRole
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator
import androidx.compose.material3.adaptive.navigation.rememberListDetailPaneScaffoldNavigator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.annotation.RootNavGraph
import kotlinx.coroutines.launch
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.model.password.PasswordResetLogin
import net.sydelor.core.ui.components.ThAppBar
import net.sydelor.core.ui.components.ThDefaultOptionMenu
import net.sydelor.core.ui.components.ThDialog
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.components.ThLoadingPopup
import net.sydelor.passwordreset.R
import net.sydelor.passwordreset.ui.reset.component.PasswordResetDetails
import net.sydelor.passwordreset.ui.reset.component.UserSelectionList

@ExperimentalMaterial3AdaptiveApi
@Composable
@RootNavGraph(start = true)
fun PasswordResetScreen(
    appNavigator: AppNavigator,
    viewModel: PasswordResetViewModel = hiltViewModel()
) {
    // May be null if no back dispatcher owner is present, in which case the app bar back button
    // does nothing. Routing that button through the dispatcher lets the BackHandler below handle
    // it first while the detail pane can be left.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val scope = rememberCoroutineScope()

    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val userState by viewModel.userState.collectAsStateWithLifecycle()

    val navigator = rememberListDetailPaneScaffoldNavigator<PasswordResetLogin>()

    // -1 is the value before any user is picked. rememberSaveable keeps the selection across
    // configuration changes, while query uses plain remember and restarts empty.
    val selectedId = rememberSaveable { mutableIntStateOf(-1) }
    val query = remember { mutableStateOf("") }

    // Leaves the detail pane, if there is one to leave
    fun goBack() {
        if (navigator.canNavigateBack()) {
            scope.launch { navigator.navigateBack() }
        }
    }
    // Keyed on Unit, so users are fetched once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.retrieveUsers()
    }

    // Enabled only while the navigator can go back, so back first closes the detail pane. Once
    // disabled, back passes on to the next registered handler.
    BackHandler(navigator.canNavigateBack()) {
        scope.launch { navigator.navigateBack() }
    }

    Scaffold(
        topBar = {
            ThAppBar(
                title = title(navigator),
                showBackButton = true,
                onBackClick = { dispatcher?.onBackPressed() },
                actions = { ThDefaultOptionMenu(appNavigator) }
            )
        },
        containerColor = MaterialTheme.colorScheme.surface
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The query is held here for the text field and also sent to the view model, which
            // does the filtering that changes userState.users.
            PasswordResetContent(
                paneNavigator = navigator,
                userState = userState,
                selectedId = selectedId.intValue,
                loggedInUserId = viewModel.getLoggedInUserId(),
                uiState = uiState,
                query = query.value,
                onSearchQuery = {
                    query.value = it
                    viewModel.onSearchQuery(it)
                },
                onClickQueryClear = {
                    query.value = ""
                    viewModel.clearSearch()
                },
                onChangePassword = viewModel::changePassword,
                onUserSelection = { _, user ->
                    selectedId.intValue = user.id
                    viewModel.clearUiState()
                    scope.launch {
                        // The old uiState is cleared before navigating, so a leftover error or
                        // success from the last user does not show for the new one. navigateTo
                        // suspends, so it runs in the remembered scope, and the user passed here
                        // is the content key read by the detail pane.
                        navigator.navigateTo(ListDetailPaneScaffoldRole.Detail, user)
                    }
                }
            )
        }
    }
    // These are drawn after the Scaffold, so they sit on top of it. Only one shows per state, and
    // any other state draws nothing.
    when (uiState) {
        PasswordResetUiState.Loading -> ThLoadingPopup()

        // After a success, confirming clears the state and leaves the detail pane, but only if the
        // navigator can go back.
        PasswordResetUiState.PasswordChangeSuccessful -> {
            ThDialog(
                title = stringResource(R.string.success),
                message = stringResource(R.string.pass_change_success),
                onConfirm = {
                    viewModel.clearUiState()
                    goBack()
                }
            )
        }

        // Handled like success: clear the state, then return from the detail pane when possible.
        PasswordResetUiState.InsufficientPrivilegeError -> {
            ThErrorDialog(
                message = stringResource(R.string.error_insufficient_privilege),
                onDismiss = {
                    viewModel.clearUiState()
                    goBack()
                }
            )
        }

        is PasswordResetUiState.Error -> {
            // The cast is needed because uiState is a delegated property, so the smart cast from
            // the when branch does not apply. Dismissing only clears the state, so the form stays
            // open.
            ThErrorDialog(
                message = (uiState as PasswordResetUiState.Error).error,
                onDismiss = { viewModel.clearUiState() }
            )
        }

        else -> Unit
    }
}

@ExperimentalMaterial3AdaptiveApi
@Composable
fun PasswordResetContent(
    paneNavigator: ThreePaneScaffoldNavigator<PasswordResetLogin>,
    userState: UserState,
    selectedId: Int,
    loggedInUserId: Int,
    uiState: PasswordResetUiState,
    query: String,
    onSearchQuery: (String) -> Unit,
    onClickQueryClear: () -> Unit,
    onChangePassword: (Int, String?, String, String) -> Unit,
    onUserSelection: (Int, PasswordResetLogin) -> Unit,
) {
    // The directive and value come from the navigator, so whether one or two panes show follows
    // the window size and the navigation history.
    ListDetailPaneScaffold(
        directive = paneNavigator.scaffoldDirective,
        value = paneNavigator.scaffoldValue,
        listPane = {
            AnimatedPane {
                // The third argument is true while a user is open in the detail pane. Loading is
                // read from the shared uiState.
                UserSelectionList(
                    uiState.isLoading(),
                    selectedId,
                    !paneNavigator.emptyContent(),
                    userState.users,
                    query,
                    onSearchQuery,
                    onClickQueryClear,
                    onUserSelection,
                )
            }
        },
        detailPane = {
            AnimatedPane(modifier = Modifier.imePadding()) {
                // Nothing renders until a user has been chosen. The form's callback gives the
                // current password, which may be null, then the new and confirm passwords. The
                // wrapper puts the user's id in front to match the four-parameter
                // onChangePassword.
                paneNavigator
                    .currentDestination
                    ?.contentKey
                    ?.let { user ->
                        PasswordResetDetails(
                            user = user,
                            isLoggedInUser = loggedInUserId == user.id,
                            uiState = uiState,
                            onChangePassword = { cPass, nPass, conPass ->
                                onChangePassword(
                                    user.id,
                                    cPass,
                                    nPass,
                                    conPass
                                )
                            }
                        )
                    }
            }
        }
    )
}

/**
 * For example, before any tap the content key is null, so the select-user text shows. After a user
 * is tapped it switches to the change-password text.
 */
@ExperimentalMaterial3AdaptiveApi
@Composable
private fun title(navigator: ThreePaneScaffoldNavigator<PasswordResetLogin>) =
    if (navigator.emptyContent()) {
        stringResource(R.string.select_user)
    } else {
        stringResource(R.string.change_password)
    }

// True while no user is open in the detail pane
@ExperimentalMaterial3AdaptiveApi
private fun ThreePaneScaffoldNavigator<PasswordResetLogin>.emptyContent(): Boolean {
    return this.currentDestination?.contentKey == null
}
