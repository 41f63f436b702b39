/*
 * Keeps the alert list state. retrieveNotifications fetches alerts on the IO dispatcher and caches
 * those whose formId is not marked resolved. filterAlerts narrows that cache by the query and
 * groups it by fuzzyDate into notificationAlerts. filterAlerts reads only the cache, so it must
 * run after each change to the cache. The query is stored in SavedStateHandle, so it survives
 * recreation.
 */
package net.sydelor.notification.ui.alerts

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.sydelor.core.network.data.domain.alert.NotificationAlert
import net.sydelor.core.network.helper.Dispatcher
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.ThDispatchers
import net.sydelor.core.network.helper.error.prioritizedErrorMessage
import net.sydelor.notification.data.NotificationAlertRepository

class AlertViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    @Dispatcher(ThDispatchers.IO) private val ioDispatcher: CoroutineDispatcher,
    private val repository: NotificationAlertRepository,
) : ViewModel() {

    private val _notificationAlerts: MutableStateFlow<Map<String, List<NotificationAlert>>> =
        MutableStateFlow(value = mapOf())
    val notificationAlerts: StateFlow<Map<String, List<NotificationAlert>>> =
        _notificationAlerts.asStateFlow()

    private val _uiState =
        MutableStateFlow<NotificationAlertUiState>(NotificationAlertUiState.Loading)
    val uiState: StateFlow<NotificationAlertUiState> =
        _uiState.asStateFlow()

    private val _permissionUiState =
        MutableStateFlow<NotificationPermissionState>(NotificationPermissionState.Unspecified)
    val permissionUiState: StateFlow<NotificationPermissionState> =
        _permissionUiState.asStateFlow()

    /**
     * Empty when nothing was saved, which means no filtering.
     */
    private var filterQuery = savedStateHandle["filterQuery"] ?: ""
    private var allUnresolvedAlerts: List<NotificationAlert> = emptyList()
    /**
     * Only the keys are checked, so any formId present here is excluded from every later fetch and
     * from the cache.
     */
    private var resolvedAlertMap = mutableMapOf<String, Boolean>()

    fun setNotificationState(areNotificationsEnabled: Boolean) {
        _permissionUiState.value =
            if (areNotificationsEnabled) NotificationPermissionState.Enabled
            else NotificationPermissionState.Disabled
    }

    fun retrieveNotifications() {
        // Loading when nothing is cached yet, including after a fetch that returned no alerts;
        // otherwise Refreshing, so the current list can stay shown.
        _uiState.value =
            if (allUnresolvedAlerts.isEmpty()) NotificationAlertUiState.Loading
            else NotificationAlertUiState.Refreshing

        viewModelScope.launch {

            when (val result = withContext(ioDispatcher) { repository.retrieveNotificationAlerts() }) {

                is Result.Success -> {
                    // Filtering against resolvedAlertMap stops locally resolved alerts from
                    // reappearing when the server still returns them.
                    allUnresolvedAlerts =
                        result.value.map { it.mapToDomain() }
                            .filter { resolvedAlertMap.containsKey(it.formId).not() }

                    filterAlerts(filterQuery)

                    // This must follow filterAlerts, which has just replaced _notificationAlerts
                    // with the grouped, filtered result.
                    _uiState.value = NotificationAlertUiState.Success(_notificationAlerts.value)
                }

                is Result.Failure -> {
                    _uiState.value =
                        NotificationAlertUiState.Error(result.error.prioritizedErrorMessage())
                }
            }
        }
    }

    fun filterAlerts(query: String) {

        // The query is trimmed before it is saved, so "  smith " becomes "smith". Input made only
        // of whitespace becomes empty and shows all cached alerts.
        filterQuery = query.trim()
        savedStateHandle["filterQuery"] = filterQuery

        var alerts = allUnresolvedAlerts

        if (filterQuery.isNotEmpty()) {
            alerts = alerts.filter {
                // This is a case-insensitive substring match: an alert is kept if any one of these
                // five fields contains the query.
                it.individualName.contains(filterQuery, ignoreCase = true) ||
                        it.formId.contains(filterQuery, ignoreCase = true) ||
                        it.tagName.contains(filterQuery, ignoreCase = true) ||
                        it.summary.contains(filterQuery, ignoreCase = true) ||
                        it.createDateTime.contains(filterQuery, ignoreCase = true)
            }
        }

        _notificationAlerts.value = groupAlerts(alerts)
    }

    /**
     * groupBy keeps keys in first-appearance order and keeps alerts in their original order within
     * each group.
     */
    private fun groupAlerts(alerts: List<NotificationAlert>) =
        alerts.groupBy { it.fuzzyDate }

    fun removeResolvedAlert(formId: String) {

        // Recording the id before filtering the cache also hides this alert from later fetches.
        // Repeating an id only overwrites the existing entry.
        resolvedAlertMap[formId] = true

        allUnresolvedAlerts = allUnresolvedAlerts.filter {
            resolvedAlertMap.containsKey(it.formId).not()
        }

        filterAlerts(filterQuery)
    }
}
