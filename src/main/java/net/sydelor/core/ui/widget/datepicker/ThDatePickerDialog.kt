/*
 * Shows a Material 3 date picker dialog bound to a shared holder that keeps the chosen date as a
 * string, a visibility flag and an on/off switch. ThSpecificDatePickerDialog is composed only
 * while the flag is set. It loads the stored string into the picker's selection, and on confirm
 * writes the selection back as a UTC-formatted string and turns the switch on. Dismiss and cancel
 * hide the dialog and turn the switch off when no date is stored. ThDatePickerDialog is the styled
 * dialog itself, and a preview renders it with default state.
 */
package net.sydelor.core.ui.widget.datepicker

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerFormatter
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.core.ui.R
import net.sydelor.core.ui.theme.getBasePrimary

/**
 * Callers open the dialog by setting showDatePicker to true, and every callback here sets it back
 * to false. The caller's onDismiss, onCancel and onConfirm run last, after the holder is updated.
 */
@Composable
fun ThSpecificDatePickerDialog(
    specificDatePickerState: SpecificDatePickerState,
    dataFormatter: DatePickerFormatter = DatePickerDefaults.dateFormatter(
        selectedDateSkeleton = "MM/dd/yyyy",
    ),
    clearSelectedValueOnCancel: Boolean = false,
    onDismiss: () -> Unit = {},
    onCancel: () -> Unit = {},
    onConfirm: () -> Unit = {},
) {
    if (specificDatePickerState.showDatePicker.value) {
        // This runs during composition while the dialog is shown, so each opening starts from the
        // stored string. An empty string leaves the picker's current selection in place.
        if (specificDatePickerState.specificDate.value.isNotEmpty()) {
            specificDatePickerState.datePickerState.selectedDateMillis = LocalDateTimeUtils.strToDateInMillisUTC(
                specificDatePickerState.specificDate.value
            )
        }

        val datePickerState = specificDatePickerState.datePickerState

        ThDatePickerDialog(
            state = datePickerState,
            dataFormatter = dataFormatter,
            onDismissRequest = {
                specificDatePickerState.showDatePicker.value = false

                if (specificDatePickerState.specificDate.value.isEmpty()) {
                    // A dismiss with no stored date turns the switch off. With a stored date, the
                    // switch keeps whatever value it had.
                    specificDatePickerState.specificDateSwitch.value = false
                }

                onDismiss()
            },
            onCancel = {
                specificDatePickerState.showDatePicker.value = false

                if (clearSelectedValueOnCancel) {
                    // The date is cleared before the emptiness check below, so with
                    // clearSelectedValueOnCancel the switch is always turned off on cancel.
                    specificDatePickerState.specificDate.value = ""
                    // The selection moves to today, because with an empty stored date the reset
                    // above is skipped and the next opening would otherwise still show the cleared
                    // date.
                    specificDatePickerState.datePickerState.selectedDateMillis = todayInUtcMillis()
                }

                if (specificDatePickerState.specificDate.value.isEmpty()) {
                    specificDatePickerState.specificDateSwitch.value = false
                }

                onCancel()
            },
        ) {
            // Confirm always turns the switch on, even when the picker had no selection, because a
            // fallback date is stored below.
            specificDatePickerState.showDatePicker.value = false
            specificDatePickerState.specificDateSwitch.value = true
            // With no selection, today's date is stored. Formatting uses UTC so the same
            // calendar day comes back when it is parsed above.
            specificDatePickerState.specificDate.value = LocalDateTimeUtils.dateTimeInMillisToString(
                dateTime = specificDatePickerState.datePickerState.selectedDateMillis ?: todayInUtcMillis(),
                isUtc = true,
            )
            // This is called after the string is written, so the callback reads the new date.
            onConfirm()
        }
    }
}

/**
 * A plain styled dialog with no holder, so callers keep full control of the state and the
 * callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ThDatePickerDialog(
    state: DatePickerState,
    dataFormatter: DatePickerFormatter,
    onDismissRequest: () -> Unit,
    onCancel: (() -> Unit)? = null,
    onConfirmRequest: () -> Unit,
) {
    // Back presses and outside taps go to onDismissRequest. Cancel calls onCancel when one is
    // given and otherwise falls back to onDismissRequest. On both buttons the 8dp top padding sits
    // outside the clickable, so only the label and its 16/8dp inner padding react to taps.
    DatePickerDialog(
        onDismissRequest = { onDismissRequest() },
        confirmButton = {
            Text(
                text = stringResource(R.string.okay),
                modifier = Modifier
                    .padding(top = 8.dp)
                    .clickable(onClick = { onConfirmRequest() })
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                color = MaterialTheme.colorScheme.getBasePrimary(),
                style = MaterialTheme.typography.labelMedium
            )
        },
        dismissButton = {
            Text(
                text = stringResource(R.string.cancel),
                modifier = Modifier
                    .padding(top = 8.dp)
                    .clickable(onClick = { onCancel?.invoke() ?: onDismissRequest() })
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                style = MaterialTheme.typography.labelMedium
            )
        },
    ) {
        // Selected-day, today and title colors all come from getBasePrimary, so they match the OK
        // label.
        DatePicker(
            state = state,
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .clip(RoundedCornerShape(10.dp)),
            dateFormatter = dataFormatter,
            colors = DatePickerDefaults.colors(
                containerColor = MaterialTheme.colorScheme.surface,
                titleContentColor = MaterialTheme.colorScheme.getBasePrimary(),
                selectedDayContentColor = MaterialTheme.colorScheme.onPrimary,
                selectedDayContainerColor = MaterialTheme.colorScheme.getBasePrimary(),
                todayContentColor = MaterialTheme.colorScheme.getBasePrimary(),
                todayDateBorderColor = MaterialTheme.colorScheme.getBasePrimary(),
            ),
            title = {
                DatePickerDefaults.DatePickerTitle(
                    displayMode = state.displayMode, modifier = Modifier.padding(16.dp)
                )
            },
            headline = {
                state.selectedDateMillis?.let {
                    // The headline appears only when a date is selected. It formats in UTC because
                    // the picker holds a selection as UTC midnight. Formatted in local time, a
                    // zone west of UTC would show the previous day.
                    Text(
                        text = LocalDateTimeUtils.dateTimeInMillisToString(dateTime = it, isUtc = true),
                        modifier = Modifier.padding(start = 24.dp, bottom = 16.dp),
                        style = MaterialTheme.typography.headlineLarge,
                    )
                }
            },
            // The mode toggle is hidden in landscape while the input mode is shown
            showModeToggle = state.displayMode == DisplayMode.Picker
                    || LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
        )
    }
}

/**
 * The onCancel passed here is an empty lambda, so Cancel does nothing in the preview instead of
 * falling back to onDismissRequest.
 */
@Preview(showBackground = true)
@Composable
fun ThDatePickerDialogPreview() {
    // The fresh state has no selection, so the preview shows no headline.
    val datePickerState = rememberDatePickerState()

    ThDatePickerDialog(
        state = datePickerState,
        dataFormatter = DatePickerDefaults.dateFormatter(selectedDateSkeleton = "MM/dd/yyyy"),
        onDismissRequest = {},
        onCancel = {},
        onConfirmRequest = {}
    )
}
