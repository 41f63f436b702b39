/*
 * Formats a date-time as its date alone, in the pattern the list view model saves.
 */
@file:JvmName("TimesheetListViewModelKt")

package net.sydelor.timesheet.ui.list

import java.time.LocalDateTime
import net.sydelor.core.common.utils.LocalDateTimeUtils

internal fun LocalDateTime.getDateStringFromLocalDate(): String {
    return LocalDateTimeUtils.localDateTimeToString(this, "MMM dd, yyyy")
}
