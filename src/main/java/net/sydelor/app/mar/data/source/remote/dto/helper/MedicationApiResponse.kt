/*
 * Adds a medications list to the mar response and exposes both through a MedicationResponse.
 */
package net.sydelor.app.mar.data.source.remote.dto.helper

import com.google.gson.annotations.SerializedName
import net.sydelor.app.mar.data.source.remote.dto.MedicationDto
import net.sydelor.app.mar.domain.Mar
import net.sydelor.app.mar.domain.Medication
import net.sydelor.app.mar.domain.helper.MedicationResponse

open class MedicationApiResponse(
    @SerializedName("medications") val medications: List<MedicationDto>? = null,
) : MarApiResponse() {

    fun getMedicationResponse(): MedicationResponse {
        return object : MedicationResponse {

            /**
             * This is a getter rather than a stored value, so every read maps the DTO list again.
             * A missing list yields an empty one.
             */
            override val medications: List<Medication>
                get() = this@MedicationApiResponse.medications?.map { it.mapToDomain() } ?: emptyList()

            // Falls back to an empty Mar when the response carries none
            override val mar: Mar
                get() = this@MedicationApiResponse.getMar() ?: Mar()
        }
    }
}
