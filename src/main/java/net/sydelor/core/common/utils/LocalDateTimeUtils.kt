/*
 * Converts between epoch milliseconds, java.time date and time values, yyyyMMdd and HHmm integers,
 * and text in named patterns. Formatting and most parsing go through findFormatter, which swaps
 * three pattern constants for prebuilt formatters and pins every formatter to Locale.US. The three
 * parse helpers built on it log a DateTimeParseException to CrashReportUtils and return the
 * current date or time in the system zone, so callers cannot tell bad input from the present
 * moment. The field-based builders start from now() and overwrite fields.
 */
package net.sydelor.core.common.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.DateTimeParseException
import java.time.format.ResolverStyle
import java.time.format.FormatStyle
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import kotlin.jvm.JvmStatic

import net.sydelor.core.analytics.CrashReportUtils

object LocalDateTimeUtils {

    private const val DISPLAY_DATE_TIME_FORMAT = "MMM dd, yyyy hh:mm a"
    /**
     * findFormatter maps this pattern to the US medium localized date style, so the literal
     * pattern text is never used for formatting or parsing.
     */
    const val DISPLAY_DATE_FORMAT = "MMM dd, yyyy"
    const val TIME_FORMAT = "hh:mm a"

    /**
     * findFormatter maps this pattern to isoDateTimeFormatter, so the literal pattern is not used.
     */
    const val DATE_TIME_FORMAT_ISO = "yyyy-MM-dd'T'HH:mm:ss.SSSXX"
    const val DATE_FULL_MONTH_FORMAT = "dd MMM"
    const val DATE_FORMAT = "MM/dd/yyyy"
    const val DATE_TIME_FORMAT_12H = "$DATE_FORMAT hh:mm a"
    const val DATE_INT_FORMAT = "yyyyMMdd"

