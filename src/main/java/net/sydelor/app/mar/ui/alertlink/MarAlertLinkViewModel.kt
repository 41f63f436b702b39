/*
 * Loads a MAR form by id on the io context and reports it through marDataState as an approved Mar,
 * as not approved, or as the repository's failure. The view model also holds the client that the
 * activity builds from the alert, which the activity reads for the login payload and the
 * medication list bundle.
 */
package net.sydelor.app.mar.ui.alertlink

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.sydelor.app.common.util.handler.CoroutineContextProvider
import net.sydelor.app.mar.ui.alertlink.DeepLinkMarDataState.ApprovedMar
import net.sydelor.app.mar.ui.alertlink.DeepLinkMarDataState.NotApprovedMar
import net.sydelor.app.mar.ui.common.MarViewModel
import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.network.data.domain.mar.helper.isApprovedMar
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.Result.Failure
import net.sydelor.core.network.helper.Result.Success
import net.sydelor.mar.data.repo.MarDataRepository

class MarAlertLinkViewModel @Inject constructor(
        private val contextProvider: CoroutineContextProvider,
        private val marDataRepository: MarDataRepository
) : MarViewModel(contextProvider, marDataRepository) {

    /**
     * lateinit: it must be set through an initClient call before it is read, and the activity
     * makes that call before the request or the redirect.
     */
    lateinit var client: Client

    private val _marDataState = MutableLiveData<Result<DeepLinkMarDataState>>()
    val marDataState: LiveData<Result<DeepLinkMarDataState>>
        get() = _marDataState

    /**
     * postValue is used because the work runs on the io context rather than the main thread. The
     * returned Job lets callers cancel or join the request.
     */
    fun requestMarApiCall(formId: String): Job = viewModelScope.launch(contextProvider.io) {
        _marDataState.postValue(retrieveMar(formId))
    }

    private suspend fun retrieveMar(formId: String): Result<DeepLinkMarDataState> {
        return when (val marResult = marDataRepository.retrieveMar(formId)) {
            is Success -> {
                val mar = marResult.value
                // isApprovedMar alone decides the outcome; NotApprovedMar carries no Mar.
                if (mar.isApprovedMar()) {
                    Success(ApprovedMar(mar))
                } else {
                    Success(NotApprovedMar)
                }
            }
            is Failure -> {
                // The repository's error is passed on unchanged, wrapped in a Failure of this view
                // model's result type.
                Failure(marResult.error)
            }
        }
    }

    /**
     * This overload stores a ready Client as is, while the next one builds a Client from the
     * alert's id and names.
     */
    fun initClient(client: Client) {
        this.client = client
    }

    fun initClient(clientId: Int, clientFirstname: String, clientLastname: String) {
        client = Client(clientId, clientFirstname, clientLastname)
    }

}
