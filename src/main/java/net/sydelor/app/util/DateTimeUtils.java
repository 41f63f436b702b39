package net.sydelor.app.util;

import android.content.Context;
import android.util.Pair;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import net.sydelor.app.R;

/**
 * Formatters and calendars use Locale.US and the default time zone unless a zone string is passed.
 * Month names and am/pm text are therefore English on every device.
 */
public class DateTimeUtils {

    public static final String DATE_FORMAT = "MM/dd/yyyy";
    public static final String DATE_TIME_FORMAT_12H = "MM/dd/yyyy hh:mm a";
    public static final String DATE_TIME_FORMAT_WITH_TIMEZONE = "MM/dd/yyyy hh:mm a (ZZZZ)";
    public static final String DISPLAY_DATE_FORMAT = "MMM dd, yyyy";
    public static final String DATE_MONTH_FORMAT = "MM/dd";
    public static final String FRIENDLY_DATE_FULL_MONTH_FORMAT = "MMM dd";
    public static final String TIME_FORMAT = "hh:mm a";
    public static final String DISPLAY_DATE_TIME_FORMAT = "MMM dd, yyyy hh:mm a";
    public static final int INVALID_TIME = -1;
    /**
     * Keys are regexes checked with String.matches, so the whole string must match, and a leading
     * or trailing space leaves a time unmatched. The four regexes never overlap, so HashMap
     * iteration order does not change the result.
     */
    public static final Map<String, String> TIME_PATTERN_MAP = new HashMap<>();

    /**
     * Initialize time patterns possibly found
     */
    static {
        TIME_PATTERN_MAP.put("\\d{1,2}:\\d{2} [aApP][mM]", TIME_FORMAT);
        TIME_PATTERN_MAP.put("\\d{1,2}: \\d{2} [aApP][mM]", "hh: mm a");
        TIME_PATTERN_MAP.put("\\d{1,2}:\\d{2}[aApP][mM]", "hh:mma");
        TIME_PATTERN_MAP.put("\\d{1,2}: \\d{2}[aApP][mM]", "hh: mma");
    }

