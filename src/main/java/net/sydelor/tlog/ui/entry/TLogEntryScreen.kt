/*
 * Builds the Compose form for entering a new T-log: the screen collects three view-model flows,
 * asks for the initial draft when none is held yet, and wraps MainContent in a scaffold whose back
 * actions go through a leave-confirmation dialog. MainContent waits for the draft, creates the
 * date and time picker states and hands them to EntryContent. EntryContent keeps the summary and
 * description text itself and passes them, trimmed, to the view model's submitTLog. Results come
 * back through two channels: the reporter picker reports through resultRecipient, and the camera
 * reports through the activity launcher. The uiState then decides which error, loading,
 * confirmation or navigation step follows.
 */
package net.sydelor.tlog.ui.entry

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import net.sydelor.core.network.data.domain.tlog.TLogType
import net.sydelor.core.ui.components.MultiChoiceListDialog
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
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import coil.request.ImageRequest
import net.sydelor.core.camera.util.CameraHelper
import net.sydelor.core.network.data.domain.tlog.TLog
import net.sydelor.core.ui.components.ThCard
import net.sydelor.core.ui.widget.datepicker.SpecificDatePickerState
import net.sydelor.core.ui.widget.timepicker.SpecificTimePickerState
import net.sydelor.tlog.ui.components.TLogDetailsProfileCard
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DateRange
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import net.sydelor.core.common.extension.isNotNullOrBlank
import net.sydelor.core.ui.components.ThDetailsSection
import net.sydelor.core.ui.util.clearFocusOnKeyboardDismiss
import net.sydelor.core.ui.widget.details.DetailsRow
import net.sydelor.core.ui.widget.details.DetailsTextArea
import net.sydelor.core.ui.widget.details.DetailsTextField
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.ui.Alignment
import net.sydelor.core.ui.components.TrailingIconDrawable
import androidx.compose.foundation.layout.Arrangement
import net.sydelor.core.ui.components.ThDropdownMenu
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.ui.res.stringArrayResource
import android.content.Context
import net.sydelor.clientlist.data.model.ClientImageModel
import net.sydelor.core.ui.components.ThAppBar
import net.sydelor.core.ui.components.ThDefaultOptionMenu
import net.sydelor.core.ui.widget.datepicker.rememberSpecificDatePickerState
import net.sydelor.core.ui.widget.datepicker.ThSpecificDatePickerDialog
import net.sydelor.core.ui.widget.timepicker.rememberSpecificTimePickerState
import net.sydelor.core.ui.widget.timepicker.ThSpecificTimePickerDialog

