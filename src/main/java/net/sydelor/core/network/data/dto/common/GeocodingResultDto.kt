/*
 * Converts a geocoding API result, filled by Gson from the JSON names, into the domain
 * GeocodingResult. mapToDomain picks address components by type, builds a street line, maps the
 * nested location and replaces every missing value with an empty string.
 */
package net.sydelor.core.network.data.dto.common

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.common.utils.LocaleUtils
import net.sydelor.core.model.data.domain.common.AddressComponent
import net.sydelor.core.model.data.domain.common.GeocodingResult
import net.sydelor.core.model.data.domain.common.formattedString
import net.sydelor.core.network.data.dto.scheduling.GeoLocationDto

/**
 * <p>
 * Geocoding result as delivered by the geocoding API. Every field may be missing, so all of them are nullable and
 * fall back to empty values when mapped to the domain model.
 *
 */
data class GeocodingResultDto(
  @SerializedName("address_components") val addressComponents: List<AddressComponentDto>? = null,

  @Suppress("detekt.DataClassContainsFunctions")
  @SerializedName("geometry") val geometry: Geometry? = null,

  @SerializedName("formatted_address") val formattedAddress: String? = null,

  @SerializedName("place_id") val placeId: String? = null,

  @SerializedName("types") val types: List<String>? = null,

  @SerializedName("plus_code") val plusCode: PlusCode? = null

) : DtoToDomainMapper<GeocodingResult> {

  override fun mapToDomain(): GeocodingResult {

    // A component matches only when the wanted type comes first in its types list, and the first
    // such component in list order wins.
    val streetNumberDto = addressComponents
      ?.find { it.types?.firstOrNull() == AddressComponent.STREET_NUMBER.value }
    val streetNameDto = addressComponents
      ?.find { it.types?.firstOrNull() == AddressComponent.STREET_NAME.value }

    // The number is used only together with a name: "12" and "Main St" give "12 Main St", a name
    // alone gives "Main St", and a number alone gives an empty string.
    val fullStreet = if (streetNumberDto != null && streetNameDto != null) {
      "${streetNumberDto.shortName} ${streetNameDto.shortName}"
    } else if (streetNameDto != null) {
      streetNameDto.shortName.toString()
    } else {
      ""
    }

    val cityDto = addressComponents?.find { it.types?.firstOrNull() == AddressComponent.CITY.value }
    val stateDto = addressComponents?.find { it.types?.firstOrNull() == AddressComponent.STATE.value }
    val zipDto = addressComponents?.find { it.types?.firstOrNull() == AddressComponent.ZIP.value }
    val countryDto = addressComponents?.find { it.types?.firstOrNull() == AddressComponent.COUNTRY.value }

    // Null when the geometry or its location is missing.
    val geoLocation = geometry?.geoLocationDto?.mapToDomain()

    // The arguments are positional: the third is always empty and the eighth always 0. State
    // supplies both of its names, zip its long name, and the country short name becomes a
    // three-letter code.
    return GeocodingResult(
      formattedAddress.orEmpty(),
      fullStreet,
      "",
      cityDto?.shortName.orEmpty(),
      stateDto?.shortName.orEmpty(),
      stateDto?.longName.orEmpty(),
      zipDto?.longName.orEmpty(),
      0,
      LocaleUtils.getThreeLetterCountryCode(countryDto?.shortName).orEmpty(),
      countryDto?.longName.orEmpty(),
      geoLocation,
      geoLocation.formattedString()
    )
  }
}
