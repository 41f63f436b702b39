package net.sydelor.timesheet.ui.detail

import net.sydelor.timesheet.ui.common.TimesheetEntryField

/**
 * Sealed interface representing UI states in the timesheet detail screen.
 *
 * Used to manage different states such as loading, validation errors, and success
 * during create/edit operations.
 */
sealed interface TimesheetDetailUIState {

    /**
     * Initial state before any action is taken.
     */
    data object Idle : TimesheetDetailUIState

    /**
     * Loading state during API operations (create/update).
     */
    data object Loading : TimesheetDetailUIState

    /**
     * Error state after a failed API call.
     *
     * @property errorMessage A user-friendly error message.
     */
    data class Error(
        val errorMessage: String,
    ) : TimesheetDetailUIState

    /**
     * Validation error state resulting from local field validation.
     *
     * @property fieldErrors Map of fields to their corresponding string resource IDs.
     */
    data class LocalFieldError(
        val fieldErrors: Map<TimesheetEntryField, Int>,
    ) : TimesheetDetailUIState

    /**
     * Validation error state returned from the server.
     *
     * @property fieldErrors A map of fields to the error messages returned by the API.
     */
    data class ApiResponseFieldError(
        val fieldErrors: Map<TimesheetEntryField, String>,
    ) : TimesheetDetailUIState

    /**
     * Success state after a successful create/edit operation.
     */
    data object Success : TimesheetDetailUIState
}
