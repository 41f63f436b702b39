@file:JvmName("DrugCountKt")

package net.sydelor.core.network.data.domain.mar.drug

import android.icu.text.DecimalFormat
import android.icu.text.NumberFormat

import java.util.Locale

/**
 * Used to convert a drug count OH, use or left property to string
 * with at most two fraction digits, using a [DecimalFormat] with pattern "#.##".
 */

fun DrugCount.formatProperty(property: DrugCount.() -> Double): String {
    val selectedProperty = property()

    // Always a "." decimal separator, whatever the device locale, e.g. "2.5": the server and the
    // amount fields of the entry screen read it so.
    val decimalFormat =
        NumberFormat.getInstance(Locale.US) as DecimalFormat
    // For example, 3.456 becomes "3.46" and 4.0 becomes "4".
    decimalFormat.applyPattern("#.##")

    return decimalFormat.format(selectedProperty)
}
