package net.sydelor.core.common.utils

import java.math.BigDecimal

object DoubleExt {

    /**
     * Safely converts this [Double] to a plain, un-scientific-notation string.
     *
     * It works by using [BigDecimal] to preserve the exact shortest representation
     * of the double value, preventing issues like `1.0E-6` for very small numbers.
     *
     * @param value The [Double] to convert.
     * @return The string representation of the double without scientific notation.
     */
    fun toPlainString(value: Double): String {
        // Going through toString() keeps the shortest digits, e.g. 1.0E-6 gives "0.0000010". NaN
        // and infinities throw NumberFormatException.
        return BigDecimal(value.toString()).toPlainString()
    }
}
