package net.sydelor.app.mar.domain.helper

import net.sydelor.app.mar.domain.MedicationScheduledSlot

/**
 * [MarResponse] implementation for holding data for scheduled medications for a single medication.
 */
interface ScheduleResponse : MarResponse {
    /**
     * Scheduled slots for a single medication.
     */
    val medicationSlots: List<MedicationScheduledSlot>
}
