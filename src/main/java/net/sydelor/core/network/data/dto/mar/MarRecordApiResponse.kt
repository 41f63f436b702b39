/*
 * Extends the medication response with MAR records and followups, and exposes all of them as one
 * domain-level MarRecordResponse. Nullable DTO lists from JSON are mapped to domain objects, and a
 * missing list becomes empty. The medication and MAR parts come from the parent's
 * medicationResponse.
 */
package net.sydelor.core.network.data.dto.mar

import com.google.gson.annotations.SerializedName

import net.sydelor.core.network.data.domain.mar.Mar
import net.sydelor.core.network.data.domain.mar.MarRecord
import net.sydelor.core.network.data.domain.mar.Medication
import net.sydelor.core.network.data.domain.mar.RecordFollowup
import net.sydelor.core.network.data.domain.mar.helper.MarRecordResponse
import net.sydelor.core.network.data.domain.mar.helper.MedicationResponse

open class MarRecordApiResponse(
    @SerializedName("records")
    val records: List<MarRecordDto>? = null,

    @SerializedName("followups")
    val followups: List<RecordFollowupDto>? = null
) : MedicationApiResponse() {

    /**
     * This is a custom getter, so every read builds a fresh object and remaps all the lists.
     */
    val recordResponse: MarRecordResponse get() = object : MarRecordResponse {
        private val data: MedicationResponse by lazy { medicationResponse }

        override val records: List<MarRecord> = this@MarRecordApiResponse.records?.map {
            it.mapToDomain()
        } ?: emptyList()

        override val followups: List<RecordFollowup> = this@MarRecordApiResponse.followups?.map {
            it.mapToDomain()
        } ?: emptyList()

        override val medications: List<Medication> = data.medications

        override val mar: Mar = data.mar
    }
}
