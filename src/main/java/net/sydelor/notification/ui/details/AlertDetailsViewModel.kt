/*
 * Drives an alert details screen by loading one alert by form id and resolving it through the
 * repository on the injected IO dispatcher. Results are published as state flows. Loading and
 * resolving both set uiState to Loading first, then replace it with Success, AlertResolveSuccess
 * or Error once the repository returns. A successful load also fills alertInfo, and going back is
 * signalled by putting NavigateToPreviousScreen into the same uiState.
 */
package net.sydelor.notification.ui.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.sydelor.core.network.data.domain.alert.NotificationAlertDetails
import net.sydelor.core.network.data.domain.alert.NotificationAlertInfo
import net.sydelor.core.network.helper.Dispatcher
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.ThDispatchers
import net.sydelor.core.network.helper.error.prioritizedErrorMessage
import net.sydelor.notification.data.NotificationAlertRepository

class AlertDetailsViewModel @Inject constructor(
    @Dispatcher(ThDispatchers.IO)
    private val ioDispatcher: CoroutineDispatcher,
    private val repository: NotificationAlertRepository,
) : ViewModel() {

    /**
     * Stays null until the first successful retrieve, and a failed retrieve keeps whatever value
     * was there before.
     */
    private val _alertInfo = MutableStateFlow<NotificationAlertInfo?>(null)
    val alertInfo: StateFlow<NotificationAlertInfo?> = _alertInfo.asStateFlow()

    private val _uiState =
        MutableStateFlow<NotificationAlertDetailsUiState>(NotificationAlertDetailsUiState.Loading)
    val uiState: StateFlow<NotificationAlertDetailsUiState> = _uiState.asStateFlow()

    fun retrieveNotification(formId: String) {
        _uiState.update { NotificationAlertDetailsUiState.Loading }

        // Runs in viewModelScope, so the request is cancelled when the view model is cleared.
        viewModelScope.launch(ioDispatcher) {
            val result = repository.retrieveNotificationAlert(formId)
            val currentUiState = when (result) {
                is Result.Success
                -> {
                    // alertInfo is set before uiState becomes Success, so a collector reacting to
                    // Success already sees the mapped info.
                    _alertInfo.update {
                        result.value.mapToDomain()
                    }
                    NotificationAlertDetailsUiState.Success
                }

                is Result.Failure -> NotificationAlertDetailsUiState.Error(result.error.prioritizedErrorMessage())
            }
            // Overlapping calls each write their own final state, so whichever request returns
            // last decides the shown state.
            _uiState.update { currentUiState }
        }
    }

    fun resolveNotificationAlert(alert: NotificationAlertDetails) {
        _uiState.update { NotificationAlertDetailsUiState.Loading }

        viewModelScope.launch(ioDispatcher) {
            val result = repository.resolveNotificationAlert(
                formId = alert.formId,
                body = alert.mapToDto()
            )
            // On success the state carries the form id of the alert passed in, not data from the
            // response.
            val currentUiState = when (result) {
                is Result.Success
                -> NotificationAlertDetailsUiState.AlertResolveSuccess(alert.formId)

                is Result.Failure -> NotificationAlertDetailsUiState.Error(result.error.prioritizedErrorMessage())
            }
            _uiState.update { currentUiState }
        }
    }

    /**
     * Both tags must match exactly and case-sensitively, so null for either gives false, and
     * ("mar", "MAR_MISSED_REFUSED_RECORD") gives false.
     */
    fun canRedirectToModule(moduleTag: String?, resourceTag: String?): Boolean {
        return moduleTag == "MAR" &&
            resourceTag == "MAR_MISSED_REFUSED_RECORD"
    }

    fun navigateToPreviousPage(formId: String) {
        // Only changes state and makes no repository call.
        _uiState.update { NotificationAlertDetailsUiState.NavigateToPreviousScreen(formId) }
    }
}
