package net.sydelor.core.model.data.domain.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.sydelor.core.common.utils.StringUtils

/**
 * Address parts are non-null strings; only geoLocation, latLngText and label may be null.
 */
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
        // Label goes first, followed by a colon and a space.
        return StringUtils.joinWithDelimiter(": ", label, formattedAddress)
    }
}
