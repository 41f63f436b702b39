package net.sydelor.core.ui.widget.datepicker

import androidx.compose.material3.SelectableDates
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * A `SelectableDates` implementation that only allows date selection up to the current time.
 */
object ThSelectableDates : SelectableDates {

    /**
     * Indicates what dates are selectable/enabled in the date picker and date range picker.
     *
     * @param utcTimeMillis the UTC time to check for selectability expressed in milliseconds
     * since January 1, year 1970 at 00:00:00.000 in the UTC time zone. Applications are
     * responsible for not passing values that exceed the maximum value as defined by the
     * [Long] primitive type. This can occur, for example, when clients convert broder value
     * representations to milliseconds since year 1970.
     * @return true if the date is selectable (or if we are not in the day selection mode)
     */
    override fun isSelectableDate(utcTimeMillis: Long): Boolean =
        utcTimeMillis <= todayInUtcMillis()
}

/** The device's date as that date's UTC midnight, the form in which the picker takes every date. */
internal fun todayInUtcMillis(): Long = LocalDate.now().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
