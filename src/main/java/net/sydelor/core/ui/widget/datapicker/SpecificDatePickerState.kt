/*
 * Bundles the observable state of a date picker: a specific-date switch, dialog visibility, the
 * Material picker state and the chosen date text.
 */
package net.sydelor.core.ui.widget.datapicker

import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class SpecificDatePickerState(
    val specificDateSwitch: MutableState<Boolean> = mutableStateOf(false),
    val showDatePicker: MutableState<Boolean> = mutableStateOf(false),
    val datePickerState: DatePickerState,
    val specificDate: MutableState<String> = mutableStateOf("")
)
