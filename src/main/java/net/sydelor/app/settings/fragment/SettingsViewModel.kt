/*
 * Sends biometric-token and password-check calls to the auth repository on the IO context, each
 * inside the base class's viewModelScopeWithLoadingIndicator helper. Token generation and password
 * checks post their Result to LiveData for the screen to observe, while token removal posts
 * nothing. Values use postValue because the blocks run off the main thread.
 */
package net.sydelor.app.settings.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.UUID
import javax.inject.Inject
import net.sydelor.app.auth.data.repository.AuthRepository
import net.sydelor.app.auth.domain.AuthToken
import net.sydelor.app.common.network.Result
import net.sydelor.app.common.util.handler.CoroutineContextProvider
import net.sydelor.app.common.viewmodel.BaseViewModel

class SettingsViewModel @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val authRepository: AuthRepository
) : BaseViewModel() {

    private val _authToken = MutableLiveData<Result<AuthToken>>()
    val authToken: LiveData<Result<AuthToken>> = _authToken

    private val _verifyPass = MutableLiveData<Result<Unit>>()
    val verifyPass: LiveData<Result<Unit>> = _verifyPass

    fun setupBiometricToken() {
        viewModelScopeWithLoadingIndicator(coroutineContextProvider.io) {
            // A new random ID is made on each call, so repeated setups send different device IDs
            // with the same token type.
            val uniqueDeviceId = UUID.randomUUID().toString()
            val result = authRepository.generateToken(uniqueDeviceId, TOKEN_TYPE)
            _authToken.postValue(result)
        }
    }

    /**
     * The repository's result is not kept, so observers get no signal of success or failure.
     */
    fun removeBiometricSetupToken(uniqueBiometricId: String) {
        viewModelScopeWithLoadingIndicator(coroutineContextProvider.io) {
            authRepository.removeToken(uniqueBiometricId, TOKEN_TYPE)
        }
    }

    /**
     * The outcome comes back only through verifyPass; this call returns before the check finishes.
     */
    fun verifyPassword(password: String) {
        viewModelScopeWithLoadingIndicator(coroutineContextProvider.io) {
            val result = authRepository.verifyPassword(password)
            _verifyPass.postValue(result)
        }
    }

    companion object {
        const val TOKEN_TYPE = "BIOMETRIC_ANDROID"
    }
}
