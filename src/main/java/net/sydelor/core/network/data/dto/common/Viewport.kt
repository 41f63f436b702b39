/*
 * Gives an area's northeast and southwest corner locations as parsed by Gson; either may be null.
 */
package net.sydelor.core.network.data.dto.common

import com.google.gson.annotations.SerializedName
import net.sydelor.core.network.data.dto.scheduling.GeoLocationDto

data class Viewport(
    @SerializedName("northeast") val northeast: GeoLocationDto? = null,
    @SerializedName("southwest") val southwest: GeoLocationDto? = null
)
