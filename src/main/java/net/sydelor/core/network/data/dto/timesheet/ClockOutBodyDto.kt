/*
 * Gson request body for clocking out: unlike clock-in, the form id is keyed formId, and an
 * optional note goes along with the location.
 */
package net.sydelor.core.network.data.dto.timesheet

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

import net.sydelor.core.network.data.dto.scheduling.GeoLocationDto

@Keep
data class ClockOutBodyDto(
    @SerializedName("formId")
    val formId: String ? = null,

    @SerializedName("location")
    val location: GeoLocationDto? = null,

    @SerializedName("note")
    val note: String ? = null
)
