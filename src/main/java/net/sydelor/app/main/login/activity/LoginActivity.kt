/*
 * Drives the login screen through three paths: online single sign-on, biometric sign-on and an
 * offline PIN check against a locally stored user. Online and biometric logins both pass an
 * app-version compatibility check first. They then open a sign-on URL in a custom tab. Once an
 * auth id is handed to prepareAuthConfigOnPostLogin, the view model loads the user, and the
 * observers in loadObserver route to password screens or entry actions based on the pending
 * entries. A cached login notice and any notification payload from the launching intent are kept
 * in preferences so they survive the login flow.
 */
package net.sydelor.app.main.login.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import net.sydelor.app.R
import net.sydelor.app.common.customview.ThLoadingDialog
import net.sydelor.app.common.database.DefaultDbResult
import net.sydelor.app.common.domain.AppCompatibilityInfo
import net.sydelor.app.common.network.HttpClient
import net.sydelor.app.common.network.Result
import net.sydelor.app.common.service.CommonService
import net.sydelor.app.common.util.error.ErrorDetails
import net.sydelor.app.common.util.error.ErrorHandler
import net.sydelor.app.common.util.handler.DefaultMessageHandler
import net.sydelor.app.common.util.handler.ResponseUtil
import net.sydelor.app.common.util.helper.LogoutHelper
import net.sydelor.app.databinding.MainAppUpgradeBinding
import net.sydelor.app.databinding.MainLoginBinding
import net.sydelor.app.featuremodules.PasswordResetModule
import net.sydelor.app.main.biometric.BiometricAuthentication
import net.sydelor.app.main.biometric.BiometricLoginPayload
import net.sydelor.app.main.login.fragment.LoginNoticeBottomSheetFragment
import net.sydelor.app.offline.activity.OfflineAgendaListActivity
import net.sydelor.app.offline.database.OfflineRepository
import net.sydelor.app.util.ActivityUtils as AppActivityUtils
import net.sydelor.app.util.DeviceUtils
import net.sydelor.app.util.customtabs.CustomTabActivityHelper
import net.sydelor.app.util.view.DialogBuilder
import net.sydelor.app.util.view.SelectorBottomSheetDialog
import net.sydelor.app.util.view.ThemeUtils
import net.sydelor.app.util.view.Utils
import net.sydelor.core.analytics.Logger
import net.sydelor.core.common.utils.remove
import net.sydelor.core.common.utils.show
import net.sydelor.core.common.utils.showError
import net.sydelor.core.db.model.OfflineUser
import net.sydelor.core.db.utils.encryption.PinEncryptionUtils
import net.sydelor.core.model.password.PasswordResetLogin
import net.sydelor.core.navigation.util.ActivityUtils
import net.sydelor.core.network.helper.UrlResolver
import net.sydelor.core.preferences.NotificationCachePreference
import net.sydelor.core.preferences.SettingsPrefUtils
import net.sydelor.core.preferences.SharedPrefsUtils
import net.sydelor.core.preferences.UserContext
import okhttp3.ResponseBody

/**
 * Open so subclasses can reuse the sign-on flow; they can reach the protected logout,
 * prepareAuthConfigOnPostLogin, viewBinding and showingIntermediateLogin members.
 */
open class LoginActivity : AuthActivity() {

    @Inject
    lateinit var commonService: CommonService

    private var customTabActivityHelper: CustomTabActivityHelper? = null

    @Inject
    lateinit var httpClient: HttpClient

    private var loginNoticeBottomSheetFragment: LoginNoticeBottomSheetFragment? = null

    private lateinit var loginVM: LoginVM

    @Inject
    lateinit var offlineRepository: OfflineRepository

    /**
     * Read from the launching intent in onCreate and used by the first onResume only. That call
     * resets it, so later resumes go back to fetching the login notice from the server.
     */
    private var openedFirstTimeFromLogout = false

    @Inject
    lateinit var sharedPrefsUtils: SharedPrefsUtils

    /**
     * When true, the next onResume skips the login-notice check and sets it back to false, so a
     * single resume is skipped per time it is set.
     */
    protected var showingIntermediateLogin = false

    @Inject
    lateinit var userContext: UserContext

