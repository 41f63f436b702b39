package net.sydelor.tlog.ui.entry

import android.app.Activity
import android.app.Activity.RESULT_OK
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootNavGraph
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.navigation.PrivateGraph
import net.sydelor.core.navigation.navigateUpOnce
import net.sydelor.core.ui.components.ThAppBar
import net.sydelor.core.ui.components.ThDefaultOptionMenu
import net.sydelor.core.ui.components.ThDialog
import net.sydelor.core.ui.components.ThSnackbarHost
import net.sydelor.core.ui.components.ThText
import net.sydelor.core.ui.components.ThTextButton

@Suppress("DEPRECATION")
@RootNavGraph
@Destination<PrivateGraph>(
    route = "private/tlog"
)
@Composable
fun TLogEntryScreen(
    navigator: AppDestinationsNavigator,
    appNavigator: AppNavigator,
    viewModel: TLogEntryViewModel = hiltViewModel<TLogEntryViewModelImpl>()
) {
    // Plain remember, not rememberSaveable, so a pending leave confirmation resets to false when
    // the Activity is recreated.
    var confirmLeave by remember { mutableStateOf(false) }
    // The screen must be hosted in an Activity context, or this cast throws.
    val activity = LocalContext.current as Activity
    val lifecycleOwner = LocalLifecycleOwner.current
    val snackbarHostState = remember { SnackbarHostState() }
    // These flows are collected only while the lifecycle is at least STARTED.
    val tlog by viewModel.tlog.collectAsStateWithLifecycle()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val formState by viewModel.formState.collectAsStateWithLifecycle()

    // Dismissing or confirming leaves the screen. Only the stay button keeps the user here, by
    // clearing the result in the view model.
    ThDialog(
        show = showSuccessDialog(uiState.resultCode),
        onDismiss = { navigateUpOnce(navigator, lifecycleOwner) },
        confirmButton = { navigateUpOnce(navigator, lifecycleOwner) },
        dismissButton = {
            ThTextButton(net.sydelor.tlog.R.string.tlog_stay_to_continue) {
                viewModel.dismissSuccessDialog()
            }
        },
        title = stringResource(
            when (uiState.resultCode) {
                // Any result code other than CREATE_SUCCESSFULLY gets the "updated" title.
                EntryResultCode.CREATE_SUCCESSFULLY -> net.sydelor.tlog.R.string.tlog_entry_success
                else -> net.sydelor.tlog.R.string.tlog_entry_updated_success
            }
        )
    ) {
        ThText(net.sydelor.tlog.R.string.ok_continue_working_on_tlog)
    }

    // The flag is cleared before navigating, so the dialog is closed even if the screen stays
    // composed.
    ThDialog(
        show = confirmLeave,
        onDismiss = { confirmLeave = false },
        confirmButton = {
            confirmLeave = false
            navigateUpOnce(navigator, lifecycleOwner)
        },
        dismissButton = {
            ThTextButton(net.sydelor.tlog.R.string.common_confirm_stay, 0xFFEF4444) {
                confirmLeave = false
            }
        },
        title = stringResource(net.sydelor.tlog.R.string.common_confirm_leave)
    ) {
        ThText(net.sydelor.tlog.R.string.positive_to_leave_without_submitting)
    }

    // The launcher is registered here at composition and passed down, so the entry content starts
    // the camera through it.
    val takePictureLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // Runs only when the camera returns RESULT_OK. A cancelled capture leaves the form
            // untouched.
            viewModel.showCapturedPhoto(activity, activity.windowManager)
        }
    }

    ThSnackbarHost(
        hostState = snackbarHostState
    ) {
        Scaffold(
            containerColor = Color.Transparent,
            snackbarHost = { ThSnackbarHost(hostState = snackbarHostState) },
            topBar = {
                ThAppBar(
                    title = stringResource(net.sydelor.tlog.R.string.tlog_entry),
                    showBackButton = true,
                    onBackClick = {
                        // First back press asks for confirmation, a second one leaves
                        if (confirmLeave) {
                            navigateUpOnce(navigator, lifecycleOwner)
                        } else {
                            confirmLeave = true
                        }
                    },
                    actions = { ThDefaultOptionMenu(navigator = appNavigator) }
                )
            }
        ) { paddingValues ->
            Column(modifier = Modifier.fillMaxSize().padding(paddingValues), horizontalAlignment = Alignment.CenterHorizontally) {
                // Nothing is drawn below the app bar until the view model has supplied a tlog.
                tlog?.let { log ->
                    EntryContent(
                        tlog = log,
                        navigator = navigator,
                        viewModel = viewModel,
                        uiState = uiState,
                        formState = formState,
                        takePictureLauncher = takePictureLauncher
                    )
                }
            }
        }
    }
}
