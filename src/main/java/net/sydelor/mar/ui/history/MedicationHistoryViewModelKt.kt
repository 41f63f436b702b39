/*
 * Shorthand checks for whether the screen is loading and whether both medication lists are empty.
 */
@file:JvmName("MedicationHistoryViewModelKt")

package net.sydelor.mar.ui.history

val MedicationHistoryUiState.isLoading: Boolean
    get() = this is MedicationHistoryUiState.Loading

val MedicationHistoryListState.isEmpty: Boolean
    get() = activeMedications.isEmpty() && inactiveMedications.isEmpty()