/**
 * Entry point for the T-log form, run for one program and client. It routes view-model state into
 * dialogs and navigation. The screen is left by the confirm button of the leave dialog, by
 * dismissing a fatal error, or by a successful submission.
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
    // The cast throws if the composition's context is not an Activity. Both the camera intent and
    // the captured-photo handling need the Activity.
    val activity = context as Activity

    // State from view model
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Stays null until retrieveInitialTLog has produced a draft, and MainContent draws nothing
    // until then.
    val tlogState by viewModel.tlogState.collectAsStateWithLifecycle()
    val entryFormState by viewModel.entryFormState.collectAsStateWithLifecycle()

    // Local state
    var dialogState by remember { mutableStateOf(false) }

    // Handle reporter selection result
    resultRecipient.onNavResult { result: NavResult<UserSelectionDataBundle> ->
        if (result is NavResult.Value) viewModel.updateSelectedReporter(result.value.user)
    }

    // Activity result launcher
    val activityResultLambda = ActivityResultContracts.StartActivityForResult()
    // The launcher is remembered across recompositions, so the camera's answer always reaches
    // handleActivityResult with this view model.
    val launcher = rememberLauncherForActivityResult(activityResultLambda) { result ->
        handleActivityResult(result, viewModel, context, activity)
    }

    // Fetch initial data
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs once each time the screen enters composition. The null check
        // skips a refetch when the view model already holds a draft, for example after returning
        // from the reporter picker.
        if (tlogState == null) viewModel.retrieveInitialTLog(programId, clientId)
    }

    // Asks for confirmation before leaving; leaves once it is already showing
    fun goBack() {
        // The first call only shows the dialog. A second call while it shows leaves the screen.
        // BackHandler is turned off while the dialog shows, so system back never reaches this
        // branch; only the top bar's back button does.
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
            // A screen-level error cannot be recovered here, so dismissing it leaves the screen
            // instead of returning to the form.
            ThErrorDialog(
                message = state.error,
                onDismiss = { navigator.navigateUpOnce(lifecycleOwner) }
            )
        }

        is TLogEntryUIState.FieldErrorWithMessage -> {
            // A field error is recoverable: dismissing it clears that state, and the form keeps
            // what was typed.
            ThErrorDialog(
                message = state.errorMsg,
                onDismiss = viewModel::clearFieldErrorWithMessageState
            )
        }

        TLogEntryUIState.Loading -> {
            // The popup covers the form while loading, including the time before the first draft
            // arrives.
            ThLoadingPopup()
        }

        is TLogEntryUIState.TLogSubmissionSuccess -> {
            // The toast and the navigation run from composition, on each pass while this state
            // holds. navigateOnce is given the lifecycle owner for that reason.
            context.toast(stringResource(R.string.tlog_submit_success_msg))
            val destination = TLogDetailsFromSubmissionScreenDestination(state.tlog)
            navigator.navigateOnce(lifecycleOwner, destination) {
                // Removing the entry screen from the back stack, inclusive, means back from the
                // details screen skips the submitted form.
                popUpTo(TLogEntryScreenDestination.route) { inclusive = true }
            }
        }

        is TLogEntryUIState.TLogSubmissionSuccessNoViewRole -> {
            // Without a view role the user gets no details screen, only the toast and a return to
            // the previous screen.
            context.toast(stringResource(R.string.tlog_submit_success_msg))
            navigator.navigateUpOnce(lifecycleOwner)
        }

        else -> {}
    }

    // Dialog
    if (dialogState) {
        // Cancel only hides the dialog. Yes hides it and leaves the screen, as the second goBack
        // call does.
        ThDialog(
            title = stringResource(R.string.confirmation),
            message = stringResource(R.string.are_you_sure_you_want_to_leave),
            confirmText = stringResource(R.string.yes),
            dismissText = stringResource(R.string.cancel),
            onDismiss = { dialogState = false },
            onConfirm = {
                dialogState = false
                navigator.navigateUpOnce(lifecycleOwner)
            }
        )
    }
}

/**
 * Lays out the whole form for one loaded draft. The free-text fields and dialog flags are held in
 * rememberSaveable, so they survive configuration changes but are not part of the view model's
 * form state. Everything else is read from formState and uiState.
 */
