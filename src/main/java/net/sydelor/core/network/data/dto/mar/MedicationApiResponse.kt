/*
 * Adds the medication list to the MAR response and exposes both as a domain MedicationResponse.
 */
package net.sydelor.core.network.data.dto.mar

import com.google.gson.annotations.SerializedName

import net.sydelor.core.network.data.domain.mar.Mar
import net.sydelor.core.network.data.domain.mar.Medication
import net.sydelor.core.network.data.domain.mar.helper.MedicationResponse

open class MedicationApiResponse(
    @SerializedName("medications")
    val medications: List<MedicationDto>? = null
) : MarApiResponse() {

    val medicationResponse: MedicationResponse get() = object : MedicationResponse {
        override val medications: List<Medication>
            get() = this@MedicationApiResponse.medications?.map { it.mapToDomain() } ?: emptyList()

        override val mar: Mar
            get() = this@MedicationApiResponse.mar ?: Mar()
    }

}
