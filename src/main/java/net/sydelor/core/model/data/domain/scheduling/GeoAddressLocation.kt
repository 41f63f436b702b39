package net.sydelor.core.model.data.domain.scheduling

import net.sydelor.core.common.utils.StringUtils
import net.sydelor.core.model.data.domain.common.GeoLocation

/**
 * @property label    a label for this address
 * @property city     the city
 * @property state    the state
 * @property zip      the zip
 * @property country  the country
 * @property streetAddress address as a single formatted line
 * @property addressString the address as a single string
 * @property location latitude and longitude of the address
 */
data class GeoAddressLocation(
    val label: String,
    val street1: String,
    val street2: String,
    val city: String,
    val state: String,
    val zip: String,
    val country: Country? = null,
    val streetAddress: String,
    val addressString: String ,
    val location: GeoLocation? = null
) {
    /**
     * Joins label and addressString with ": ", for example a label "Home" gives "Home: " followed
     * by the address string.
     */
    val formattedAddress: String
        get() = StringUtils.joinWithDelimiter(
            delimiter = ": ",
            label,
            addressString,
        )
}