@Composable
private fun EntryContent(
    log: TLog,
    imageRequest: ImageRequest,
    notificationReasons: List<String>,
    formState: TLogEntryFormState,
    uiState: TLogEntryUIState,
    notificationStartTime: SpecificTimePickerState,
    notificationEndTime: SpecificTimePickerState,
    reportDate: SpecificDatePickerState,
    reportTime: SpecificTimePickerState,
    model: TLogEntryViewModel,
    navigator: AppDestinationsNavigator,
    owner: LifecycleOwner,
    cameraLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    activity: Activity,
) {
    // Holds the comma-joined type names shown in the type row. It is rebuilt from formState by the
    // effect further down.
    var notificationValue1 by rememberSaveable { mutableStateOf("") }
    var summary1 by rememberSaveable { mutableStateOf("") }
    var summaryValue2 by rememberSaveable { mutableStateOf("") }
    var toggleValue1 by rememberSaveable { mutableStateOf(false) }
    var toggleValue2 by rememberSaveable { mutableStateOf(false) }

    // Validations are cleared first so that errors from an earlier attempt do not linger beside
    // the new result. Picker values are read at call time, and the text is trimmed here: a summary
    // of "  Fall  " is sent as "Fall".
    fun onSubmit(option1: Boolean, option2: Boolean) {
        model.clearEntryFormValidations()
        model.submitTLog(
            log,
            option1,
            option2,
            notificationStartTime.specificTime.value,
            notificationEndTime.specificTime.value,
            summary1.trim(),
            summaryValue2.trim(),
            reportDate.specificDate.value,
            reportTime.specificTime.value
        )
    }

    // The form scrolls as one column, so a long description pushes the reporter, photo and submit
    // controls down instead of shrinking them.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        // Profile, notification level and summary
        Column {
            DetailsProfileCard(log, imageRequest)
            NotificationLevelSection(
                log,
                notificationReasons,
                notificationValue1,
                formState,
                uiState,
                notificationStartTime,
                notificationEndTime,
                model
            ) {
                // This trailing lambda is the type row's click handler, and setting the flag shows
                // the types dialog below.
                toggleValue2 = true
            }
            SummarySection(
                formState,
                uiState,
                summary1,
                summaryValue2,
                { summary1 = it },
                { summaryValue2 = it }
            )
        }

        // Reporter, photo and other details
        Column {
            // The current reporter's id is sent to the picker, or -1 when none is chosen. The
            // picked user comes back through resultRecipient in TLogEntryScreen, which calls
            // updateSelectedReporter.
            ReporterSection(formState, uiState, reportTime, reportDate) {
                model.clearEntryFormValidations()
                navigator.navigateOnce(
                    owner,
                    TLogReporterSelectionScreenDestination(formState.selectedReporter?.id ?: -1)
                )
            }
            // Both paths first clear the current photo. Capture also launches the camera, and only
            // a RESULT_OK answer fills the photo again, through handleActivityResult.
            PhotoSection(
                formState,
                onRetakeClick = { model.updatePhoto(null, null) },
                onCaptureClick = {
                    model.clearEntryFormValidations()
                    model.updatePhoto(null, null)
                    cameraLauncher.launch(CameraHelper.capturePhotoIntent(activity))
                }
            )
            // Time zone and form id come straight from the draft and are display only.
            OtherSection(log.tz, log.formId)
        }

        // The button passes true for both flags, and the confirm dialogs resubmit with one or both
        // set to false.
        TLogSubmitButton { toLog, notify -> onSubmit(toLog, notify) }
    }

    // The type row shows the chosen types, rebuilt whenever the selected indexes change; its
    // callback (toggleValue2) opens the types dialog, whose confirm hands the indexes to the model.
    val types = remember { TLogType.entries.map { it.value } }
    // Each index must lie within TLogType.entries. Indexes [2, 0] give the third and first type
    // values joined by ", " in that order, and an empty selection gives an empty row.
    LaunchedEffect(formState.selectedTypesIndex) {
        notificationValue1 = formState.selectedTypesIndex.joinToString(separator = ", ") { types[it] }
    }
    if (toggleValue2) {
        // The dialog starts from the indexes in formState. Cancel drops the dialog's changes,
        // while confirm stores the new indexes in the view model, which then rebuilds the row text
        // through the effect above.
        MultiChoiceListDialog(
            title = stringResource(R.string.tlog_add_types),
            items = types,
            selectedIndexes = formState.selectedTypesIndex,
            itemText = { it },
            confirmText = stringResource(R.string.confirm),
            cancelText = stringResource(R.string.cancel),
            onDismiss = { toggleValue2 = false },
            onConfirm = {
                model.updateSelectedTypesItemIndexes(it)
                toggleValue2 = false
            },
        )
    }

    // The view model holds the submission at these two states until the user answers; the answer
    // submits the same values again with that check switched off.
    when (uiState) {
        // Confirming passes false and true, so the second flag stays on for this resubmission.
        // Dismissing clears the uiState and leaves the typed values in place.
        TLogEntryUIState.EmptyDescriptionError -> TLogEntryConfirmDialog(
            message = stringResource(R.string.tlog_empty_description_confirmation),
            onConfirm = { onSubmit(false, true) },
            onDismiss = { model.clearUiState() },
        )

        // Confirming passes false for both flags. Cancel or an outside tap only clears the
        // uiState.
        TLogEntryUIState.TLogSubmissionConfirmation -> TLogEntryConfirmDialog(
            message = stringResource(R.string.tlog_submit_confirmation),
            onConfirm = { onSubmit(false, false) },
            onDismiss = { model.clearUiState() },
        )

        else -> {}
    }
}

/**
 * Wraps the shared profile card in a card with top padding. The image model is handed through
 * untouched, and MainContent passes its ImageRequest here.
 */
