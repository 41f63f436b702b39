package net.sydelor.core.ui.widget.datepicker

import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import android.content.res.Configuration
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Fields are MutableState holders, so copy() shares them and writes through either copy affect
 * both.
 */
data class SpecificDatePickerState(
    val specificDateSwitch: MutableState<Boolean> = mutableStateOf(false),
    val showDatePicker: MutableState<Boolean> = mutableStateOf(false),
    val datePickerState: DatePickerState,
    val specificDate: MutableState<String> = mutableStateOf("")
)

/**
 * Creates and remembers the state for a specific date picker within a Composable.
 *
 * This function provides a convenient way to manage the state of a date picker,
 * including the visibility of picker dialog, the selected specific date, and
 * associated switch. It also handles the correct display mode for landscape orientation.
 *
 * @param specificDateSwitch The state of a boolean switch that enables or disables
 * specific date selection. This is used to inform UI decisions. Defaults to
 * `mutableStateOf(false)`.
 * @param showDatePicker The state for an individual date picker that enables or disables
 * showing a dialog for date selection. Defaults to
 * `mutableStateOf(false)`.
 * @param selectableDates Provides a way to define which dates are selectable. Defaults to
 * [ThSelectableDates], which only allows dates up to the current time.
 * @param datePickerState The state of the underlying date picker component, which handles
 * the actual date selection logic. The display mode is automatically
 * set to `DisplayMode.Input` in landscape orientation for better usability.
 * @param specificDate The currently selected specific date as a String.
 * Defaults to an empty string. This value is preserved across recompositions
 * and screen configuration changes.
 *
 * @return A [SpecificDatePickerState] containing the states passed in, ready for use,
 * allowing to read & manipulate states in composables where this component is being used.
 */
@Composable
fun rememberSpecificDatePickerState(
    specificDateSwitch: MutableState<Boolean> = rememberSaveable {
        // rememberSaveable keeps these flags across rotation and process recreation.
        mutableStateOf(false)
    },
    showDatePicker: MutableState<Boolean> = rememberSaveable {
        mutableStateOf(false)
    },
    selectableDates: SelectableDates = ThSelectableDates,
    datePickerState: DatePickerState = rememberDatePickerState(
        initialSelectedDateMillis = todayInUtcMillis(),
        initialDisplayedMonthMillis = todayInUtcMillis(),
        yearRange = DatePickerDefaults.YearRange,
        selectableDates = selectableDates,
    ).also {
        // The default is evaluated on every recomposition, so in landscape any switch back to
        // picker mode is reset to Input the next time this recomposes.
        it.displayMode =
            pickerDisplayMode(currentPickerMode = it.displayMode)
    },
    specificDate: MutableState<String> = rememberSaveable {
        mutableStateOf("")
    },
): SpecificDatePickerState = remember(
    specificDateSwitch,
    showDatePicker,
    datePickerState,
    specificDate,
) {
    // A new holder is built only when one of the keyed states is a different instance.
    // selectableDates is not a key; it only takes effect through datePickerState.
    SpecificDatePickerState(
        specificDateSwitch = specificDateSwitch,
        showDatePicker = showDatePicker,
        datePickerState = datePickerState,
        specificDate = specificDate,
    )
}

@Composable
fun pickerDisplayMode(currentPickerMode: DisplayMode): DisplayMode {
    // Reading LocalConfiguration makes callers recompose when the orientation changes.
    val configuration = LocalConfiguration.current
    return if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        DisplayMode.Input
    } else {
        // Portrait keeps whatever mode is current, so rotating back from landscape leaves the
        // picker in Input.
        currentPickerMode
    }
}
