package net.sydelor.tlog.ui.entry

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DateRange
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import net.sydelor.core.common.extension.isNotNullOrBlank
import net.sydelor.core.ui.components.ThDetailsSection
import net.sydelor.core.ui.util.clearFocusOnKeyboardDismiss
import net.sydelor.core.ui.widget.datepicker.SpecificDatePickerState
import net.sydelor.core.ui.widget.details.DetailsRow
import net.sydelor.core.ui.widget.details.DetailsTextArea
import net.sydelor.core.ui.widget.details.DetailsTextField
import net.sydelor.core.ui.widget.timepicker.SpecificTimePickerState
import net.sydelor.tlog.R

/**
 * Summary and description fields of the entry form. Each field shows at most one error message at
 * a time.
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
    // Errors are checked in this order: required, then the 45-character limit, then the uiState
    // field error. If none is non-blank, the field gets "" and shows no error.
    DetailsTextField(
        label = stringResource(id = R.string.summary),
        value = summary,
        onValueChange = onSummaryChange,
        // Only the first non-blank error is shown
        error = listOf(
            formState.getFormValidationError(
                type = TLogFormValidationTypes.SUMMARY,
                message = stringResource(id = R.string.required)
            ),
            formState.getFormValidationError(
                type = TLogFormValidationTypes.SUMMARY_LIMIT,
                message = stringResource(id = R.string.tlog_summary_char_limit_error)
            ),
            uiState.getFieldError(field = TLogEntryErrorFields.SUMMARY)
        ).firstOrNull { it.isNotNullOrBlank() } ?: "",
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            imeAction = ImeAction.Next
        ),
        modifier = Modifier.clearFocusOnKeyboardDismiss(),
        bottomTextValue = {
            Text(
                text = "${summary.length}/45",
                style = MaterialTheme.typography.bodySmall,
                color = if (summary.length > 45) {
                    // The limit is 45 characters. The counter turns to the error color only when
                    // the summary is longer than that, so "45/45" stays normal and "46/45" shows
                    // as an error.
                    MaterialTheme.colorScheme.error
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant
                }
            )
        }
    )

    // The text area is given maxLength 10000. A limit error from form validation still outranks
    // the uiState field error.
    DetailsTextArea(
        label = stringResource(id = R.string.description),
        value = description,
        maxLength = 10000,
        onValueChanged = onDescriptionChanged,
        error = listOf(
            formState.getFormValidationError(
                type = TLogFormValidationTypes.DESCRIPTION_LIMIT,
                message = stringResource(id = R.string.tlog_desciption_char_limit_error)
            ),
            uiState.getFieldError(field = TLogEntryErrorFields.DESCRIPTION)
        ).firstOrNull { it.isNotNullOrBlank() } ?: "",
        modifier = Modifier
            .padding(bottom = 8.dp)
            .clearFocusOnKeyboardDismiss()
    )
}

/**
 * Report time shows only the required-field error, while report date also falls back to the
 * uiState field error. A null reporter shows an empty value.
 */
@Composable
private fun ReporterSection(
    formState: TLogEntryFormState,
    uiState: TLogEntryUIState,
    timePickerState: SpecificTimePickerState,
    datePickerState: SpecificDatePickerState,
    onReporterClick: () -> Unit,
) {
    // The date and time rows only set their show flags to true. Closing a picker is left to
    // whoever owns the picker state.
    ThDetailsSection(
        color = MaterialTheme.colorScheme.surface,
        contents = {
            DetailsRow(
                label = stringResource(id = R.string.tlog_reporter),
                value = formState.selectedReporter?.displayNameWithTitle ?: "",
                onClick = onReporterClick
            )

            DetailsRow(
                label = stringResource(id = R.string.report_date),
                value = datePickerState.specificDate.value,
                rightIcon = Icons.Outlined.DateRange,
                error = listOf(
                    formState.getFormValidationError(
                        type = TLogFormValidationTypes.REPORT_DATE,
                        message = stringResource(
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
                rightIconRes = R.drawable.ic_time,
                tintIcon = false,
                error = formState.getFormValidationError(
                    type = TLogFormValidationTypes.REPORT_TIME,
                    message = stringResource(id = R.string.required)
                ) ?: "",
                onClick = {
                    timePickerState.showTimePicker.value = true
                }
            )
        }
    )
}

@Composable
private fun PhotoSection(
    formState: TLogEntryFormState,
    onRemove: () -> Unit,
    onTakePhoto: () -> Unit,
) {
    // onTakePhoto is passed before onRemove by position, the reverse of this function's parameter
    // order.
    ThDetailsSection(
        color = MaterialTheme.colorScheme.surface,
        contents = {
            PhotoSectionContent(formState, onTakePhoto, onRemove)
        }
    )
}
