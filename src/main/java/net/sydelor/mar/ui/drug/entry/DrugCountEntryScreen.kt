/*
 * Builds the form for recording a new drug count for one medication and submits it through
 * DrugCountEntryViewModel. DrugCountEntryScreen loads the entry configuration once, draws a
 * read-only summary and an editable count section, then overlays a loading popup or a success,
 * error or confirmation dialog chosen from the view model's uiState. DrugCountInformation keeps
 * the typed amount text in local saveable state and pushes parsed numbers into the view model's
 * drugCountState on every edit. The counted-by user is picked on a separate destination and
 * returned through resultRecipient. A mismatch reply from the view model leads to a second submit
 * with ignoreMedicationMismatch set to true.
 */
package net.sydelor.mar.ui.drug.entry

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import net.sydelor.clientlist.ui.user.UserSelectionData
import net.sydelor.clientlist.ui.user.UserSelectionDataBundle
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.navigation.navigateOnce
import net.sydelor.core.navigation.navigateUpOnce
import net.sydelor.core.network.data.domain.mar.Medication
import net.sydelor.core.network.data.domain.mar.drug.DrugCountRecordType
import net.sydelor.core.network.data.domain.mar.drug.formatProperty
import net.sydelor.core.network.data.domain.mar.helper.amountToGiveWithMeasurementUnit
import net.sydelor.core.ui.components.ThAppBar
import net.sydelor.core.ui.components.ThDefaultOptionMenu
import net.sydelor.core.ui.components.ThDetailsSection
import net.sydelor.core.ui.components.ThDialog
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.components.ThLoadingPopup
import net.sydelor.core.ui.widget.datepicker.rememberSpecificDatePickerState
import net.sydelor.core.ui.widget.datepicker.ThSpecificDatePickerDialog
import net.sydelor.core.ui.widget.details.DetailsDropdownMenu
import net.sydelor.core.ui.widget.details.DetailsRow
import net.sydelor.core.ui.widget.details.DetailsTextArea
import net.sydelor.core.ui.widget.details.DetailsTextField
import net.sydelor.core.ui.widget.timepicker.rememberSpecificTimePickerState
import net.sydelor.core.ui.widget.timepicker.ThSpecificTimePickerDialog
import net.sydelor.mar.destinations.DrugCountedBySelectionScreenDestination
import net.sydelor.mar.R

/**
 * Hosts the whole entry flow; the caller supplies the form and medication being counted, while the
 * view model owns the editable count, the selectable users and the submission state.
 */
