/*
 * Loads one filtered medication list through the inherited retrieveMedicationListItems helper
 * while the loading indicator is shown. It publishes the resulting Result through LiveData, which
 * the matching fragment observes.
 */
package net.sydelor.app.mar.ui.medication.list.others

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import net.sydelor.app.common.util.handler.CoroutineContextProvider
import net.sydelor.app.mar.ui.medication.list.MedicationListViewModel
import net.sydelor.core.network.helper.Result
import net.sydelor.mar.data.repo.MarDataRepository

class OthersMedicationListViewModel @Inject constructor(
    contextProvider: CoroutineContextProvider,
    marDataRepository: MarDataRepository
) : MedicationListViewModel(contextProvider, marDataRepository) {

    /**
     * The mutable holder stays private; callers only get the read-only LiveData.
     */
    private val _othersMedicationDataState = MutableLiveData<Result<List<MedicationListItem>>>()
    val othersMedicationDataState: LiveData<Result<List<MedicationListItem>>>
        get() = _othersMedicationDataState

    fun retrieveOtherMedications(formId: String, dateInt: Int) {
        viewModelScopeWithLoadingIndicator {

            // Filters to medication type 0 with baseMedType 2, matching the fragment's
            // baseMedType.
            val result = retrieveMedicationListItems(
                formId,
                dateInt,
                medicationTypes = listOf(0),
                baseMedType = 2
            )

            // postValue may be called off the main thread; if several values are posted before the
            // main thread runs, only the latest is delivered.
            _othersMedicationDataState.postValue(result)
        }
    }
}
