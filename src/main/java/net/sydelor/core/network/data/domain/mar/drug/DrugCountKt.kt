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

    // Uses the device locale, so the decimal separator can differ, e.g. "2,5" instead of "2.5".
    val decimalFormat =
        NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat
    // For example, 3.456 becomes "3.46" and 4.0 becomes "4".
    decimalFormat.applyPattern("#.##")

    return decimalFormat.format(selectedProperty)
}