@Composable
private fun DetailsProfileCard(
    log: TLog,
    imageModel: Any?,
) {
    ThCard {
        TLogDetailsProfileCard(
            Modifier.padding(top = 12.dp),
            imageModel,
            log,
            false
        )
    }
}

/**
 * Draws the summary field, its character counter and the description area in the caller's column.
 * For the summary, a blank required error ranks above the limit error, which ranks above a uiState
 * field error.
 */
@Composable
private fun ColumnScope.SummarySectionContent(
    formState: TLogEntryFormState,
    uiState: TLogEntryUIState,
    summary: String,
    onSummaryChange: (String) -> Unit,
    description: String,
    onDescriptionChanged: (String) -> Unit,
) {
    DetailsTextField(
        label = stringResource(id = R.string.summary),
        value = summary,
        onValueChange = onSummaryChange,
        // Only the first non-blank error is shown
        errorMessage = listOf(
            formState.getFormValidationError(
                validationType = TLogFormValidationTypes.SUMMARY,
                errorMessage = stringResource(id = R.string.required)
            ),
            formState.getFormValidationError(
                validationType = TLogFormValidationTypes.SUMMARY_LIMIT,
                errorMessage = stringResource(id = R.string.tlog_summary_char_limit_error)
            ),
            uiState.getFieldError(field = TLogEntryErrorFields.SUMMARY)
        ).firstOrNull { it.isNotNullOrBlank() } ?: "",
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            imeAction = ImeAction.Next
        ),
        modifier = Modifier.clearFocusOnKeyboardDismiss(),
    )
    // The counter does not block typing: 46 characters show "46/45" in the error colour, and the
    // submission's limit check reports it.
    Text(
        text = "${summary.length}/45",
        style = MaterialTheme.typography.bodySmall,
        color = if (summary.length > 45) {
            MaterialTheme.colorScheme.error
        } else {
            MaterialTheme.colorScheme.onSurfaceVariant
        }
    )

    // The text area is given charLimit 10000. A limit error from form validation still outranks
    // the uiState field error.
    DetailsTextArea(
        label = stringResource(id = R.string.description),
        value = description,
        charLimit = 10000,
        onValueChange = onDescriptionChanged,
        errorMessage = listOf(
            formState.getFormValidationError(
                validationType = TLogFormValidationTypes.DESCRIPTION_LIMIT,
                errorMessage = stringResource(id = R.string.tlog_desciption_char_limit_error)
            ),
            uiState.getFieldError(field = TLogEntryErrorFields.DESCRIPTION)
        ).firstOrNull { it.isNotNullOrBlank() } ?: "",
        modifier = Modifier
            .padding(bottom = 8.dp)
            .clearFocusOnKeyboardDismiss()
    )
}

/**
 * Shows the reporter, report date and report time rows. A click on the date or time row only
 * raises that picker's show flag, and MainContent reads those flags to open the matching dialog.
 */
@Composable
private fun ReporterSection(
    formState: TLogEntryFormState,
    uiState: TLogEntryUIState,
    timePickerState: SpecificTimePickerState,
    datePickerState: SpecificDatePickerState,
    onReporterClick: () -> Unit,
) {
    ThDetailsSection(
        containerColor = MaterialTheme.colorScheme.surface,
        content = {
            DetailsRow(
                label = stringResource(id = R.string.tlog_reporter),
                value = formState.selectedReporter?.displayNameWithTitle ?: "",
                onClick = onReporterClick
            )

            DetailsRow(
                label = stringResource(id = R.string.report_date),
                value = datePickerState.specificDate.value,
                trailingVectorIcon = Icons.Outlined.DateRange,
                errorMessage = listOf(
                    formState.getFormValidationError(
                validationType = TLogFormValidationTypes.REPORT_DATE,
                errorMessage = stringResource(
                            id = R.string.required
                        )
                    ),
                    uiState.getFieldError(TLogEntryErrorFields.REPORT_DATE)
                ).firstOrNull { it.isNotNullOrBlank() } ?: "",
                onClick = {
                    datePickerState.showDatePicker.value = true
                }
            )

            DetailsRow(
                label = stringResource(id = R.string.report_time),
                value = timePickerState.specificTime.value,
                trailingDrawableResId = R.drawable.ic_time,
                errorMessage = formState.getFormValidationError(
                validationType = TLogFormValidationTypes.REPORT_TIME,
                errorMessage = stringResource(id = R.string.required)
                ) ?: "",
                onClick = {
                    timePickerState.showTimePicker.value = true
                }
            )
        }
    )
}

