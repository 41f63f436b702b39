/*
 * Applies a template to a time-tracking entry through the repository and exposes the outcome as a
 * state flow for the screen to observe. setTemplate moves the state to Loading, calls the
 * repository on the IO dispatcher, and on success records the command id in the shared state
 * manager before publishing Success. A failure becomes FieldError when the error carries field
 * errors, otherwise Error with a logout flag. clearTemplateSetUIState returns the state to Idle,
 * so the next observation no longer holds the previous outcome.
 */
package net.sydelor.timetracking.ui.timetracking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.sydelor.core.network.helper.Dispatcher
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.ThDispatchers
import net.sydelor.core.network.helper.error.hasFieldErrors
import net.sydelor.core.network.helper.error.prioritizedErrorMessage
import net.sydelor.timetracking.common.TimeTrackingStateManager
import net.sydelor.timetracking.data.repo.TimeTrackingRepository

@HiltViewModel
class TimeTrackingViewModel @Inject constructor(
    @Dispatcher(ThDispatchers.IO) private val ioDispatcher: CoroutineDispatcher,
    private val timeTrackingRepository: TimeTrackingRepository,
    private val timeTrackingStateManager: TimeTrackingStateManager
) : ViewModel() {

    /**
     * Starts Idle and is written only inside this class; observers get the read-only view declared
     * below.
     */
    private val _templateSetUIState = MutableStateFlow<TemplateSetUIState>(TemplateSetUIState.Idle)
    val templateSetUIState: StateFlow<TemplateSetUIState> = _templateSetUIState

    fun setTemplate(commandId: String, templateId: Int, entryDate: String) {
        viewModelScope.launch {
            withContext(ioDispatcher) {
                // Set before the request starts, so observers see Loading for the whole call; a
                // second call overwrites whatever result was showing.
                _templateSetUIState.update { TemplateSetUIState.Loading }
                
                // An empty entryDate is sent as null, so setTemplate("c1", 3, "") passes null as
                // the date, the same as giving no date.
                when (val result = timeTrackingRepository.setTemplate(commandId, templateId, entryDate.ifEmpty { null })) {
                    is Result.Success -> {
                        // Recorded only on success and before Success is published, so anything
                        // reacting to Success already finds the new command id.
                        timeTrackingStateManager.criteriaCommandId = commandId
                        _templateSetUIState.update { TemplateSetUIState.Success }
                    }
                    is Result.Failure -> {
                        val error = result.error
                        // Field errors take precedence over the general error, and that path never
                        // sets a logout flag.
                        if (error.hasFieldErrors()) {
                            _templateSetUIState.update {
                                TemplateSetUIState.FieldError(
                                    errorMessage = error.prioritizedErrorMessage(),
                                    fieldErrors = error.fieldErrors
                                )
                            }
                        } else {
                            _templateSetUIState.update { 
                                TemplateSetUIState.Error(
                                    errorMessage = error.prioritizedErrorMessage(),
                                    shouldLogout = error.isSessionExpiredError()
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    fun clearTemplateSetUIState() {
        _templateSetUIState.update { TemplateSetUIState.Idle }
    }
}
