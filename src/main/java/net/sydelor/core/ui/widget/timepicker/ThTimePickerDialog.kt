/*
 * Shows a modal time picker driven by a shared SpecificTimePickerState: while its showTimePicker
 * flag is set, the stored time text is parsed into a starting hour and minute, and a Material3
 * picker state is seeded from it. A ThDialog hosts either a clock dial or a text input, depending
 * on the available height. The dialog's callbacks write back into the same state object by hiding
 * the dialog, then storing, keeping or clearing the time text and syncing the switch flag. Only
 * after that do they call the caller's matching callback. The confirmed time is stored as "hh:mm
 * a" or "HH:mm" text depending on is24Hour, and the parser accepts both forms.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package net.sydelor.core.ui.widget.timepicker

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TimeInput
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.sydelor.core.ui.R
import net.sydelor.core.ui.components.ThDialog
import net.sydelor.core.ui.theme.getBasePrimary
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

/**
 * Composes nothing unless showTimePicker is true, so showing and hiding the dialog is done only by
 * toggling that flag. The caller's onDismiss, onCancel and onConfirm run after the shared state
 * has already been updated.
 */
@Composable
internal fun ThSpecificTimePickerDialog(
    specificTimePickerState: SpecificTimePickerState,
    is24Hour: Boolean = false,
    clearSelectedValueOnCancel: Boolean = false,
    onDismiss: () -> Unit = {},
    onCancel: () -> Unit = {},
    onConfirm: () -> Unit = {},
) {
    if (specificTimePickerState.showTimePicker.value) {
        // The parse is keyed on the time text, so it reruns only when that text changes. For
        // example, "07:30 PM" matches the first pattern and gives 19:30. "19:30" fails the first
        // pattern and then matches "HH:mm" for the same time.
        val localTime =
            remember(specificTimePickerState.specificTime.value) {
                if (specificTimePickerState.specificTime.value.isNotBlank()) {
                    try {
                        LocalTime.parse(
                            specificTimePickerState.specificTime.value,
                            DateTimeFormatter.ofPattern("hh:mm a", Locale.US),
                        )
                    } catch (e: DateTimeParseException) {
                        // This second attempt covers text written by the confirm path when
                        // is24Hour is true.
                        try {
                            LocalTime.parse(specificTimePickerState.specificTime.value, DateTimeFormatter.ofPattern("HH:mm"))
                        } catch (e: DateTimeParseException) {
                            // Text that fits neither pattern falls back to the current time for
                            // display only; the stored text is left unchanged.
                            LocalTime.now()
                        }
                    }
                } else {
                    LocalTime.now()
                }
            }

        // The initial hour and minute seed the picker when it enters composition. Because the
        // whole block leaves composition when the dialog hides, each opening starts from the
        // stored time again.
        val timePickerState =
            rememberTimePickerState(
                initialHour = localTime.hour,
                initialMinute = localTime.minute,
                is24Hour = is24Hour,
            )

        // The negative button reads "Clear" only when clearing is enabled and a time is already
        // stored. Confirm always turns the switch on and formats the picked hour and minute with
        // the US locale. The AM/PM marker therefore stays parseable by the "hh:mm a" pattern
        // above.
        ThDialog(
            positiveText = stringResource(R.string.confirm),
            negativeText =
                if (clearSelectedValueOnCancel && specificTimePickerState.specificTime.value.isNotEmpty()) {
                    stringResource(R.string.clear)
                } else {
                    stringResource(R.string.cancel)
                },
            onNegative = {
                specificTimePickerState.showTimePicker.value = false
                if (clearSelectedValueOnCancel) specificTimePickerState.specificTime.value = ""
                if (specificTimePickerState.specificTime.value.isEmpty()) {
                    // With clearSelectedValueOnCancel the text was just emptied, so this always
                    // runs in that case. The switch is left on only while a time is stored.
                    specificTimePickerState.specificTimeSwitch.value = false
                }
                onCancel()
            },
            onDismissRequest = {
                specificTimePickerState.showTimePicker.value = false
                if (specificTimePickerState.specificTime.value.isEmpty()) {
                    // Dismissing never clears the text; the switch is turned off only if no time
                    // was ever confirmed.
                    specificTimePickerState.specificTimeSwitch.value = false
                }
                onDismiss()
            },
            onPositive = {
                specificTimePickerState.showTimePicker.value = false
                specificTimePickerState.specificTimeSwitch.value = true
                val localTime = LocalTime.of(timePickerState.hour, timePickerState.minute)
                val formatPattern = if (is24Hour) "HH:mm" else "hh:mm a"
                specificTimePickerState.specificTime.value =
                    localTime.format(
                        DateTimeFormatter.ofPattern(formatPattern, Locale.US),
                    )
                onConfirm()
            },
        ) {
            // maxHeight is the height offered to the dialog content. It is compared against 600.dp
            // to choose between the dial and the text input.
            BoxWithConstraints {
                // Tall layouts get the clock dial, short ones the text input
                if (maxHeight > 600.dp) {
                    // The selected parts of the dial, the time fields and the AM/PM selector use
                    // the theme's base primary with black content.
                    TimePicker(
                        state = timePickerState,
                        colors =
                            TimePickerDefaults.colors(
                                clockDialColor = Color.Unspecified,
                                clockDialSelectedContentColor = Color.Black,
                                clockDialUnselectedContentColor = MaterialTheme.colorScheme.onSurface,
                                selectorColor = MaterialTheme.colorScheme.getBasePrimary(),
                                timeSelectorSelectedContainerColor = MaterialTheme.colorScheme.getBasePrimary(),
                                timeSelectorUnselectedContainerColor = Color.Unspecified,
                                timeSelectorSelectedContentColor = Color.Black,
                                timeSelectorUnselectedContentColor = Color.Unspecified,
                                periodSelectorBorderColor = Color.Unspecified,
                                periodSelectorSelectedContainerColor = MaterialTheme.colorScheme.getBasePrimary(),
                                periodSelectorUnselectedContainerColor = Color.Unspecified,
                                periodSelectorSelectedContentColor = Color.Black,
                                periodSelectorUnselectedContentColor = Color.Unspecified,
                            ),
                    )
                } else {
                    // The text input has no clock dial, so the dial and selector colours are left
                    // unspecified. The time and period selections keep the same primary and black
                    // scheme as the dial.
                    TimeInput(
                        state = timePickerState,
                        colors =
                            TimePickerDefaults.colors(
                                clockDialColor = Color.Unspecified,
                                clockDialSelectedContentColor = Color.Unspecified,
                                clockDialUnselectedContentColor = Color.Unspecified,
                                selectorColor = Color.Unspecified,
                                timeSelectorSelectedContainerColor = MaterialTheme.colorScheme.getBasePrimary(),
                                timeSelectorUnselectedContainerColor = Color.Unspecified,
                                timeSelectorSelectedContentColor = Color.Black,
                                timeSelectorUnselectedContentColor = Color.Unspecified,
                                periodSelectorBorderColor = Color.Unspecified,
                                periodSelectorSelectedContainerColor = MaterialTheme.colorScheme.getBasePrimary(),
                                periodSelectorUnselectedContainerColor = Color.Unspecified,
                                periodSelectorSelectedContentColor = Color.Black,
                                periodSelectorUnselectedContentColor = Color.Unspecified,
                            ),
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ThTimePickerDialogPreview() {
    // Uses a freshly remembered state; the preview shows the dialog only if that state's
    // showTimePicker starts out true.
    ThSpecificTimePickerDialog(specificTimePickerState = rememberSpecificTimePickerState())
}
