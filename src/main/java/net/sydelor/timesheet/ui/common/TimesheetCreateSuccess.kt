/*
 * Tells which kind of timesheet creation succeeded, or NONE.
 */
package net.sydelor.timesheet.ui.common

enum class TimesheetCreateSuccess {
    CLOCK_IN, CLOCK_OUT, TIME_OFF, NONE;
}
