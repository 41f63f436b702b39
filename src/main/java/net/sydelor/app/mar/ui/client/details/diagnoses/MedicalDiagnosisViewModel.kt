/*
 * Loads a client's diagnoses from MarDataRepository inside the base class's loading-indicator
 * scope and publishes the outcome through LiveData. A successful list is replaced by a sorted
 * copy. Any other result is posted unchanged.
 */
package net.sydelor.app.mar.ui.client.details.diagnoses

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import javax.inject.Inject

import kotlin.comparisons.compareBy
import kotlin.comparisons.nullsLast
import kotlin.comparisons.thenBy
import kotlin.comparisons.thenByDescending

import net.sydelor.app.common.util.handler.CoroutineContextProvider
import net.sydelor.app.common.viewmodel.BaseViewModel
import net.sydelor.app.util.DateTimeUtils
import net.sydelor.core.network.data.domain.mar.MedicalDiagnosis
import net.sydelor.core.network.helper.Result
import net.sydelor.mar.data.repo.MarDataRepository

class MedicalDiagnosisViewModel @Inject constructor(
    coroutineContextProvider: CoroutineContextProvider,
    private val marDataRepository: MarDataRepository
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Only this class can post results; the fragment sees the read-only view.
     */
    private val _diagnosesDataState = MutableLiveData<Result<List<MedicalDiagnosis>>>()
    val diagnosesDataState: LiveData<Result<List<MedicalDiagnosis>>> = _diagnosesDataState

    fun retrieveMedicalDiagnoses(clientId: Int) {
        viewModelScopeWithLoadingIndicator {
            val result: Result<List<MedicalDiagnosis>> =
                marDataRepository.retrieveMedicalDiagnoses(clientId)

            if (result is Result.Success) {
                // postValue is used so the value can be posted from any thread. If two values are
                // posted before the main thread handles them, the observer sees only the later
                // one.
                _diagnosesDataState.postValue(Result.Success(sortDiagnoses(result.value)))
            } else {
                _diagnosesDataState.postValue(result)
            }
        }
    }

    /**
     * Sorts by codeType ascending with null types last, then by diagnosisCode, then by creation
     * date with the newest first. For example, two entries with the same type and code, created a
     * day apart, end up with the later one first. sortedWith is stable, so full ties keep the
     * repository's order.
     */
    private fun sortDiagnoses(diagnoses: List<MedicalDiagnosis>): List<MedicalDiagnosis> {
        return diagnoses
            .sortedWith(compareBy(nullsLast()) {d: MedicalDiagnosis -> d.codeType }
                .thenBy { d: MedicalDiagnosis -> d.diagnosisCode }
                .thenByDescending { d: MedicalDiagnosis -> DateTimeUtils.strToDate(d.created) })
    }

}
