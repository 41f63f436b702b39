package net.sydelor.tlog.ui.entry

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import coil.request.ImageRequest
import net.sydelor.clientlist.data.model.ClientImageModel
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.network.data.domain.tlog.TLog
import net.sydelor.core.network.data.domain.tlog.TLogType
import net.sydelor.core.ui.components.MultiChoiceListDialog
import net.sydelor.core.ui.components.ThDialog
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.widget.datepicker.SpecificDatePickerState
import net.sydelor.core.ui.widget.datepicker.rememberSpecificDatePickerState
import net.sydelor.core.ui.widget.datepicker.ThSpecificDatePickerDialog
import net.sydelor.core.ui.widget.layout.DynamicLayout
import net.sydelor.core.ui.widget.timepicker.SpecificTimePickerState
import net.sydelor.core.ui.widget.timepicker.rememberSpecificTimePickerState
import net.sydelor.core.ui.widget.timepicker.ThSpecificTimePickerDialog

@Composable
private fun EntryContent(
    log: TLog,
    navigator: AppDestinationsNavigator,
    model: TLogEntryViewModel,
    uiState: TLogEntryUIState,
    formState: TLogEntryFormState,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    val context = LocalContext.current
    // The cast throws ClassCastException if this screen is hosted in a Context that is not itself
    // an Activity, such as a ContextWrapper.
    val activity = context as Activity
    val scrollState = rememberScrollState()
    val lifecycleOwner = LocalLifecycleOwner.current
    // The IME bottom inset is 0 while the keyboard is hidden. Inset changes recompose this screen,
    // which moves the submit button between its two positions.
    val isKeyboardVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0
    val imageModel: ImageRequest = ClientImageModel.getClientImageModel(context, log.clientId)
    val notificationChoices: List<String> =
        stringArrayResource(id = R.array.tlog_notification_levels).toList().reversed()
    val types: List<String> =
        remember { TLogType.entries.map { t -> t.value } }

    // These three survive configuration changes and start empty. selectedTypes is only a display
    // string that the index effect below rewrites.
    val selectedTypes: MutableState<String> = rememberSaveable { mutableStateOf("") }
    val summary: MutableState<String> = rememberSaveable { mutableStateOf("") }
    val description: MutableState<String> = rememberSaveable { mutableStateOf("") }

    val datePickerState: SpecificDatePickerState = rememberSpecificDatePickerState()
    val specificTimeInState: SpecificTimePickerState = rememberSpecificTimePickerState()
    val specificTimeOutState: SpecificTimePickerState = rememberSpecificTimePickerState()
    val specificTimeState: SpecificTimePickerState = rememberSpecificTimePickerState()

    // Plain remember, so an open validation dialog is not restored after the activity is
    // recreated.
    val validationErrorDialogState: MutableState<Boolean> = remember { mutableStateOf(false) }

    // Keyed on the timestamp rather than the validation list, so a repeated failure with the same
    // messages still reopens the dialog. It also runs on first composition, and opens the dialog
    // then if validation is already non-empty.
    LaunchedEffect(formState.timeStamp) {
        if (formState.validation.isNotEmpty()) {
            validationErrorDialogState.value = true
        }
    }

    val showTypesDialog = remember {
        mutableStateOf(false)
    }

    // Rebuilds the shown text whenever the selected indexes change, in the order the indexes are
    // listed. For example, types [x, y, z] with indexes [2, 0] give "z, x", and an empty list
    // gives "". An index outside types throws.
    LaunchedEffect(formState.selectedTypesIndex) {
        selectedTypes.value = formState.selectedTypesIndex.joinToString(separator = ", ") { index ->
            types[index]
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 12.dp)
            .imePadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) lets the scrolling form take only the height left over after the pinned
        // submit button below.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(scrollState),
            horizontalAlignment = Alignment.Start
        ) {
            // Both halves get equal weight, so each takes half of the shared axis.
            DynamicLayout(
                content0Modifier =
                    Modifier.weight(0.5f),
                content1Modifier =
                    Modifier.weight(0.5f),
                content0 = {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            TLogEntryClientCard(
                                log = log,
                                imageModel = imageModel
                            )
                        }

                        VSpacer(dimensionResource(R.dimen.padding_12))

                        TLogEntryNotificationChips(
                            notificationChoices = notificationChoices,
                            formState = formState,
                            uiState = uiState,
                            specificTimeInPickerState = specificTimeInState,
                            specificTimeOutPickerState = specificTimeOutState,
                            model = model
                        )

                        VSpacer(height = dimensionResource(R.dimen.padding_12))

                        TLogEntryCard(
                            summary = summary,
                            description = description,
                            model = model
                        )

                        VSpacer(height = dimensionResource(R.dimen.padding_12))

                        TLogEntryMultiChoice(
                            formState = formState,
                            selectedTypes = selectedTypes,
                            showDialog = showTypesDialog
                        )

                        VSpacer(dimensionResource(R.dimen.padding_12))

                        TLogEntryDatePicker(state = datePickerState)
                    }
                },
                content1 = {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        TLogEntryAttachmentRow(
                            formState = formState,
                            entryUIState = uiState,
                            specificTimePickerState = specificTimeState,
                            specificDatePickerState = datePickerState,
                            model = model,
                            navigator = navigator,
                            lifecycleOwner = lifecycleOwner,
                            launcher = launcher,
                            activity = activity,
                            log = log
                        )
                    }
                }
            )

            // While the keyboard is open the submit button scrolls with the form.
            if (isKeyboardVisible) {
                TLogSubmitButton(
                    onSubmit = { isCheckin, isCheckout ->
                        onSubmit(
                            model = model,
                            log = log,
                            specificTimeInState = specificTimeInState,
                            specificTimeOutState = specificTimeOutState,
                            specificDateState = datePickerState,
                            specificTimeState = specificTimeState,
                            summary = summary,
                            description = description,
                            isCheckinBtnClicked = isCheckin,
                            isCheckoutBtnClicked = isCheckout
                        )
                    }
                )
            }
        }

        // Only one of the two submit buttons exists at a time. With the keyboard hidden, it stays
        // pinned below the scroll area.
        if (!isKeyboardVisible) {
            TLogSubmitButton(
                onSubmit = { isCheckin, isCheckout ->
                    onSubmit(
                        model = model,
                        log = log,
                        specificTimeInState = specificTimeInState,
                        specificTimeOutState = specificTimeOutState,
                        specificDateState = datePickerState,
                        specificTimeState = specificTimeState,
                        summary = summary,
                        description = description,
                        isCheckinBtnClicked = isCheckin,
                        isCheckoutBtnClicked = isCheckout
                    )
                }
            )
        }
    }

    // Dialogs are emitted outside the Column, so they overlay the form instead of taking layout
    // space.
    if (showTypesDialog.value) {
        val hint = stringResource(id = R.string.tlog_add_types)

        // Confirming updates the indexes in the view model. The index effect above then rebuilds
        // selectedTypes from them.
        MultiChoiceListDialog(
            hint = hint,
            choiceTransform = { it },
            selectedItemsIndex = formState.selectedTypesIndex,
            choices = types,
            confirmBtnText = stringResource(id = R.string.confirm),
            dismissBtnText = stringResource(id = R.string.cancel),
            onDismiss = {
                showTypesDialog.value = false
            },
            onConfirm = {
                model.updateSelectedTypesItemIndexes(it)
                showTypesDialog.value = false
            }
        )
    }

    // Each picker state drives its own dialog. The shared date state is also passed to the
    // attachment row, so a date picked there is the same date used at submit.
    if (datePickerState.showDatePicker.value) {
        ThSpecificDatePickerDialog(datePickerState, dismissOnClickOutside = true)
    }

    if (specificTimeInState.showTimePicker.value) {
        ThSpecificTimePickerDialog(timePickerDialogState = specificTimeInState, dismissOnClickOutside = true)
    }

    if (specificTimeOutState.showTimePicker.value) {
        ThSpecificTimePickerDialog(timePickerDialogState = specificTimeOutState, dismissOnClickOutside = true)
    }

    if (specificTimeState.showTimePicker.value) {
        ThSpecificTimePickerDialog(timePickerDialogState = specificTimeState, dismissOnClickOutside = true)
    }

    if (validationErrorDialogState.value) {
        ThErrorDialog(
            error = stringResource(id = R.string.error_validation),
            onDismiss = { validationErrorDialogState.value = false }
        )
    }

    // An empty description first asks for confirmation. Confirming moves to the submission
    // confirmation, and dismissing either dialog clears the state.
    when (uiState) {
        TLogEntryUIState.EmptyDescriptionError -> {
            ThDialog(
                title = stringResource(id = R.string.confirmation),
                subheading = stringResource(id = R.string.tlog_description_alert),
                dismissBtnText = stringResource(id = R.string.cancel),
                onDismiss = {
                    model.clearUiState()
                },
                onConfirm = {
                    model.setUiStateToSubmissionConfirmation()
                }
            )
        }

        TLogEntryUIState.TLogSubmissionConfirmation -> {
            // The check-in and check-out flags from the button press that started this flow are
            // not carried into this state, so this submit always passes false for both.
            ThDialog(
                title = stringResource(id = R.string.confirmation),
                subheading = stringResource(id = R.string.tlog_submission_confirmation),
                dismissBtnText = stringResource(id = R.string.cancel),
                onDismiss = {
                    model.clearUiState()
                },
                onConfirm = {
                    onSubmit(
                        model = model,
                        log = log,
                        specificTimeInState = specificTimeInState,
                        specificTimeOutState = specificTimeOutState,
                        specificDateState = datePickerState,
                        specificTimeState = specificTimeState,
                        summary = summary,
                        description = description,
                        isCheckinBtnClicked = false,
                        isCheckoutBtnClicked = false
                    )
                }
            )
        }

        is TLogEntryUIState.Error -> {
            // The message comes from the error state itself. Clearing the state removes this
            // dialog.
            ThErrorDialog(
                error = uiState.error,
                onDismiss = { model.clearUiState() }
            )
        }

        else -> {

        }
    }
}
