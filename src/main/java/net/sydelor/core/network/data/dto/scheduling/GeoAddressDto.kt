package net.sydelor.core.network.data.dto.scheduling

import com.google.gson.annotations.SerializedName

/**
 * An address as a slot carries it (start/end address, check-in/check-out address).
 */
data class GeoAddressDto(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("street1")
    val street1: String? = null,
    @SerializedName("street2")
    val street2: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("zip")
    val zip: String? = null,
    @SerializedName("country")
    val country: CountryDto? = null,
    @SerializedName("formattedAddress")
    val formattedAddress: String? = null,
)
