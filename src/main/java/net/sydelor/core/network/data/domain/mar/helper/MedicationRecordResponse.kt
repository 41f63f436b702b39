/*
 * Response shape that adds scheduled medication slots to records, followups, medications and the
 * MAR.
 */
package net.sydelor.core.network.data.domain.mar.helper

import net.sydelor.core.network.data.domain.mar.MedicationScheduledSlot

interface MedicationRecordResponse : MarRecordResponse {
    val medicationSlots: List<MedicationScheduledSlot>
}
