/*
 * Lists the states the entry screen can be in, from loading through validation and server errors
 * to the results of a submission.
 */
package net.sydelor.tlog.ui.entry

import net.sydelor.core.network.data.domain.tlog.TLog

sealed interface TLogEntryUIState {
    data class FieldError(val errorMap : Map<String, String> = emptyMap()) : TLogEntryUIState
    /**
     * Carries the server message along with its field errors; clearFieldErrorWithMessageState
     * reduces it to a FieldError with the same map.
     */
    data class FieldErrorWithMessage(val errorMsg : String, val errorMap : Map<String, String> = emptyMap()) :
        TLogEntryUIState

    data object Loading : TLogEntryUIState
    data object EmptyDescriptionError : TLogEntryUIState
    data class Error(val error : String) : TLogEntryUIState
    data class TLogSubmissionSuccessNoViewRole(val errorMessage : String? = null) : TLogEntryUIState
    data class TLogSubmissionSuccess(val tlog : TLog) : TLogEntryUIState
    data object TLogSubmissionConfirmation : TLogEntryUIState
    data object Success : TLogEntryUIState
    data object Idle : TLogEntryUIState
}
