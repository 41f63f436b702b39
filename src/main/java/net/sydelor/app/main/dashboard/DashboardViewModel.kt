/*
 * Runs the dashboard's account actions: biometric token refresh, password check, web and connect
 * login token fetches, and a check for stored offline slot events. Each repository call runs off
 * the main thread, and its Result is turned into a UI state posted to a LiveData that the screen
 * observes. clearStatesToIdle later resets two of those states.
 */
package net.sydelor.app.main.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.sydelor.app.auth.data.repository.AuthRepository
import net.sydelor.app.auth.domain.AuthToken
import net.sydelor.app.auth.domain.WebLoginToken
import net.sydelor.app.common.network.Result
import net.sydelor.app.common.util.handler.CoroutineContextProvider
import net.sydelor.app.common.viewmodel.BaseViewModel
import net.sydelor.app.offline.database.OfflineRepository
import net.sydelor.core.preferences.UserContext

class DashboardViewModel @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val authRepository: AuthRepository,
    private val offlineRepository: OfflineRepository,
    private val userContext: UserContext
) : BaseViewModel() {

    private val _authToken = MutableLiveData<Result<AuthToken>>()
    val authToken: LiveData<Result<AuthToken>> = _authToken

    private val _verifyPass = MutableLiveData<VerifyPassUIState>()
    val verifyPass: LiveData<VerifyPassUIState> = _verifyPass

    /**
     * Shared by retrieveWebLoginToken and retrieveConnectLoginToken, so an observer tells the two
     * apart by state type (Success versus ConnectLoginTokenSuccess or ErrorConnectBadGateWay),
     * while failures of both arrive as Error.
     */
    private val _webLoginToken = MutableLiveData<WebLoginTokenUIState>()
    val webLoginToken: LiveData<WebLoginTokenUIState> = _webLoginToken

    fun refreshToken(uniqueBiometricId: String) {
        viewModelScopeWithLoadingIndicator(coroutineContextProvider.io) {
            // The Result is posted unchanged, whether Success or Failure; postValue is used
            // because this block runs on the io context rather than the main thread.
            val result = authRepository.regenerateToken(uniqueBiometricId, "BIOMETRIC_ANDROID")
            _authToken.postValue(result)
        }
    }

    fun verifyPassword(password: String) {
        viewModelScopeWithLoadingIndicator(coroutineContextProvider.io) {
            when (val result = authRepository.verifyPassword(password)) {
                is Result.Success -> _verifyPass.postValue(VerifyPassUIState.Success)
                is Result.Failure -> {
                    _verifyPass.postValue(VerifyPassUIState.Error(result.error.errorMsg, false))
                }
            }
        }
    }

    fun retrieveWebLoginToken(moduleCode: String) {
        viewModelScopeWithLoadingIndicator(coroutineContextProvider.io) {
            when (val result = authRepository.retrieveWebLoginToken()) {
                is Result.Success -> {
                    _webLoginToken.postValue(
                        WebLoginTokenUIState.Success(
                            WebLoginToken(moduleCode, token = result.value.orEmpty())
                        )
                    )
                }
                is Result.Failure -> {
                    _webLoginToken.postValue(WebLoginTokenUIState.Error(result.error.errorMsg, false))
                }
            }
        }
    }

    fun checkForOfflineSlotEvents(offlineSlotEventListener: OfflineSlotEventsListener) {
        // Unlike the other actions, this uses Dispatchers.IO directly with no loading indicator,
        // and it switches to Main only to call the listener when at least one item is stored; a
        // count of zero calls nothing.
        viewModelScope.launch(Dispatchers.IO) {
            if (offlineRepository.getOfflineSlotEventItemCount() > 0) {
                withContext(Dispatchers.Main) {
                    offlineSlotEventListener.onFoundOfflineSlotEvents()
                }
            }
        }
    }

    fun retrieveConnectLoginToken() {
        viewModelScopeWithLoadingIndicator(coroutineContextProvider.io) {
            when (val result = authRepository.retrieveConnectLoginToken()) {
                is Result.Success -> _webLoginToken.postValue(WebLoginTokenUIState.ConnectLoginTokenSuccess(result.value))
                is Result.Failure -> {
                    // A 502 (HTTP Bad Gateway) gets its own state, and the labelled return leaves
                    // the block so the generic Error below is not posted as well.
                    if(result.error.errorCode == 502) {
                        _webLoginToken.postValue(WebLoginTokenUIState.ErrorConnectBadGateWay)
                   return@viewModelScopeWithLoadingIndicator
                    }
                    // The first global error wins over errorMsg: globalErrors of ["A", "B"] gives
                    // "A". A null or empty list falls back to errorMsg, and a null errorMsg gives
                    // an empty message.
                    val errorMsg: String = when {
                        result.error.globalErrors?.isNotEmpty() == true -> result.error.globalErrors!!.first()
                        else -> result.error.errorMsg ?: ""
                    }
                    _webLoginToken.postValue(WebLoginTokenUIState.Error(errorMsg, false))
                }
            }
        }
    }

    /**
     * LiveData hands its latest value to each new observer, so posting Idle keeps an old Success
     * or Error from being acted on again; authToken is not reset here.
     */
    fun clearStatesToIdle() {
        _verifyPass.postValue(VerifyPassUIState.Idle)
        _webLoginToken.postValue(WebLoginTokenUIState.Idle)
    }

    /**
     * Delegates straight to userContext with the given Activity.
     */
    fun getLoggedInUser(activity: android.app.Activity): net.sydelor.core.model.Login =
        userContext.getLoggedInUser(activity)
}
