/*
 * Creates and remembers a SpecificDatePickerState for composables. By default, the switch, dialog
 * flag and date text are held with rememberSaveable, so they survive configuration changes. The
 * default picker starts on the current time and accepts only dates up to now. The
 * pickerDisplayMode extension reads the device configuration, so the display mode is applied again
 * when the orientation changes.
 */
@file:JvmName("SpecificDatePickerStateKt")

package net.sydelor.core.ui.widget.datapicker

import android.content.res.Configuration
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalConfiguration

@ExperimentalMaterial3Api
@Composable
fun rememberSpecificDatePickerState(
    specificDateSwitch: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) },
    showDatePicker: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) },
    datePickerState: DatePickerState = rememberDatePickerState(
        initialSelectedDateMillis = System.currentTimeMillis(),
        initialDisplayedMonthMillis = System.currentTimeMillis(),
        yearRange = DatePickerDefaults.YearRange,
        selectableDates = ThSelectableDates,
    ).apply {
        // This runs on each composition. Turning to landscape forces Input mode, but portrait
        // keeps the current mode, so Input stays after turning back.
        displayMode = displayMode.pickerDisplayMode()
    },
    specificDate: MutableState<String> = rememberSaveable { mutableStateOf("") },
): SpecificDatePickerState {
    // Keyed on the four state holders, so the wrapper is rebuilt only when a caller passes a
    // different holder object.
    return remember(
        specificDateSwitch,
        showDatePicker,
        datePickerState,
        specificDate,
    ) {
        SpecificDatePickerState(
            specificDateSwitch = specificDateSwitch,
            showDatePicker = showDatePicker,
            datePickerState = datePickerState,
            specificDate = specificDate
        )
    }
}

@ExperimentalMaterial3Api
@Composable
fun DisplayMode.pickerDisplayMode(): DisplayMode {
    val configuration = LocalConfiguration.current
    return when (configuration.orientation) {
        // Always show the input display mode when the screen is in landscape.
        Configuration.ORIENTATION_LANDSCAPE -> DisplayMode.Input
        else -> this
    }
}
