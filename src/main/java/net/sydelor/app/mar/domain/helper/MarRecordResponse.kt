package net.sydelor.app.mar.domain.helper

import net.sydelor.app.mar.domain.MarRecord
import net.sydelor.app.mar.domain.RecordFollowup

/**
 * [MarResponse] implementation for holding data for medication records.
 */
interface MarRecordResponse : MedicationResponse {
    /**
     * Medication records tied to this response's MAR.
     */
    val records: List<MarRecord>

    val followups: List<RecordFollowup>
}