    protected lateinit var viewBinding: MainLoginBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Holds the name, provider code and token of the latest manual online login; login() fills it
     * only when the attempt is not biometric.
     */
    private var biometricLoginPayload: BiometricLoginPayload? = null
    private val settingsPrefUtils by lazy { SettingsPrefUtils(context = this) }
    private val loadingDialog by lazy { ThLoadingDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before init(), because init builds the view model from the injected
        // viewModelFactory and later steps read sharedPrefsUtils.
        loginSubComponent.inject(this)
        log.verbose("onCreate")

        // Captured before the task-stack check so the flag is already set if the activity keeps
        // running.
        openedFirstTimeFromLogout = intent.getBooleanExtra(EXTRA_OPENED_FROM_MANUAL_LOGOUT, false)

        // A launcher start that lands on top of an existing task just closes this screen; the
        // early return keeps init from inflating views and starting requests for an activity that
        // is finishing.
        if (shouldFinishActivity()) {
            log.info("Finishing LoginActivity as other activities exist in Task-Stack.")
            finish()
            return
        }
        init()
        // Clears state the view model may still hold from an earlier session before the observers
        // and input fields are set up.
        loginVM.clear(this)
        setFooter()
        enableAppInfoActivityListener()
        blankOutInputFields()
        cacheNotificationPayload()
    }

    private fun performSsoLogin() {
        // Validation failures are published through the error LiveData fields, which loadObserver
        // shows on the matching input fields.
        if (!loginVM.validate()) {
            return
        }

        // Offline mode saves the typed user id and provider code first, then loads the stored
        // offline user. The data callback checks the credentials; the no-data callback means no
        // offline user exists, so it goes straight to the incorrect-credential alert.
        if (loginVM.isOfflineLoginEnable) {
            entryActions.saveUserIdInSharedPreference(
                loginVM.formattedLoginName,
                loginVM.formattedProviderCode
            )
            offlineRepository.getOfflineUser(object : DefaultDbResult<OfflineUser>(this) {
                override fun onSuccess(data: OfflineUser) {
                    super.onSuccess(data)
                    // A null PIN is passed on as an empty string, so loginOffline always gets a
                    // non-null value to verify.
                    loginOffline(data, loginVM.pin ?: "")
                }

                override fun onSuccess() {
                    super.onSuccess()
                    showAlertForIncorrectOfflineLoginCredential()
                }
            })
        } else {
            // Despite the name, url is the Boolean result of whether a base URL can be resolved
            // for the entered provider code; if not, the credentials are treated as wrong and the
            // fields reset.
            val url = UrlResolver.isBaseUrlResolved(loginVM.formattedProviderCode)
            if (url) {
                // The browser opens only once the compatibility check calls back, which happens on
                // status "ok" or after the user picks "later" on a warning.
                checkAppCompatibility {
                    login()
                }
            } else {
                DialogBuilder.buildOkDialog(
                    this@LoginActivity,
                    R.string.error_incorrect_credential
                ).show()
                blankOutInputFields()
            }
        }
    }

    private fun login() {
        // Biometric logins already come from a stored payload, so only manual logins capture a new
        // payload from the formatted name, provider code and token (empty string when the token is
        // null).
        if (!loginVM.isBiometricLogin) {
            biometricLoginPayload =
                BiometricLoginPayload(
                    loginVM.formattedLoginName,
                    loginVM.formattedProviderCode,
                    loginVM.token ?: ""
                )
        }

        // The sign-on URL is built from a string resource, the app's redirect scheme, the provider
        // code and the login name; when no custom tab can be opened, the fallback asks the user to
        // install a browser.
        val customTabUrl = UrlResolver.resolveWithoutApiUrl(
            R.string.url_sso_login,
            "exampleapp://launch",
            loginVM.formattedProviderCode,
            loginVM.formattedLoginName
        )
        CustomTabActivityHelper.openCustomTab(this, Uri.parse(customTabUrl),
            object : CustomTabActivityHelper.CustomTabFallback {
                override fun onCustomTabUnavailability() {
                    showBrowserRequiredDialog()
                }
            })
    }

    /**
     * The auth id is stored on the HTTP client before the browser opens, so it is in place when
     * the sign-on redirect returns to the app.
     */
    private fun loginWithBiometric(authId: String) {
        httpClient.biometricAuthId = authId
        val customTabUrl = UrlResolver.resolveWithoutApiUrl(
            R.string.url_sso_login_with_biometric, "exampleapp://launch", authId
        )

        CustomTabActivityHelper.openCustomTab(this, Uri.parse(customTabUrl),
            object : CustomTabActivityHelper.CustomTabFallback {
                override fun onCustomTabUnavailability() {
                    showBrowserRequiredDialog()
                }
            })
    }

    /**
     * Opens the sign-on logout URL with the same redirect scheme and the same no-browser fallback
     * as login.
     */
    protected fun logout() {
        val url =
            UrlResolver.resolveWithoutApiUrl(R.string.url_sso_logout, "exampleapp://launch")
        CustomTabActivityHelper.openCustomTab(this, Uri.parse(url),
            object : CustomTabActivityHelper.CustomTabFallback {
                override fun onCustomTabUnavailability() {
                    showBrowserRequiredDialog()
                }
            })
    }