@Composable
fun DrugCountEntryScreen(
    formId: String,
    clientName: String,
    medication: Medication,
    latestRefillNumber: String,
    navigator: AppDestinationsNavigator,
    appNavigator: AppNavigator,
    resultRecipient: ResultRecipient<DrugCountedBySelectionScreenDestination, UserSelectionDataBundle>,
    viewModel: DrugCountEntryViewModel = hiltViewModel(),
) {
    val currentLifecycleOwner = LocalLifecycleOwner.current
    val scrollableScreen = rememberScrollState()

    // Keyed on Unit, so the configuration request runs when the screen enters composition, not on
    // each recomposition.
    LaunchedEffect(Unit) {
        viewModel.retrieveDrugCountEntryConfigs(formId, medication.id)
    }

    // Receives the user chosen on the counted-by selection screen; backing out of that screen
    // passes null, so the view model gets an update either way.
    resultRecipient.onNavResult { result ->
        when (result) {
            is NavResult.Value -> {
                // The recipient is typed with UserSelectionDataBundle, so this cast matches the
                // declared result type.
                val bundle = result.value as UserSelectionDataBundle
                viewModel.updateDrugCountedBy(bundle.user)
            }

            is NavResult.Canceled -> {
                viewModel.updateDrugCountedBy(null)
            }
        }
    }

    // Collected with lifecycle awareness, so updates stop while the screen is below the started
    // state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // The column below uses imePadding and verticalScroll so the lower fields and the submit
    // button can still be reached while the soft keyboard is open.
    Scaffold(
        topBar = {
            ThAppBar(
                title = { Text(text = stringResource(R.string.new_drug_count)) },
                showBackButton = true,
                onBackClick = { navigator.navigateUpOnce(currentLifecycleOwner) },
                actions = {
                    ThDefaultOptionMenu(appNavigator = appNavigator)
                },
            )
        },
        containerColor = MaterialTheme.colorScheme.surface,
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 12.dp)
                .imePadding()
                .verticalScroll(scrollableScreen),
        ) {
            GeneralInformation(
                clientName = clientName,
                medication = medication,
                latestRefillNumber = latestRefillNumber,
            )

            // The time zone falls back to an empty string when the medication has none;
            // DrugCountInformation hands it to getInitialDateTime to pick the default count date
            // and time.
            DrugCountInformation(
                formId = formId,
                medicationId = medication.id,
                timeZone = medication.tz.orEmpty(),
                uiState = uiState,
                model = viewModel,
                onCountedByClick = { userSelectionData, currentSelectedId ->
                    navigator.navigateOnce(
                        lifecycleOwner = currentLifecycleOwner,
                        direction = DrugCountedBySelectionScreenDestination(
                            userSelectionData = userSelectionData,
                            selectedId = currentSelectedId,
                        ),
                    )
                },
            )
        }
    }

    // Dialogs are drawn after the Scaffold so they sit on top of the form; any other state draws
    // nothing extra.
    when (val state = uiState) {
        is DrugCountEntryUiState.Loading -> {
            ThLoadingPopup()
        }

        is DrugCountEntryUiState.SubmissionSuccess -> {
            // Confirming success leaves the screen; the uiState is not cleared here.
            ThDialog(
                title = stringResource(R.string.success),
                message = stringResource(R.string.new_drug_count_has_been_successfully_submitted),
                onConfirm = {
                    navigator.navigateUpOnce(currentLifecycleOwner)
                },
            )
        }

        is DrugCountEntryUiState.Error -> {
            // Dismissing the error calls clearUiState, which takes the error dialog off screen.
            ThErrorDialog(
                message = state.errorMessage,
                onDismiss = {
                    viewModel.clearUiState()
                },
            )
        }

        is DrugCountEntryUiState.AmountOnHandAndAmountLeftMismatch -> {
            // Shown when the amount on hand differs from the previous count form; answering yes
            // submits again with the amounts stored in this state and ignoreMedicationMismatch set
            // to true, while no only clears the state so the user can edit the form.
            ThDialog(
                title = stringResource(R.string.confirmation),
                message = stringResource(
                    R.string.amount_on_hand_is_different_from_previous_drug_count_form_x_dialog_body,
                    state.previousFormId,
                ),
                confirmText = stringResource(R.string.yes),
                dismissText = stringResource(R.string.no),
                onDismiss = {
                    viewModel.clearUiState()
                },
                onConfirm = {
                    viewModel.submit(
                        formId = formId,
                        medicationId = medication.id,
                        amountOnHand = state.amountOnHand,
                        amountUsed = state.amountUsed,
                        ignoreMedicationMismatch = true,
                    )
                },
            )
        }

        else -> {}
    }
}

/**
 * Read-only summary of the client and medication; each missing optional text on the medication is
 * shown as an empty string, and the last row has no divider because it ends the section.
 */
@Composable
private fun GeneralInformation(
    clientName: String,
    medication: Medication,
    latestRefillNumber: String,
) {
    ThDetailsSection(
        title = stringResource(R.string.general_information),
    ) {
        DetailsRow(
            label = stringResource(R.string.individual_name),
            value = clientName,
        )

        DetailsRow(
            label = stringResource(R.string.medication_history_form_id),
            value = medication.formId,
        )

        DetailsRow(
            label = stringResource(R.string.medication_name),
            value = medication.medicationName.orEmpty(),
        )

        DetailsRow(
            label = stringResource(R.string.give_amount_quantity),
            value = medication.amountToGiveWithMeasurementUnit(),
        )

        DetailsRow(
            label = stringResource(R.string.prescriber),
            value = medication.prescriberName.orEmpty(),
        )

        DetailsRow(
            label = stringResource(R.string.latest_refill_reorder_number),
            value = latestRefillNumber,
            showDivider = false,
        )
    }
}

