/*
 * Maps every entry field to its value, defaulting missing keys to empty.
 */
package net.sydelor.timesheet.ui.common

internal fun Map<String, String>.toEntryFieldMap(): Map<TimesheetEntryField, String> =
    TimesheetEntryField.entries
        .associateWith { getOrDefault(it.apiFieldName, "") }
