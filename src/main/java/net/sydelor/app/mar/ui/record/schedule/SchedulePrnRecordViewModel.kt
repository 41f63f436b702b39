/*
 * Checks a request to schedule a PRN record, sends it through the repository, and reports the
 * outcome on two LiveData streams the screen observes. resolveSchedulePrnRecord is the entry
 * point: local validation either posts field errors or starts the repository call. A success goes
 * to the record state. A failure is sorted into concurrency, field, general or unclassified
 * errors, and only the unclassified case reaches the record state as a Failure.
 */
package net.sydelor.app.mar.ui.record.schedule

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import net.sydelor.app.R
import net.sydelor.app.common.util.handler.CoroutineContextProvider
import net.sydelor.app.mar.ui.common.MarViewModel
import net.sydelor.app.mar.util.MarViewUtils
import net.sydelor.core.network.data.domain.mar.helper.SchedulePrnRecordCommand
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.error.ErrorDetails
import net.sydelor.mar.data.repo.MarDataRepository

class SchedulePrnRecordViewModel @Inject constructor(
    contextProvider: CoroutineContextProvider,
    private val dataRepository: MarDataRepository

) : MarViewModel(contextProvider, dataRepository) {

    private val _schedulePrnRecordState = MutableLiveData<Result<Unit>>()
    val schedulePrnRecordState: LiveData<Result<Unit>>
        get() = _schedulePrnRecordState

    private val _errorInfoState = MutableLiveData<ErrorInfo>()
    val errorInfoState: LiveData<ErrorInfo>
        get() = _errorInfoState

    fun resolveSchedulePrnRecord(
        marFormId: String?, recordId: Long?, recordVersion: Long?,
        scheduleDate: String?, scheduleTime: String?
    ) {
        val (isValid, errorInfo) = validateRecord(marFormId, recordId, recordVersion, scheduleDate, scheduleTime)
        if (isValid) {
            startSchedulePrnRecord(
                SchedulePrnRecordCommand(
                    marFormId, recordId, recordVersion, scheduleDate, scheduleTime
                )
            )
        } else {
            // If only marFormId, recordId or recordVersion fails, the posted FieldErrors still
            // hold whatever getErrorPair returns for a non-empty date and time.
            _errorInfoState.postValue(errorInfo)
        }
    }

    private fun startSchedulePrnRecord(schedulePrnRecordCommand: SchedulePrnRecordCommand) {
        // Results are posted with postValue, which the LiveData accepts from any thread.
        viewModelScopeWithLoadingIndicator {
            when (val result = dataRepository.scheduleMarPrnRecord(schedulePrnRecordCommand)) {
                is Result.Success -> {
                    _schedulePrnRecordState.postValue(result)
                }
                is Result.Failure -> {
                    handleServerSideError(result.error)
                }
            }
        }
    }

    private fun handleServerSideError(error: ErrorDetails) {
        // The order of the checks matters. A concurrency error wins even when field errors are
        // present, and field errors win over general errors, so each failure posts exactly one
        // ErrorInfo.
        when {
            error.isConcurrencyError() -> _errorInfoState.postValue(ErrorInfo.ConcurrencyError())

            error.fieldErrors.isNotEmpty() -> {
                val errorInfo = prepareServerSideFieldErrors(error.fieldErrors)
                _errorInfoState.postValue(errorInfo)
            }

            !error.generalErrors.isNullOrEmpty() -> {
                // Only the first general message in the map's iteration order is shown.
                _errorInfoState.postValue(ErrorInfo.GeneralErrors(error.generalErrors.values.first()))
            }

            else -> _schedulePrnRecordState.postValue(Result.Failure(error))
        }
    }

    private fun prepareServerSideFieldErrors(fieldErrors: Map<String, String>): ErrorInfo {
        val errors = ErrorInfo.FieldErrors()
        val errorKeys = fieldErrors.keys
        // Server messages go in the Pair's second slot with no resource id. Every unknown key
        // overwrites noField, so of several such keys only the last one iterated survives.
        errorKeys.forEach { key ->
            when (key) {
                ErrorInfo.FIELD_SCHEDULE_DATE -> errors.scheduleDate = Pair(null, fieldErrors[key])
                ErrorInfo.FIELD_SCHEDULE_TIME -> errors.scheduleTime = Pair(null, fieldErrors[key])
                else -> errors.noField = fieldErrors[key]
            }
        }

        return errors
    }

    // Field errors for an empty schedule date/time are always built; the flag tells whether the record can be sent.
    private fun validateRecord(
        marFormId: String?, recordId: Long?, recordVersion: Long?,
        scheduleDate: String?, scheduleTime: String?
    ): Pair<Boolean, ErrorInfo> {
        // -1 marks a missing id, but null is accepted. For example, recordId = -1L fails the
        // check, while recordId = null passes it.
        val validInput = !marFormId.isNullOrEmpty() &&
                (recordId == null || recordId != -1L) && (recordVersion == null || recordVersion != -1L)
        val errors = ErrorInfo.FieldErrors(
            scheduleDate = MarViewUtils.getErrorPair(scheduleDate.isNullOrEmpty()),
            scheduleTime = MarViewUtils.getErrorPair(scheduleTime.isNullOrEmpty())
        )
        // For example, marFormId "A" with scheduleDate "" gives false even though validInput is
        // true.
        val isValid = validInput && !scheduleDate.isNullOrEmpty() && !scheduleTime.isNullOrEmpty()
        return Pair(isValid, errors)
    }

    sealed class ErrorInfo {

        /**
         * The default resource is used when the server reports a concurrency error.
         */
        data class ConcurrencyError(val errorRes: Int = R.string.mar_updated_already) : ErrorInfo()

        /**
         * Fields are vars so prepareServerSideFieldErrors can fill them in one key at a time.
         */
        data class FieldErrors(
            var administerDate: Pair<Int?, String?>? = null,
            var administerTime: Pair<Int?, String?>? = null,
            var scheduleDate: Pair<Int?, String?>? = null,
            var scheduleTime: Pair<Int?, String?>? = null,
            var comments: Pair<Int?, String?>? = null,
            var noField: String? = null
        ) : ErrorInfo()

        data class GeneralErrors(val errorMessage: String) : ErrorInfo()

        companion object {
            /**
             * These are compared against the keys of the server's fieldErrors map.
             */
            const val FIELD_SCHEDULE_DATE = "scheduleDate"
            const val FIELD_SCHEDULE_TIME = "scheduleTime"
        }
    }
}
