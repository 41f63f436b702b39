/*
 * Wraps the Material 3 date picker dialog in two layers. The outer layer uses a shared state
 * holder: it shows the dialog only while its visibility flag is true, and it loads the stored date
 * string into the picker. When the dialog closes, it writes the result back as a formatted string
 * plus an on/off switch. The inner layer draws the dialog with themed text buttons and colours,
 * and shows a headline with the selected date. A preview renders the inner layer with no-op
 * callbacks.
 */
package net.sydelor.core.ui.widget.datapicker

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
import net.sydelor.core.common.utils.DateUtils
import net.sydelor.core.ui.R
import net.sydelor.core.ui.theme.basePrimary

/**
 * Display a date picker dialog while [SpecificDatePickerState.showDatePicker] is true.
 *
 * @param specificDatePickerState state of the date picker.
 * @param dataFormatter controls the formatting of dates throughout this state.
 * @param clearSelectedValueOnCancel if true, clears selected date on cancel.
 * @param onDismiss invoked when date picker dialog is dismissed.
 * @param onCancel invoked when cancel button is pressed.
 * @param onConfirm invoked when ok button is pressed.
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
    // Everything below is composed only while the flag is true, so setting it to false in any
    // callback removes the dialog on the next recomposition.
    if (specificDatePickerState.showDatePicker.value) {
        // An empty string means no date has been stored, so the picker keeps whatever selection
        // its state already has.
        if (specificDatePickerState.specificDate.value.isNotEmpty()) {
            // This parses the stored string as a UTC date and pushes it into the picker state, so
            // reopening the dialog starts on the previously confirmed date.
            specificDatePickerState.datePickerState.selectedDateMillis =
                DateUtils.strToDateInMillisUTC(specificDatePickerState.specificDate.value)
        }

        // On confirm, the switch turns on and the selected millis are formatted back into the
        // string. If nothing is selected, the current time is used, so a confirmed dialog never
        // leaves the string empty.
        ThDatePickerDialog(
            state = specificDatePickerState.datePickerState,
            dataFormatter = dataFormatter,
            onDismissRequest = {
                specificDatePickerState.showDatePicker.value = false
                if (specificDatePickerState.specificDate.value.isEmpty()) {
                    // Dismissing without a stored date turns the switch off. This keeps the switch
                    // on only while a date string exists.
                    specificDatePickerState.specificDateSwitch.value = false
                }
                onDismiss()
            },
            onCancel = {
                specificDatePickerState.showDatePicker.value = false
                if (clearSelectedValueOnCancel) {
                    // When clearing is requested, the stored string is emptied. This also makes
                    // the check below turn the switch off.
                    specificDatePickerState.specificDate.value = ""
                    // This resets the picker selection to today in UTC, so the next opening does
                    // not show the discarded date.
                    specificDatePickerState.datePickerState.selectedDateMillis = DateUtils.todayInUTCMillis
                }
                if (specificDatePickerState.specificDate.value.isEmpty()) {
                    // If no date remains after cancel, the switch goes off. A previously confirmed
                    // date survives cancel unless clearing is enabled.
                    specificDatePickerState.specificDateSwitch.value = false
                }
                onCancel()
            },
            onConfirmRequest = {
                specificDatePickerState.showDatePicker.value = false
                specificDatePickerState.specificDateSwitch.value = true
                specificDatePickerState.specificDate.value = DateUtils.convertDateToString(
                    specificDatePickerState.datePickerState.selectedDateMillis ?: System.currentTimeMillis()
                )
                onConfirm()
            },
        )
    }
}

/**
 * Display a date picker dialog.
 *
 * @param state state of the date picker.
 * @param dataFormatter controls the formatting of dates throughout this state.
 * @param onDismissRequest invoked when date picker dialog is dismissed.
 * @param onCancel invoked when cancel button is pressed; falls back to [onDismissRequest] when null.
 * @param onConfirmRequest invoked when ok button is pressed.
 */
@Composable
fun ThDatePickerDialog(
    state: DatePickerState,
    dataFormatter: DatePickerFormatter,
    onDismissRequest: (() -> Unit),
    onCancel: (() -> Unit)? = null,
    onConfirmRequest: () -> Unit,
) {
    // The confirm and dismiss slots are clickable texts, not buttons. The outer padding sits
    // outside the click area, while the inner padding enlarges the touch target.
    DatePickerDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            Text(
                text = stringResource(id = R.string.okay),
                modifier = Modifier
                    .padding(top = 8.dp)
                    .clickable {
                        onConfirmRequest()
                    }.padding(horizontal = 16.dp, vertical = 8.dp),
                color = MaterialTheme.colorScheme.basePrimary,
                style = MaterialTheme.typography.labelMedium,
            )
        },
        dismissButton = {
            Text(
                text = stringResource(id = R.string.cancel),
                modifier = Modifier
                    .padding(top = 8.dp)
                    .clickable {
                        // invoke on a non-null callback returns Unit, which is never null. So the
                        // dismiss handler runs only when no cancel callback was passed, never in
                        // addition to it.
                        onCancel?.invoke() ?: onDismissRequest()
                    }.padding(horizontal = 16.dp, vertical = 8.dp),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                style = MaterialTheme.typography.labelMedium,
            )
        },
    ) {
        // These colours override only the container, title, selected-day and today colours. All
        // other picker colours keep the library defaults.
        val colors = DatePickerDefaults.colors(
            containerColor = MaterialTheme.colorScheme.surface,
            titleContentColor = MaterialTheme.colorScheme.basePrimary,
            selectedDayContentColor = MaterialTheme.colorScheme.onPrimary,
            selectedDayContainerColor = MaterialTheme.colorScheme.basePrimary,
            todayContentColor = MaterialTheme.colorScheme.basePrimary,
            todayDateBorderColor = MaterialTheme.colorScheme.basePrimary,
        )
        // The same state object is read here and by the headline, so a date tapped in the picker
        // immediately updates the headline text.
        DatePicker(
            state = state,
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .clip(RoundedCornerShape(10.dp)),
            dateFormatter = dataFormatter,
            title = {
                DatePickerDefaults.DatePickerTitle(
                    displayMode = state.displayMode,
                    modifier = Modifier.padding(16.dp),
                )
            },
            headline = {
                state.selectedDateMillis?.let {
                    // The headline is formatted with the shared date helper rather than the
                    // formatter parameter, and nothing is drawn while the selection is null.
                    Text(
                        text = DateUtils.convertDateToString(it),
                        modifier = Modifier.padding(
                            start = 24.dp,
                            bottom = 16.dp,
                        ),
                        style = MaterialTheme.typography.headlineLarge,
                    )
                }
            },
            // The mode toggle is always shown in picker mode, otherwise only in portrait.
            showModeToggle = when (state.displayMode) {
                DisplayMode.Picker -> true
                else -> LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
            },
            colors = colors,
        )
    }
}

/**
 * Preview of [ThDatePickerDialog].
 */
@Composable
@Preview(
    name = "English",
    showSystemUi = true,
    showBackground = true,
)
fun ThDatePickerDialogPreview() {
    // A fresh remembered state has no selected date, so the preview shows no headline.
    ThDatePickerDialog(
        state = rememberDatePickerState(),
        dataFormatter = DatePickerDefaults.dateFormatter(
            selectedDateSkeleton = "MM/dd/yyyy",
        ),
        onDismissRequest = {},
        onCancel = {},
        onConfirmRequest = {},
    )
}
