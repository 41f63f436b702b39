/*
 * Builds the date-and-time label shown for a MAR slot.
 */
package net.sydelor.app.mar.util

import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.core.common.utils.StringUtils

object MarTimeUtils {

    const val UNSPECIFIED_TIME = "Unspecified"

    const val UNSPECIFIED_TIME_INT = -1

    const val EMPTY_PLACEHOLDER = "-- --"

    fun getFormattedDateTimeString(
        delimiter: String = " ",
        dateInt: Int,
        timeStr: String?,
        scheduleText: String?
    ): String {
        val dateStr = LocalDateTimeUtils.dateIntToString(
            dateInt,
            "MMM dd, yyyy"
        )
        // If the time is the Unspecified marker, the schedule text is shown instead. If that text
        // is null, the result is the formatted date alone, with no delimiter.
        val displayTime = if (timeStr == UNSPECIFIED_TIME) scheduleText else timeStr
        return displayTime?.let {
            StringUtils.joinWithDelimiter(
                delimiter,
                dateStr, it
            )
        } ?: dateStr
    }
}
