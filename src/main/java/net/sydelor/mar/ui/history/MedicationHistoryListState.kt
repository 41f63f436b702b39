/*
 * Holds the active and inactive medication lists for the history screen, with a creation
 * timestamp.
 */
package net.sydelor.mar.ui.history

import net.sydelor.core.network.data.domain.mar.Medication

/**
 * The timestamp default is taken at construction, so two states with equal lists still differ in
 * equality.
 */
data class MedicationHistoryListState(
    val activeMedications: List<Medication> = emptyList(),
    val inactiveMedications: List<Medication> = emptyList(),
    val timestamp: Long = System.currentTimeMillis()
)
