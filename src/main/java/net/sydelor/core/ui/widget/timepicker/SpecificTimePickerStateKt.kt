/*
 * Builds a SpecificTimePickerState inside a composable, keeping each default state across
 * recomposition and, through rememberSaveable, across saved-state restoration.
 */
@file:JvmName("SpecificTimePickerStateKt")

package net.sydelor.core.ui.widget.timepicker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * Callers may pass their own states, and remember rebuilds the holder only when one of the three
 * keys changes.
 */
@Composable
fun rememberSpecificTimePickerState(
    specificTimeSwitch: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) },
    showTimePicker: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) },
    specificTime: MutableState<String> = rememberSaveable { mutableStateOf("") },
) = remember(specificTimeSwitch, showTimePicker, specificTime) {
    SpecificTimePickerState(
        specificTimeSwitch = specificTimeSwitch,
        showTimePicker = showTimePicker,
        specificTime = specificTime
    )
}
