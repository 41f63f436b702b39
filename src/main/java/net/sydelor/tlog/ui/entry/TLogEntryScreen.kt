package net.sydelor.tlog.ui.entry

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import net.sydelor.clientlist.ui.user.UserSelectionDataBundle
import net.sydelor.core.common.extension.toast
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.navigation.navigateOnce
import net.sydelor.core.navigation.navigateUpOnce
import net.sydelor.core.ui.components.ThDialog
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.components.ThLoadingPopup
import net.sydelor.tlog.R
import net.sydelor.tlog.ui.destinations.TLogDetailsFromSubmissionScreenDestination
import net.sydelor.tlog.ui.destinations.TLogEntryScreenDestination
import net.sydelor.tlog.ui.destinations.TLogReporterSelectionScreenDestination

/**
 * Entry form for a new T-log for one program and client; asks before leaving and moves on once
 * submission succeeds.
 */
@Destination
@Composable
fun TLogEntryScreen(
    navigator: AppDestinationsNavigator,
    appNavigator: AppNavigator,
    programId: Int,
    clientId: Int,
    viewModel: TLogEntryViewModel = hiltViewModel(),
    resultRecipient: ResultRecipient<TLogReporterSelectionScreenDestination, UserSelectionDataBundle>
) {
    // Lifecycle and context
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // The cast throws unless this screen is hosted directly in an Activity, which
    // handleActivityResult needs.
    val activity = context as Activity

    // State from view model
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val tlogState by viewModel.tlogState.collectAsStateWithLifecycle()
    val entryFormState by viewModel.entryFormState.collectAsStateWithLifecycle()

    // Local state
    var dialogState by remember { mutableStateOf(false) }

    // Handle reporter selection result
    resultRecipient.onNavResult { result: NavResult<UserSelectionDataBundle> ->
        viewModel.updateSelectedReporter(if (result is NavResult.Value) result.value.user else null)
    }

    // Activity result launcher
    val activityResultLambda = ActivityResultContracts.StartActivityForResult()
    // Results from launched activities go to handleActivityResult with the view model, context and
    // activity.
    val launcher = rememberLauncherForActivityResult(activityResultLambda) { result ->
        handleActivityResult(result, viewModel, context, activity)
    }

    // Fetch initial data
    LaunchedEffect(Unit) {
        // The effect runs again each time the screen re-enters composition, so the null check
        // keeps an already loaded T-log from being fetched again.
        if (tlogState == null) viewModel.retrieveInitialTLog(programId, clientId)
    }

    // Asks for confirmation before leaving; leaves once it is already showing
    fun goBack() {
        // The back handler is off while the dialog shows, so only the top bar back click reaches
        // this branch and leaves at once.
        if (dialogState) {
            dialogState = false
            navigator.navigateUpOnce(lifecycleOwner)
        } else {
            dialogState = true
        }
    }

    // Back handler
    BackHandler(
        enabled = dialogState.not(),
        onBack = { goBack() }
    )

    // Scaffold with content
    Scaffold(
        topBar = {
            CommonTopBar(
                titleRes = R.string.title_add_tlog,
                onBackClick = { goBack() },
                navigator = navigator,
                appNavigator = appNavigator
            )
        },
        content = { paddingValues ->
            MainContent(
                navigator = navigator,
                model = viewModel,
                launcher = launcher,
                tlogState = tlogState,
                uiState = uiState,
                entryFormState = entryFormState,
                paddingValues = paddingValues
            )
        }
    )

    // Handle UI states
    when (val state = uiState) {
        is TLogEntryUIState.Error -> {
            // A load or submit error cannot be recovered here, so dismissing it leaves the screen.
            ThErrorDialog(
                errorMsg = state.error,
                onButtonClicked = { navigator.navigateUpOnce(lifecycleOwner) }
            )
        }

        is TLogEntryUIState.FieldErrorWithMessage -> {
            // A field error only clears its state, so the form stays open for correction.
            ThErrorDialog(
                errorMsg = state.errorMsg,
                onButtonClicked = viewModel::clearFieldErrorWithMessageState
            )
        }

        TLogEntryUIState.Loading -> {
            ThLoadingPopup()
        }

        is TLogEntryUIState.TLogSubmissionSuccess -> {
            context.toast(stringResource(R.string.tlog_submit_success_msg))
            val destination = TLogDetailsFromSubmissionScreenDestination(state.tlog)
            navigator.navigateOnce(lifecycleOwner, destination) {
                // Removing this screen from the back stack means back from the details screen does
                // not reopen the submitted form.
                popUpTo(TLogEntryScreenDestination.route) { inclusive = true }
            }
        }

        is TLogEntryUIState.TLogSubmissionSuccessNoViewRole -> {
            context.toast(stringResource(R.string.tlog_submit_success_msg))
            // Without the view role there is no details screen to open, so the screen just closes.
            navigator.navigateUpOnce(lifecycleOwner)
        }

        else -> {}
    }

    // Dialog
    if (dialogState) {
        ThDialog(
            title = stringResource(R.string.confirmation),
            desc = stringResource(R.string.are_you_sure_you_want_to_leave),
            positiveBtnText = stringResource(R.string.yes),
            negativeBtnText = stringResource(R.string.cancel),
            onNegativeBtnClick = { dialogState = false },
            onPositiveBtnClick = {
                dialogState = false
                navigator.navigateUpOnce(lifecycleOwner)
            }
        )
    }
}
