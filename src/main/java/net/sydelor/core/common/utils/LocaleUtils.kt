/*
 * Maps a two-letter country code to its three-letter ISO code, returning null for null input or
 * failure.
 */
package net.sydelor.core.common.utils

import java.util.Locale

object LocaleUtils {
    fun getThreeLetterCountryCode(twoLetterCode: String?): String? {
        return try {
            return Locale("", twoLetterCode ?: return null).isO3Country
        } catch (e: Exception) {
            null
        }
    }

}
