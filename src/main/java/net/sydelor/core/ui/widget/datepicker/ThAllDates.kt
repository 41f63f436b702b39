package net.sydelor.core.ui.widget.datepicker

import androidx.compose.material3.SelectableDates

/**
 * A `SelectableDates` implementation that allows every date to be selected for datepick
 */
object ThAllDates : SelectableDates {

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
    override fun isSelectableDate(utcTimeMillis: Long) = true
}
