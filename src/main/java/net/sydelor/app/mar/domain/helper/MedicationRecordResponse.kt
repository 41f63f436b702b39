package net.sydelor.app.mar.domain.helper

import net.sydelor.app.mar.domain.MedicationScheduledSlot

/**
 * [MarResponse] implementation for holding data for medication records and scheduled medications for a single medication.
 */
interface MedicationRecordResponse : MarRecordResponse {
    /**
     * Scheduled slots for the single medication.
     */
    val medicationSlots: List<MedicationScheduledSlot>
}