    /**
     * The positive button opens the store page of a browser package so the custom-tab flows can
     * work; cancel just closes the dialog.
     */
    private fun showBrowserRequiredDialog() {
        DialogBuilder.buildYesNoDialogWithCustomLabels(
            this,
            getString(R.string.application_browser_not_available),
            getString(R.string.install),
            getString(R.string.cancel),
            { _, _ ->
                ActivityUtils.startPlayStoreUrl(this, "com.android.chrome")
            }).show()
    }

    /**
     * Second step after sign-on returns: the auth id goes into the cookie store, and the user
     * fetched by retrieveLoggedInUser arrives in the loggedInUser observer.
     */
    protected fun prepareAuthConfigOnPostLogin(authId: String) {
        httpClient.addAuthIdToCookieStore(this, authId)
        loginVM.retrieveLoggedInUser()
    }

    /**
     * Succeeds only if the login name matches ignoring case, the provider code matches exactly,
     * fewer than 3 failed attempts are recorded and the PIN verifies. Because && short-circuits,
     * verifyPin is never reached for a user who already has 3 failures.
     */
    internal fun loginOffline(user: OfflineUser, pin: String) {
        val isLoginSuccess =
            ((loginVM.formattedLoginName.equals(user.loginName, ignoreCase = true) &&
                    loginVM.formattedProviderCode == user.providerCode &&
                    user.failedAttempts < 3)
                    && PinEncryptionUtils.verifyPin(pin, user))

        if (isLoginSuccess) {
            // The attempt count is reset before navigating, and the offline agenda opens only
            // after the database write succeeds.
            val offlineUser = OfflineUser.clearFailedAttempts(user)
            offlineRepository.updateOfflineUserAttempt(
                offlineUser,
                object : DefaultDbResult<OfflineUser>(this@LoginActivity) {
                    override fun onSuccess(updatedUser: OfflineUser) {
                        super.onSuccess(updatedUser)
                        AppActivityUtils.startActivity(
                            this@LoginActivity,
                            Intent(baseContext, OfflineAgendaListActivity::class.java)
                        )
                    }
                })
        } else {
            // The failure branch repeats the identity and attempt checks to find out why it
            // failed. Example: name and provider match, failedAttempts is 2 and the PIN is wrong,
            // so the record from addFailedAttempts is saved and the alert shown. With
            // failedAttempts at 3, or with a different name or provider, only the alert is shown
            // and nothing is written.
            when {
                (loginVM.formattedLoginName.equals(user.loginName, ignoreCase = true) &&
                        loginVM.formattedProviderCode == user.providerCode &&
                        user.failedAttempts < 3) -> {
                    val offlineUser = OfflineUser.addFailedAttempts(user)
                    offlineRepository.updateOfflineUserAttempt(
                        offlineUser,
                        object : DefaultDbResult<OfflineUser>(this@LoginActivity) {
                            override fun onSuccess(updatedUser: OfflineUser) {
                                super.onSuccess(updatedUser)
                                showAlertForIncorrectOfflineLoginCredential()
                            }
                        })
                }
                else -> {
                    showAlertForIncorrectOfflineLoginCredential()
                }
            }
        }
    }

    /**
     * Cookies are cleared on each start so a returning user begins without the previous session's
     * cookies; the custom tabs service is bound here and unbound in onDestroy.
     */
    override fun onStart() {
        super.onStart()
        DeviceUtils.clearCookieStore(this)
        customTabActivityHelper?.bindCustomTabsService(this)
    }

    /**
     * The notice bottom sheet is dismissed and its reference dropped before pausing, so no sheet
     * stays attached across pause.
     */
    override fun onPause() {
        closeLoginNotice()
        super.onPause()
    }

    /**
     * A normal resume refreshes the notice from the server. The first resume after a manual logout
     * only shows the cached notice and clears the flag. A resume after an intermediate login skips
     * both.
     */
    override fun onResume() {
        super.onResume()
        if (!showingIntermediateLogin) {
            if (!openedFirstTimeFromLogout) {
                checkLoginNotice()
            } else {
                openedFirstTimeFromLogout = false
                setLoginNoticeVisibility()
            }
        } else {
            showingIntermediateLogin = false
        }
    }

    /**
     * Order matters: the view model and binding must exist before prepareLoginMode and the notice
     * and biometric checks touch them, and observers are attached last.
     */
    private fun init() {
        loginVM = ViewModelProvider(this, viewModelFactory).get(LoginVM::class.java)
        viewBinding = MainLoginBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        customTabActivityHelper = CustomTabActivityHelper()
        prepareLoginMode()
        initLoginNoticeCheck()
        initBiometricLoginCheck()
        loadObserver()
    }

