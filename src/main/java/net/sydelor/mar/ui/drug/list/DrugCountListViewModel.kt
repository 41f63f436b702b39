/*
 * Loads the drug counts under one form and medication through MarDataRepository on the injected IO
 * dispatcher, keeping the request phase in uiState and the loaded list in drugCountState.
 * retrieveDrugCount drives both flows and caches the full result, which
 * getUnderMedicationDrugCount returns afterwards and which is null until a retrieval succeeds.
 * Publishing a view activity is a separate fire-and-forget call that changes no state here.
 */
package net.sydelor.mar.ui.drug.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.sydelor.core.network.data.domain.mar.drug.DrugCount
import net.sydelor.core.network.data.domain.mar.drug.UnderMedicationDrugCount
import net.sydelor.core.network.helper.Dispatcher
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.ThDispatchers
import net.sydelor.core.network.helper.error.prioritizedErrorMessage
import net.sydelor.mar.data.repo.MarDataRepository

class DrugCountListViewModel @Inject constructor(
    @Dispatcher(ThDispatchers.IO) private val ioDispatcher: CoroutineDispatcher,
    private val repository: MarDataRepository,
) : ViewModel() {

    private var underMedicationDrugCount: UnderMedicationDrugCount? = null

    /**
     * Begins at Loading, not Idle, so the screen counts as loading before retrieveDrugCount runs.
     */
    private val _uiState = MutableStateFlow<DrugCountListUiState>(DrugCountListUiState.Loading)
    val uiState: StateFlow<DrugCountListUiState> = _uiState.asStateFlow()

    private val _drugCountListState = MutableStateFlow(DrugCountListState())
    val drugCountState: StateFlow<DrugCountListState> = _drugCountListState.asStateFlow()

    private var allDrugCounts: List<DrugCount> = mutableListOf()

    fun retrieveDrugCount(formId: String, medicationId: Int) {
        // Set synchronously before launching, so a repeated call shows Loading again at once.
        _uiState.value = DrugCountListUiState.Loading
        viewModelScope.launch(ioDispatcher) {
            val result = repository.retrieveDrugCountUnderMedication(formId, medicationId)
            _uiState.value = when (result) {
                is Result.Success -> {
                    underMedicationDrugCount = result.value
                    allDrugCounts = result.value.drugCounts
                    // Replaced before Success is emitted, so an observer reacting to Success reads
                    // the new list; on Failure the previous list and cached result are kept.
                    _drugCountListState.value = DrugCountListState(allDrugCounts)
                    DrugCountListUiState.Success
                }

                is Result.Failure -> DrugCountListUiState.Error(result.error.prioritizedErrorMessage())
            }
        }
    }

    fun getUnderMedicationDrugCount(): UnderMedicationDrugCount? = underMedicationDrugCount

    fun publishDrugCountViewActivity(formId: String, medicationId: Int, drugCountFromId: String) {
        viewModelScope.launch(ioDispatcher) {
            // The repository result is not inspected, so a failure leaves uiState untouched.
            repository.publishDrugCountViewActivity(formId, medicationId, drugCountFromId)
        }
    }

}
