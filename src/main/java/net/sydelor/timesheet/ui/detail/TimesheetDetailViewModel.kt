package net.sydelor.timesheet.ui.detail

import android.content.Context

import net.sydelor.timesheet.ui.common.TimesheetEntryField

/**
 * Returns the error message associated with the given timesheet entry field from the API response.
 *
 * This function is only applicable when the UI state is [TimesheetDetailUIState.ApiResponseFieldError].
 * If the state is not of that type, or if no error exists for the given field,
 * an empty string is returned.
 *
 * @param field The [TimesheetEntryField] for which the API error message is requested.
 * @return The error message from the API response, or an empty string if none is found.
 */
fun TimesheetDetailUIState.getFieldError(field: TimesheetEntryField): String =
    if (this is TimesheetDetailUIState.ApiResponseFieldError) {
        // A field with no API error yields an empty string, the same value returned for any other
        // state, so callers cannot tell the two apart.
        fieldErrors.getOrDefault(field, "")
    } else {
        ""
    }

/**
 * Returns the error message associated with the given timesheet entry field from local validation.
 *
 * This function is only applicable when the UI state is [TimesheetDetailUIState.LocalFieldError].
 * If the state is not of that type, or if no error exists for the given field,
 * an empty string is returned.
 *
 * @param field The [TimesheetEntryField] for which the local validation error is requested.
 * @return The error message from local validation, or an empty string if none is found.
 */
fun TimesheetDetailUIState.getFieldError(
    context: Context,
    field: TimesheetEntryField,
): String =
    if (this is TimesheetDetailUIState.LocalFieldError) {
        // Zero marks a missing entry, since Android never assigns 0 as a resource ID.
        val id = fieldErrors.getOrDefault(field, 0)
        // The guard keeps getString from being called with 0, which would throw.
        if (id != 0) context.getString(id) else ""
    } else {
        ""
    }
