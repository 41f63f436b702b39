/*
 * Converts dates between epoch milliseconds, strings and Calendar values. Parsing goes through
 * getSimpleDateFormat. convertStringToDate parses in the default time zone, while
 * strToDateInMillisUTC sets UTC, so the same text can give different instants.
 */
package net.sydelor.core.common.utils

import android.util.Log

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.jvm.JvmStatic

object DateUtils {
    const val DATE_FORMAT = "MM/dd/yyyy"

    /**
     * Formats the UTC calendar date, so 0 gives "01/01/1970" in any device zone.
     */
    fun convertDateToString(dateTimeInMillis: Long, format: String = DATE_FORMAT): String {
        return Instant.ofEpochMilli(dateTimeInMillis)
            .atZone(ZoneOffset.UTC)
            .toLocalDate()
            .format(DateTimeFormatter.ofPattern(format))
    }

    fun convertStringToDate(dateStr: String, format: String = DATE_FORMAT): Date? {
        return try {
            getSimpleDateFormat(format).parse(dateStr)
        } catch (e: ParseException) {
            Log.e(DateUtils::class.simpleName, e.stackTraceToString())
            null
        }
    }

    fun getTodayInUTCMillis(): Long {
        // Returns the current instant with its time of day; epoch millis carry no zone.
        return Instant.now().toEpochMilli()
    }

    fun strToDateInMillisUTC(date: String, pattern: String = DATE_FORMAT): Long? {
        return try {
            val formatter = getSimpleDateFormat(pattern)
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            val parseDate = formatter.parse(date)
            parseDate?.time
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * A new instance on each call avoids sharing SimpleDateFormat, which is not thread-safe, and
     * Locale.US keeps parsing independent of the device locale.
     */
    private fun getSimpleDateFormat(pattern: String): SimpleDateFormat {
        return SimpleDateFormat(pattern, Locale.US)
    }

    @JvmStatic
    fun loadNextDay(): Calendar{
        // Uses the default time zone, so the result is tomorrow at 00:00:00 local time.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, 1) // Add one day to the current date
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        return calendar
    }
}
