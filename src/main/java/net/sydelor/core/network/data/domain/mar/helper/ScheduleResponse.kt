/*
 * A MarResponse that also carries a list of scheduled medication slots.
 */
package net.sydelor.core.network.data.domain.mar.helper

import net.sydelor.core.network.data.domain.mar.MedicationScheduledSlot

interface ScheduleResponse : MarResponse {
    val medicationSlots: List<MedicationScheduledSlot>
}