/**
 * Editable count section. The local amountLeft holds the text typed into the amount-on-hand field,
 * and amountUsed holds the amount-used text; each edit also writes amountOnHand, amountUsed and a
 * derived amountLeft into the view model's drugCountState.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DrugCountInformation(
    formId: String,
    medicationId: Int,
    timeZone: String,
    uiState: DrugCountEntryUiState,
    model: DrugCountEntryViewModel,
    onCountedByClick: (UserSelectionData, Int) -> Unit,
) {
    // Each edit calls updateDrugCountProperty with a copy of this state, so a handler only changes
    // the fields it names.
    val drugCountState by model.drugCountState.collectAsStateWithLifecycle()
    val userState by model.userState.collectAsStateWithLifecycle()
    // The date and time pickers keep their own values; these reach drugCountState only when Submit
    // is pressed.
    val timePickerState = rememberSpecificTimePickerState()
    val datePickerState = rememberSpecificDatePickerState()
    // Remembered so the record type list is built once and not on every recomposition.
    val drugCountRecordTypes = remember { DrugCountRecordType.entries.toList() }
    // Held with rememberSaveable so the partly typed text survives activity recreation; the parsed
    // numbers live in the view model.
    var amountUsed by rememberSaveable { mutableStateOf("") }
    var amountLeft by rememberSaveable { mutableStateOf("") }

    // Default date and time come back as a pair, date first and time second. Only blank picker
    // values are filled, so a date or time already held by the picker state is kept.
    LaunchedEffect(Unit) {
        val initialDateTime = model.getInitialDateTime(timeZone)

        if (datePickerState.specificDate.value.isEmpty()) {
            datePickerState.specificDate.value = initialDateTime.first
        }

        if (timePickerState.specificTime.value.isEmpty()) {
            timePickerState.specificTime.value = initialDateTime.second
        }
    }

    ThDetailsSection(
        title = stringResource(R.string.drug_count_information),
    ) {
        // The dropdown starts on LOG. Any change resets all three amounts to 0.0 and clears both
        // text fields, so the on-hand and used values typed for one record type are never reused
        // with another type's formula.
        DetailsDropdownMenu(
            label = stringResource(R.string.record_type),
            options = drugCountRecordTypes,
            titleField = { it.displayValue },
            initialSelectedIndex = DrugCountRecordType.LOG.ordinal,
            onOptionSelected = {
                if (it != DrugCountRecordType.REFILL) {
                    // Types other than REFILL also clear refillReorderNumber, because that field
                    // is shown only for refills.
                    model.updateDrugCountProperty(
                        drugCount = drugCountState.copy(
                            recordType = it?.value.orEmpty(),
                            refillReorderNumber = null,
                            amountOnHand = 0.0,
                            amountUsed = 0.0,
                            amountLeft = 0.0,
                        ),
                    )
                } else {
                    // In this branch the selection equals REFILL, so it is smart-cast to non-null
                    // and its value can be read directly.
                    model.updateDrugCountProperty(
                        drugCount = drugCountState.copy(
                            recordType = it.value,
                            amountOnHand = 0.0,
                            amountUsed = 0.0,
                            amountLeft = 0.0,
                        ),
                    )
                }
                amountLeft = ""
                amountUsed = ""
            },
        )

        // The reorder number field slides in only while the record type is REFILL.
        AnimatedVisibility(visible = drugCountState.recordType == DrugCountRecordType.REFILL.value) {
            // Input is cut to its first 200 characters before it is stored.
            DetailsTextField(
                label = stringResource(R.string.refill_reorder_number),
                value = drugCountState.refillReorderNumber.orEmpty(),
                onValueChange = {
                    model.updateDrugCountProperty(
                        drugCount = drugCountState.copy(refillReorderNumber = it.take(200)),
                    )
                },
            )
        }

        // The error text comes from uiState.getFieldError for this field, given the localized
        // required message; tapping the row opens the date picker dialog at the bottom of this
        // function.
        DetailsRow(
            label = stringResource(R.string.count_date),
            value = datePickerState.specificDate.value,
            errorMessage = uiState.getFieldError(DrugCountEntryErrorFields.COUNT_DATE, stringResource(R.string.required)),
            trailingVectorIcon = Icons.Default.DateRange,
            dividerStartPadding = 0.dp,
            onClick = {
                datePickerState.showDatePicker.value = true
            },
        )

        DetailsRow(
            label = stringResource(R.string.count_time),
            value = timePickerState.specificTime.value,
            errorMessage = uiState.getFieldError(DrugCountEntryErrorFields.COUNT_TIME, stringResource(R.string.required)),
            trailingDrawableResId = R.drawable.ic_time,
            dividerStartPadding = 0.dp,
            onClick = {
                timePickerState.showTimePicker.value = true
            },
        )

        // Passes the selectable users and the current countedById so the selection screen can mark
        // the present choice; the pick comes back through resultRecipient in DrugCountEntryScreen.
        DetailsRow(
            label = stringResource(R.string.counted_by),
            value = drugCountState.countedBy,
            errorMessage = uiState.getFieldError(DrugCountEntryErrorFields.COUNTED_BY, stringResource(R.string.required)),
            dividerStartPadding = 0.dp,
            onClick = {
                onCountedByClick(userState.toUserSelectionData(), drugCountState.countedById)
            },
        )

        // Edits are filtered in order: empty text clears the field, then input is rejected for
        // more than one dot, a first character that is not a digit (so ".5" is refused), any
        // character other than digits and a dot, or more than 15 characters. A rejected edit
        // leaves the field unchanged.
        DetailsTextField(
            label = stringResource(R.string.amount_on_hand),
            value = amountLeft,
            errorMessage = uiState.getFieldError(DrugCountEntryErrorFields.AMOUNT_ON_HAND,
                stringResource(R.string.required),
            ).orEmpty(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Decimal,
                imeAction = ImeAction.Next,
            ),
            onValueChange = {
                if (it.isEmpty()) {
                    // Returning here updates only the text; drugCountState keeps the numbers from
                    // the last accepted edit.
                    amountLeft = ""
                    return@DetailsTextField
                }

                if (it.count { char -> char == '.' } > 1) {
                    return@DetailsTextField
                }

                if (it.isNotEmpty() && !it.first().isDigit()) {
                    return@DetailsTextField
                }

                if (it.any { char -> !char.isDigit() && char != '.' }) {
                    return@DetailsTextField
                }
                if (it.length > 15) {
                    return@DetailsTextField
                }
                amountLeft = it

                // Keep at most two digits after the decimal point
                if (amountLeft.contains(".")) {
                    val index = amountLeft.lastIndexOf('.')
                    // Example: "12.345" has its dot at index 2, and take(5) gives "12.34". Text
                    // ending in a dot, such as "12.", is kept and parses to 12.0.
                    amountLeft = amountLeft.take(index + 3)
                }

                if (drugCountState.recordType == DrugCountRecordType.REFILL.value) {
                    model.updateDrugCountProperty(
                        drugCount = drugCountState.copy(
                            amountOnHand = amountLeft.toDouble(),
                            amountLeft = amountLeft.toDouble() + drugCountState.amountUsed,
                        ),
                    )
                } else {
                    model.updateDrugCountProperty(
                        drugCount = drugCountState.copy(
                            amountOnHand = amountLeft.toDouble(),
                            amountLeft = amountLeft.toDouble() - drugCountState.amountUsed,
                        ),
                    )
                }
            },
        )

        // The label depends on the record type: plain for LOG, a format built from the refill
        // display value for REFILL, and a second format taking the current type's display value
        // for any other type.
        DetailsTextField(
            label = when (DrugCountRecordType.fromValue(drugCountState.recordType)) {
                DrugCountRecordType.LOG -> stringResource(R.string.amount_used)
                DrugCountRecordType.REFILL -> stringResource(
                    R.string.amount_used_x_ed,
                    DrugCountRecordType.REFILL.displayValue,
                )

                else -> stringResource(
                    R.string.amount_used_x,
                    DrugCountRecordType.fromValue(drugCountState.recordType).displayValue,
                )
            },
            value = amountUsed,
            errorMessage = uiState.getFieldError(DrugCountEntryErrorFields.AMOUNT_USED,
                stringResource(R.string.required),
            ).orEmpty(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Decimal,
            ),
            onValueChange = {
                if (it.isEmpty()) {
                    amountUsed = ""
                    return@DetailsTextField
                }

                if (it.count { char -> char == '.' } > 1) {
                    return@DetailsTextField
                }

                if (it.isNotEmpty() && !it.first().isDigit()) {
                    return@DetailsTextField
                }

                if (it.any { char -> !char.isDigit() && char != '.' }) {
                    return@DetailsTextField
                }
                if (it.length > 15) {
                    return@DetailsTextField
                }
                amountUsed = it

                // Keep at most two digits after the decimal point
                if (amountUsed.contains(".")) {
                    val index = amountUsed.lastIndexOf('.')
                    amountUsed = amountUsed.take(index + 3)
                }

                if (drugCountState.recordType == DrugCountRecordType.REFILL.value) {
                    model.updateDrugCountProperty(
                        drugCount = drugCountState.copy(
                            amountUsed = amountUsed.toDouble(),
                            amountLeft = drugCountState.amountOnHand + amountUsed.toDouble(),
                        ),
                    )
                } else {
                    // Example: with 10.5 on hand and "2.25" typed, amountLeft becomes 8.25 for
                    // non-refill types.
                    model.updateDrugCountProperty(
                        drugCount = drugCountState.copy(
                            amountUsed = amountUsed.toDouble(),
                            amountLeft = drugCountState.amountOnHand - amountUsed.toDouble(),
                        ),
                    )
                }
            },
        )

        // The computed amount left is shown only after both amount fields have text, so a
        // half-filled form never shows a partly derived number.
        DetailsRow(
            label = stringResource(R.string.amount_left),
            value = if (amountLeft.isNotEmpty() && amountUsed.isNotEmpty()) {
                drugCountState.formatProperty { this.amountLeft }
            } else {
                ""
            },
            dividerStartPadding = 0.dp,
        )

        // Comments are capped at 500 characters by the text area and are stored unchanged on every
        // edit.
        DetailsTextArea(
            label = stringResource(R.string.comments),
            value = drugCountState.comments,
            charLimit = 500,
            errorMessage = uiState.getFieldError(DrugCountEntryErrorFields.COMMENTS, stringResource(R.string.required))
                .orEmpty(),
            onValueChange = {
                model.updateDrugCountProperty(drugCount = drugCountState.copy(comments = it))
            },
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The picker date and time are written into drugCountState before submit is called, so
            // the view model sees them with the rest of the count. The raw amount texts go in as
            // the third and fourth arguments, with the mismatch check still active.
            Button(
                onClick = {
                    model.updateDrugCountProperty(
                        drugCountState.copy(
                            countDate = datePickerState.specificDate.value,
                            countTime = timePickerState.specificTime.value,
                        ),
                    )
                    model.submit(formId, medicationId, amountLeft, amountUsed, false)
                },
                modifier = Modifier.fillMaxWidth(0.7f),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.secondary,
                ),
            ) {
                Text(text = stringResource(R.string.submit))
            }
        }
    }

    // The picker dialogs are shown from flags in their own states; the count date and count time
    // rows set those flags when tapped.
    if (datePickerState.showDatePicker.value) {
        ThSpecificDatePickerDialog(datePickerState)
    }

    if (timePickerState.showTimePicker.value) {
        ThSpecificTimePickerDialog(timePickerState)
    }
}