    private fun loadObserver() {
        // Shows the loading dialog while the view model reports work in progress and dismisses it
        // when loading ends.
        loginVM.loadingState.observe(this) {
            if (it) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }

        loginVM.loginNameError.observe(this) { viewBinding.edtLoginName.showError(it) }
        loginVM.offlinePinError.observe(this) { viewBinding.edtOfflinePin.showError(it) }
        loginVM.providerCodeError.observe(this) { viewBinding.edtProviderCode.showError(it) }

        // Carries the result of authorizeCodeWithBiometric. Success opens the biometric sign-on
        // tab. On failure, hasLoginFailureHandled may remove the stored biometric credential;
        // otherwise the generic error handler reports it. Either way the fields are reset.
        loginVM.authId.observe(this) { result ->
            when (result) {
                is Result.Success -> loginWithBiometric(result.value)
                is Result.Failure -> {
                    if (!hasLoginFailureHandled(result.error)) {
                        ErrorHandler.onFailure(this@LoginActivity, result.error)
                    }
                    blankOutInputFields()
                }
            }
        }

        // Once the user is loaded, it is stored in the shared user context before the
        // pending-entry check, because the password screens read it from there.
        loginVM.loggedInUser.observe(this) { result ->
            when (result) {
                is Result.Success -> {
                    log.debug("loggedInUser={}", result.value.getDisplayNameWithTitle())
                    userContext.loggedInUser = result.value
                    loginVM.checkPendingEntries()
                }

                is Result.Failure -> {
                    if (!hasLoginFailureHandled(result.error)) {
                        ErrorHandler.onFailure(this, result.error)
                    }
                    blankOutInputFields()
                }
            }
        }

        // Pending entries are checked in order. An empty map continues to entry actions.
        // "ON_OTP_SETUP" shows an error whose OK button logs out. Otherwise "ON_PASS_CHANGE" opens
        // the forced change, with a flag for whether an expiry warning is also pending, and
        // "ON_PASS_EXPIRY_WARNING" alone opens the warning. Any other keys continue to entry
        // actions.
        loginVM.pendingEntries.observe(this) { result ->
            when (result) {
                is Result.Success -> {
                    val pendingEntries = result.value
                    when {
                        pendingEntries.isEmpty() -> {
                            checkEntryActions()
                        }

                        pendingEntries.containsKey("ON_OTP_SETUP") -> {
                            DialogBuilder.buildOkDialog(
                                this@LoginActivity,
                                R.string.error_entry_otp_setup, false
                            ) { _, _ -> LogoutHelper.logoutAndStartLoginActivity(this@LoginActivity) }.show()
                        }

                        else -> {
                            val passwordResetLogin =
                                PasswordResetLogin.fromLogin(userContext.loggedInUser)
                            when {
                                pendingEntries.containsKey("ON_PASS_CHANGE") -> {
                                    ActivityUtils.startActivity(
                                        this@LoginActivity,
                                        PasswordResetModule.getForcePasswordChangeIntent(
                                            this@LoginActivity,
                                            sharedPrefsUtils,
                                            passwordResetLogin,
                                            pendingEntries.containsKey("ON_PASS_EXPIRY_WARNING")
                                        )
                                    )
                                }

                                pendingEntries.containsKey("ON_PASS_EXPIRY_WARNING") -> {
                                    ActivityUtils.startActivity(
                                        this@LoginActivity,
                                        PasswordResetModule.getExpiryPasswordWarningIntent(
                                            this@LoginActivity,
                                            sharedPrefsUtils,
                                            passwordResetLogin
                                        )
                                    )
                                }

                                else -> {
                                    checkEntryActions()
                                }
                            }
                        }
                    }
                }

                is Result.Failure -> {
                    // Unlike the user and auth-id observers, this failure path skips
                    // hasLoginFailureHandled, so stored biometric credentials are never removed
                    // here.
                    ErrorHandler.onFailure(this@LoginActivity, result.error)
                    blankOutInputFields()
                }
            }
        }
    }

    /**
     * The biometric block is shown only when the preference records a registered biometric. The
     * icon switches to face ID when the face feature applies.
     */
    private fun initBiometricLoginCheck() {
        loginVM.isBiometricLogin = shouldAllowBiometric()
        if (loginVM.isBiometricLogin) {
            viewBinding.biometricBloc.show()

            if (BiometricAuthentication.shouldShowFaceAuthenticationFeature(this)) {
                viewBinding.biometric.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_face_id
                    )
                )
            }