    /**
     * Returns the day of the month.
     *
     * @param date
     * @return the day of the month (such as the integer value {@code 15}).
     */
    public static int getDayOfMonth(Date date) {
        Calendar calendar = getCalenderInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Creates the date instance having the given {@code year}, {@code month}, {@code day}.
     *
     * @param year
     * @param month
     * @param day
     */
    public static Date createDate(int year, int month, int day) {
        Calendar calendar = getCalenderInstance();
        // month is 0-based. Hour, minute, second and millisecond keep the current time of day.
        calendar.set(year, month, day);

        return calendar.getTime();
    }

    /**
     * Creates the date instance having date of format {@code yyyyMMdd}.
     *
     * @param date
     * @return
     */
    public static Date createDate(int date) {
        Calendar calendar = getCalenderInstance();
        // Year is date / 10000. Month is the middle two digits minus one, because Calendar months
        // are 0-based. Day is the last two digits.
        calendar.set(date / 10000, date / 100 % 100 - 1, date % 100);

        return calendar.getTime();
    }

    /**
     * Returns the date portion ({@code yyyyMMdd}) of the date.
     */
    public static int getDateInt(Date date) {
        // Inverse of createDate(int). The result fits in an int for four-digit years.
        return Integer.parseInt(getSimpleDateFormat("yyyyMMdd").format(date));
    }

    public static long getTimeLong(SimpleDateFormat simpleDateFormat, String dateString) {
        // Returns 0 when the string cannot be parsed, which cannot be told apart from the epoch.
        long time = 0;

        try {
            Date date = simpleDateFormat.parse(dateString);
            time = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return time;
    }

    /**
     * Formats the date using the given pattern to a string.
     * If pattern is {@code null} or {@code empty}, then {@code MM/dd/yyyy} will be used.
     *
     * @param date
     * @param dateFormat
     * @return the formatted string
     */
    public static String dateToStr(Date date, String dateFormat) {
        if (date == null) return null;

        if (StringUtils.isEmpty(dateFormat)) {
            dateFormat = DATE_FORMAT;
        }

        return getSimpleDateFormat(dateFormat).format(date);
    }

    /**
     * Parses a string to a date with pattern {@code MM/dd/yyyy}
     *
     * @param dateString
     * @return parsed date
     */
    public static Date strToDate(String dateString) {
        return strToDate(dateString, DATE_FORMAT);
    }

    /**
     * Parses a string to a date with the given pattern.
     *
     * @param dateString
     * @param dateFormat
     * @return parsed date
     */
    public static Date strToDate(String dateString, String dateFormat) {
        return strToDateWithTz(dateString, dateFormat, null);
    }

    /**
     * Parses a string to date with timezone and format.
     *
     * @param dateString
     * @param timeZone if {@code null} or {@code empty}, then default time zone is used
     * @return parsed date
     */
    public static Date strToDateWithTz(String dateString, String timeZone) {
        return strToDateWithTz(dateString, DATE_FORMAT, timeZone);
    }

    /**
     * Parses a string to a date with timezone and time format.
     *
     * @param dateString
     * @param dateFormat
     * @param timeZone   if {@code null} or {@code empty}, then default time zone is used
     * @return
     */
    public static Date strToDateWithTz(String dateString, String dateFormat, String timeZone) {
        // Returns null for a null or empty string and for a parse failure; it never throws. parse
        // reads from the start of the string and may ignore trailing text.
        if (StringUtils.isEmpty(dateString)) return null;

        try {
            if (StringUtils.isEmpty(dateFormat)) {
                dateFormat = DATE_FORMAT;
            }

            SimpleDateFormat simpleDateFormat = getSimpleDateFormat(dateFormat);

            if (StringUtils.isNotEmpty(timeZone)) {
                TimeZone tz = TimeZone.getTimeZone(timeZone);
                simpleDateFormat.setTimeZone(tz);
            }

            return simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Returns
     * today if date matches with current day
     * yesterday if date matches with yesterday
     * day name if date matches with at most six days before current day
     * date string if date year matches with current year but day does not match
     * a combination of date month and year if date year does not match with current year
     *
     * @param dateString
     * @return date as string
     */
    public static String getFriendlyDateString(String dateString) {
        return getFriendlyDateString(dateString, 6, FRIENDLY_DATE_FULL_MONTH_FORMAT);
    }

    /**
     * dateString must be MM/dd/yyyy. Within the current year, a date 0 to adjDates days back gets
     * a weekday word, and any other date gets monthPattern. Dates in other years get
     * DISPLAY_DATE_FORMAT.
     */
    public static String getFriendlyDateString(String dateString, int adjDates, String monthPattern) {
        Calendar calendar = parse(dateString);
        Calendar today = getCalenderInstance();

        if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            int diff = today.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR);
            if (0 <= diff && diff <= adjDates) {
                return getDayOfWeek(dateString);
            }
            return getSimpleDateFormat(monthPattern).format(calendar.getTime());
        }
        return getSimpleDateFormat(DISPLAY_DATE_FORMAT).format(calendar.getTime());
    }

    /**
     * Returns
     * Today if date matches with current day
     * Yesterday if date matches with yesterday
     * day name otherwise
     *
     * @param dateString
     * @return date as string
     */
    private static String getDayOfWeek(String dateString) {
        Calendar calendar = parse(dateString);
        Calendar today = getCalenderInstance();

        // Days are compared by day of year, which is valid here because the caller has already
        // matched the year.
        if (calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            return "Today";
        } else if (calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR) - 1) {
            return "Yesterday";
        }

        return getSimpleDateFormat("EEEE").format(calendar.getTime());
    }

    /**
     * Converts the provided date string from {@code inputPattern}
     * to {@code outputPattern}
     *
     * @param dateString
     * @param inputPattern
     * @param outputPattern
     * @return date string with {@code outputPattern}
     */
    public static String convertDateFormat(String dateString, String inputPattern, String outputPattern) {
        // If parsing fails, the stack trace is printed and null is returned.
        DateFormat srcSdf = getSimpleDateFormat(inputPattern);
        Date date = new Date();

        try {
            date = srcSdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }

        return dateToStr(date, outputPattern);
    }

    /**
     * Detects whether the time has one of following formats.
     * [hh:mm a], [hh: mm a], [hh:mma], [hh: mma]
     *
     * @param time
     * @return true If time has one of the above 4 formats.
     */
    public static boolean isValidTimeFormat(String time) {
        return !StringUtils.isEmpty(findTimePattern(time));
    }

    /**
     * Detects whether the time is in valid format and will be parsed to hour and minute.
     *
     * @param timeStr
     * @return true If the time can be parsed to hour and minute.
     */
    public static boolean isValidTime(String timeStr) {
        // The format check runs first so the parseInt calls below only see digits. For example,
        // "11: 05pm" loses "pm", leaving hour 11 and minute 5.
        if (isValidTimeFormat(timeStr)) {
            timeStr = timeStr.trim();
            timeStr = timeStr.substring(0, timeStr.length() - 2).trim();

            int hour = Integer.parseInt(timeStr.substring(0, timeStr.indexOf(":")).trim());
            int minute = Integer.parseInt(timeStr.substring(timeStr.indexOf(":") + 1).trim());

            return ((1 <= hour && hour <= 12) && (0 <= minute && minute <= 59));
        }

        return false;
    }

    /**
     * Given time string, finds time pattern from one the following:
     * [hh:mm a], [hh: mm a], [hh:mma], [hh: mma].
     *
     * @param timeStr
     * @return time pattern; null if pattern not found
     */
    public static String findTimePattern(String timeStr) {
        if (!StringUtils.isEmpty(timeStr)) {
            for (String key : TIME_PATTERN_MAP.keySet()) {
                if (timeStr.matches(key)) {
                    return TIME_PATTERN_MAP.get(key);
                }
            }
        }

        return null;
    }

    /**
     * @param time
     * @return hour of a day ([0-23])
     */
    public static int getHourOfDay(String time) {
        // Unlike getMinuteOfHour, this does not check isValidTime, so an unmatched string throws.
        return parseTime(time).get(Calendar.HOUR_OF_DAY);
    }

    /**
     * @param time
     * @return minute of the hour (Ex: minute = 24 for 6:24 am) or -1 if time is invalid
     */
    public static int getMinuteOfHour(String time) {
        if (isValidTime(time)) {
            return parseTime(time).get(Calendar.MINUTE);
        }

        return INVALID_TIME;
    }

    /**
     * @param time
     * @return calendar holding the parsed time
     * @throws RuntimeException if the time cannot be parsed
     */
    public static Calendar parseTime(String time) {
        Calendar calendar = getCalenderInstance();

        // An unmatched string yields a null pattern, and the SimpleDateFormat constructor then
        // throws NullPointerException rather than the RuntimeException below.
        String timePattern = findTimePattern(time);
        try {
            SimpleDateFormat timeFormat = getSimpleDateFormat(timePattern);
            // Only the time is parsed, so the date part is the epoch day, and only hour and minute
            // carry meaning.
            calendar.setTime(timeFormat.parse(time.toLowerCase()));
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

        return calendar;
    }

    public static int getCurrentMonth() {
        Calendar calendar = getCalenderInstance();
        return calendar.get(Calendar.MONTH);
    }

    /**
     * Formats the date to {@code MMM dd, yyyy}
     *
     * @param date
     * @return the formatted date string
     */
    public static String dateIntToStr(int date) {
        return dateIntToStr(date, DISPLAY_DATE_FORMAT);
    }

    /**
     * Formats the date to the given pattern.
     *
     * @param date
     * @return the formatted date string
     */
    public static String dateIntToStr(int date, String dateFormat) {
        // Splits yyyyMMdd the same way as createDate(int), with the time fixed at 00:00:00.
        return format(date / 10000, date / 100 % 100 - 1, date % 100,
                0, 0, 0, dateFormat);
    }

    /**
     * Formats date and time and returns the string representation
     *
     * @param year        the value used to set the YEAR calendar field.
     * @param month       the value used to set the MONTH calendar field.
     *                    Month value is 0-based. e.g., 0 for January.
     * @param day         the value used to set the DAY_OF_MONTH calendar field.
     * @param hour        the value used to set the HOUR_OF_DAY calendar field.
     * @param minute      the value used to set the MINUTE calendar field.
     * @param second      the value used to set the SECOND calendar field.
     * @param dateFormat  the pattern used for formatting
     * @param timeZoneStr if null default timezone is used
     * @return the formatted date string
     */
    public static String format(int year, int month, int day, int hour, int minute,
                                int second, String dateFormat, String timeZoneStr) {
        Calendar calendar = getCalenderInstance();

        // Calendar.set leaves MILLISECOND at its current value.
        calendar.set(year, month, day, hour, minute, second);

        return format(calendar.getTime(), dateFormat, timeZoneStr);
    }

    public static String format(int year, int month, int day, int hour, int minute,
                                int second, String dateFormat) {

        Calendar calendar = getCalenderInstance();

        calendar.set(year, month, day, hour, minute, second);

        return format(calendar, dateFormat);
    }

    public static String format(Calendar calendar, String dateFormat) {
        return format(calendar.getTime(), dateFormat);
    }

    public static String format(Date date, String dateFormat) {
        return getSimpleDateFormat(dateFormat).format(date);
    }

    public static String format(Date date, String dateFormat, String timeZoneStr) {
        SimpleDateFormat simpleDateFormat = getSimpleDateFormat(dateFormat);

        if (StringUtils.isNotEmpty(timeZoneStr)) {
            TimeZone timeZone = TimeZone.getTimeZone(timeZoneStr);
            simpleDateFormat.setTimeZone(timeZone);
        }
        return simpleDateFormat.format(date);
    }

    public static Calendar parse(String dateString) {
        return parse(dateString, DATE_FORMAT);
    }

    public static Calendar parse(String dateString, String dateFormat) {
        Calendar calendar = getCalenderInstance();

        try {
            SimpleDateFormat dateFormatEx = getSimpleDateFormat(dateFormat);
            calendar.setTime(dateFormatEx.parse(dateString));
        } catch (ParseException e) {
            // Callers must handle a null result.
            return null;
        }

        return calendar;
    }

    public static int getHourOfDay(String hour, String hoursOfDay) {
        return getHourOfDay(Integer.parseInt(hour), hoursOfDay);
    }

    public static int getHourOfDay(int hour, String hoursOfDay) {
        int hourOfDay;
        // Converts 12-hour to 24-hour time. For example, 3 pm gives 15, 12 pm stays 12, and 12 am
        // gives 0.
        if ("pm".equalsIgnoreCase(hoursOfDay)) {
            // 12:00pm
            hourOfDay = hour == 12 ? hour : hour + 12;
        } else {
            // 12:00am
            hourOfDay = hour == 12 ? 0 : hour;
        }
        return hourOfDay;
    }

    public static String getTimeString(String timeFormat, int hour, int minute, String amPm) {
        // A custom timeFormat receives hour, minute and amPm in that order.
        return StringUtils.isEmpty(timeFormat)
                ? String.format(Locale.US, "%02d:%02d %s", hour, minute, amPm)
                : String.format(Locale.US, timeFormat, hour, minute, amPm);
    }

    public static TimeParts convertToTimeParts(int hour, int minute, int second) {
        TimeParts time = new TimeParts();
        convertToTimeParts(time, hour, minute, second);
        return time;
    }

    public static void convertToTimeParts(TimeParts time, int hour, int minute, int second) {
        // Expects hour 0-23. For example, 0 gives "12" "am", 12 gives "12" "pm", and 13 gives "01"
        // "pm".
        time.amPm = (hour / 12) == 0 ? "am" : "pm";

        hour = hour % 12;
        hour = hour != 0 ? hour : 12;

        time.hour = String.format(Locale.US, "%02d", hour);
        time.minute = String.format(Locale.US, "%02d", minute);
        time.second = String.format(Locale.US, "%02d", second);
    }

    /**
     * Get number of days in the specified month
     *
     * @param month
     * @param year
     * @return
     */
    public static int getNoOfDaysInMonth(int month, int year) {
        // Day 1 keeps Calendar.set from rolling into the next month, which could happen when the
        // requested month is shorter than a day value.
        Date date = createDate(year, month, 1);
        Calendar calendar = getCalenderInstance();
        calendar.setTime(date);

        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int calculateTimeDurations(String scheduleDate, int fromHour,
                                             int fromMinute, int toHour, int toMinute, String facilityTimeZoneOffset) {

        // Any INVALID_TIME part gives 0. facilityTimeZoneOffset must be accepted by both
        // TimeZone.getTimeZone and ZoneId.of.
        if (fromHour == INVALID_TIME || fromMinute == INVALID_TIME
                || toHour == INVALID_TIME || toMinute == INVALID_TIME) {
            return 0;
        }

        // scheduleDate is parsed in the facility zone so the LocalDateTime values below fall on
        // the same calendar day. A string that is not MM/dd/yyyy yields null here.
        long timeMillis = strToDateWithTz(scheduleDate, facilityTimeZoneOffset).getTime();

        ZoneId zoneId = ZoneId.of(facilityTimeZoneOffset);

        LocalDateTime fromLocalDateTime = LocalDateTime
                .ofInstant(Instant.ofEpochMilli(timeMillis), zoneId)
                .withHour(fromHour).withMinute(fromMinute);

        LocalDateTime toLocalDateTime = LocalDateTime
                .ofInstant(Instant.ofEpochMilli(timeMillis), zoneId)
                .withHour(toHour).withMinute(toMinute);

        // LocalDateTime class can not represent 24:00 hr
        // so midnight at the start of the next day is used instead
        if (toHour == 0 && toMinute == 0) {
            toLocalDateTime = toLocalDateTime.plusDays(1);
        }

        // A range that ends before it starts, other than one ending at 00:00, gives 0 instead of
        // wrapping past midnight.
        if (fromLocalDateTime.isAfter(toLocalDateTime)) return 0;

        // Measured on zoned times so that offset changes are taken into account
        ZonedDateTime fromZonedDateTime = ZonedDateTime.of(fromLocalDateTime, zoneId);
        ZonedDateTime toZonedDateTime = ZonedDateTime.of(toLocalDateTime, zoneId);

        // For region zones this follows real elapsed time. For example, 01:00 to 04:00 on a
        // spring-forward day gives 120 minutes.
        int minutes = (int) ChronoUnit.MINUTES.between(fromZonedDateTime, toZonedDateTime);

        return Math.max(minutes, 0);
    }

    /**
     * Converts a time duration (in millisecond) between two dates
     * to friendly unit string.
     * Calculates the duration between the dates in various
     * units like day hour minute and returns the result
     * as a friendly unit string.
     *
     * @param context
     * @param diffInMs
     * @return a friendly unit string
     */
    public static String dateLongToUnitString(Context context, long diffInMs) {
        // Seconds are dropped. For example, 90,061,000 ms is 25 total hours and 1501 total
        // minutes, which gives 1 day, 1 hour and 1 minute. Negative input falls through to the
        // minutes branch.
        long days = TimeUnit.MILLISECONDS.toDays(diffInMs);
        long allHours = TimeUnit.MILLISECONDS.toHours(diffInMs);

        // Skip days from total hours
        long hours = allHours - days * 24;

        long allMinutes = TimeUnit.MILLISECONDS.toMinutes(diffInMs);

        // Skip days and hours from total minutes
        long minutes = allMinutes - allHours * 60;

        String friendlyTimeDiff;
        if (days > 0) { // difference is greater than a day
            friendlyTimeDiff = context.getString(R.string.formatted_days_hours_minutes, days, hours, minutes);
        } else if (hours > 0) { // difference is less than a day but greater than an hour
            friendlyTimeDiff = context.getString(R.string.formatted_hours_minutes, hours, minutes);
        } else { // difference is less than a hour
            friendlyTimeDiff = context.getString(R.string.formatted_minutes, minutes);
        }
        return friendlyTimeDiff;
    }

    public static boolean isThisYear(String dateString) {
        // dateString must be MM/dd/yyyy, otherwise strToDate returns null before setTime.
        Date date = strToDate(dateString);
        Calendar calendar = getCalenderInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) == getCalenderInstance().get(Calendar.YEAR);
    }

    /**
     * Returns calendar instance in {@code US Locale} with default {@code TimeZone}.
     *
     * @return calendar instance
     */
    public static Calendar getCalenderInstance() {
        // Locale.US also fixes week rules, such as Sunday as the first day of the week.
        return Calendar.getInstance(Locale.US);
    }

    public static Calendar getCalenderInstanceUTC() {
        // Unlike getCalenderInstance, this uses the device's default locale.
        return Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    }

    public static SimpleDateFormat getSimpleDateFormat(String format) {
        // A new instance on each call keeps a caller's setTimeZone from reaching other callers,
        // and SimpleDateFormat instances must not be shared across threads.
        return new SimpleDateFormat(format, Locale.US);
    }

    public static int calculateTotalMinutes(Pair<Integer, Integer> hourMinutePair) {
        return hourMinutePair.first * 60 + hourMinutePair.second;
    }

    /**
     * Inverse of calculateTotalMinutes. For example, 135 gives (2, 15). Division truncates toward
     * zero, so -75 gives (-1, -15).
     */
    public static Pair<Integer, Integer> extractToHourMinute(int timeInMinutes) {
        int hours = timeInMinutes / 60;
        int minutes = timeInMinutes - (hours * 60);

        return new Pair<>(hours, minutes);
    }

    public static class TimeParts {
        public String hour;
        public String minute;
        public String second;
        public String amPm;
    }

}
