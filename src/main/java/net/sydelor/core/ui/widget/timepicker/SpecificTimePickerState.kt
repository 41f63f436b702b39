/*
 * Groups three Compose mutable states for a time picker: a switch flag, a picker-visibility flag
 * and a time string.
 */
package net.sydelor.core.ui.widget.timepicker

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class SpecificTimePickerState(
    val specificTimeSwitch: MutableState<Boolean> = mutableStateOf(false),
    val showTimePicker: MutableState<Boolean> = mutableStateOf(false),
    val specificTime: MutableState<String> = mutableStateOf(""),
)
