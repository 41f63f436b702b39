/*
 * Lists the timesheet entry fields, with optional request field names.
 */
package net.sydelor.timesheet.ui.common

/**
 * Entries given no argument get an empty apiFieldName.
 */
enum class TimesheetEntryField(val apiFieldName: String = "") {
    START_TIME("startTime"),
    END_TIME("endTime"),
    DURATION,
    NOTE,
    REJECTION_REASON,
    ACTIVITY_TYPE,
    ACTIVITY_OPTION("staffActivityFormId"),
    EVV_REDIRECT,
    LOCATION,
    ACTION_BUTTON
}
