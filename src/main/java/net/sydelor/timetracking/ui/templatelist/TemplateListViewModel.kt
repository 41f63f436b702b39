/*
 * Drives a template list screen. It loads time-tracking criteria for an individual from the
 * repository on the IO dispatcher and publishes Loading, Success or Error through a StateFlow. It
 * keeps the last loaded criteria so that the screen can filter it and cancel its command.
 * retrieveTemplates must succeed first, because filterTemplateList and cancelSelectionCommand do
 * nothing while no criteria is stored.
 */
package net.sydelor.timetracking.ui.templatelist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

import net.sydelor.core.network.data.domain.timetracking.TimeTrackingCriteria
import net.sydelor.core.network.helper.Dispatcher
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.ThDispatchers
import net.sydelor.core.network.helper.error.prioritizedErrorMessage
import net.sydelor.timetracking.data.repo.TimeTrackingRepository

class TemplateListViewModel @Inject constructor(
    @Dispatcher(thDispatchers = ThDispatchers.IO) private val ioDispatcher: CoroutineDispatcher,
    @Dispatcher(thDispatchers = ThDispatchers.DEFAULT) private val defaultDispatcher: CoroutineDispatcher,
    private val timeTrackingRepository: TimeTrackingRepository
) : ViewModel() {

    /**
     * Starts as Loading until the first retrieval finishes.
     */
    private val _criteriaUIState =
        MutableStateFlow<CriteriaUIState>(CriteriaUIState.Loading)
    val criteriaUIState: StateFlow<CriteriaUIState> = _criteriaUIState

    // Last successfully loaded criteria, used as the source for filtering and cancelling
    private var timeTrackingCriteria: TimeTrackingCriteria? = null

    var shouldRefreshListOnResume: Boolean = false

    fun retrieveTemplates(individualId: Int) {
        viewModelScope.launch {
            withContext(ioDispatcher) {
                val criteriaUIStateResult = when (
                    val result = timeTrackingRepository
                        .retrieveTemplates("DAILY_DATA", individualId)
                ) {
                    is Result.Success -> {
                        val criteria = result.value
                        // Stored only on success, so a failed reload keeps the previous criteria
                        // available for filtering and cancelling.
                        this@TemplateListViewModel.timeTrackingCriteria = criteria
                        CriteriaUIState.Success(criteria)
                    }

                    is Result.Failure -> {
                        // shouldLogout lets the screen react to an expired session separately from
                        // other errors.
                        CriteriaUIState.Error(
                            errorMessage = result.error.prioritizedErrorMessage(),
                            shouldLogout = result.error.isSessionExpiredError()
                        )
                    }
                }

                _criteriaUIState.update { criteriaUIStateResult }
                // Cleared after every retrieval, whether it succeeded or failed.
                shouldRefreshListOnResume = false
            }
        }
    }

    fun filterTemplateList(queryText: String) {
        // With no criteria loaded yet, the query is ignored and the state is left unchanged.
        timeTrackingCriteria?.let { criteria ->
            viewModelScope.launch(defaultDispatcher) {
                val criteriaUIStateResult =
                    if (queryText.isBlank()) {
                        CriteriaUIState.Success(criteria)
                    } else {
                        // Filtering always starts from the full stored list, so widening a query
                        // brings back templates that an earlier, narrower query removed. For
                        // example, the query " daily " is trimmed to "daily" and matches "Daily
                        // Report" without regard to case; templates with a null name never match.
                        val filteredTemplates =
                            criteria.templates.filter { template ->
                                template.name?.contains(queryText.trim(), true) ?: false
                            }
                        CriteriaUIState.Success(criteria.copy(templates = filteredTemplates))
                    }

                _criteriaUIState.update { criteriaUIStateResult }
            }
        }
    }

    fun cancelSelectionCommand() {
        viewModelScope.launch(ioDispatcher) {
            // The stored criteria is read inside the coroutine, so the command id comes from the
            // most recently stored criteria at the time the coroutine runs.
            timeTrackingCriteria?.let { criteria ->
                timeTrackingRepository.cancelCriteriaCommand(criteria.criteriaCommandId)
            }
        }
    }
}
