/*
 * Loads the drug-count-enabled medications for a form on the IO dispatcher, sorts them by name,
 * and caches the full list. It then splits the list into active and inactive medications against
 * today's date in the record's time zone. Load status and the two lists go out through separate
 * StateFlows. Searching re-splits from the cached list, so it only yields results after a
 * successful load; before that, both lists stay empty.
 */
package net.sydelor.mar.ui.history

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.core.network.data.domain.mar.Medication
import net.sydelor.core.network.data.domain.mar.drug.DrugCountEnabledMedication
import net.sydelor.core.network.helper.Dispatcher
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.ThDispatchers
import net.sydelor.core.network.helper.error.prioritizedErrorMessage
import net.sydelor.core.network.session.SessionManager
import net.sydelor.mar.data.repo.MarDataRepository

class MedicationHistoryViewModel @Inject constructor(
    @Dispatcher(ThDispatchers.IO) private val ioDispatcher: CoroutineDispatcher,
    private val repository: MarDataRepository,
    private val sessionManager: SessionManager,
) : ViewModel() {

    /**
     * Starts as Loading so the screen shows progress before the first fetch, and each fetch resets
     * it to Loading.
     */
    private val _uiState = MutableStateFlow<MedicationHistoryUiState>(MedicationHistoryUiState.Loading)
    val uiState: StateFlow<MedicationHistoryUiState> = _uiState.asStateFlow()

    private val _listState = MutableStateFlow(MedicationHistoryListState())
    val listState: StateFlow<MedicationHistoryListState> = _listState.asStateFlow()

    /**
     * Full sorted list from the last successful load; filter always searches this rather than the
     * shown subset, so widening a query restores items.
     */
    private var allMedications: List<Medication> = emptyList()
    /**
     * Publicly readable, but only a successful fetch assigns it.
     */
    var drugCountEnabledMedication: DrugCountEnabledMedication? = null
        private set

    fun retrieveDrugCountEnabledMedications(formId: String) {
        _uiState.value = MedicationHistoryUiState.Loading
        // Assigning StateFlow values is thread-safe, so the states can be set directly from the IO
        // dispatcher.
        viewModelScope.launch(ioDispatcher) {
            when (val result = repository.retrieveDrugCountEnabledMedications(formId)) {
                is Result.Success -> {
                    drugCountEnabledMedication = result.value
                    // A missing medications list becomes empty, so both lists end up empty while
                    // Success is still reported.
                    allMedications = drugCountEnabledMedication?.medications
                        ?.sortedBy { it.medicationName }
                        .orEmpty()
                    // Lists are published before Success, so observers reacting to Success already
                    // see them.
                    filterActiveAndInactiveMedications(allMedications)
                    _uiState.value = MedicationHistoryUiState.Success
                }
                is Result.Failure -> {
                    // A session-expired error gets its own state, separate from other failures;
                    // both carry the prioritized error message.
                    _uiState.value = if (result.error.isSessionExpiredError()) {
                        MedicationHistoryUiState.SessionExpired(
                            errorMessage = result.error.prioritizedErrorMessage(),
                        )
                    } else {
                        MedicationHistoryUiState.Error(
                            errorMessage = result.error.prioritizedErrorMessage(),
                        )
                    }
                }
            }
        }
    }

    /**
     * A medication is inactive if it is either inactive or discontinued as of today; all others
     * are active. Input order is kept, so both lists stay sorted by name.
     */
    private fun filterActiveAndInactiveMedications(medications: List<Medication>) {
        // The time zone comes from the loaded record, so "today" matches that record's local date.
        val tz = drugCountEnabledMedication?.mar?.timeZone
        val today = LocalDateTimeUtils.currentDateInt(tz)
        val activeList = mutableListOf<Medication>()
        val inactiveList = mutableListOf<Medication>()

        medications.forEach { medication ->
            if (medication.isInactive(today) || medication.isDiscontinued(today)) {
                inactiveList.add(medication)
            } else {
                activeList.add(medication)
            }
        }

        _listState.value = MedicationHistoryListState(
            activeMedications = activeList,
            inactiveMedications = inactiveList,
        )
    }

    fun filter(searchQuery: String) {
        // Trimming only decides blankness, so a query of "  " shows everything.
        val isSearchedQueryEmpty = searchQuery.trim().isBlank()

        val filtered = if (isSearchedQueryEmpty) {
            allMedications
        } else {
            // Matching uses the untrimmed query, case-insensitively: "asp" matches "Aspirin", but
            // " asp" needs that leading space. Medications without a name never match a non-blank
            // query.
            allMedications.filter { medication ->
                medication.medicationName?.contains(searchQuery, ignoreCase = true) == true
            }
        }

        // Today is recomputed on every call, so a search after midnight can move items between
        // lists.
        filterActiveAndInactiveMedications(filtered)
    }

    fun logout(activity: Activity, appNavigator: AppNavigator) {
        // The session is cleared before navigating away.
        sessionManager.clear()
        appNavigator.onSessionLogout(activity)
    }
}
