/*
 * Adds record and follow-up lists on top of the medication response and exposes all of them
 * through a single MarRecordResponse.
 */
package net.sydelor.app.mar.data.source.remote.dto.helper

import com.google.gson.annotations.SerializedName
import net.sydelor.app.mar.data.source.remote.dto.MarRecordDto
import net.sydelor.app.mar.data.source.remote.dto.RecordFollowupDto
import net.sydelor.app.mar.domain.Mar
import net.sydelor.app.mar.domain.MarRecord
import net.sydelor.app.mar.domain.Medication
import net.sydelor.app.mar.domain.RecordFollowup
import net.sydelor.app.mar.domain.helper.MarRecordResponse
import net.sydelor.app.mar.domain.helper.MedicationResponse

open class MarRecordApiResponse(
    @SerializedName("records") val records: List<MarRecordDto>? = null,
    @SerializedName("followups") val followups: List<RecordFollowupDto>? = null,
) : MedicationApiResponse() {

    fun getRecordResponse(): MarRecordResponse {
        return object : MarRecordResponse {
            /**
             * Although declared lazy, this is resolved while the object is being built, because
             * the medications and mar initializers below read it.
             */
            private val data: MedicationResponse by lazy { getMedicationResponse() }

            /**
             * A missing list becomes an empty list. Each call to getRecordResponse maps the DTOs
             * again and returns a fresh object whose values are fixed when it is built.
             */
            override val records: List<MarRecord> =
                this@MarRecordApiResponse.records?.map { it.mapToDomain() } ?: emptyList()

            override val followups: List<RecordFollowup> =
                this@MarRecordApiResponse.followups?.map { it.mapToDomain() } ?: emptyList()

            override val medications: List<Medication> = data.medications

            override val mar: Mar = data.mar
        }
    }
}
