/*
 * Validates the inputs for scheduling a PRN follow-up, sends them to the repository as a command,
 * and reports the outcome to the UI. resolveSchedulePrnFollowup checks the inputs locally first.
 * Only when every check passes does it build the command and call the repository inside
 * MarViewModel's loading-indicator scope. Outcomes leave through two LiveData streams: one for
 * success or unclassified failures, the other for validation, concurrency, field and general
 * errors.
 */
package net.sydelor.app.mar.ui.followup.schedule

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import net.sydelor.app.R
import net.sydelor.app.common.util.handler.CoroutineContextProvider
import net.sydelor.app.mar.ui.common.MarViewModel
import net.sydelor.app.mar.util.MarViewUtils
import net.sydelor.core.model.Login
import net.sydelor.core.network.data.domain.mar.helper.SchedulePrnFollowupCommand
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.error.ErrorDetails
import net.sydelor.core.preferences.UserContext
import net.sydelor.mar.data.repo.MarDataRepository

class SchedulePrnFollowupViewModel @Inject constructor(
    contextProvider: CoroutineContextProvider,
    private val dataRepository: MarDataRepository,
    private val userContext: UserContext,
    ) : MarViewModel(contextProvider, dataRepository) {

        /**
         * Receives either the Success result or a Failure that matched none of the categories in
         * handleServerSideError.
         */
        private val _schedulePrnFollowupState = MutableLiveData<Result<Unit>>()
        val schedulePrnFollowupState: LiveData<Result<Unit>> = _schedulePrnFollowupState

        /**
         * Receives local validation errors and classified server errors, so the UI can show
         * messages without treating them as a failed request.
         */
        private val _errorInfoState = MutableLiveData<ErrorInfo>()
        val errorInfoState: LiveData<ErrorInfo> = _errorInfoState


    fun getLoggedInUser(): Login {
        return userContext.loggedInUser
    }

    fun resolveSchedulePrnFollowup(
        marFormId: String?,
        recordId: Long?,
        recordVersion: Long?,
        scheduleDate: String?,
        scheduleTime: String?,
        scheduleById: Int?,
        comment: String?
    ) {
        // Validation runs before any network call. When it fails, the FieldErrors built in
        // validateRecord are posted and no command is created.
        val (isVerified, errorInfo) = validateRecord(
            marFormId,
            recordId,
            recordVersion,
            scheduleDate,
            scheduleTime,
            scheduleById
        )

        if (isVerified)
            startSchedulePrnFollowup(SchedulePrnFollowupCommand(marFormId, recordId, recordVersion, scheduleDate, scheduleTime, scheduleById, comment))
        else
            _errorInfoState.postValue(errorInfo)
    }

    private fun startSchedulePrnFollowup(command: SchedulePrnFollowupCommand) {
        viewModelScopeWithLoadingIndicator {
            // A Success is posted as is, while a Failure is first classified so that known error
            // kinds reach errorInfoState instead.
            when(val result = dataRepository.scheduleMarPrnFollowup(command)) {
                is Result.Success -> _schedulePrnFollowupState.postValue(result)
                is Result.Failure -> handleServerSideError(result.error)
            }
        }
    }

    private fun handleServerSideError(error: ErrorDetails) {
        // The checks run in a fixed order: concurrency first, then field errors, then general
        // errors, and only then the raw Failure. Each response therefore produces exactly one
        // posted value.
        if (error.isConcurrencyError) {
            _errorInfoState.postValue(ErrorInfo.ConcurrencyError())
        } else if (error.fieldErrors.isNotEmpty()) {
            val errorInfo = prepareServerSideFieldErrors(error.fieldErrors)
            _errorInfoState.postValue(errorInfo)
        } else if (error.generalErrors != null && error.generalErrors!!.isNotEmpty()) {
            // Only the first value of generalErrors is shown, and any further messages are
            // dropped.
            _errorInfoState.postValue(ErrorInfo.GeneralErrors(error.generalErrors!!.values.first()))
        } else {
            _schedulePrnFollowupState.postValue(Result.Failure(error))
        }
    }

    // Maps server-side field names onto the form's fields; unknown fields go to noField.
    private fun prepareServerSideFieldErrors(fieldErrors: Map<String, String>): ErrorInfo {
        val errorInfo = ErrorInfo.FieldErrors()

        for (field in fieldErrors.keys) {
            when (field) {
                ErrorInfo.FIELD_FOLLOWUP_DATE -> {
                    // The server's message fills the String slot of the pair, and the Int slot
                    // stays null.
                    errorInfo.scheduleDate = null to fieldErrors[field]
                }
                ErrorInfo.FIELD_FOLLOWUP_TIME -> {
                    errorInfo.scheduleTime = null to fieldErrors[field]
                }
                ErrorInfo.FIELD_COMMENTS -> {
                    errorInfo.comments = null to fieldErrors[field]
                }
                else -> {
                    // Each unrecognised key overwrites noField. With two unknown keys, only the
                    // one that comes last in the map's iteration order is kept.
                    errorInfo.noField = fieldErrors[field]
                }
            }
        }

        return errorInfo
    }

    private fun validateRecord(
        marFormId: String?,
        recordId: Long?,
        recordVersion: Long?,
        scheduleDate: String?,
        scheduleTime: String?,
        scheduleById: Int?
    ): Pair<Boolean, ErrorInfo> {
        // recordId and recordVersion may be null; only the value -1 fails. For example, recordId =
        // null passes, while recordId = -1 makes isVerified false.
        var isVerified =
            marFormId.isNullOrEmpty().not() &&
                    (recordId == null || recordId != -1L) &&
                    (recordVersion == null || recordVersion != -1L)

        // The error pairs for date, time and scheduler are built whatever the outcome, from each
        // field's own emptiness check.
        val errorInfo = ErrorInfo.FieldErrors(
            scheduleDate = MarViewUtils.getErrorPair(scheduleDate.isNullOrEmpty()),
            scheduleTime = MarViewUtils.getErrorPair(scheduleTime.isNullOrEmpty()),
            scheduleBy = MarViewUtils.getErrorPair(scheduleById == null)
        )

        isVerified = isVerified && (scheduleDate.isNullOrEmpty().not() && scheduleDate != null)
        isVerified = isVerified && (scheduleTime.isNullOrEmpty().not() && scheduleTime != null)
        isVerified = isVerified && (scheduleById != null)

        // If only marFormId, recordId or recordVersion fails, isVerified is false but the
        // FieldErrors hold no entry for those inputs. Only date, time and scheduler are reported.
        return Pair(first = isVerified, second = errorInfo)
    }


    sealed class ErrorInfo {
        companion object {
            /**
             * These keys are matched against the field names the server returns in fieldErrors.
             */
            const val FIELD_FOLLOWUP_DATE : String = "followupDate"
            const val FIELD_FOLLOWUP_TIME : String = "followupTime"
            const val FIELD_COMMENTS : String = "comments"
        }

        data class ConcurrencyError(
            @StringRes val errorRes: Int = R.string.mar_updated_already
        ) : ErrorInfo()

        data class GeneralErrors(
            val errorMessage: String
        ): ErrorInfo()

        /**
         * Each field is a pair of an optional string resource and an optional message. This view
         * model fills only scheduleDate, scheduleTime, scheduleBy, comments and noField.
         */
        data class FieldErrors(
            var administerDate: Pair<Int?, String?>? = null,
            var administerTime: Pair<Int?, String?>? = null,
            var scheduleDate: Pair<Int?, String?>? = null,
            var scheduleTime: Pair<Int?, String?>? = null,
            var scheduleBy: Pair<Int?, String?>? = null,
            var comments: Pair<Int?, String?>? = null,
            var noField: String? = null
        ) : ErrorInfo()
    }

}