/**
 * Offers photo capture while no photo exists. After a capture it swaps in the captured image with
 * Remove and Update buttons.
 */
@Composable
private fun PhotoSection(
    state: TLogEntryFormState,
    onCaptureClick: () -> Unit,
    onRetakeClick: () -> Unit,
) {
    ThDetailsSection(containerColor = MaterialTheme.colorScheme.surface) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            DetailsRow(
                label = stringResource(id = R.string.take_photo),
                value = "",
                trailingContent = {
                    if (state.photoBitmap == null) {
                        // The camera icon shows only while no photo is held.
                        TrailingIconDrawable(trailingIcon = R.drawable.ic_photo_camera)
                    }
                },
                showDivider = false,
                // Capturing from the row only works while no photo has been taken yet
                onClick = {
                    if (state.photoBitmap == null) {
                        onCaptureClick()
                    }
                },
            )

            // The inner null check matters because after the photo is cleared, the exit animation
            // still composes its content with a null bitmap, so it animates out empty.
            AnimatedVisibility(visible = state.photoBitmap != null) {
                state.photoBitmap?.let {
                    // Update is wired to onCaptureClick, which clears the photo and relaunches the
                    // camera. Remove is wired to onRetakeClick, which only clears the photo.
                    TLogCapturedImage(
                        it,
                        onCaptureClick,
                        onRetakeClick,
                    )
                }
            }
        }
    }
}

/**
 * Two read-only rows with the draft's time zone and form id. The last row hides its divider to end
 * the section.
 */
@Composable
private fun OtherSection(
    tz: String,
    formId: String,
) {
    ThDetailsSection(containerColor = MaterialTheme.colorScheme.surface) {
        DetailsRow(
            label = stringResource(R.string.time_zone),
            value = tz,
        )

        DetailsRow(
            label = stringResource(R.string.form_id),
            value = formId,
            showDivider = false,
        )
    }
}

/**
 * Draws the notification-level dropdown, the type row, and, when the draft allows time in and out,
 * the time-in and time-out rows. Level changes go straight to the view model, and type editing
 * goes through the caller's dialog.
 */
@Composable
private fun NotificationLevelSection(
    log: TLog,
    notificationLevels: List<String>,
    types: String,
    formState: TLogEntryFormState,
    uiState: TLogEntryUIState,
    timeInPickerState: SpecificTimePickerState,
    timeOutPickerState: SpecificTimePickerState,
    viewModel: TLogEntryViewModel,
    onShowTypeDialog: () -> Unit
) {
    ThDetailsSection(
        containerColor = MaterialTheme.colorScheme.surface
    ) {
        // The dropdown opens at the level stored in formState. That index refers to the reversed
        // list MainContent builds, so a stored index 0 selects the last entry of the string
        // resource.
        ThDropdownMenu(
            label = stringResource(id = R.string.tlog_notification_level),
            options = notificationLevels,
            titleField = { it },
            initialSelectedIndex = formState.notificationLevelIndex,
            onOptionSelected = { index ->
                index?.let {
                    // The selection is mapped back to a position with indexOf, so duplicate labels
                    // resolve to their first match. A null selection changes nothing.
                    viewModel.updateNotificationLevel(notificationLevels.indexOf(it))
                }
            }
        )
        // takeIf gives null when time in and out is off, so the row then has no click handler and
        // the types dialog has no opener.
        DetailsRow(
            label = stringResource(id = R.string.tlog_type),
            value = types,
            // The first non-blank error is shown.
            errorMessage = listOf(
                formState.getFormValidationError(
                            validationType = TLogFormValidationTypes.TYPES,
                            errorMessage = stringResource(id = R.string.required)
                ),
                uiState.getFieldError(TLogEntryErrorFields.TYPES)
            ).firstOrNull { it.isNotNullOrBlank() },
            onClick = onShowTypeDialog.takeIf { log.timeInOutEnabled }
        )
        if (log.timeInOutEnabled) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The time-in row ranks a missing time first, then time in being after time out,
                // then a uiState field error.
                DetailsRow(
                    label = stringResource(id = R.string.tlog_time_in),
                    value = timeInPickerState.specificTime.value,
                    errorMessage = listOf(
                        formState.getFormValidationError(
                            validationType = TLogFormValidationTypes.TIME_IN,
                            errorMessage = stringResource(id = R.string.required)
                        ),
                        formState.getFormValidationError(
                            validationType = TLogFormValidationTypes.TIME_IN_AFTER_TIMEOUT,
                            errorMessage = stringResource(id = R.string.tlog_time_in_after_time_out_error)
                        ),
                        uiState.getFieldError(TLogEntryErrorFields.TIME_IN)
                    ).firstOrNull { it.isNotNullOrBlank() },
                    trailingDrawableResId = R.drawable.ic_time,
                    onClick = { timeInPickerState.showTimePicker.value = true }
                )
                // Only uiState field errors are shown for time out, because no form validation is
                // checked for it here.
                DetailsRow(
                    label = stringResource(id = R.string.tlog_time_out),
                    value = timeOutPickerState.specificTime.value,
                    errorMessage = uiState.getFieldError(TLogEntryErrorFields.TIME_OUT),
                    trailingDrawableResId = R.drawable.ic_time,
                    // shown disabled
                    onClick = { timeOutPickerState.showTimePicker.value = true }.takeIf { false }
                )
            }
        }
    }
}

