package net.sydelor.app.mar.domain.helper

import net.sydelor.app.mar.domain.Medication

/**
 * [MarResponse] implementation for holding data for a single medication.
 */
interface MedicationResponse : MarResponse {
    /**
     * Single-medication responses read the first entry.
     */
    val medications: List<Medication>
}
