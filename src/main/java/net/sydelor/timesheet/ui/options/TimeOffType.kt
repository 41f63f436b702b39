/*
 * Time-off kinds with label resources; fromString matches names ignoring case and falls back to
 * NONE, also for null.
 */
package net.sydelor.timesheet.ui.options

import net.sydelor.core.network.R

enum class TimeOffType(val labelResId: Int) {
    NONE(0), PAID(R.string.paid_time_off), UNPAID(R.string.unpaid_time_off);

    companion object {

        fun fromString(strValue: String?): TimeOffType = entries
            .find { it.name.equals(strValue, true) }
            ?: NONE
    }
}
