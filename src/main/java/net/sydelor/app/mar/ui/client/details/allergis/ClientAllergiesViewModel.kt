/*
 * Loads a client's allergies from MarDataRepository and exposes the result through read-only
 * LiveData. The mutable holder stays private, so only retrieveAllergies writes it and the fragment
 * can only observe.
 */
package net.sydelor.app.mar.ui.client.details.allergis

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import javax.inject.Inject

import net.sydelor.app.common.util.handler.CoroutineContextProvider
import net.sydelor.app.common.viewmodel.BaseViewModel
import net.sydelor.core.network.data.domain.mar.ClientAllergy
import net.sydelor.core.network.helper.Result
import net.sydelor.mar.data.repo.MarDataRepository

class ClientAllergiesViewModel @Inject constructor(coroutineContextProvider: CoroutineContextProvider,
                                                   private val marDataRepository: MarDataRepository
) : BaseViewModel(coroutineContextProvider) {
    private val _allergiesDataState: MutableLiveData<Result<List<ClientAllergy>>> = MutableLiveData()
    val allergiesDataState: LiveData<Result<List<ClientAllergy>>>
        get() = _allergiesDataState

    fun retrieveAllergies(clientId: Int) {
        viewModelScopeWithLoadingIndicator {
            // postValue may be called from a background thread and delivers on the main thread. If
            // several posts land before delivery, only the last one is kept.
            _allergiesDataState.postValue(marDataRepository.retrieveAllergies(clientId))
        }
    }
}
