/*
 * Backs a login screen: it holds the typed login name, provider code and offline PIN, validates
 * them, and posts string resource ids to error LiveData for the screen to observe. Repository
 * calls run on the IO context behind a loading indicator, and each result is posted to its own
 * LiveData. Biometric authorization reads a stored id from per-user preferences. On success it
 * adds the returned auth id to the HTTP client's cookie store before posting it. clear resets
 * session, user and location state and deletes cached media directories.
 */
package net.sydelor.app.main.login.activity

import android.content.Context

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import java.util.Locale

import javax.inject.Inject

import net.sydelor.app.R
import net.sydelor.app.auth.data.repository.AuthRepository
import net.sydelor.app.common.network.HttpClient
import net.sydelor.app.common.network.Result
import net.sydelor.app.common.service.LocationService
import net.sydelor.app.common.util.handler.CoroutineContextProvider
import net.sydelor.app.common.util.helper.CommonActivityActions
import net.sydelor.app.common.viewmodel.BaseViewModel
import net.sydelor.app.util.UserSession
import net.sydelor.core.common.utils.MediaHelper
import net.sydelor.core.model.Login
import net.sydelor.core.preferences.SettingsPrefUtils
import net.sydelor.core.preferences.UserContext

class LoginVM @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val authRepository: AuthRepository,
    private val httpClient: HttpClient,
    private val commonActivityActions: CommonActivityActions,
    private val locationService: LocationService,
    private val userContext: UserContext,
    private val userSession: UserSession
) : BaseViewModel() {

    var loginName: String? = null
    var providerCode: String? = null
    /**
     * The setter is private, so outside code changes the PIN only through offlinePin.
     */
    var pin: String? = null
        private set
    var isOfflineLoginEnable = false
    /**
     * Passed to authorizeCode, as an empty string when null.
     */
    var token: String? = null
    var isBiometricLogin = false

    private val _loginNameError = MutableLiveData<Int>()
    val loginNameError: LiveData<Int> = _loginNameError

    private val _offlinePinError = MutableLiveData<Int>()
    val offlinePinError: LiveData<Int> = _offlinePinError

    private val _providerCodeError = MutableLiveData<Int>()
    val providerCodeError: LiveData<Int> = _providerCodeError

    private val _authId = MutableLiveData<Result<String>>()
    val authId: LiveData<Result<String>> = _authId

    private val _loggedInUser = MutableLiveData<Result<Login>>()
    val loggedInUser: LiveData<Result<Login>> = _loggedInUser

    private val _pendingEntries = MutableLiveData<Result<Map<String, String>>>()
    val pendingEntries: LiveData<Result<Map<String, String>>> = _pendingEntries

    /**
     * Trims leading and trailing characters up to ' ' (spaces and control characters), then
     * lowercases with the root locale. For example, "  JDoe\t" becomes "jdoe". Null becomes "".
     */
    val formattedLoginName: String
        get() = loginName?.trim { it <= ' ' }?.lowercase(Locale.ROOT).orEmpty()

    var offlinePin: String?
        get() = pin
        set(offlinePin) {
            pin = offlinePin
        }

    /**
     * Trims the same way as formattedLoginName but keeps case, so " AB1 " becomes "AB1".
     */
    val formattedProviderCode: String
        get() = providerCode?.trim { it <= ' ' }.orEmpty()

    /**
     * Returns true only when the required fields are present and both credentials match the
     * allowed format. The PIN is required only in offline mode. Both credential checks run before
     * the final &&, so every field error is posted in one pass. For example, with offline mode on,
     * pin "", name "jdoe" and code "x!", it posts the required PIN error and the invalid provider
     * code format error, then returns false.
     */
    fun validate(): Boolean {
        val isRequiredFields = if (isOfflineLoginEnable) {
            if (pin.isNullOrEmpty()) {
                setValidationForOfflinePin()
            }
            formattedLoginName.isNotEmpty() && !pin.isNullOrEmpty() && formattedProviderCode.isNotEmpty()
        } else {
            formattedLoginName.isNotEmpty() && formattedProviderCode.isNotEmpty()
        }

        val loginNameValid = validateLoginCredential(
            credential = formattedLoginName,
            onEmpty = { setValidationForLoginName(R.string.required) },
            onInvalidFormat = { setValidationForLoginName(R.string.invalid_login_name_format) }
        )

        val providerCodeValid = validateLoginCredential(
            credential = formattedProviderCode,
            onEmpty = { setValidationForProviderCode(R.string.required) },
            onInvalidFormat = { setValidationForProviderCode(R.string.invalid_provider_code_format) }
        )

        return isRequiredFields && loginNameValid && providerCodeValid
    }

    private fun setValidationForLoginName(@StringRes errorMsgId: Int) {
        _loginNameError.postValue(errorMsgId)
    }

    private fun setValidationForOfflinePin() {
        _offlinePinError.postValue(R.string.required)
    }

    private fun setValidationForProviderCode(@StringRes errorMsgId: Int) {
        _providerCodeError.postValue(errorMsgId)
    }

    /**
     * Clearing errors here keeps messages from the previous mode off the new form.
     */
    fun toggleOfflineLogin() {
        isOfflineLoginEnable = !isOfflineLoginEnable
        clearValidations()
    }

    /**
     * Posts -1 to all three error streams in place of a resource id, marking them as cleared.
     */
    private fun clearValidations() {
        _loginNameError.postValue(-1)
        _offlinePinError.postValue(-1)
        _providerCodeError.postValue(-1)
    }

    /**
     * The empty check comes first, so an empty value gets the required message and not the format
     * message. Each call runs exactly one of the two callbacks, or neither when the value passes.
     */
    private fun validateLoginCredential(
        credential: String,
        onEmpty: () -> Unit,
        onInvalidFormat: () -> Unit
    ): Boolean {
        if (credential.isEmpty()) {
            onEmpty()
            return false
        }
        return if (!credential.isValidLoginFormat()) {
            onInvalidFormat()
            false
        } else {
            true
        }
    }

    /**
     * Allows only letters, digits, dot, underscore, hyphen and whitespace, with at least one
     * character. "j.doe-1" passes and "jdoe@x" fails. Inner spaces survive, because the formatted
     * values are trimmed only at the ends.
     */
    private fun String.isValidLoginFormat(): Boolean =
        this.matches(Regex("^[A-Za-z0-9._\\-\\s]+$"))

    fun authorizeCodeWithBiometric(
        context: Context,
        loginName: String,
        providerCode: String
    ) {
        viewModelScopeWithLoadingIndicator(coroutineContextProvider.io) {
            val pref = SettingsPrefUtils.getUserSharedPref(context, loginName, providerCode)
            val biometricUniqueId = pref.getString("biometric_unique_id")
            // Requires a stored biometric id for this login name and provider code.
            val result = authRepository.authorizeCode(biometricUniqueId!!, token.orEmpty())

            if (result is Result.Success) {
                // The cookie store is updated before the result is posted, so the auth id is
                // already in place when observers see success.
                httpClient.addAuthIdToCookieStore(context, result.value)
            }

            _authId.postValue(result)
        }
    }

    fun retrieveLoggedInUser() {
        viewModelScopeWithLoadingIndicator(coroutineContextProvider.io) {
            val result = authRepository.retrieveLoggedInUser()
            _loggedInUser.postValue(result)
        }
    }

    fun checkPendingEntries() {
        viewModelScopeWithLoadingIndicator(coroutineContextProvider.io) {
            val result = authRepository.checkPendingEntries()
            _pendingEntries.postValue(result)
        }
    }

    /**
     * Resets the injected session, user, location and session-refresh state first, then deletes
     * the app's image cache, temp, compressed-temp and video compressor files.
     */
    fun clear(context: Context) {
        userSession.clear()
        userContext.clearLoggedInUser()
        locationService.cleanup()
        commonActivityActions.clearLastSessionRefreshTime()

        // Clean up temp files of the application
        MediaHelper.deleteInternalImageCacheDirectory(context)
        MediaHelper.deleteInternalTempDirectory(context)
        MediaHelper.deleteInternalTempCompressedFilesDirectory(context)
        MediaHelper.deleteVideoCompressorTemporaryFiles(context)
    }
}
