/*
 * Loads the staff activity options for an event activity type on the IO dispatcher and exposes
 * them to the UI as selectable option items, along with a load status. retrieveActivityOptions
 * sets Loading, stores the fetched domain list, publishes the OptionItems and then sets Success or
 * Failure. getStaffActivityOption maps a chosen OptionItem back to its domain object through that
 * stored list, so it returns null until a load has succeeded. The selected option is held
 * separately and changes only through updateSelectedActivityOption.
 */
package net.sydelor.timesheet.ui.options

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.sydelor.core.network.data.domain.timesheet.EventActivityType
import net.sydelor.core.network.data.domain.timesheet.StaffActivityOption
import net.sydelor.core.network.data.dto.common.OptionItem
import net.sydelor.core.network.helper.Dispatcher
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.ThDispatchers
import net.sydelor.core.network.helper.error.prioritizedErrorMessage
import net.sydelor.timesheet.data.TimesheetRepository

class ActivityOptionSelectionViewModel @Inject constructor(
    @Dispatcher(ThDispatchers.IO) private val ioDispatcher: CoroutineDispatcher,
    private val repository: TimesheetRepository,
) : ViewModel() {

    private val _activityOptionsUIState = MutableStateFlow<ActivityOptionsUIState>(ActivityOptionsUIState.Idle)
    val activityOptionsUIState: StateFlow<ActivityOptionsUIState> = _activityOptionsUIState.asStateFlow()

    /**
     * Keeps the last successful result so picked items can be resolved back; a failed load does
     * not reset it, so an earlier list stays in place.
     */
    private var activityOptions = listOf<StaffActivityOption>()

    private val _optionItemState = MutableStateFlow(ActivityOptions())
    val optionItemState: StateFlow<ActivityOptions> = _optionItemState.asStateFlow()

    private val _selectedActivityOption = MutableStateFlow<StaffActivityOption?>(null)
    val selectedActivityOption: StateFlow<StaffActivityOption?> = _selectedActivityOption.asStateFlow()

    fun retrieveActivityOptions(type: EventActivityType) {
        _activityOptionsUIState.update { ActivityOptionsUIState.Loading }

        viewModelScope.launch(ioDispatcher) {
            when (val result = repository.retrieveStaffActivityOptions(type)) {
                is Result.Success -> {
                    activityOptions = result.value
                    // Each item's id is the option's formId, which is the key
                    // getStaffActivityOption matches on.
                    val options = activityOptions.map { OptionItem(it.formId, it.displayValue) }
                    // The new ActivityOptions gets a fresh timestamp, so it differs from the
                    // previous value even when the list is the same, and StateFlow re-emits it.
                    _optionItemState.update { ActivityOptions(options) }
                    // The when yields the next UI state, which is published only after the
                    // options, so collectors never see Success before the new list.
                    ActivityOptionsUIState.Success
                }

                is Result.Failure -> {
                    // On failure the shown list is emptied.
                    _optionItemState.update { ActivityOptions() }
                    ActivityOptionsUIState.Failure(result.error.prioritizedErrorMessage())
                }
            }.let { uiState ->
                _activityOptionsUIState.update { uiState }
            }
        }
    }

    fun getStaffActivityOption(option: OptionItem): StaffActivityOption? {
        // Returns the first option whose formId equals the item id, or null if there is no match
        // or nothing has loaded.
        return activityOptions.find { it.formId == option.id }
    }

    fun updateSelectedActivityOption(staffActivityOption: StaffActivityOption?) {
        _selectedActivityOption.update { staffActivityOption }
    }
}
