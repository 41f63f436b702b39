package net.sydelor.core.network.data.dto.scheduling

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.model.data.domain.scheduling.GeoAddressLocation

/**
 * A saved address of a client or program, with its coordinates when known.
 */
data class GeoAddressLocationDto(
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
    @SerializedName("streetAddress")
    val streetAddress: String? = null,
    @SerializedName("addressString")
    val addressString: String? = null,
    @SerializedName("location")
    val location: GeoLocationDto? = null,
) : DtoToDomainMapper<GeoAddressLocation> {
    /**
     * Missing strings become ""; country and location stay null when absent.
     */
    override fun mapToDomain() = GeoAddressLocation(
        label = label ?: "",
        street1 = street1 ?: "",
        street2 = street2 ?: "",
        city = city ?: "",
        state = state ?: "",
        zip = zip ?: "",
        country = country?.mapToDomain(),
        streetAddress = streetAddress ?: "",
        addressString = addressString ?: "",
        location = location?.mapToDomain(),
    )
}