            viewBinding.biometric.setOnClickListener {
                // If the device no longer has enrolled biometrics, every stored biometric
                // credential is deleted and the block hidden instead of prompting.
                if (shouldClearAllBiometricCredentials()) {
                    removeBiometricCredentials()
                    DialogBuilder.buildOkDialog(
                        this@LoginActivity,
                        R.string.no_biometric_login_found
                    ).show()

                    return@setOnClickListener
                }

                // The prompt also waits for the compatibility check, the same as manual login.
                checkAppCompatibility {
                    showBiometricPrompt()
                }
            }
        } else {
            viewBinding.biometricBloc.remove()
        }
    }

    /**
     * The online/offline switch appears only when offline login is enabled in preferences; each
     * tap toggles the view model and then redraws the form to match.
     */
    private fun prepareLoginMode() {
        if (sharedPrefsUtils.getBoolean("pref_key_offline_enable", false)) {
            viewBinding.changeLoginMode.show()
            updateOfflineEnableState()
            viewBinding.changeLoginMode.setOnClickListener {
                loginVM.toggleOfflineLogin()
                updateOfflineEnableState()
            }
        } else {
            viewBinding.changeLoginMode.remove()
        }

        // A manual tap clears the biometric flag so a later failure is not treated as a biometric
        // failure by hasLoginFailureHandled.
        viewBinding.login.setOnClickListener {
            loginVM.isBiometricLogin = false
            loginVM.loginName = viewBinding.edtLoginName.text.toString()
            loginVM.offlinePin = viewBinding.edtOfflinePin.text.toString()
            loginVM.providerCode = viewBinding.edtProviderCode.text.toString()
            performSsoLogin()
        }
    }

    /**
     * Offline mode shows the PIN field and header and clears the PIN too. Online mode hides them
     * and only resets name and provider code.
     */
    private fun updateOfflineEnableState() {
        if (loginVM.isOfflineLoginEnable) {
            viewBinding.edtOfflinePin.show()
            viewBinding.offlineLoginHeader.show()
            viewBinding.changeLoginMode.setText(R.string.switch_to_online)
            viewBinding.login.setText(R.string.label_offline_login)

            blankOutInputFieldsOffline()
        } else {
            viewBinding.edtOfflinePin.remove()
            viewBinding.offlineLoginHeader.remove()
            viewBinding.changeLoginMode.setText(R.string.switch_to_offline)
            viewBinding.login.setText(R.string.login)

            blankOutInputFields()
        }
    }

    /**
     * Only a launch from a tapped notification is cached. The id, form id, module, client and
     * details extras are copied into NotificationCachePreference together with the clicked flag,
     * so they outlast this activity while the user logs in.
     */
    private fun cacheNotificationPayload() {
        val isNotificationClicked = intent.getBooleanExtra(
            "BundleKey_redirect_from_notification_clicked", false
        )
        log.debug(
            "Notification", "Received from Intent. notificationClicked: " + isNotificationClicked
        )
        if (!isNotificationClicked) {
            log.debug("Notification", "returning from cacheNotificationPayload")
            return
        }

        val notifID = intent.getStringExtra("BundleKey_notification_id")
        val formId = intent.getStringExtra("BundleKey_redirect_notification_form_id")
        val module = intent.getStringExtra("BundleKey_redirect_notification_module")
        val client = intent.getStringExtra("BundleKey_redirect_notification_client")
        val details = intent.getStringExtra(
            "BundleKey_redirect_notification_details"
        )

        val sharedPrefUtils = NotificationCachePreference(this)
        sharedPrefUtils.setString("BundleKey_notification_id", notifID)
        sharedPrefUtils.setBoolean(
            "BundleKey_redirect_from_notification_clicked",
            true
        )
        sharedPrefUtils.setString(
            "BundleKey_redirect_notification_form_id", formId
        )
        sharedPrefUtils.setString(
            "BundleKey_redirect_notification_module", module
        )
        sharedPrefUtils.setString(
            "BundleKey_redirect_notification_client", client
        )
        sharedPrefUtils.setString(
            "BundleKey_redirect_notification_details", details
        )
        log.debug(
            "Notification", "saved to NotificationCachePreference: " + sharedPrefUtils.getBoolean(
                "BundleKey_redirect_from_notification_clicked",
                false
            ) + " "
        )
    }

    /**
     * Clears the login name and focuses it, then refills the provider code with the last saved one
     * (empty if none); the offline PIN field is left as is.
     */
    internal fun blankOutInputFields() {
        viewBinding.edtLoginName.setText("")
        viewBinding.edtLoginName.requestFocus()
        viewBinding.edtProviderCode.setText(
            sharedPrefsUtils.getString(
                PREF_KEY_PROVIDER_CODE,
                ""
            )
        )
    }

    private fun blankOutInputFieldsOffline() {
        blankOutInputFields()
        viewBinding.edtOfflinePin.setText("")
    }

    /**
     * Uses only the cached notice at creation; the click listener that opens the full notice sheet
     * is attached only when a notice exists.
     */
    private fun initLoginNoticeCheck() {
        val loginNotice = getSavedNotice()
        if (loginNotice.isBlank()) {
            hideLoginNotice()
        } else {
            showLoginNotice(loginNotice)
            viewBinding.loginNotice.setOnClickListener { showLoginNoticeBottomSheet() }
        }
    }

    /**
     * Fetches the notice only when a provider code has been saved and a notice URL can be built. A
     * new non-empty body is cached and shown only when it differs from the cache. An empty body
     * hides the notice and clears the cache. A failed request is only logged and the cached notice
     * stays.
     */
    private fun checkLoginNotice() {
        setLoginNoticeVisibility()
        val providerCode = sharedPrefsUtils.getString(PREF_KEY_PROVIDER_CODE, null)
        if (!providerCode.isNullOrEmpty()) {
            val url = UrlResolver.parseAndGetUrlForLoginNotice()
            if (!url.isNullOrEmpty()) {
                loginService.getLoginNotice(
                    url,
                    object : DefaultMessageHandler(
                        this@LoginActivity,
                        false,
                        true
                    ) {
                        override fun onSuccess(msg: Message) {
                            val body = ResponseUtil.getResponse(msg.obj as ResponseBody)
                            if (!body.isNullOrEmpty()) {
                                if (body != getSavedNotice()) {
                                    saveLoginNotice(body)
                                    showLoginNotice(body)
                                }
                            } else {
                                hideLoginNotice()
                                clearSavedLoginNotice()
                            }
                        }

                        override fun onFailure(error: ErrorDetails) {
                            log.error("Login notice error")
                        }
                    }
                )
            }
        }
    }

    internal fun showLoginNotice(notice: String) {
        viewBinding.loginNotice.text = notice
        viewBinding.loginNoticeParent.show()
    }

    internal fun hideLoginNotice() {
        viewBinding.loginNoticeParent.remove()
        viewBinding.loginNotice.text = null
    }

    /**
     * Closes any open sheet first so at most one notice sheet is showing, then passes the cached
     * text in the fragment bundle.
     */
    private fun showLoginNoticeBottomSheet() {
        val notice = getSavedNotice()
        if (!notice.isBlank()) {
            closeLoginNotice()
            val bundle = bundleOf("extra_notice_content" to notice)
            loginNoticeBottomSheetFragment =
                LoginNoticeBottomSheetFragment.getInstance()
                    .setBundle(bundle)
            loginNoticeBottomSheetFragment?.show(supportFragmentManager, null)
        }
    }

    private fun closeLoginNotice() {
        loginNoticeBottomSheetFragment?.dismiss()
        loginNoticeBottomSheetFragment = null
    }

    /**
     * Shows or hides the notice from the cache alone, without a network call.
     */
    private fun setLoginNoticeVisibility() {
        val notice = getSavedNotice()
        if (notice.isBlank()) {
            hideLoginNotice()
        } else {
            showLoginNotice(notice)
        }
    }

    /**
     * Every notice read goes through this preference key; the default is an empty string when
     * nothing is stored.
     */
    internal fun getSavedNotice(): String {
        return sharedPrefsUtils.getString("pref_key_login_notice_body", "")
    }

    internal fun saveLoginNotice(notice: String?) =
        sharedPrefsUtils.setString("pref_key_login_notice_body", notice)

    internal fun clearSavedLoginNotice() =
        sharedPrefsUtils.setString("pref_key_login_notice_body", null)

    /**
     * The server status decides the flow. "ok" runs the callback at once, and any other status
     * shows the upgrade dialog unless the activity is finishing. A failed request is reported by
     * the base handler and the fields are reset.
     */
    private fun checkAppCompatibility(appCompatibilityCheckListener: AppCompatibilityCheckListener) {
        commonService.checkAppVersionCompatibility(object :
            DefaultMessageHandler(
                this@LoginActivity,
                false,
                true
            ) {
            override fun onSuccess(msg: Message) {
                val appInfo = msg.obj as AppCompatibilityInfo
                if (appInfo.status == "ok") {
                    appCompatibilityCheckListener.onCheckComplete()
                } else {
                    if (!isFinishing) {
                        buildAppUpgradeMessageDialog(
                            appInfo,
                            appCompatibilityCheckListener
                        ).show()
                    }
                }
            }

            override fun onFailure(error: ErrorDetails) {
                super.onFailure(error)
                blankOutInputFields()
            }
        })
    }

    /**
     * Upgrade opens the store page for this app's package and resets the fields. "Later" continues
     * the login only for status "warning" and just resets for "discontinued"; for any other status
     * it does nothing, and since the dialog is not cancelable it stays open.
     */
    internal fun buildAppUpgradeMessageDialog(
        appInfo: AppCompatibilityInfo, appCompatibilityCheckListener:
        AppCompatibilityCheckListener
    ): Dialog {
        val binding = MainAppUpgradeBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        binding.detailMessage.text = appInfo.message

        binding.buttonUpgrade.setOnClickListener {
            ActivityUtils.startPlayStoreUrl(this@LoginActivity, packageName)
            blankOutInputFields()
            dialog.dismiss()
        }

        binding.buttonLater.setOnClickListener {
            if (appInfo.status == "warning") {
                appCompatibilityCheckListener.onCheckComplete()
                dialog.dismiss()
            } else if (appInfo.status == "discontinued") {
                blankOutInputFields()
                dialog.dismiss()
            }
        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)

        // The window background is set to the theme's surface color before the layout parameters
        // below are copied from the window.
        dialog.window?.apply {
            val colorBackground = ThemeUtils.getThemeAttrColor(this@LoginActivity, R.attr.colorSurface)
            setBackgroundDrawable(ColorDrawable(colorBackground))
        }

        // Stretches the dialog to full width at the bottom of the screen, with its height fitting
        // the content.
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window?.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.BOTTOM
        dialog.window?.attributes = layoutParams
        dialog.setCancelable(false)
        return dialog
    }

    /**
     * The alert is followed by an offline reset, which also clears the PIN.
     */
    internal fun showAlertForIncorrectOfflineLoginCredential() {
        DialogBuilder.buildOkDialog(
            this@LoginActivity,
            R.string.msg_alert_dialog_incorrect_user_credentials
        ).show()
        blankOutInputFieldsOffline()
    }

    /**
     * Only biometric attempts are handled here, and the flag is cleared first so at most one
     * failure per attempt is treated as biometric. Codes -1 and 17 remove the credential with the
     * login-failed message and code 2 with the credential-removed message; any other code returns
     * false so the caller reports it.
     */
    private fun hasLoginFailureHandled(error: ErrorDetails): Boolean {
        if (!loginVM.isBiometricLogin) {
            return false
        }
        loginVM.isBiometricLogin = false
        when (error.errorCode) {
            -1, 17 -> {
                deleteBiometricLoginCredential(getString(R.string.login_failed))
                return true
            }

            2 -> {
                deleteBiometricLoginCredential(getString(R.string.biometric_credential_removed))
                return true
            }

            else -> {
                return false
            }
        }
    }

    /**
     * One stored payload logs in at once. With more than one, a non-cancelable selector lists each
     * as "loginName/providerCode". Callers pass only non-empty lists, so singleOrNull returning
     * null here means more than one payload.
     */
    private fun prepareCredential(payloads: MutableList<BiometricLoginPayload>) {
        val payload = payloads.singleOrNull()
        if (payload != null) {
            setLoginCredential(payload)
            return
        }

        val selectorBottomSheetDialog = SelectorBottomSheetDialog(this)
        selectorBottomSheetDialog.setTitle(R.string.select_login)
        selectorBottomSheetDialog.setCancelable(false)
        payloads.forEach { payload ->
            selectorBottomSheetDialog.addItem(
                "${payload.loginName}/${payload.providerCode}", {
                    setLoginCredential(payload)
                }
            )
        }
        selectorBottomSheetDialog.setCancel(R.string.cancel, { selectorBottomSheetDialog.dismiss() })
        selectorBottomSheetDialog.show()
    }

    /**
     * Fills both the visible fields and the view model, marks the attempt as biometric, then asks
     * for an auth code; the result arrives in the authId observer.
     */
    private fun setLoginCredential(credential: BiometricLoginPayload) {
        val loginName = credential.loginName
        val providerCode = credential.providerCode
        val token = credential.token
        viewBinding.edtLoginName.setText(loginName)
        loginVM.loginName = loginName
        viewBinding.edtProviderCode.setText(providerCode)
        loginVM.providerCode = providerCode
        loginVM.token = token
        loginVM.isBiometricLogin = true
        loginVM.authorizeCodeWithBiometric(this, loginName, providerCode)
    }

    /**
     * The registered-biometric preference decides whether the biometric block is shown at all.
     */
    private fun shouldAllowBiometric(): Boolean {
        return settingsPrefUtils.getBoolean(PREF_HAS_REGISTERED_BIOMETRIC, false)
    }

    /*
     * For devices where biometric was registered but then all biometrics were deleted
     * from the device settings. We want to clear all the biometric credential from the device.
     */
    private fun shouldClearAllBiometricCredentials(): Boolean {
        return settingsPrefUtils.getBoolean(PREF_HAS_REGISTERED_BIOMETRIC, false)
                && !BiometricAuthentication.hasEnrolledBiometrics(this)
    }

    /**
     * An empty decrypted list means no stored login is left, so a toast is shown and the biometric
     * block hidden for future launches.
     */
    private fun showBiometricPrompt() {
        BiometricAuthentication.showBiometricPromptForDecryption(this, settingsPrefUtils,
            onDecryptionListener = {
                if (it.isNotEmpty()) {
                    prepareCredential(it.toMutableList())
                } else {
                    Utils.createBottomToast(
                        this@LoginActivity,
                        R.string.no_biometric_login_found,
                        Toast.LENGTH_LONG
                    ).show()
                    hideBiometricLogin()
                }
            })
    }

    /**
     * Deletes every stored biometric credential and also clears the registration flag, so the
     * block stays hidden on the next launch.
     */
    private fun removeBiometricCredentials() {
        BiometricAuthentication.deleteAllBiometricCredentials(settingsPrefUtils)
        hideBiometricLogin()
    }

    /**
     * Removes only the current user's stored credential. The first callback shows the error, hides
     * biometrics if the removal succeeded and turns off the user's biometric setting. The second
     * callback deletes all stored credentials.
     */
    private fun deleteBiometricLoginCredential(errorMessage: String) {
        BiometricAuthentication.deleteBiometricCredential(
            this, settingsPrefUtils,
            loginVM.formattedLoginName, loginVM.formattedProviderCode,
            { removed ->
                DialogBuilder.buildOkDialog(
                    this@LoginActivity,
                    errorMessage
                ).show()
                if (removed) hideBiometricLogin()
                disableUserBiometricPreferenceSettings()
            },
            {
                BiometricAuthentication.deleteAllBiometricCredentials(settingsPrefUtils)
                hideBiometricLogin()
            }
        )
    }

    /**
     * Clearing the preference makes initBiometricLoginCheck hide the block on later launches, not
     * only on this screen.
     */
    private fun hideBiometricLogin() {
        settingsPrefUtils.setBoolean(PREF_HAS_REGISTERED_BIOMETRIC, false)
        viewBinding.biometricBloc.remove()
    }

    /**
     * Works on the per-user preferences keyed by the formatted login name and provider code, not
     * the app-wide settings.
     */
    private fun disableUserBiometricPreferenceSettings() {
        val sharedPref = SettingsPrefUtils.getUserSharedPref(
            this,
            loginVM.formattedLoginName,
            loginVM.formattedProviderCode
        )
        sharedPref.setBoolean("biometric_login_enable", false)
        sharedPref.remove("extra_jwt_expiry_tomorrow_reminder")
    }

    private fun setFooter() {
        viewBinding.tvAppVersion.text = getString(R.string.app_version, "26.6.0")
    }

    /**
     * True only when the activity is not the task root and was started as a launcher main intent,
     * meaning the app already has a task running behind it.
     */
    private fun shouldFinishActivity(): Boolean {
        log.debug(
            "onCreate, isTaskRoot()={}, is(Intent.CATEGORY_LAUNCHER)={}, intent.getAction()={}", isTaskRoot,
            intent.hasCategory(Intent.CATEGORY_LAUNCHER), intent.action
        )
        return (
                !isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN == intent.action
                )
    }

    private fun enableAppInfoActivityListener() {

    }

    /**
     * Unbinds the custom tabs service that onStart bound, before the activity is destroyed.
     */
    override fun onDestroy() {
        customTabActivityHelper?.unbindCustomTabsService(this)
        super.onDestroy()
    }

    companion object {
        const val DELAYED_TIME_IN_MILLIS: Long = 500
        const val EXTRA_OPENED_FROM_MANUAL_LOGOUT: String = "extra_opened_from_manual_logout"
        const val EXTRA_SSO_LOGOUT: String = "custom_tab_logout"
        const val LOGIN_REDIRECT_TIME_IN_MILLIS: Long = 3500
        const val LOGOUT_COUNTDOWN_DELAY_IN_MILLIS: Long = 4000
        const val PARAM_AUTH_ID: String = "authId"
        const val PARAM_FORCE_LOGOUT_FROM_MOBILE_APP: String =
            "forceLogoutFromMobileApp"
        /**
         * Settings key for whether any biometric login is registered; it is read to show the
         * biometric block and cleared whenever biometrics are hidden.
         */
        const val PREF_HAS_REGISTERED_BIOMETRIC: String = "pref_has_registered_biometrics"
        /**
         * Holds the provider code used to prefill the form and to decide whether a login notice
         * can be fetched.
         */
        const val PREF_KEY_PROVIDER_CODE: String = "pref_key_provider_code"
        const val PREF_KEY_USER_NAME: String = "pref_key_user_name"

        private val log: Logger = Logger.getLogger(LoginActivity::class.java)
    }
}