/**
 * Puts the summary content inside a section and turns null summary or description into empty
 * strings before passing them on.
 */
@Composable
private fun SummarySection(
    formState: TLogEntryFormState,
    uiState: TLogEntryUIState,
    summary: String?,
    description: String?,
    onSummaryChange: (String) -> Unit,
    onDescriptionChange: (String) -> Unit
) {
    ThDetailsSection(
        containerColor = MaterialTheme.colorScheme.surface
    ) {
        SummarySectionContent(
            formState = formState,
            uiState = uiState,
            summary = summary.orEmpty(),
            onSummaryChange = onSummaryChange,
            description = description.orEmpty(),
            onDescriptionChanged = onDescriptionChange,
        )
    }
}

/**
 * Shows the captured bitmap at full width with its aspect ratio kept, and puts the Remove and
 * Update buttons in a row beneath it.
 */
@Composable
private fun TLogCapturedImage(
    bitmap: Bitmap,
    onUpdate: () -> Unit,
    onRemove: () -> Unit,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = stringResource(R.string.t_log_photo),
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Fit,
        )

        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedButton(
                onClick = onRemove,
                modifier = Modifier.padding(8.dp),
                colors = ButtonDefaults.textButtonColors(
                    contentColor = MaterialTheme.colorScheme.secondary,
                ),
            ) {
                removeLabel()
            }

            OutlinedButton(
                onClick = onUpdate,
                modifier = Modifier.padding(8.dp),
                colors = ButtonDefaults.textButtonColors(
                    contentColor = MaterialTheme.colorScheme.secondary,
                ),
            ) {
                updateLabel()
            }
        }
    }
}

/**
 * A single centred button at 70% of the width. It always calls onSubmit with true and true, so
 * every fresh submission starts with both flags set.
 */
@Composable
private fun TLogSubmitButton(
    onSubmit: (toLog: Boolean, notify: Boolean) -> kotlin.Unit,
) {
    Column(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Button(
            onClick = {
                onSubmit(
                    true,
                    true,
                )
            },
            modifier = Modifier.fillMaxWidth(0.7F),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.secondary,
            ),
        ) {
            submitLabel()
        }
    }
}

/**
 * A yes/cancel dialog. An outside tap or back press calls onDismiss, exactly as Cancel does.
 */
@Composable
private fun TLogEntryConfirmDialog(
    message: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.confirmation)) },
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.yes)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}

/**
 * The entry screen's top bar: title, back (asks before leaving, see goBack) and the default menu.
 */
