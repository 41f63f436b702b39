package net.sydelor.core.model.data.domain.common

import android.icu.text.DecimalFormat

import net.sydelor.core.common.utils.StringUtils

/**
 * Only exactly 0.0, 0.0 counts as empty, compared through GeoLocation equality.
 */
fun GeoLocation.isEmpty(): Boolean {
    return this == GeoLocation(0.0, 0.0)
}

// A missing location is formatted as 0.000000, 0.000000
fun GeoLocation?.formattedString(): String {
    // Always six decimals, with at least one integer digit: 23.8 gives "23.800000".
    val df = DecimalFormat("#0.000000")
    return StringUtils.joinWithDelimiter(
        ", ",
        df.format(this?.lat ?: 0.0),
        df.format(this?.lng ?: 0.0),
    )
}
