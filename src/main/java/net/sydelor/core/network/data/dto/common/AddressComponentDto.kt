/*
 * Holds one address component from a Gson-parsed JSON response, with snake_case keys mapped to
 * nullable properties that default to null.
 */
package net.sydelor.core.network.data.dto.common

import com.google.gson.annotations.SerializedName

data class AddressComponentDto(
    @SerializedName("long_name") val longName: String?= null,
    @SerializedName("short_name") val shortName: String?= null,
    @SerializedName("types") val types: List<String>?= null,
)
