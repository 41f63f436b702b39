/*
 * Keeps the timesheet list screen's state: a selected day stored in SavedStateHandle, a loading or
 * result state, and the fetched timesheets. Creating the view model resolves "today" from the
 * server clock, falling back to the device clock in the user's time zone, and then publishes the
 * selected date string. Day navigation writes the saved date only when the calendar day changes,
 * and that write also emits the new string to currentLocalDateState. retrieveTimesheetList fetches
 * the selected day for the logged-in user and publishes the content together with Success or
 * Failure.
 */
package net.sydelor.timesheet.ui.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.core.network.data.domain.timesheet.TimesheetSearchBody
import net.sydelor.core.network.data.source.repo.CommonRepository
import net.sydelor.core.network.helper.Dispatcher
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.ThDispatchers
import net.sydelor.core.network.helper.error.prioritizedErrorMessage
import net.sydelor.core.preferences.UserContext
import net.sydelor.timesheet.data.TimesheetRepository
import net.sydelor.timesheet.ui.common.TimesheetCreateSuccess

class TimesheetListViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    @Dispatcher(ThDispatchers.IO) private val ioDispatcher: CoroutineDispatcher,
    @Dispatcher(ThDispatchers.Main) private val mainDispatcher: CoroutineDispatcher,
    private val userContext: UserContext,
    private val repository: TimesheetRepository,
    private val commonRepository: CommonRepository
) : ViewModel() {

    /**
     * Starts from the device clock in the user's time zone and is replaced once
     * initializeDateAndNavigate receives the server time; comparisons made before then use this
     * local value.
     */
    private var today: LocalDateTime = LocalDateTimeUtils.now(userContext.loggedInUser.tz)

    /**
     * Stays empty until initialization finishes or a different day is selected.
     */
    private val _currentLocalDateState = MutableStateFlow("")
    val currentLocalDateState: StateFlow<String> = _currentLocalDateState.asStateFlow()

    private val _timesheetState = MutableStateFlow<TimesheetsUIState>(TimesheetsUIState.Idle)
    val timesheetState: StateFlow<TimesheetsUIState> = _timesheetState.asStateFlow()

    private val _timesheetContentState = MutableStateFlow(TimesheetContentState())
    val timesheetContentState: StateFlow<TimesheetContentState> = _timesheetContentState.asStateFlow()

    // The selected date is kept in the saved state as a formatted string.
    private var selectedLocalDate: LocalDateTime
        get() = savedStateHandle.get<String>(SELECTED_DATE_KEY)?.let {
            LocalDateTimeUtils.dateStringToLocalDateTime(it, "MMM dd, yyyy")
        } ?: today
        set(value) {
            // Compares dates only. Moving from Mar 3 10:00 to Mar 3 18:00 writes nothing and emits
            // nothing. When nothing is saved, the getter returns today, so setting today is also a
            // no-op.
            if (value.toLocalDate() != selectedLocalDate.toLocalDate()) {
                savedStateHandle[SELECTED_DATE_KEY] =
                    LocalDateTimeUtils.localDateTimeToString(value, "MMM dd, yyyy")
                _currentLocalDateState.update { value.getDateStringFromLocalDate() }
            }
        }

    init {
        initializeDateAndNavigate()
    }

    /**
     * The optional callback runs on the main dispatcher after the state updates and receives the
     * resolved today; passing null only refreshes the date.
     */
    fun initializeDateAndNavigate(navigateToDetail: ((LocalDateTime) -> Unit)? = null) {
        _timesheetState.update { TimesheetsUIState.Loading }
        viewModelScope.launch(ioDispatcher) {
            // A success without a currentTime and any failure both fall back to the local clock in
            // the user's zone.
            today = when (val response = commonRepository.retrieveCurrentTimeInUserTz()) {
                is Result.Success -> response.value.currentTime ?: LocalDateTimeUtils.now(userContext.loggedInUser.tz)
                is Result.Failure -> LocalDateTimeUtils.now(userContext.loggedInUser.tz)
            }

            // If no date has been saved yet, this resolves to the new today, so the first display
            // shows the server's date.
            val currentDate = selectedLocalDate.getDateStringFromLocalDate()

            _timesheetState.update { TimesheetsUIState.Idle }
            _currentLocalDateState.update { currentDate }

            withContext(mainDispatcher) {
                navigateToDetail?.invoke(today)
            }
        }
    }

    fun getCurrentLocalDate() = selectedLocalDate

    fun selectToday() {
        selectedLocalDate = today
    }

    /**
     * Time of day is ignored, so a selected Mar 3 08:00 still counts as today on Mar 3.
     */
    fun isTodayNotSelected(): Boolean {
        return selectedLocalDate.toLocalDate() != today.toLocalDate()
    }

    /**
     * For example, a selected Jan 1 1900 gives Dec 31 1899, so this returns false.
     */
    fun isPreviousDayValid(): Boolean {
        val newDate = selectedLocalDate.minusDays(1L)
        return newDate.year >= MIN_YEAR
    }

    fun isNextDayValid(): Boolean {
        val newDate = selectedLocalDate.plusDays(1L)
        return newDate.year <= MAX_YEAR
    }

    /**
     * At the lower bound this does nothing, using the same year check as isPreviousDayValid.
     */
    fun selectPreviousDay() {
        val newDate = selectedLocalDate.minusDays(1L)
        if (newDate.year >= MIN_YEAR) {
            selectedLocalDate = newDate
        }
    }

    fun selectNextDay() {
        val newDate = selectedLocalDate.plusDays(1L)
        if (newDate.year <= MAX_YEAR) {
            selectedLocalDate = newDate
        }
    }

    fun updateCurrentLocalDate(updatedDate: String) {
        if (updatedDate.isBlank()) return
        // Uses the one-argument parse, not the explicit pattern that the getter uses.
        selectedLocalDate = LocalDateTimeUtils.dateStringToLocalDateTime(updatedDate)
    }

    /**
     * Only a clock-out clears the open sheet; any other result leaves it until the next fetch.
     */
    fun updateClockInState(createState: TimesheetCreateSuccess) {
        if (createState == TimesheetCreateSuccess.CLOCK_OUT) {
            _timesheetContentState.update { it.copy(clockedInSheet = null) }
        }
    }

    fun clearUIState() {
        _timesheetState.update { TimesheetsUIState.Idle }
    }

    fun retrieveTimesheetList(isPullToRefresh: Boolean) {
        val refreshState = if (isPullToRefresh) {
            TimesheetsUIState.PullToRefreshLoading
        } else {
            TimesheetsUIState.Loading
        }
        _timesheetState.update { refreshState }
        viewModelScope.launch(ioDispatcher) {
            // Read once so the request and fetchedDate refer to the same day even if the user
            // navigates while the call is in flight.
            val requestDate = selectedLocalDate
            val requestBody = TimesheetSearchBody(
                startDate = requestDate,
                endDate = requestDate,
                staffIds = listOf(userContext.loggedInUser.id.toString()),
                fetchExternalResource = true,
                isPendingOnly = false
            )
            when (val response = repository.retrieveTimesheetList(body = requestBody)) {
                is Result.Success -> {
                    val timesheets = response.value
                    val timesheetUIList = timesheets.map { TimesheetUI(it) }
                    // A timesheet with no end time is the open clock-in. If this day has none, the
                    // previously known one is kept, so browsing to another day does not drop it.
                    val clockedInSheet = timesheets.find { it.endTime == null }
                        ?: _timesheetContentState.value.clockedInSheet
                    val selectedDate = requestDate.toLocalDate()
                    _timesheetContentState.update {
                        TimesheetContentState(
                            timesheets = timesheetUIList,
                            clockedInSheet = clockedInSheet,
                            fetchedDate = selectedDate
                        )
                    }
                    _timesheetState.update { TimesheetsUIState.Success }
                }

                is Result.Failure -> {
                    _timesheetState.update { TimesheetsUIState.Failure(response.error.prioritizedErrorMessage()) }
                    // Resetting to defaults also clears clockedInSheet and fetchedDate.
                    _timesheetContentState.update { TimesheetContentState() }
                }
            }
        }
    }

    companion object {
        /**
         * Prefixed with the class name so it cannot collide with other entries in the same
         * SavedStateHandle.
         */
        private const val SELECTED_DATE_KEY = "TimesheetListViewModel#selectedLocalDate"
        private const val MIN_YEAR = 1900
        private const val MAX_YEAR = 2100
    }

}
