/*
 * Lists timesheet event kinds, each tied to a string resource for its label. Names are parsed
 * leniently.
 */
package net.sydelor.core.network.data.domain.timesheet

import androidx.annotation.StringRes

import net.sydelor.core.network.R

enum class EventActivityType(@StringRes val labelResId: Int) {
    ATTENDANCE(R.string.work),
    PTO(R.string.paid_time_off),
    TIME_OFF(R.string.unpaid_time_off),
    /**
     * NONE carries 0, which is not a valid resource id, so looking up its label would fail.
     */
    NONE(0);

    companion object {
        fun fromString(strValue: String?): EventActivityType {
            // Names match without regard to case. Null or unknown text gives NONE instead of
            // throwing.
            return entries.firstOrNull { it.name.equals(strValue, ignoreCase = true) } ?: NONE
        }
    }
}