@Composable
private fun CommonTopBar(
    @StringRes titleRes: Int,
    onBackClick: () -> Unit,
    navigator: AppDestinationsNavigator,
    appNavigator: AppNavigator,
) {
    // The menu actions take appNavigator, while back is left entirely to onBackClick.
    ThAppBar(
        title = stringResource(titleRes),
        showBackButton = true,
        onBackClick = onBackClick,
        actions = { ThDefaultOptionMenu(appNavigator = appNavigator) },
    )
}

/**
 * The form once the new T-log's draft has loaded: the entry content with its pickers, and the date
 * and time dialogs they open. Before the draft is there, nothing shows (the loading popup covers it).
 */
@Composable
private fun MainContent(
    navigator: AppDestinationsNavigator,
    model: TLogEntryViewModel,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    tlogState: TLog?,
    uiState: TLogEntryUIState,
    entryFormState: TLogEntryFormState,
    paddingValues: PaddingValues,
) {
    // Returns before any picker state is created, so the time pickers are first seeded from the
    // real draft.
    val log = tlogState ?: return
    val context = LocalContext.current
    val activity = context as Activity
    val owner = LocalLifecycleOwner.current
    // The resource array is reversed, so ["a", "b", "c"] becomes ["c", "b", "a"], and every stored
    // level index counts from that reversed order.
    val notificationLevels = stringArrayResource(R.array.tlog_notification_levels).toList().reversed()
    // The request is rebuilt only when the client or the program-based flag changes. A
    // program-based T-log gets an ImageRequest built with no data, and any other T-log loads that
    // client's image.
    val imageRequest = remember(log.clientId, log.isProgramBasedTLog) {
        if (log.isProgramBasedTLog) ImageRequest.Builder(context).build()
        else ClientImageModel.getClientImageModel(context, log.clientId)
    }

    // The draft's own times fill the time in/out rows until the user picks others.
    val timeIn = rememberSpecificTimePickerState(specificTime = rememberSaveable { mutableStateOf(log.timeIn) })
    val timeOut = rememberSpecificTimePickerState(specificTime = rememberSaveable { mutableStateOf(log.timeOut) })
    // Report date and time start from the picker defaults, since the draft supplies no value for
    // them.
    val reportDate = rememberSpecificDatePickerState()
    val reportTime = rememberSpecificTimePickerState()

    Column(modifier = Modifier.padding(paddingValues)) {
        EntryContent(
            log = log,
            imageRequest = imageRequest,
            notificationReasons = notificationLevels,
            formState = entryFormState,
            uiState = uiState,
            notificationStartTime = timeIn,
            notificationEndTime = timeOut,
            reportDate = reportDate,
            reportTime = reportTime,
            model = model,
            navigator = navigator,
            owner = owner,
            cameraLauncher = launcher,
            activity = activity,
        )
    }

    // The date dialog is called on every pass with its state, while the time dialogs are composed
    // only while their own show flag is set.
    ThSpecificDatePickerDialog(reportDate)
    // All three time pickers share one dialog composable. The state passed in decides which value
    // a pick updates.
    for (picker in listOf(timeIn, timeOut, reportTime)) {
        if (picker.showTimePicker.value) ThSpecificTimePickerDialog(picker)
    }
}

/**
 * The camera's answer: a taken photo is saved, scaled and shown in the form; a cancelled capture
 * leaves the form as it was.
 */
private fun handleActivityResult(
    result: ActivityResult,
    viewModel: TLogEntryViewModel,
    context: Context,
    activity: Activity,
) {
    // Any result other than RESULT_OK, including a cancelled capture, leaves the photo cleared as
    // onCaptureClick left it.
    if (result.resultCode == Activity.RESULT_OK) {
        viewModel.showCapturedPhoto(activity, activity.windowManager)
    }
}


/**
 * Label for the button wired to onRemove, which clears the photo.
 */
@Composable
private fun removeLabel() {
    Text(text = stringResource(R.string.label_remove))
}

@Composable
private fun updateLabel() {
    // Label for the button wired to onUpdate, which retakes the photo through the camera.
    Text(text = stringResource(R.string.update))
}

@Composable
private fun submitLabel() {
    // Label of the single submit button.
    Text(text = stringResource(R.string.submit))
}
