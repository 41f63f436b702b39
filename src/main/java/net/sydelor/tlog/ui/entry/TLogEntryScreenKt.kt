package net.sydelor.tlog.ui.entry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import net.sydelor.core.common.extension.isNotNullOrBlank
import net.sydelor.core.network.data.domain.tlog.TLog
import net.sydelor.core.ui.components.ThDetailsSection
import net.sydelor.core.ui.components.ThDropdownMenu
import net.sydelor.core.ui.widget.details.DetailsRow
import net.sydelor.core.ui.widget.timepicker.SpecificTimePickerState
import net.sydelor.tlog.R

/**
 * This section holds the notification level dropdown, the type row, and, when enabled, the time
 * in/out rows.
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
        ThDropdownMenu(
            label = stringResource(id = R.string.tlog_notification_level),
            items = notificationLevels,
            itemName = { it },
            selectedIndex = formState.notificationLevelIndex,
            onSelected = { index ->
                index?.let {
                    // A null selection is ignored. indexOf maps the chosen label back to its
                    // position, so duplicate level names resolve to the first match.
                    viewModel.updateNotificationLevel(notificationLevels.indexOf(it))
                }
            }
        )
        // The local validation message takes priority over the field error from uiState. The row
        // can only be tapped when the log allows time in/out.
        DetailsRow(
            label = stringResource(id = R.string.tlog_type),
            details = types,
            // The first non-blank error is shown.
            error = listOf(
                getFormValidationError(
                    formState = formState,
                    forKey = TLogFormValidationTypes.TYPES,
                    errorMsg = stringResource(id = R.string.required)
                ),
                getFieldError(uiState, TLogEntryErrorFields.TYPES)
            ).firstOrNull { it.isNotNullOrBlank() },
            isEnabled = log.timeInOutEnabled,
            onClick = onShowTypeDialog
        )
        // The time rows are not composed at all unless the log has time in/out enabled.
        if (log.timeInOutEnabled) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The order sets priority: a missing time in first, then time in after time out,
                // then the field error from uiState.
                DetailsRow(
                    label = stringResource(id = R.string.tlog_time_in),
                    details = timeInPickerState.specificTime.value,
                    error = listOf(
                        getFormValidationError(
                            formState = formState,
                            forKey = TLogFormValidationTypes.TIME_IN,
                            errorMsg = stringResource(id = R.string.required)
                        ),
                        getFormValidationError(
                            formState = formState,
                            forKey = TLogFormValidationTypes.TIME_IN_AFTER_TIMEOUT,
                            errorMsg = stringResource(id = R.string.tlog_time_in_after_time_out_error)
                        ),
                        getFieldError(uiState, TLogEntryErrorFields.TIME_IN)
                    ).firstOrNull { it.isNotNullOrBlank() },
                    icon = R.drawable.ic_time,
                    onClick = { timeInPickerState.showTimePicker.value = true }
                )
                // This row is shown disabled, and its only error source is the uiState field
                // error.
                DetailsRow(
                    label = stringResource(id = R.string.tlog_time_out),
                    details = timeOutPickerState.specificTime.value,
                    error = getFieldError(uiState, TLogEntryErrorFields.TIME_OUT),
                    icon = R.drawable.ic_time,
                    isEnabled = false,
                    onClick = { timeOutPickerState.showTimePicker.value = true }
                )
            }
        }
    }
}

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
        // The `?:` falls back only when the validation error is null. Unlike the rows above, a
        // blank validation message would still hide the field error.
        ThRequiredTextField(
            value = summary.toString(),
            onValueChange = {
                onSummaryChange(it)
            },
            label = stringResource(id = R.string.tlog_summary),
            allowReturn = false,
            error = getFormValidationError(
                formState = formState,
                forKey = TLogFormValidationTypes.SUMMARY,
                errorMsg = stringResource(id = R.string.required)
            ) ?: getFieldError(uiState, TLogEntryErrorFields.SUMMARY)
        )
    }
}
