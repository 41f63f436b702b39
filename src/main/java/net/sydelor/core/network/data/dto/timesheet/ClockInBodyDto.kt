/*
 * Gson request body for clocking in, carrying an optional activity form id under the JSON key
 * staffActivityFormId and an optional location.
 */
package net.sydelor.core.network.data.dto.timesheet

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

import net.sydelor.core.network.data.dto.scheduling.GeoLocationDto

@Keep
data class ClockInBodyDto(
    @SerializedName("staffActivityFormId")
    val formId: String? = null,

    @SerializedName("location")
    val location: GeoLocationDto? = null
)
