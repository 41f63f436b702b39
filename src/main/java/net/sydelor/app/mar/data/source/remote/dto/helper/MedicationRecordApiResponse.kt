/*
 * Sits at the end of the response chain, adding scheduled slots to records, follow-ups,
 * medications and mar. getMedRecordResponse takes everything except the slots from one
 * getRecordResponse call, which in turn calls getMedicationResponse once.
 */
package net.sydelor.app.mar.data.source.remote.dto.helper

import com.google.gson.annotations.SerializedName
import net.sydelor.app.mar.data.source.remote.dto.MedicationScheduledSlotDto
import net.sydelor.app.mar.domain.Mar
import net.sydelor.app.mar.domain.MarRecord
import net.sydelor.app.mar.domain.Medication
import net.sydelor.app.mar.domain.MedicationScheduledSlot
import net.sydelor.app.mar.domain.RecordFollowup
import net.sydelor.app.mar.domain.helper.MarRecordResponse
import net.sydelor.app.mar.domain.helper.MedicationRecordResponse

/**
 * As a data class, its equals, hashCode, toString and copy cover only medicationSlots. The
 * superclass constructor runs with its defaults, so the inherited lists come from Gson's field
 * filling.
 */
data class MedicationRecordApiResponse(
    @SerializedName("slots") val medicationSlots: List<MedicationScheduledSlotDto>? = null,
) : MarRecordApiResponse() {

    fun getMedRecordResponse(): MedicationRecordResponse {
        return object : MedicationRecordResponse {
            private val data: MarRecordResponse by lazy { getRecordResponse() }

            /**
             * Declared var, so callers can replace the slot list on the returned object. A missing
             * list maps to an empty one.
             */
            override var medicationSlots: List<MedicationScheduledSlot> =
                this@MedicationRecordApiResponse.medicationSlots?.map { it.mapToDomain() } ?: emptyList()

            override val records: List<MarRecord> = data.records

            override val followups: List<RecordFollowup> = data.followups

            override val medications: List<Medication> = data.medications

            override val mar: Mar = data.mar
        }
    }
}
