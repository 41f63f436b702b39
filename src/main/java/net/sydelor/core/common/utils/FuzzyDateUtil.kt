/*
 * Labels a date-time string by comparing its calendar day with today in the given time zone:
 * "Today", "Yesterday" or LocalDateTimeUtils' standard date format.
 */
package net.sydelor.core.common.utils

import java.time.LocalDate

object FuzzyDateUtil {

    private const val TODAY = "Today"
    private const val YESTERDAY = "Yesterday"
    fun getFuzzyDate(
        dateStr: String,
        timeZone: String,
        dateFormat: String = "MM/dd/yyyy hh:mm a"
    ): String {
        val date = LocalDateTimeUtils.dateStringToLocalDateTime(
            dateString = dateStr,
            pattern = dateFormat
        ).toLocalDate()

        return getFuzzyDate(
            date = date,
            timeZone = timeZone
        )
    }

    /**
     * The time of day is already dropped at this point, and yesterday is computed lazily, only
     * when date is not today.
     */
    private fun getFuzzyDate(date: LocalDate, timeZone: String): String {
        val today = LocalDateTimeUtils.getToday(timeZone = timeZone)
        val yesterday = lazy { today.minusDays(1) }

        return when (date) {
            today -> TODAY
            yesterday.value -> YESTERDAY
            else -> LocalDateTimeUtils.formatToDateString(LocalDateTimeUtils.toLocalDateTime(date))
        }
    }
}
