/*
 * Fetches a client's medical contacts from MarDataRepository inside
 * viewModelScopeWithLoadingIndicator and publishes the Result through LiveData. The private
 * mutable holder keeps retrieveMedicalContacts as its only writer, and contactsDataState is the
 * read-only view that the fragment observes.
 */
package net.sydelor.app.mar.ui.client.details.contacts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import javax.inject.Inject

import net.sydelor.app.common.util.handler.CoroutineContextProvider
import net.sydelor.app.common.viewmodel.BaseViewModel
import net.sydelor.core.network.data.domain.mar.MedicalContact
import net.sydelor.core.network.helper.Result
import net.sydelor.mar.data.repo.MarDataRepository

class MedicalContactsViewModel @Inject constructor(coroutineContextProvider: CoroutineContextProvider,
                                                   private val marDataRepository: MarDataRepository
) : BaseViewModel(coroutineContextProvider) {
    private val _contactDataState: MutableLiveData<Result<List<MedicalContact>>> = MutableLiveData()
    val contactsDataState: LiveData<Result<List<MedicalContact>>>
        get() = _contactDataState

    fun retrieveMedicalContacts(clientId: Int) {
        viewModelScopeWithLoadingIndicator {
            // postValue works from any thread and hands the value to the main thread, where only
            // the latest pending value is delivered.
            _contactDataState.postValue(marDataRepository.retrieveMedicalContacts(clientId))
        }
    }
}
