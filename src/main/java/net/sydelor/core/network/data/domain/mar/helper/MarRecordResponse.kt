/*
 * Response shape that adds MAR records and their followups to the medications and MAR it inherits.
 */
package net.sydelor.core.network.data.domain.mar.helper

import net.sydelor.core.network.data.domain.mar.MarRecord
import net.sydelor.core.network.data.domain.mar.RecordFollowup

interface MarRecordResponse : MedicationResponse {
    val records: List<MarRecord>
    val followups: List<RecordFollowup>
}
