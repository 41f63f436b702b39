/*
 * Loads PRN medication items through the inherited retrieveMedicationListItems and publishes the
 * returned Result, success or failure alike, on one LiveData that the PRN fragment observes.
 */
package net.sydelor.app.mar.ui.medication.list.prn

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import javax.inject.Inject

import net.sydelor.app.common.util.handler.CoroutineContextProvider
import net.sydelor.app.mar.ui.medication.list.MedicationListViewModel
import net.sydelor.core.network.helper.Result
import net.sydelor.mar.data.repo.MarDataRepository

class PrnMedicationListViewModel @Inject constructor(
    contextProvider: CoroutineContextProvider,
    marDataRepository: MarDataRepository,
) : MedicationListViewModel(contextProvider, marDataRepository) {

    private val _prnMedicationDataState: MutableLiveData<Result<List<MedicationListItem>>> = MutableLiveData()
    val prnMedicationDataState: LiveData<Result<List<MedicationListItem>>> = _prnMedicationDataState

    fun retrievePrnMedications(formId: String, dateInt: Int) {
        viewModelScopeWithLoadingIndicator {
            // Requests medication types 2 and 4 with base type 1, which matches the baseMedType
            // the PRN fragment reports. postValue lets the result be set from whatever thread the
            // block runs on.
            val results = retrieveMedicationListItems(formId, dateInt, medicationTypes = listOf(2, 4), baseMedType = 1)
            _prnMedicationDataState.postValue(results)
        }
    }
}
