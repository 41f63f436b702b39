/*
 * Holds an immutable selected date-time together with its formatted date and time strings. Each
 * edit builds a new state from the time zone and the new value, so both strings are recomputed
 * from it.
 */
package net.sydelor.timesheet.ui.common

import java.time.LocalDateTime

import net.sydelor.core.common.utils.LocalDateTimeUtils

data class DateTimeState(
    val timeZone: String?,
    val selected: LocalDateTime = LocalDateTimeUtils.now(timeZone),
    val dateString: String = LocalDateTimeUtils.localDateTimeToString(selected),
    val timeString: String = LocalDateTimeUtils.formatToTimeString(selected)
) {
    /**
     * Adds fifteen minutes, so 09:00 becomes 09:15, and 23:50 moves to 00:05 on the next day.
     */
    fun getForwardDateTimeState(): DateTimeState {
        val forwardDateTime = selected.plusMinutes(IN_OUT_DIFF_MINUTES)
        return DateTimeState(timeZone, forwardDateTime)
    }

    /**
     * Copies only the year, month and day from the parsed string and keeps the time of day. The
     * day is set last, so clamping on the month change is overridden: Jan 31 set to Feb 10 passes
     * Feb 28 and ends on Feb 10.
     */
    fun updateDate(updatedDate: String): DateTimeState {
        val updatedDateTime = LocalDateTimeUtils.dateStringToLocalDateTime(updatedDate)
        return DateTimeState(
            timeZone,
            selected.withYear(updatedDateTime.year)
                .withMonth(updatedDateTime.monthValue)
                .withDayOfMonth(updatedDateTime.dayOfMonth)
        )
    }

    /**
     * Works like the string overload but takes the date parts directly.
     */
    fun updateDate(updatedDateTime: LocalDateTime): DateTimeState {
        return DateTimeState(
            timeZone,
            selected.withYear(updatedDateTime.year)
                .withMonth(updatedDateTime.monthValue)
                .withDayOfMonth(updatedDateTime.dayOfMonth)
        )
    }

    /**
     * Replaces only the hour and minute, so the seconds and nanoseconds of selected remain.
     */
    fun updateTime(updatedTime: String): DateTimeState {
        val updatedDateTime = LocalDateTimeUtils.timeStringToLocalTime(updatedTime)
        return DateTimeState(
            timeZone,
            selected.withHour(updatedDateTime.hour)
                .withMinute(updatedDateTime.minute)
        )
    }

    fun selectedDateTimeToString(): String {
        return LocalDateTimeUtils.localDateTimeToString(selected, "MM/dd/yyyy hh:mm a")
    }

    fun updateDateTime(dateTime: LocalDateTime): DateTimeState {
        return DateTimeState(
            timeZone,
            dateTime
        )
    }

    companion object {
        private const val IN_OUT_DIFF_MINUTES = 15L

        /**
         * Midnight of the current day in the given zone, with both strings formatted from it.
         */
        fun startOfTheDay(timeZone: String?): DateTimeState {
            val startOfTheDay = LocalDateTimeUtils.now(timeZone)
                .toLocalDate()
                .atStartOfDay()
            return DateTimeState(
                timeZone,
                selected = startOfTheDay
            )
        }
    }
}
