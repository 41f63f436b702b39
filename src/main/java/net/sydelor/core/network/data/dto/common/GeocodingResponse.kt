/*
 * Gson-parsed geocoding reply holding the result list and an optional status string.
 */
package net.sydelor.core.network.data.dto.common

import com.google.gson.annotations.SerializedName

data class GeocodingResponse(

	@field:SerializedName("results")
	val results: List<GeocodingResultDto>,

	@field:SerializedName("status")
	val status: String? = null
)
