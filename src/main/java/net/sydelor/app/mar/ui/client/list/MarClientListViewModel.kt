/*
 * Holds the selected client and exposes MAR retrieval outcomes as LiveData wrapped in Result.
 * requestMarApiCall runs the base class's retrieveMar inside viewModelScopeWithLoadingIndicator
 * and posts whatever it returns. resetToIdleMarDataState posts Idle so that an observed result is
 * not acted on twice.
 */
package net.sydelor.app.mar.ui.client.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import net.sydelor.app.common.domain.Client
import net.sydelor.app.common.util.handler.CoroutineContextProvider
import net.sydelor.app.mar.ui.common.MarViewModel
import net.sydelor.core.network.helper.Result
import net.sydelor.mar.data.repo.MarDataRepository

class MarClientListViewModel @Inject constructor(
        contextProvider: CoroutineContextProvider,
        marDataRepository: MarDataRepository
) : MarViewModel(contextProvider, marDataRepository) {

    /**
     * It must be assigned by the activity before openApprovedMar reads it, or access throws.
     */
    lateinit var client: Client

    private val _marDataState: MutableLiveData<Result<MarDataState>> = MutableLiveData()
    val marDataState: LiveData<Result<MarDataState>>
        get() = _marDataState

    /**
     * postValue is applied asynchronously on the main thread, so the new value arrives after the
     * current observer callback returns.
     */
    fun resetToIdleMarDataState() = _marDataState.postValue(Result.Success(MarDataState.Idle))

    fun requestMarApiCall(clientId: Int, year: Int, month: Int) {
        viewModelScopeWithLoadingIndicator {
            _marDataState.postValue(retrieveMar(clientId, year, month))
        }
    }
}
