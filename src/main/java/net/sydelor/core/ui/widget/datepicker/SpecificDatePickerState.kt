package net.sydelor.core.ui.widget.datepicker

import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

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
