/*
 * Backs a form for adding a follow-up: it supplies the initial date, time and logged-in user,
 * turns field clicks into picker or selector navigation events, and takes picker results back as
 * FollowupInfo updates. On submit it checks the fields and the three confirmations locally, then
 * sends a FollowupCommand through MarDataRepository. Server failures are sorted into ErrorInfo
 * variants. The view observes four LiveData streams. Dates are shown as "MMM dd, yyyy" and
 * converted to "MM/dd/yyyy" only when the command is built.
 */
package net.sydelor.app.mar.ui.followup.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import net.sydelor.app.R
import net.sydelor.app.common.util.handler.CoroutineContextProvider
import net.sydelor.app.common.viewmodel.BaseViewModel
import net.sydelor.app.mar.util.MarViewUtils
import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.core.model.Login
import net.sydelor.core.network.data.domain.mar.RecordFollowup
import net.sydelor.core.network.data.domain.mar.helper.FollowupCommand
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.error.ErrorDetails
import net.sydelor.core.preferences.UserContext
import net.sydelor.mar.data.repo.MarDataRepository

class PrnFollowupAddViewModel @Inject constructor(
    contextProvider: CoroutineContextProvider,
    private val marDataRepository: MarDataRepository,
    private val userContext: UserContext,
) : BaseViewModel(contextProvider) {

    /**
     * Receives successful saves and also failures whose error shape handleServerSideError does not
     * recognise. All streams here use postValue, so when several posts happen before the main
     * thread runs, observers see only the last value.
     */
    private val _saveFollowupState: MutableLiveData<Result<RecordFollowup?>> = MutableLiveData()

    private val _followupInfoState: MutableLiveData<FollowupInfo> = MutableLiveData()
    private val _navigationState: MutableLiveData<NavigationState> = MutableLiveData()
    private val _errorInfoState: MutableLiveData<ErrorInfo> = MutableLiveData()

    /**
     * The cast exposes the mutable holder as read-only LiveData without copying it.
     */
    val saveFollowupState get() = _saveFollowupState as LiveData<Result<RecordFollowup?>>
    val followupInfoState get() = _followupInfoState as LiveData<FollowupInfo>
    val navigationState get() = _navigationState as LiveData<NavigationState>
    val errorInfoState get() = _errorInfoState as LiveData<ErrorInfo>

    fun saveFollowup(followupCommand: FollowupCommand) {
        // The work runs under the base class loading-indicator scope. A failure may end up on
        // errorInfoState instead of saveFollowupState, depending on how handleServerSideError
        // classifies it.
        viewModelScopeWithLoadingIndicator {
            when (val response = marDataRepository.saveFollowup(followupCommand)) {
                is Result.Success -> _saveFollowupState.postValue(response)
                is Result.Failure -> handleServerSideError(response.error)
            }
        }
    }

    fun requestFollowupFormData(selectedDate: String, selectedTime: String) {
        // With no logged-in user, `by` stays null, and validateFollowup later rejects the form for
        // that field.
        val loginUser = userContext.loggedInUser?.let {
            UserInfo(
                id = it.id,
                name = it.displayNameWithTitleForList
            )
        }

        _followupInfoState.postValue(
            FollowupInfo(
                date = selectedDate,
                time = selectedTime,
                by = loginUser
            )
        )
    }

    fun resolveFollowupDateClick(date: String) {
        // The date must be in the display pattern. For example, "Mar 05, 2024" is split into year,
        // month and day by LocalDateTimeUtils, which decides the month numbering.
        val (year, month, day) = LocalDateTimeUtils.dateStringToYearMonthDay(
            dateString = date,
            pattern = "MMM dd, yyyy"
        )
        _navigationState.postValue(
            NavigationState.ShowDatePicker(year, month, day)
        )
    }

    fun resolveFollowupTimeClick(time: String) {
        // The time string is parsed by LocalDateTimeUtils in whatever format formatToTimeString
        // produces, so both ends stay consistent.
        val (hour, minute) = LocalDateTimeUtils.timeStringToHourMinute(
            timeString = time
        )
        _navigationState.postValue(
            NavigationState.ShowTimePicker(hour, minute)
        )
    }

    fun resolveFollowupByClick() {
        _navigationState.postValue(
            NavigationState.ShowUserSelector()
        )
    }

    /**
     * The confirms flags are read in order as date, time and followup-by. The defaults of 0 and a
     * null recordFollowup produce a command with zeros and a null followup id.
     */
    fun resolveSubmitFollowupOnClick(
        marFormId: String,
        recordId: Long = 0,
        recordVersion: Long = 0,
        recordFollowup: RecordFollowup? = null,
        followupInfo: FollowupInfo,
        confirms: Triple<Boolean, Boolean, Boolean>
    ) {
        // The error object is returned in both cases but is posted only when validation fails.
        val (isValid, error) = validateFollowup(followupInfo, confirms)
        if (isValid) {
            // Validation has already rejected a null or empty date, so orEmpty only satisfies the
            // type. The conversion turns "Mar 05, 2024" into "03/05/2024".
            saveFollowup(
                FollowupCommand(
                    marFormId,
                    recordId,
                    recordVersion,
                    recordFollowup?.id,
                    followupInfo.time,
                    LocalDateTimeUtils.convertDateFormat(
                        dateString = followupInfo.date.orEmpty(),
                        oldFormat = "MMM dd, yyyy",
                        newFormat = "MM/dd/yyyy"
                    ),
                    followupInfo.by?.id,
                    followupInfo.comments
                )
            )
        } else {
            _errorInfoState.postValue(error)
        }
    }

    private fun validateFollowup(
        followupInfo: FollowupInfo,
        confirms: Triple<Boolean, Boolean, Boolean>
    ): Pair<Boolean, ErrorInfo> {
        var isValid = false
        // a selected user with id -1 does not count as a valid choice
        val isFollowupByIdValid = (followupInfo.by != null)
                && (followupInfo.by?.id != -1)
        // Every field gets an error pair, whether or not it failed. The confirm pairs carry their
        // own message resources, while the others rely on the default in
        // MarViewUtils.getErrorPair.
        val error = ErrorInfo.FieldErrors(
            followupDate = MarViewUtils.getErrorPair(
                followupInfo.date.isNullOrEmpty()
            ),
            confirmFollowupDate = MarViewUtils.getErrorPair(
                !confirms.first,
                R.string.please_confirm_followup_date
            ),
            followupTime = MarViewUtils.getErrorPair(
                followupInfo.time.isNullOrEmpty()
            ),
            confirmFollowupTime = MarViewUtils.getErrorPair(
                !confirms.second,
                R.string.please_confirm_followup_time
            ),
            followupBy = MarViewUtils.getErrorPair(
                !isFollowupByIdValid
            ),
            confirmFollowupBy = MarViewUtils.getErrorPair(
                !confirms.third,
                R.string.please_confirm_followup_by
            ),
            comments = MarViewUtils.getErrorPair(
                followupInfo.comments.isEmpty()
            )
        )

        // All seven conditions must hold. For example, confirms (true, true, false) leaves isValid
        // false even when every field is filled in.
        if (confirms.first
            && confirms.second
            && confirms.third
            && !followupInfo.date.isNullOrEmpty()
            && !followupInfo.time.isNullOrEmpty()
            && isFollowupByIdValid
            && followupInfo.comments.isNotEmpty()
        ) {
            isValid = true
        }

        return Pair(isValid, error)
    }

    /**
     * Posts the success screen as a navigation event carrying the followup_added message resource.
     */
    fun resolveOnSaveFollowup() {
        _navigationState.postValue(
            NavigationState.ShowSuccessScreen(
                successMessage = R.string.followup_added
            )
        )
    }

    fun updateFollowupDate(
        year: Int,
        month: Int,
        day: Int
    ) {
        // Uses the same "MMM dd, yyyy" pattern that resolveFollowupDateClick and the submit
        // conversion parse, so a picked date round-trips.
        val formattedDate = LocalDateTimeUtils.formatToDateString(
            year = year, month = month, dayOfMonth = day,
            pattern = "MMM dd, yyyy"
        )

        // Only date is set, and every other field is null or empty. The observer must merge this
        // into the values it already shows, or the other fields would be lost.
        val followupInfo = FollowupInfo(
            date = formattedDate
        )

        _followupInfoState.postValue(followupInfo)
    }

    fun updateFollowupTime(
        selectedHour: Int,
        selectedMinute: Int
    ) {
        val formattedTime = LocalDateTimeUtils.formatToTimeString(
            hourOfDay = selectedHour, minute = selectedMinute
        )

        // Partial update as in updateFollowupDate, carrying only the time.
        val followupInfo = FollowupInfo(
            time = formattedTime
        )

        _followupInfoState.postValue(followupInfo)
    }

    fun updateFollowupBy(login: Login?) {
        // A null login posts nothing, so the previous selection stays.
        login?.let {
            _followupInfoState.postValue(
                FollowupInfo(
                    by = UserInfo(it.id, it.displayNameWithTitleForList)
                )
            )
        }
    }

    private fun handleServerSideError(error: ErrorDetails) {
        // A concurrency error wins over any field or general errors in the same response.
        if (error.isConcurrencyError) {
            _errorInfoState.postValue(
                ErrorInfo.ConcurrencyError()
            )
        } else {
            if (error.fieldErrors.isNotEmpty()) {
                val serverSideFieldErrors = prepareServerSideFieldErrors(error.fieldErrors)
                _errorInfoState.postValue(serverSideFieldErrors)
            } else if (!error.generalErrors.isNullOrEmpty()) {
                // Only the first general error message is shown, and any others are dropped.
                _errorInfoState.postValue(
                    ErrorInfo.GeneralErrors(error.generalErrors!!.values.first())
                )
            } else {
                // No parsing of error is done if error structure is not  recognised
                _saveFollowupState.postValue(Result.Failure(error))
            }
        }
    }

    private fun prepareServerSideFieldErrors(fieldErrors: Map<String, String>): ErrorInfo {
        // Server messages fill the String half of each pair and leave the Int half null.
        val errorInfo = ErrorInfo.FieldErrors()
        fieldErrors.keys.forEach {
            when (it) {
                ErrorInfo.FIELD_FOLLOWUP_DATE -> {
                    errorInfo.followupDate = null to fieldErrors[it]
                }
                // Both server keys feed the one time field. If both arrive, the key iterated later
                // overwrites the earlier one.
                ErrorInfo.FIELD_FOLLOWUP_TIME, ErrorInfo.FIELD_ADMINISTER_TIME -> {
                    errorInfo.followupTime = null to fieldErrors[it]
                }
                ErrorInfo.FIELD_COMMENTS -> {
                    errorInfo.comments = null to fieldErrors[it]
                }
                else -> {
                    // Unrecognised keys share a single noField slot, so only the last such message
                    // survives.
                    errorInfo.noField = fieldErrors[it]
                }
            }
        }
        return errorInfo
    }

    /**
     * LiveData redelivers its latest value to a re-attached observer, so posting Idle keeps a
     * handled picker or success event from firing again.
     */
    fun resetToIdleNavigationState() {
        _navigationState.postValue(NavigationState.Idle)
    }

    data class UserInfo(
        var id: Int? = null,
        var name: String? = null
    )

    /**
     * Validation reads the separate confirms triple rather than the confirm fields here.
     */
    data class FollowupInfo(
        val date: String? = null,
        val confirmDate: Boolean? = null,
        val time: String? = null,
        val confirmTime: Boolean? = null,
        val by: UserInfo? = null,
        val confirmFollowupBy: Boolean? = null,
        val comments: String = "" // can not be null
    )

    sealed class NavigationState {
        data class ShowDatePicker(val year: Int, val month: Int, val dayOfMonth: Int) : NavigationState()
        data class ShowTimePicker(val hour: Int, val minute: Int) : NavigationState()
        /**
         * resolveFollowupByClick always leaves userName at its empty default.
         */
        data class ShowUserSelector(val userName: String = "") : NavigationState()
        data class ShowSuccessScreen(val successMessage: Int) : NavigationState()
        data object Idle : NavigationState()
    }

    sealed class ErrorInfo {
        data class ConcurrencyError(
            val errorRes: Int = R.string.mar_updated_already
        ) : ErrorInfo()

        data class GeneralErrors(val errorMessage: String) : ErrorInfo()

        /**
         * Each property is a pair of an optional resource id and an optional message. A null pair
         * means the field has no error.
         */
        data class FieldErrors(
            var followupDate: Pair<Int?, String?>? = null,
            var confirmFollowupDate: Pair<Int?, String?>? = null,
            var followupTime: Pair<Int?, String?>? = null,
            var confirmFollowupTime: Pair<Int?, String?>? = null,
            var followupBy: Pair<Int?, String?>? = null,
            var confirmFollowupBy: Pair<Int?, String?>? = null,
            var comments: Pair<Int?, String?>? = null,
            var noField: String? = null
        ) : ErrorInfo()

        /**
         * These strings are matched against the keys of the server's fieldErrors map in
         * prepareServerSideFieldErrors.
         */
        companion object {
            const val FIELD_FOLLOWUP_DATE = "followupDate"
            const val FIELD_FOLLOWUP_TIME = "followupTime"
            const val FIELD_ADMINISTER_TIME = "administerTime"
            const val FIELD_COMMENTS = "comments"
        }
    }
}
