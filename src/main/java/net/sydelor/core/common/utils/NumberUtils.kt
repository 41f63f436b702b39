/*
 * Double formatting helpers built on DecimalFormat, which uses default-locale separators.
 */
package net.sydelor.core.common.utils

import java.text.DecimalFormat

fun Double.formatDouble(formatPattern: String = "#.##"): String =
    DecimalFormat(formatPattern).format(this)

/**
 * Whole amounts print without decimals: 5.0 gives "5", 5.5 gives "5.50".
 */
fun Double.formatCurrency(): String = if (this.rem(1) == 0.0) {
    DecimalFormat("#").format(this)
} else {
    DecimalFormat("0.00").format(this)
}
