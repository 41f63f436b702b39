/*
 * Wraps a medication-record API payload and exposes it as a MedicationRecordResponse domain view.
 * The JSON "slots" array is kept as DTOs and mapped to domain slots. The records, followups,
 * medications and mar come from the inherited recordResponse. Nothing is cached: each read of
 * medRecordResponse builds a new view and maps the slots again.
 */
package net.sydelor.core.network.data.dto.mar

import com.google.gson.annotations.SerializedName

import net.sydelor.core.network.data.domain.mar.Mar
import net.sydelor.core.network.data.domain.mar.MarRecord
import net.sydelor.core.network.data.domain.mar.Medication
import net.sydelor.core.network.data.domain.mar.MedicationScheduledSlot
import net.sydelor.core.network.data.domain.mar.RecordFollowup
import net.sydelor.core.network.data.domain.mar.helper.MarRecordResponse
import net.sydelor.core.network.data.domain.mar.helper.MedicationRecordResponse

data class MedicationRecordApiResponse(
    @SerializedName("slots")
    val medicationSlots: List<MedicationScheduledSlotDto>? = null,
) : MarRecordApiResponse() {
    val medRecordResponse: MedicationRecordResponse
        get() = object : MedicationRecordResponse {
            // This is declared before the overrides that read it while the object is being built,
            // so the lazy value resolves at construction instead of being deferred.
            private val data: MarRecordResponse by lazy { recordResponse }

            override var medicationSlots: List<MedicationScheduledSlot> =
                this@MedicationRecordApiResponse.medicationSlots?.map(MedicationScheduledSlotDto::mapToDomain)
                    ?.toList() ?: emptyList()
            override val records: List<MarRecord> = data.records
            override val followups: List<RecordFollowup> = data.followups
            override val medications: List<Medication> = data.medications
            override val mar: Mar = data.mar
        }
}