    private val displayDateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)

    /**
     * Accepts ISO date-times and also an optional trailing offset in +HHMM form, with Z for zero;
     * STRICT resolution rejects out-of-range fields such as a 30th of February.
     */
    private val isoDateTimeFormatter = DateTimeFormatterBuilder()
        .append(DateTimeFormatter.ISO_DATE_TIME)
        .optionalStart()
        .appendOffset("+HHMM", "Z")
        .optionalEnd()
        .toFormatter()
        .withResolverStyle(ResolverStyle.STRICT)

    fun nowInMillis() = Instant.now().toEpochMilli()

    /**
     * Converting to a zone and back gives the same instant, so the result equals nowInMillis();
     * ZoneId.of still throws for a malformed or unknown id.
     */
    fun nowInMillis(timeZoneId: String) = Instant.now().atZone(ZoneId.of(timeZoneId)).toInstant().toEpochMilli()

    /**
     * A null zone uses the system default zone's wall clock.
     */
    fun now(timeZoneId: String? = null): LocalDateTime {
        return if (timeZoneId != null) {
            ZonedDateTime.now(ZoneId.of(timeZoneId)).toLocalDateTime()
        } else {
            Instant.now().atZone(ZoneOffset.systemDefault()).toLocalDateTime()
        }
    }

    /**
     * isUtc picks the zone used to read the wall clock; for example, 0 with isUtc true and the
     * default pattern gives 01/01/1970.
     */
    fun dateTimeInMillisToString(
        dateTime: Long,
        pattern: String = DATE_FORMAT,
        isUtc: Boolean = false
    ): String {
        return localDateTimeToString(
            Instant.ofEpochMilli(dateTime).atZone(if (isUtc) {
                ZoneOffset.UTC
            } else {
                ZoneOffset.systemDefault()
            }).toLocalDateTime(),
            pattern
        )
    }

    fun getToday(timeZone: String): LocalDate {
        return LocalDate.now(ZoneId.of(timeZone))
            .atStartOfDay()
            .toLocalDate()
    }

    fun currentYear(tz: String? = null) = now(tz).year

    fun currentMonth(tz: String? = null) = now(tz).monthValue

    /**
     * DATE_INT_FORMAT maps to BASIC_ISO_DATE, whose digits are parsed directly as an Int such as
     * 20240307.
     */
    fun currentDateInt(tz: String? = null) = localDateTimeToString(now(tz), DATE_INT_FORMAT).toInt()

    fun currentDateStr(tz: String? = null, pattern: String = DISPLAY_DATE_FORMAT): String =
        localDateTimeToString(now(tz), pattern)

    fun currentTimeStr(tz: String? = null): String =
        localDateTimeToString(now(tz), TIME_FORMAT)

    fun toLocalDateTime(date: LocalDate): LocalDateTime {
        return date.atStartOfDay()
    }

    fun formatToDateString(
        year: Int,
        month: Int,
        dayOfMonth: Int,
        hourOfDay: Int = 0,
        minute: Int = 0,
        second: Int = 0,
        tzId: String? = null,
        pattern: String = DATE_FORMAT
    ): String {
        // Nanoseconds come from now(tzId) and are never overwritten, so tzId only shows up if the
        // pattern prints fractions. withDayOfMonth throws when the day does not exist in the
        // chosen month, for example day 31 with month 4.
        return localDateTimeToString(
            now(tzId)
                .withYear(year)
                .withMonth(month)
                .withDayOfMonth(dayOfMonth)
                .withHour(hourOfDay)
                .withMinute(minute)
                .withSecond(second),
            pattern
        )
    }

    fun formatToDateString(localDateTime: LocalDateTime, pattern: String = DATE_FORMAT): String {
        return localDateTimeToString(localDateTime, pattern)
    }

    // dateInt is laid out as yyyyMMdd
    fun dateIntToString(dateInt: Int, pattern: String): String {
        // For 20240307, the year is 20240307 / 10000 = 2024, the month is 307 / 100 = 3, and the
        // day is 7.
        return formatToDateString(
            year = dateInt / 10000,
            month = dateInt % 10000 / 100,
            dayOfMonth = dateInt % 100,
            pattern = pattern
        )
    }

    /**
     * An unparseable string falls back to today's date before conversion, so this returns today's
     * yyyyMMdd value rather than failing.
     */
    fun stringToDateInt(dateString: String, pattern: String = DISPLAY_DATE_FORMAT): Int {
        return convertDateFormat(dateString, pattern, DATE_INT_FORMAT).toInt()
    }

    fun formatToTimeString(localDateTime: LocalDateTime, pattern: String = TIME_FORMAT): String {
        return localDateTimeToString(localDateTime, pattern)
    }

    fun formatToTimeString(
        hourOfDay: Int = 0,
        minute: Int = 0,
        second: Int = 0,
        tzId: String? = null,
        pattern: String = TIME_FORMAT
    ): String {
        // The date part comes from now(tzId) and only matters if the pattern prints it.
        return localDateTimeToString(
            now(tzId)
                .withHour(hourOfDay)
                .withMinute(minute)
                .withSecond(second),
            pattern
        )
    }

    // timeInt is laid out as HHmm
    fun timeIntToString(timeInt: Int, pattern: String): String {
        // For example, 930 gives hour 9 and minute 30, which formats as 09:30 AM with TIME_FORMAT.
        return formatToTimeString(
            hourOfDay = timeInt / 100,
            minute = timeInt % 100,
            pattern = pattern
        )
    }

    fun localDateTimeToString(localDateTime: LocalDateTime, pattern: String = DATE_FORMAT): String {
        return localDateTime.format(findFormatter(pattern))
    }

    fun localDateTimeToString(localDateTime: LocalDateTime, dateTimeFormatter: DateTimeFormatter): String {
        return localDateTime.format(dateTimeFormatter)
    }

    fun dateTimeStringToLocalDateTime(dateTimeString: String, pattern: String = DATE_TIME_FORMAT_12H): LocalDateTime {
        val formatter = findFormatter(pattern)
        return try {
            LocalDateTime.parse(dateTimeString, formatter)
        } catch (ex: DateTimeParseException) {
            CrashReportUtils.logException(ex)
            // The fallback is the system-zone current time, not a value tied to the input.
            now()
        }
    }

    @JvmStatic
    @JvmOverloads
    fun dateStringToLocalDateTime(dateString: String, pattern: String = DATE_FORMAT): LocalDateTime {
        val formatter = findFormatter(pattern)
        val date = try {
            LocalDate.parse(dateString, formatter)
        } catch (ex: DateTimeParseException) {
            CrashReportUtils.logException(ex)
            now().toLocalDate()
        }
        return LocalDateTime.of(date, LocalTime.of(0, 0))
    }

    fun parseDateTime(dateString: String, pattern: String = DATE_FORMAT, zoneId: String): LocalDateTime {
        // This builds the formatter with ofPattern, so it uses the default locale and skips
        // findFormatter's mappings.
        val formatter = DateTimeFormatter.ofPattern(pattern)
        return try {
            // The local midnight is returned unchanged unless midnight falls in a gap in that
            // zone, where ZonedDateTime.of shifts it forward. A bad zoneId throws
            // DateTimeException, which this catch does not handle.
            ZonedDateTime.of(
                LocalDate.parse(dateString, formatter).atStartOfDay(),
                ZoneId.of(zoneId)
            ).toLocalDateTime()
        } catch (ex: DateTimeParseException) {
            CrashReportUtils.logException(ex)
            LocalDateTime.of(now().toLocalDate(), LocalTime.of(0, 0))
        }
    }

    fun dateStringToYearMonthDay(dateString: String, pattern: String = DATE_FORMAT): Triple<Int, Int, Int> {
        val date = dateStringToLocalDateTime(dateString, pattern)
        return Triple(date.year, date.monthValue, date.dayOfMonth)
    }

    fun timeStringToLocalTime(timeString: String, pattern: String = TIME_FORMAT): LocalTime {
        val formatter = findFormatter(pattern)
        return try {
            LocalTime.parse(timeString, formatter)
        } catch (ex: DateTimeParseException) {
            CrashReportUtils.logException(ex)
            now().toLocalTime()
        }
    }

    fun timeStringToMinutes(timeString: String, tz: String, pattern: String = TIME_FORMAT): Int {
        val (hour, minute) = timeStringToHourMinute(timeString, tz, pattern)
        // For example, 09:30 PM gives 21 * 60 + 30 = 1290.
        return hour * 60 + minute
    }

    fun formattedTimeString(timeString: String): String =
        timeString.trim().lowercase().run {
            if (endsWith("am") || endsWith("pm")) {
                val suffix = substring(length - 2)
                "${substring(0, length - 2).trim()} $suffix"
            } else {
                this
            }
        }.padStart(8, '0').uppercase()

    fun timeStringToHourMinute(timeString: String, tz: String, pattern: String = TIME_FORMAT): Pair<Int, Int> =
        timeStringToLocalTime(timeString, pattern).let { time ->
            ZonedDateTime.of(LocalDate.now(), time, ZoneId.of(tz))
        }.run {
            Pair(this.hour, this.minute)
        }

    fun timeStringToHourMinute(timeString: String, pattern: String = TIME_FORMAT): Pair<Int, Int> =
        timeStringToLocalTime(timeString, pattern).run {
            Pair(this.hour, this.minute)
        }

    private fun findFormatter(pattern: String): DateTimeFormatter {
        // The three mapped patterns reuse shared immutable formatters, and other patterns build a
        // new formatter on each call. withLocale returns a copy, so the shared instances stay
        // unchanged.
        return when (pattern) {
            DATE_TIME_FORMAT_ISO -> isoDateTimeFormatter
            DISPLAY_DATE_FORMAT -> displayDateFormatter
            DATE_INT_FORMAT -> DateTimeFormatter.BASIC_ISO_DATE
            else -> DateTimeFormatter.ofPattern(pattern)
        }.withLocale(Locale.US)
    }

    fun convertDateFormat(dateString: String, oldFormat: String, newFormat: String) =
        localDateTimeToString(dateStringToLocalDateTime(dateString, oldFormat), newFormat)

    fun changeTimeZone(dateTimeString: String, pattern: String, timeZone: String? = null): String {
        return try {
            // The text is read as system-zone wall time, moved to the same instant in the target
            // zone, and printed with the same pattern. With a null timeZone, the text is converted
            // from the system zone back to itself.
            DateTimeFormatter.ofPattern(pattern, Locale.US).let {
                LocalDateTime.parse(dateTimeString, it)
                    .atZone(ZoneId.systemDefault())
                    .withZoneSameInstant(if (timeZone != null) ZoneId.of(timeZone) else ZoneId.systemDefault())
                    .format(it)
            }
        } catch (ex: Exception) {
            // Any failure, such as a bad pattern, a bad zone, or a pattern without both date and
            // time fields, returns the input unchanged.
            CrashReportUtils.logException(ex)
            dateTimeString
        }
    }

    fun convertDateTimeFormat(dateTimeString: String, oldFormat: String, newFormat: String) =
        localDateTimeToString(dateTimeStringToLocalDateTime(dateTimeString, oldFormat), newFormat)

    fun isThisYear(dateStr: String, tz: String? = null): Boolean =
        dateStringToLocalDateTime(dateStr).year == now(tz).year

    fun strToDateInMillisUTC(date: String, pattern: String = DATE_FORMAT): Long? {
        try {
            // A fresh SimpleDateFormat per call means no formatter state is shared between
            // threads. The UTC zone makes 01/01/1970 parse to 0, and a ParseException yields null.
            val sdf = getSimpleDateFormat(pattern)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            return sdf.parse(date)?.time
        } catch (ex: ParseException) {

        }
        return null
    }

    private fun getSimpleDateFormat(pattern: String, locale: Locale = Locale.US) = SimpleDateFormat(pattern, locale)

    @JvmStatic
    fun loadNextDay(): Calendar {
        // The Calendar uses the default zone; milliseconds keep their current value because only
        // the hour, minute and second are cleared.
        return Calendar.getInstance().run {
            add(Calendar.DATE, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            this
        }
    }
}

/**
 * The receiver form of [LocalDateTimeUtils.dateStringToLocalDateTime]: midnight of the parsed date.
 */
fun String.dateStringToLocalDateTime(pattern: String = LocalDateTimeUtils.DATE_FORMAT): LocalDateTime =
    LocalDateTimeUtils.dateStringToLocalDateTime(this, pattern)
