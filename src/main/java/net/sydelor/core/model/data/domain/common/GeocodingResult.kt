/*
 * A Parcelable geocoded address split into street, city, state, zip and country fields, plus
 * GeoLocation extensions that treat (0.0, 0.0) as empty and format coordinates as text.
 */
package net.sydelor.core.model.data.domain.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.sydelor.core.common.utils.StringUtils
import android.icu.text.DecimalFormat

@Parcelize
data class GeocodingResult(val formattedAddress: String,
                           val street1: String,
                           val street2: String,
                           val city: String,
                           val stateShort: String,
                           val stateFull: String,
                           val zip: String,
                           val countryId: Int,
                           val countryCode: String,
                           val countryName: String,
                           val geoLocation: GeoLocation?,
                           val latLngText: String?,
                           val label: String? = null) : Parcelable {

    @Suppress("UNUSED")
    fun getFormattedAddressWithLabel(): String {
        // With label "Home", the result reads "Home: " followed by the formatted address.
        return StringUtils.joinWithDelimiter(": ", label, formattedAddress)
    }
}

fun GeoLocation.isEmpty(): Boolean {
    // Data-class equality means both coordinates must equal 0.0 exactly.
    return this == GeoLocation(0.0, 0.0)
}

// A missing location is formatted as 0.000000, 0.000000
fun GeoLocation?.formattedString(): String {
    // Six fixed decimals, so (1.5, 2.0) becomes "1.500000, 2.000000".
    val df = DecimalFormat("#0.000000")
    return StringUtils.joinWithDelimiter(
        ", ",
        df.format(this?.lat ?: 0.0),
        df.format(this?.lng ?: 0.0),
    )
}
