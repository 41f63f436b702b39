/*
 * Turns an MM/dd/yyyy string into a label relative to the current date in the system default zone.
 * Dates in other years get "MMM dd, yyyy", and same-year dates go to getDayOfWeek.
 */
package net.sydelor.core.common.utils

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.WeekFields

object FriendlyDateFormatter {
    private const val FRIENDLY_DATE_FULL_MONTH_FORMAT = "MMM dd"

    fun getFriendlyDateString(dateStr: String, pattern: String = FRIENDLY_DATE_FULL_MONTH_FORMAT): String {
        val inputDate = LocalDateTimeUtils.dateStringToLocalDateTime(dateStr, "MM/dd/yyyy").toLocalDate()
        val today = LocalDate.now()

        return when {
            inputDate.year == today.year -> getDayOfWeek(inputDate, pattern)

            else -> LocalDateTimeUtils.localDateTimeToString(
                localDateTime = LocalDateTimeUtils.toLocalDateTime(inputDate),
                pattern = "MMM dd, yyyy"
            )
        }
    }

    private fun getDayOfWeek(inputDate: LocalDate, pattern: String): String {
        val today = LocalDate.now()
        val weekFields = WeekFields.of(DayOfWeek.SUNDAY, 1)
        return when {
            inputDate == today -> "Today"
            inputDate == today.minusDays(1) -> "Yesterday"
            else -> {
                // A full weekday name is used only for days 2 to 6 back that also fall in today's
                // Sunday-start week. On a Wednesday, for example, Monday shows "Monday", but the
                // previous Friday fails the week test and uses pattern. Future dates also use
                // pattern.
                val dayOfWeek =
                    if (inputDate.isBefore(today) &&
                        inputDate.isAfter(today.minusDays(7)) &&
                        inputDate.get(weekFields.dayOfWeek()) <= today.get(weekFields.dayOfWeek())
                    ) "EEEE" else pattern
                LocalDateTimeUtils.localDateTimeToString(
                    localDateTime = LocalDateTimeUtils.toLocalDateTime(inputDate),
                    pattern = dayOfWeek
                )
            }
        }
    }
}
