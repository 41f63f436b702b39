/*
 * Drives one day's time-tracking entry screen. It loads the day's cells for the criteria command
 * held by the shared state manager, records cell edits, submits them, steps to the previous or
 * next day and cancels the entry command. Repository calls run on the IO dispatcher and edits are
 * merged on the default dispatcher. Each outcome goes out through its own StateFlow: the day, the
 * day switch, the submit, the button flags, the info dialog and the cancel. The entry command id
 * and the per-index edit map are shared by all these paths, so retrieveDailyData must succeed
 * first; until then submit and day navigation return without a request.
 */
package net.sydelor.timetracking.ui.dailydata

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingCell
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingDailyData
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingOption
import net.sydelor.core.network.helper.Dispatcher
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.ThDispatchers
import net.sydelor.core.network.helper.error.prioritizedErrorMessage
import net.sydelor.timetracking.common.TimeTrackingStateManager
import net.sydelor.timetracking.data.repo.TimeTrackingRepository

/**
 * Receives three qualified dispatchers, plus the repository for every network call and the state
 * manager that owns the criteria command id, which day navigation rewrites.
 */
class DailyDataEntryViewModel @Inject constructor(
    @Dispatcher(ThDispatchers.Main) private val mainDispatcher: CoroutineDispatcher,
    @Dispatcher(ThDispatchers.IO) private val ioDispatcher: CoroutineDispatcher,
    @Dispatcher(ThDispatchers.DEFAULT) private val defaultDispatcher: CoroutineDispatcher,
    private val timeTrackingRepository: TimeTrackingRepository,
    private val timeTrackingStateManager: TimeTrackingStateManager,
) : ViewModel() {

    /**
     * Command id of the loaded entry. It is null before any day loads and again after a successful
     * submit. While it is null, submit, day navigation and cancel send no request; cancel still
     * lowers its flag and runs its callback.
     */
    private var entryCommandId: String? = null

    /**
     * Starts as Loading. Loading, editing and switching days each replace it with Success; only
     * retrieveDailyData sets Error.
     */
    private val _dailyDataUIState = MutableStateFlow<DailyDataUIState>(DailyDataUIState.Loading)
    val dailyDataUIState: StateFlow<DailyDataUIState> = _dailyDataUIState

    /**
     * Tracks only the day switch itself; the newly loaded day is published through the day state.
     * It returns to Idle only through clearPreviousNextDailyDataUIState.
     */
    private val _previousNextDailyDataUIState =
        MutableStateFlow<PreviousNextDailyDataUIState>(PreviousNextDailyDataUIState.Idle)
    val previousNextDailyDataUIState: StateFlow<PreviousNextDailyDataUIState> =
        _previousNextDailyDataUIState

    /**
     * Submit outcome, held until clearDailyDataSubmitUIState sets it back to Idle.
     */
    private val _dailyDataSubmitUIState = MutableStateFlow<DailyDataSubmitUIState>(DailyDataSubmitUIState.Idle)
    val dailyDataSubmitUIState: StateFlow<DailyDataSubmitUIState>
        get() = _dailyDataSubmitUIState

    /**
     * Success maps its cells to chart data; any other state yields an empty ChartDailyData.
     * WhileSubscribed(5_000) keeps the mapping alive for five seconds after the last collector
     * leaves, so a quick resubscribe does not restart it.
     */
    val chartDailyDataState: StateFlow<ChartDailyData> = _dailyDataUIState.map {
        if (it is DailyDataUIState.Success)
            it.timeTrackingDailyData.timeTrackingCells.convertTimeTrackingCellsToChartDailyData()
        else ChartDailyData()
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), ChartDailyData())

    /**
     * Keyed by the cell's position in the loaded day's list and holding only the chosen option. A
     * later edit at the same position overwrites the earlier one. Edits and submits run on different
     * threads, so the map is synchronized: a snapshot is sent on submit, only the sent entries are
     * removed after a successful submit, and the map is cleared when another day is loaded.
     */
    private val updatedTimeTrackingCellPerIndex =
        Collections.synchronizedMap(hashMapOf<Int, TimeTrackingOption?>())

    /**
     * True only when an edit leaves the edit map non-empty; set to false after a successful
     * submit, after a day switch, and when submit finds no entry id.
     */
    private val _enableSubmitButtonState = MutableStateFlow(false)
    val enableSubmitButtonState: StateFlow<Boolean> = _enableSubmitButtonState

    /**
     * Mirrors canEdit of the most recently loaded day.
     */
    private val _showSubmitButtonState = MutableStateFlow(false)
    val showSubmitButtonState: StateFlow<Boolean>
        get() = _showSubmitButtonState

    /**
     * True until a day loads; after that it holds isDailyDataFormSubmitting of that day.
     */
    private val _isSubmittingButtonState = MutableStateFlow(true)
    val isSubmittingButtonState: StateFlow<Boolean>
        get() = _isSubmittingButtonState

    /**
     * Holds the cell whose info is shown, or null when none is.
     */
    private val _showTimeTrackingCellInfoState = MutableStateFlow<TimeTrackingCell?>(null)
    val showTimeTrackingCellInfoState: StateFlow<TimeTrackingCell?>
        get() = _showTimeTrackingCellInfoState

    private val _cancelDailyDataCommandState = MutableStateFlow(false)
    val cancelDailyDataCommandState: StateFlow<Boolean> = _cancelDailyDataCommandState

    /**
     * The !! throws if the state manager holds no criteria id, and every repository call goes
     * through here, so that id must be set before any load, submit, navigation or cancel.
     */
    private fun getCriteriaCommandId(): String {
        return timeTrackingStateManager.criteriaCommandId!!
    }

    /**
     * The entry id and flags are stored before the Success state is published, so a submit
     * triggered by the new state already finds the id. On failure, the Error carries the
     * prioritized message and whether the session expired.
     */
    fun retrieveDailyData() {
        viewModelScope.launch {
            withContext(ioDispatcher) {
                when (val result = timeTrackingRepository.retrieveDailyData(getCriteriaCommandId())) {
                    is Result.Success -> {
                        entryCommandId = result.value.commandId
                        _isSubmittingButtonState.update {
                            result.value.isDailyDataFormSubmitting()
                        }
                        _dailyDataUIState.update { DailyDataUIState.Success(result.value) }
                        _showSubmitButtonState.update { result.value.canEdit }
                    }

                    is Result.Failure -> {
                        _dailyDataUIState.update {
                            DailyDataUIState.Error(
                                result.error.prioritizedErrorMessage(),
                                result.error.isSessionExpiredError()
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Cells are matched by time, not by position: each cell whose time equals the edited cell's
     * time is replaced and its option is recorded at that index. Example: with cells at 08:00,
     * 08:30 and 09:00, editing 08:30 replaces index 1 and sets map[1] to the new option, while the
     * others are copied. Nothing happens unless the day state is Success.
     */
    fun updateTimeTrackingCell(updatedTimeTrackingCell: TimeTrackingCell) {
        viewModelScope.launch(defaultDispatcher) {
            val currentState = _dailyDataUIState.value
            if (currentState is DailyDataUIState.Success) {
                val updatedTimeTrackingCells = currentState.timeTrackingDailyData.timeTrackingCells
                // This mapping also writes the edit map as a side effect, so each matching index
                // is recorded while the new list is built.
                updatedTimeTrackingCells.mapIndexed { index, timeTrackingCell ->
                    when (timeTrackingCell.time) {
                        updatedTimeTrackingCell.time -> {
                            updatedTimeTrackingCellPerIndex[index] = updatedTimeTrackingCell.timeTrackingOption
                            updatedTimeTrackingCell
                        }

                        else -> {
                            timeTrackingCell.copy()
                        }
                    }
                }.toList().let { copiedUpdatedTimeTrackingCells ->
                    entryCommandId = currentState.timeTrackingDailyData.commandId
                    // The flag follows the whole map, so it stays true while any earlier edit is
                    // still unsent.
                    _enableSubmitButtonState.update { updatedTimeTrackingCellPerIndex.isNotEmpty() }
                    // The new list is applied to the day read at the start, so only the cells
                    // change.
                    _dailyDataUIState.update {
                        DailyDataUIState.Success(
                            currentState.timeTrackingDailyData.copy(
                                timeTrackingCells = copiedUpdatedTimeTrackingCells
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Loading is set on the caller's thread before the coroutine starts.
     */
    fun submitDailyDataEntry() {
        _dailyDataSubmitUIState.update { DailyDataSubmitUIState.Loading }
        viewModelScope.launch {
            withContext(ioDispatcher) {
                if (entryCommandId == null) {
                    _enableSubmitButtonState.update { false }
                    return@withContext
                }
                // Copying iterates the map, and a synchronizedMap needs its own lock held while it
                // is iterated; the copy is what gets sent and later removed.
                val sentCells = synchronized(updatedTimeTrackingCellPerIndex) { updatedTimeTrackingCellPerIndex.toMap() }
                when (val result = timeTrackingRepository.submitUpdateDailyData(
                    getCriteriaCommandId(),
                    entryCommandId!!,
                    sentCells
                )) {
                    is Result.Success -> {
                        entryCommandId = null
                        // remove(key, value) deletes an entry only if it still holds the sent
                        // option. Example: map[2]=A is sent, and the user sets map[2]=B during the
                        // request; remove(2, A) leaves B in place.
                        sentCells.forEach { (index, option) -> updatedTimeTrackingCellPerIndex.remove(index, option) }
                        _enableSubmitButtonState.update { false }
                        _dailyDataSubmitUIState.update {
                            // Success carries the submitting flag of the last loaded day.
                            DailyDataSubmitUIState.Success(_isSubmittingButtonState.value)
                        }
                    }

                    is Result.Failure -> {
                        _dailyDataSubmitUIState.update {
                            DailyDataSubmitUIState.Error(
                                result.error.prioritizedErrorMessage(),
                                result.error.isSessionExpiredError()
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The repository resolves a criteria command id for the adjacent day, which is then loaded
     * like a normal day. The shared criteria id changes only when both calls succeed; if either
     * fails, the current day and ids stay as they were.
     */
    fun retrievePreviousNextDayDailyData(
        retrievePreviousDay: Boolean = false,
        retrieveNextDay: Boolean = false,
    ) {
        viewModelScope.launch {
            withContext(ioDispatcher) {
                if (entryCommandId == null) {
                    return@withContext
                }
                // Loading is set only after the id check, so nothing is shown when there is no
                // entry to move from.
                _previousNextDailyDataUIState.update { PreviousNextDailyDataUIState.Loading }
                when (val result = timeTrackingRepository.retrievePreviousNextDayDailyData(
                    retrievePreviousDay,
                    retrieveNextDay,
                    getCriteriaCommandId(),
                    entryCommandId!!
                )) {
                    is Result.Success -> {
                        when (val retrieveDailyDataResult = timeTrackingRepository.retrieveDailyData(result.value)) {
                            is Result.Success -> {
                                // The new criteria id is stored first, so later calls in this
                                // class target the new day.
                                timeTrackingStateManager.criteriaCommandId = result.value
                                entryCommandId = retrieveDailyDataResult.value.commandId
                                // Edit indexes refer to the old day's list, so they are dropped
                                // before the new day is shown.
                                updatedTimeTrackingCellPerIndex.clear()
                                _isSubmittingButtonState.update {
                                    retrieveDailyDataResult.value.isDailyDataFormSubmitting()
                                }
                                _previousNextDailyDataUIState.update { PreviousNextDailyDataUIState.Success }
                                _dailyDataUIState.update { DailyDataUIState.Success(retrieveDailyDataResult.value) }
                                _showSubmitButtonState.update { retrieveDailyDataResult.value.canEdit }
                                _enableSubmitButtonState.update { false }
                            }

                            is Result.Failure -> {
                                _previousNextDailyDataUIState.update {
                                    PreviousNextDailyDataUIState.Error(
                                        retrieveDailyDataResult.error.prioritizedErrorMessage(),
                                        retrieveDailyDataResult.error.isSessionExpiredError()
                                    )
                                }
                            }
                        }
                    }

                    is Result.Failure -> {
                        _previousNextDailyDataUIState.update {
                            PreviousNextDailyDataUIState.Error(
                                result.error.prioritizedErrorMessage(),
                                result.error.isSessionExpiredError()
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * True when the day's id equals 0.
     */
    private fun TimeTrackingDailyData.isDailyDataFormSubmitting(): Boolean = id == 0

    /**
     * Sets the value on the caller's thread, so the new cell is visible at once.
     */
    fun showTimeTrackingCellInfo(timeTrackingCell: TimeTrackingCell) {
        _showTimeTrackingCellInfoState.value = timeTrackingCell
    }

    fun clearTimeTrackingCellInfo() {
        _showTimeTrackingCellInfoState.value = null
    }

    /**
     * Resets the submit state on the caller's thread, independent of any submit still running.
     */
    fun clearDailyDataSubmitUIState() {
        _dailyDataSubmitUIState.value = DailyDataSubmitUIState.Idle
    }

    /**
     * Resets the day-switch state on the caller's thread.
     */
    fun clearPreviousNextDailyDataUIState() {
        _previousNextDailyDataUIState.value = PreviousNextDailyDataUIState.Idle
    }

    fun cancelDailyDataCommand(
        onResponse: () -> Unit
    ) {
        // Raised before the request. It is lowered on the main dispatcher together with the
        // callback once the cancel call returns, or at once when there is no entry to cancel, and
        // the call's result is not inspected.
        _cancelDailyDataCommandState.update { true }
        viewModelScope.launch(ioDispatcher) {
            // The entry id is read when the IO coroutine runs, not when cancel is called.
            entryCommandId?.let { timeTrackingRepository.cancelDailyDataCommand(getCriteriaCommandId(), it) }
            // Switching to the main dispatcher makes the callback always run there, after the flag
            // is lowered.
            withContext(mainDispatcher) {
                _cancelDailyDataCommandState.update { false }
                onResponse()
            }
        }
    }
}
