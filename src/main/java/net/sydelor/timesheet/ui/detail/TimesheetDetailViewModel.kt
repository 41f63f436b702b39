/*
 * Holds the state of the timesheet detail screen as read-only StateFlows: clock-in and clock-out
 * date-times, time off type, activity option, sheet status, note, rejection reason, geocoded
 * address and an overall UI state. updateStatesForScreen seeds these values once for the given
 * screen type, and a flag in SavedStateHandle keeps it from seeding them again. After that, user
 * edits go through the update functions, and most of them reset the UI state to Idle. The action
 * button goes to one create function, which sets Loading, calls the repository on the IO
 * dispatcher and maps the Result to Success, ApiResponseFieldError or Error. The getFieldError
 * extensions read per-field messages back out of the UI state for display.
 */
package net.sydelor.timesheet.ui.detail

import android.content.Context
import android.location.Location
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.sydelor.core.common.navigator.BuildConfigLoader
import net.sydelor.core.location.data.LocationRepository
import net.sydelor.core.model.data.domain.common.GeoLocation
import net.sydelor.core.model.data.domain.common.GeocodingResult
import net.sydelor.core.network.data.domain.timesheet.ClockInBody
import net.sydelor.core.network.data.domain.timesheet.ClockOutBody
import net.sydelor.core.network.data.domain.timesheet.EventActivityType
import net.sydelor.core.network.data.domain.timesheet.EventStatus
import net.sydelor.core.network.data.domain.timesheet.StaffActivityOption
import net.sydelor.core.network.data.domain.timesheet.StaffTimeOffBody
import net.sydelor.core.network.data.domain.timesheet.StaffTimesheet
import net.sydelor.core.network.helper.Dispatcher
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.ThDispatchers
import net.sydelor.core.network.helper.error.hasFieldErrors
import net.sydelor.core.network.helper.error.prioritizedErrorMessage
import net.sydelor.core.preferences.UserContext
import net.sydelor.timesheet.data.TimesheetRepository
import net.sydelor.timesheet.ui.common.DateTimeState
import net.sydelor.timesheet.ui.common.TimesheetCreateSuccess
import net.sydelor.timesheet.ui.common.TimesheetEntryField
import net.sydelor.timesheet.ui.common.toEntryFieldMap
import net.sydelor.timesheet.ui.common.TimesheetScreenType
import net.sydelor.timesheet.ui.common.isTimeOffType
import net.sydelor.timesheet.ui.detail.TimesheetDetailUIState.ApiResponseFieldError
import net.sydelor.timesheet.ui.detail.TimesheetDetailUIState.Error
import net.sydelor.timesheet.ui.detail.TimesheetDetailUIState.Idle
import net.sydelor.timesheet.ui.detail.TimesheetDetailUIState.Loading
import net.sydelor.timesheet.ui.detail.TimesheetDetailUIState.LocalFieldError
import net.sydelor.timesheet.ui.options.TimeOffType

/**
 * Receives its dependencies by constructor injection. The SavedStateHandle is used only to
 * remember that the screen state has already been seeded.
 */
class TimesheetDetailViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    @Dispatcher(ThDispatchers.IO) private val ioDispatcher: CoroutineDispatcher,
    private val userContext: UserContext,
    private val repository: TimesheetRepository,
    private val locationRepository: LocationRepository,
) : ViewModel() {

    /**
     * Form id of the sheet loaded by updateClockInOutStateWithOption. createClockOut sends it, or
     * an empty string when no sheet was loaded.
     */
    private var selectedTimesheetFormId: String? = null

    /**
     * Holds the first non-null location passed to updateCurrentLocation. Clock-in and clock-out
     * bodies send it as a GeoLocation, or null if none has arrived yet.
     */
    var currentLocation: Location? = null

    /**
     * Computed once at construction from the user's timezone. It seeds the clock-in state directly
     * and the clock-out state through getForwardDateTimeState.
     */
    private val currentDateTime = DateTimeState.startOfTheDay(getPreferredTimezone())

    private val _clockInState = MutableStateFlow(currentDateTime)
    val clockInState = _clockInState.asStateFlow()

    private val _clockOutState = MutableStateFlow(currentDateTime.getForwardDateTimeState())
    val clockOutState = _clockOutState.asStateFlow()

    private val _selectedTimeOffType = MutableStateFlow<TimeOffType?>(null)
    val selectedTimeOffType = _selectedTimeOffType.asStateFlow()

    private val _selectedActivityOption = MutableStateFlow<StaffActivityOption?>(null)
    val selectedActivityOption = _selectedActivityOption.asStateFlow()

    private val _sheetStatusState = MutableStateFlow<EventStatus?>(null)
    val sheetStatusState = _sheetStatusState.asStateFlow()

    /**
     * User edits return this to Idle. The create functions move it through Loading to Success,
     * ApiResponseFieldError, Error or LocalFieldError.
     */
    private val _detailUIState = MutableStateFlow<TimesheetDetailUIState>(Idle)
    val detailUIState = _detailUIState.asStateFlow()

    private val _currentAddressState = MutableStateFlow<GeocodingResult?>(null)
    val currentAddressState: StateFlow<GeocodingResult?> = _currentAddressState.asStateFlow()

    /**
     * Records which kind of create call succeeded most recently. It stays NONE until one succeeds.
     */
    private val _timesheetCreateState = MutableStateFlow(TimesheetCreateSuccess.NONE)
    val timesheetCreateState = _timesheetCreateState.asStateFlow()

    private val _noteState = MutableStateFlow("")
    val noteState = _noteState.asStateFlow()

    private val _rejectionReasonState = MutableStateFlow("")
    val rejectionReasonState = _rejectionReasonState.asStateFlow()

    /**
     * Falls back to an empty string when no user is logged in.
     */
    fun getPreferredTimezone(): String {
        return userContext.getLoggedInUser()?.tz ?: ""
    }

    fun updateNote(note: String) {
        // Input longer than the limit is cut, so a 300-character note stores only its first 256
        // characters.
        _noteState.update { note.take(TIMESHEET_NOTE_MAX_LIMIT) }
    }

    /**
     * Blank input is ignored. Otherwise the date is applied and any earlier error or success state
     * is cleared back to Idle. The other three date and time setters work the same way.
     */
    fun updateClockInSelectedDate(updatedDate: String) {
        if (updatedDate.isNotBlank()) {
            _clockInState.update { _clockInState.value.updateDate(updatedDate) }
            _detailUIState.update { Idle }
        }
    }

    fun updateClockInSelectedTime(updatedTime: String) {
        if (updatedTime.isNotBlank()) {
            _clockInState.update { _clockInState.value.updateTime(updatedTime) }
            _detailUIState.update { Idle }
        }
    }

    fun updateClockOutSelectedDate(updatedDate: String) {
        if (updatedDate.isNotBlank()) {
            _clockOutState.update { _clockOutState.value.updateDate(updatedDate) }
            _detailUIState.update { Idle }
        }
    }

    fun updateClockOutSelectedTime(updatedTime: String) {
        if (updatedTime.isNotBlank()) {
            _clockOutState.update { _clockOutState.value.updateTime(updatedTime) }
            _detailUIState.update { Idle }
        }
    }

    /**
     * Also clears the chosen activity option, so createTimeOff sends an empty
     * operationStaffActivity until a new option is picked.
     */
    fun updateTimeOffSelection(option: TimeOffType?) {
        _selectedTimeOffType.update { option }
        _selectedActivityOption.update { null }
        _detailUIState.update { Idle }
    }

    fun updateActivityTypeSelection(option: StaffActivityOption?) {
        _selectedActivityOption.update { option }
        _detailUIState.update { Idle }
    }

    fun updateCurrentLocation(location: Location?) {
        // Only the first non-null location is stored and geocoded. Later calls, even with a
        // different location, do nothing, so the address always matches currentLocation.
        if (currentLocation == null && location != null) {
            currentLocation = location
            viewModelScope.launch(ioDispatcher) {
                val result = locationRepository.getAddressFromCoordinate(
                    location.latitude,
                    location.longitude,
                    BuildConfigLoader.geocodingApiKey
                )
                // A failed lookup publishes null, so the screen has no address to show.
                val address = when (result) {
                    is Result.Success -> result.value
                    is Result.Failure -> null
                }
                _currentAddressState.update { address }
            }
        }
    }

    /**
     * The Detail and EVV screen types have no create action here.
     */
    fun onActionButtonClicked(screenType: TimesheetScreenType) {
        when (screenType) {
            is TimesheetScreenType.ClockIn -> createClockIn()
            is TimesheetScreenType.ClockOut -> createClockOut()
            is TimesheetScreenType.TimeOff -> createTimeOff()
            else -> {}
        }
    }

    fun createTimeOff() {
        // Loading is set before the coroutine starts, so the UI reacts at once.
        _detailUIState.update { Loading }
        viewModelScope.launch(ioDispatcher) {
            // Without a time off type, no request is sent. Loading is replaced by a
            // LocalFieldError marking the activity type field as required.
            if (_selectedTimeOffType.value == null) {
                showActivityTypeValidation()
                return@launch
            }
            // A missing activity option is sent as an empty string.
            val requestBody = StaffTimeOffBody(
                operationStaffActivity = _selectedActivityOption.value?.formId ?: "",
                clockIn = _clockInState.value.selectedDateTimeToString(),
                clockOut = _clockOutState.value.selectedDateTimeToString(),
                note = _noteState.value
            )

            val result = repository.createTimeOff(requestBody)

            val uiState = when (result) {
                is Result.Success -> {
                    _timesheetCreateState.update { TimesheetCreateSuccess.TIME_OFF }
                    TimesheetDetailUIState.Success
                }

                is Result.Failure -> {
                    // Field-level errors take precedence over a general message, so the screen can
                    // mark the individual fields.
                    if (result.error.hasFieldErrors()) {
                        ApiResponseFieldError(result.error.fieldErrors.toEntryFieldMap())
                    } else {
                        Error(result.error.prioritizedErrorMessage())
                    }
                }
            }
            _detailUIState.update { uiState }
        }
    }

    /**
     * Maps ACTIVITY_TYPE to the shared "required" string resource. getFieldError(context, field)
     * turns it into text.
     */
    fun showActivityTypeValidation() {
        _detailUIState.update {
            LocalFieldError(
                mapOf(
                    Pair(
                        TimesheetEntryField.ACTIVITY_TYPE,
                        net.sydelor.core.ui.R.string.required
                    )
                )
            )
        }
    }

    fun createClockIn() {
        _detailUIState.update { Loading }
        viewModelScope.launch(ioDispatcher) {
            // The form id comes from the selected activity option, or an empty string when none is
            // selected.
            val clockInBody = ClockInBody(
                formId = _selectedActivityOption.value?.formId ?: "",
                location = currentLocation?.let { GeoLocation(it.latitude, it.longitude) }
            )

            val result = repository.createClockIn(clockInBody)

            val uiState = when (result) {
                is Result.Success -> {
                    _timesheetCreateState.update { TimesheetCreateSuccess.CLOCK_IN }
                    TimesheetDetailUIState.Success
                }

                is Result.Failure -> {
                    if (result.error.hasFieldErrors()) {
                        ApiResponseFieldError(result.error.fieldErrors.toEntryFieldMap())
                    } else {
                        Error(result.error.prioritizedErrorMessage())
                    }
                }
            }
            _detailUIState.update { uiState }
        }
    }

    /**
     * Unlike the other two create functions, every failure here becomes a plain Error with the
     * prioritized message, and field errors are not mapped.
     */
    fun createClockOut() {
        _detailUIState.update { Loading }
        viewModelScope.launch(ioDispatcher) {
            val requestBody = ClockOutBody(
                formId = selectedTimesheetFormId ?: "",
                location = currentLocation?.let { GeoLocation(it.latitude, it.longitude) },
                note = _noteState.value
            )

            val result = repository.createClockOut(requestBody)

            val uiState = when (result) {
                is Result.Success -> {
                    _timesheetCreateState.update { TimesheetCreateSuccess.CLOCK_OUT }
                    TimesheetDetailUIState.Success
                }

                is Result.Failure -> {
                    Error(result.error.prioritizedErrorMessage())
                }
            }
            _detailUIState.update { uiState }
        }
    }

    fun clearUIState() {
        _detailUIState.update { Idle }
    }

    fun updateStatesForScreen(screenType: TimesheetScreenType) {
        // Once the screen has been seeded, the flag in SavedStateHandle stops a recreated
        // ViewModel from seeding again, which would overwrite the user's edits.
        val screenHasBeenSaved: Boolean? = savedStateHandle.get(KEY_SAVE_SCREEN)
        if (screenHasBeenSaved == true) return

        when (screenType) {
            is TimesheetScreenType.ClockIn -> {
                _clockInState.update { DateTimeState(getPreferredTimezone(), screenType.currentDate) }
            }

            is TimesheetScreenType.Detail -> {
                updateClockInOutStateWithOption(screenType.sheet)
            }

            is TimesheetScreenType.ClockOut -> {
                updateClockInOutStateWithOption(screenType.clockInSheet)
                // Clock-out defaults to the earlier of the current date and one day after
                // clock-in. For example, clock-in Mon 09:00 with current Wed 10:00 gives Tue
                // 09:00, while current Mon 17:00 gives Mon 17:00.
                val determinedClockOutTime = minOf(
                    screenType.currentDate,
                    _clockInState.value.selected.plusDays(1)
                )
                _clockOutState.update { DateTimeState(getPreferredTimezone(), determinedClockOutTime) }
            }

            is TimesheetScreenType.EVV -> {
                updateClockInOutStateWithOption(screenType.sheet)
            }

            is TimesheetScreenType.TimeOff -> {
                updateClockInTimeForTimeOff(screenType.startTime)
            }
        }

        // Set after the when block, so every screen type marks itself as seeded.
        savedStateHandle[KEY_SAVE_SCREEN] = true
    }

    /**
     * Copies the clicked sheet into every state flow. A null endTime leaves the clock-out state as
     * it was. Setting the activity option also resets the UI state to Idle.
     */
    fun updateClockInOutStateWithOption(clickedTimesheet: StaffTimesheet) {
        publishViewActivity(clickedTimesheet.formId)
        _clockInState.update { _clockInState.value.updateDateTime(clickedTimesheet.startTime) }
        clickedTimesheet.endTime?.let { endTime ->
            _clockOutState.update { _clockOutState.value.updateDateTime(endTime) }
        }
        _sheetStatusState.update { clickedTimesheet.status }
        _noteState.update { clickedTimesheet.note }
        _rejectionReasonState.update { clickedTimesheet.rejectionRemarks }
        updateActivityTypeSelection(clickedTimesheet.staffActivity)
        selectedTimesheetFormId = clickedTimesheet.formId
    }

    /**
     * Launches retrieveSheetDetails on the IO dispatcher without waiting for it and without
     * reading its result.
     */
    private fun publishViewActivity(formId: String) {
        viewModelScope.launch(ioDispatcher) {
            repository.retrieveSheetDetails(formId)
        }
    }

    /**
     * Moves both clock-in and clock-out to the date of the given start through updateDate.
     */
    fun updateClockInTimeForTimeOff(clockedInDateTime: LocalDateTime) {
        _clockInState.update { _clockInState.value.updateDate(clockedInDateTime) }
        _clockOutState.update { _clockOutState.value.updateDate(clockedInDateTime) }
    }

    fun getActivityTypeTitleRes(
        screenType: TimesheetScreenType,
        timeOffType: TimeOffType?
    ): Int? {
        // A PAID or UNPAID selection uses its own label. Time-off screens without one get null,
        // and other screens use their own title resource.
        if (timeOffType == TimeOffType.PAID || timeOffType == TimeOffType.UNPAID) {
            return timeOffType?.labelResId
        }
        if (screenType.isTimeOffType) {
            return null
        }
        return screenType.activityTypeTitleRes
    }

    /**
     * PAID maps to PTO and UNPAID to TIME_OFF. Any other case falls back to the screen's activity
     * option.
     */
    fun getEventActivityType(screenType: TimesheetScreenType, timeOffType: TimeOffType?): EventActivityType {
        return when (timeOffType) {
            TimeOffType.PAID -> EventActivityType.PTO
            TimeOffType.UNPAID -> EventActivityType.TIME_OFF
            else -> screenType.activityOption
        }
    }

    /**
     * Counts whole minutes, so 09:00 to 10:30 gives 90, and 09:00 to 09:00:59 gives 0. An end
     * before the start gives a negative value.
     */
    fun getDuration(start: LocalDateTime, end: LocalDateTime): Long {
        return ChronoUnit.MINUTES.between(start, end)
    }

    companion object {
        private const val KEY_SAVE_SCREEN = "keySaveScreen"
        /**
         * Maximum note length that updateNote enforces.
         */
        const val TIMESHEET_NOTE_MAX_LIMIT = 256
    }
}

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
        // A field with no API error gives an empty string.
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
        // 0 stands for no resource, and getString is called only for a nonzero id.
        val id = fieldErrors.getOrDefault(field, 0)
        if (id != 0) context.getString(id) else ""
    } else {
        ""
    }
