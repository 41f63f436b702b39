/*
 * Removes duplicate addresses by their formatted text, keeping the first occurrence in the
 * original order.
 */
package net.sydelor.app.util

import net.sydelor.app.common.domain.GeoAddress

object GeoAddressUtils {

    @JvmStatic
    fun distinctByFormattedAddress(geoAddresses: List<GeoAddress>): List<GeoAddress> {
        // The set accepts null, so only the first address with a null formattedAddress is kept.
        val seenAddresses = HashSet<String?>()
        val result = mutableListOf<GeoAddress>()

        geoAddresses.forEach { geoAddress ->
            if (seenAddresses.add(geoAddress.formattedAddress)) {
                result.add(geoAddress)
            }
        }

        return result
    }
}
