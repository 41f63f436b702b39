/*
 * Holds the geometry part of a geocoding result; GeocodingResultDto reads only its location and
 * maps it to the domain location.
 */
package net.sydelor.core.network.data.dto.common

import com.google.gson.annotations.SerializedName

import net.sydelor.core.network.data.dto.scheduling.GeoLocationDto

data class Geometry(@SerializedName("bounds") val bounds: Viewport? = null,

  @SerializedName("location") val geoLocationDto: GeoLocationDto? = null,

  @SerializedName("location_type") val locationType: String? = null,

  @SerializedName("viewport") val viewport: Viewport? = null
)
