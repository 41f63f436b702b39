package net.sydelor.app.settings.fragment

import android.app.Dialog
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.InputType
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import java.lang.ref.WeakReference
import javax.inject.Inject
import net.sydelor.app.R
import net.sydelor.app.common.customview.ThLoadingDialog
import net.sydelor.app.common.network.Result
import net.sydelor.app.common.service.CommonService
import net.sydelor.app.common.util.error.ErrorHandler
import net.sydelor.app.common.util.helper.SydelorLinksHelper
import net.sydelor.app.main.biometric.BiometricAuthentication
import net.sydelor.app.main.biometric.BiometricEvent
import net.sydelor.app.main.biometric.BiometricLoginPayload
import net.sydelor.app.main.biometric.log
import net.sydelor.app.offline.OfflineModule
import net.sydelor.app.offline.util.OfflineUtils
import net.sydelor.app.settings.SettingsModule
import net.sydelor.app.settings.activity.SettingsActivity
import net.sydelor.app.util.ActivityUtils
import net.sydelor.app.util.view.DialogBuilder
import net.sydelor.app.util.view.showInputEntryDialog
import net.sydelor.app.util.view.ThemeUtils
import net.sydelor.core.analytics.Logger
import net.sydelor.core.preferences.SettingsPrefUtils
import net.sydelor.core.preferences.UserContext

class SettingsFragment : PreferenceFragmentCompat() {

    @Inject
    lateinit var notificationManager: NotificationManager

    @Inject
    lateinit var commonService: CommonService

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var userContext: UserContext

    /**
     * These lazy helpers depend on commonService or userContext, so they may only be read after
     * inject() in onCreate.
     */
    private val settingsModule by lazy { SettingsModule(commonService, requireContext()) }
    private val offlineModule by lazy { OfflineModule(commonService, requireContext()) }
    private val loadingDialog by lazy { ThLoadingDialog(requireActivity() as AppCompatActivity) }
    private val loginUser by lazy { userContext.getLoggedInUser(requireActivity()) }
    /**
     * Preference lookups are lazy and nullable. They are first read in onCreate after
     * super.onCreate has inflated the XML, and a missing key makes every later call on them a
     * no-op.
     */
    private val biometricSwitch: SwitchPreferenceCompat? by lazy { findPreference("biometric_login_enable") }
    private val notificationPermissionSwitch: SwitchPreferenceCompat? by lazy {
        findPreference("notification_permission_enable")
    }
    private val offlineEvvConfigPrefView: Preference? by lazy { findPreference("offline_evv_configuration") }
    private val appThemeListPref: ListPreference? by lazy { findPreference("app_theme_id") }
    private val aboutUsPrefView: Preference? by lazy { findPreference(LINK_ABOUT_US_ID) }
    private val privacyPolicyPrefView: Preference? by lazy { findPreference(LINK_PRIVACY_POLICY) }
    private val termsAndConditionsPrefView: Preference? by lazy { findPreference(LINK_TERMS_AND_CONDITIONS) }
    private val sydelorCopyrightPrefView: Preference? by lazy { findPreference(SYDELOR_COPYRIGHT) }

    private lateinit var settingsViewModel: SettingsViewModel

    private var biometricAckBottomSheetFragment: BiometricAckBottomSheetFragment? = null
    private var deleteConfirmationDialog: Dialog? = null

    /**
     * App-wide store, holding the theme, the registered-biometrics flag and the saved user
     * preference key.
     */
    private val appSettingsPrefUtils: SettingsPrefUtils by lazy {
        SettingsPrefUtils(requireContext())
    }

    /**
     * Per-user store named from the logged-in user's login name and provider code, holding the
     * biometric enable flag, the unique id and the reminder key.
     */
    private val userPrefUtils: SettingsPrefUtils by lazy {
        SettingsPrefUtils.getUserSharedPref(requireContext(), loginUser.loginName, loginUser.providerCode)
    }

    /**
     * super.onCreate comes first because PreferenceFragmentCompat calls onCreatePreferences from
     * it, so the preferences exist before the init methods look them up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as SettingsActivity).settingsSubcomponent.inject(this)
        settingsViewModel = ViewModelProvider(this, viewModelFactory)[SettingsViewModel::class.java]
        initBiometricPreferences()
        initNotificationPermissionPreferences()
        initOfflineEvvConfig()
        initApplicationThemeMode()
        initLinksAndCopyright()
        loadObserver()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // When the arguments name a preferences file, the XML-backed preferences read and write
        // that file instead of the default one, and the name is also recorded in the app-wide
        // store. It must be set before setPreferencesFromResource so defaults land in that file.
        arguments?.getString(EXTRA_USER_PREF_KEY)?.let {
            preferenceManager.sharedPreferencesName = it
            appSettingsPrefUtils.saveUserPreferenceKey(it)
        }
        setPreferencesFromResource(R.xml.settings_preference, rootKey)
    }

    /**
     * Both summaries are recomputed on return, since the user may have changed notification
     * permission in system settings or finished offline setup in another activity.
     */
    override fun onResume() {
        updateNotificationPermissionSummary()
        updateOfflineEvvConfigSummary()
        super.onResume()
    }

    private fun loadObserver() {
        settingsViewModel.loadingState.observe(this) { isLoading ->
            if (isLoading) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }

        // Emits the outcome of setupBiometricToken. On success the returned token is enrolled into
        // the keystore, and only the onEncryption callback checks the switch, sets the registered
        // flag, and stores the enable flag and the server's unique biometric id. Any failure
        // reverts through enableBiometric(false).
        settingsViewModel.authToken.observe(this) { result ->
            when (result) {
                is Result.Success -> {
                    BiometricAuthentication.enrollCredentialToKeystore(
                        requireActivity() as AppCompatActivity,
                        appSettingsPrefUtils,
                        BiometricLoginPayload(loginUser.loginName, loginUser.providerCode, result.value.token),
                        onEncryption = {
                            biometricSwitch?.isChecked = true
                            appSettingsPrefUtils.setBoolean("pref_has_registered_biometrics", true)
                            saveEnableBiometricLoginId(true)
                            saveUniqueBiometricId(result.value.uniqueBiometricId)
                            BiometricEvent.BIOMETRIC_ENABLE_SUCCEEDED.log(requireContext())
                            DialogBuilder.buildOkDialog(requireContext(), R.string.biometric_authentication_added)
                                .show()
                        },
                        onFailure = { enableBiometric(false) }
                    )
                }
                is Result.Failure -> {
                    enableBiometric(false)
                    ErrorHandler.onFailure(WeakReference(context), result.error)
                }
            }
        }

        // Emits the outcome of verifyPassword. Success starts the biometric prompt step. Failure
        // only shows the error message, and the switch keeps its earlier state.
        settingsViewModel.verifyPass.observe(this) { result ->
            when (result) {
                is Result.Success -> {
                    enableBiometric(true)
                }
                is Result.Failure -> {
                    log.debug(result.error.toString())
                    Toast.makeText(
                        requireContext(),
                        result.error.errorMsg.toString(),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    private fun saveUniqueBiometricId(token: String) {
        userPrefUtils.setString("biometric_unique_id", token)
    }

    private fun saveEnableBiometricLoginId(isBiometricEnable: Boolean) {
        userPrefUtils.setBoolean("biometric_login_enable", isBiometricEnable)
    }

    private fun removeRemindMeTomorrowAlertKey() {
        userPrefUtils.remove("extra_jwt_expiry_tomorrow_reminder")
    }

    private fun initBiometricPreferences() {
        if (BiometricAuthentication.shouldShowFaceAuthenticationFeature(requireContext())) {
            biometricSwitch?.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_face_id)
        }

        setBiometricSwitchSummary()

        // Hidden only when ssoEnabled is true; a null value still shows the switch.
        biometricSwitch?.isVisible = loginUser.ssoEnabled != true
        // The new value is parsed from its string form, so "true" starts the enable flow and
        // anything else starts the delete confirmation.
        biometricSwitch?.setOnPreferenceChangeListener { _, newValue ->
            val isEnableBiometric = newValue.toString().toBoolean()
            if (isEnableBiometric) {
                checkBiometricAccess()
            } else {
                showDeleteConfirmation()
            }

            // The switch state is set only after the enable/disable flow completes
            false
        }
    }

    private fun initNotificationPermissionPreferences() {
        updateNotificationPermissionSummary()

        notificationPermissionSwitch?.let { switch ->
            switch.icon?.setTint(ThemeUtils.getThemeAttrColor(requireContext(), R.attr.colorOnSurface))

            // Any toggle only opens the system notification page for this package. Returning false
            // leaves the switch untouched, and onResume later syncs it with
            // areNotificationsEnabled.
            switch.setOnPreferenceChangeListener { _, _ ->
                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                    putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                }

                ActivityUtils.startActivityForImplicitIntent(
                    requireActivity(),
                    intent,
                    R.string.error_no_application_found
                )

                false
            }
        }
    }

    private fun initOfflineEvvConfig() {
        updateOfflineEvvConfigSummary()

        // Access is checked first. Initialization then hands back the activity class to open and
        // an optional bundle of extras.
        offlineEvvConfigPrefView?.setOnPreferenceClickListener {
            offlineModule.checkAccess {
                offlineModule.initialize { activityClass, bundle ->
                    val intent = Intent(activity, activityClass)
                    bundle?.let { intent.putExtras(it) }
                    ActivityUtils.startActivity(requireActivity(), intent)
                }
            }
            true
        }
    }

    private fun initApplicationThemeMode() {
        val themeMode = ThemeUtils.getThemeMode(appSettingsPrefUtils)
        val themeName = ThemeUtils.getThemeName(requireContext(), themeMode)
        // If no list index maps to the saved mode, the list keeps its current selection while the
        // summary still shows the mode's name.
        ThemeUtils.getThemeIndex(requireContext(), themeMode)?.let { themeIndex ->
            appThemeListPref?.setValueIndex(themeIndex)
        }
        appThemeListPref?.summary = themeName

        appThemeListPref?.setOnPreferenceChangeListener { _, themeModeValue ->
            val appThemeMode = themeModeValue.toString().toInt()
            appThemeListPref?.let {
                it.summary = ThemeUtils.getThemeName(requireContext(), appThemeMode)
            }
            // The mode is saved before it is applied, so getThemeMode returns the new mode the
            // next time this screen is built.
            appSettingsPrefUtils.setInt("app_theme_id", appThemeMode)
            ThemeUtils.setThemeMode(appThemeMode)
            true
        }
    }

    private fun checkBiometricAccess() {
        // Runs only if settingsModule grants access. When strong biometrics are unavailable, the
        // capability check's error callback may open security settings and the switch is reverted.
        settingsModule.checkBiometricAccess {
            if (BiometricAuthentication.verifyStrongBiometricCapability(requireContext()) { error ->
                    openBiometricSettings(error)
                }
            ) {
                showEnableBiometricPrompt()
            } else {
                enableBiometric(false)
            }
        }
    }

    private fun openBiometricSettings(capabilityError: Int) {
        // Only the not-enrolled error opens the system security screen, where the user can
        // register a fingerprint or face. Other capability errors do nothing here.
        if (BiometricAuthentication.isBiometricNotEnrolled(capabilityError)) {
            ActivityUtils.startActivityForImplicitIntent(
                requireContext(),
                Intent(Settings.ACTION_SECURITY_SETTINGS),
                R.string.security_settings_not_found
            )
        }
    }

    private fun showEnableBiometricPrompt() {
        // Keeps a second sheet from stacking on one that is still shown, for example after fast
        // repeated toggles.
        biometricAckBottomSheetFragment?.let {
            if (it.isVisible) return
        }

        val sheet = BiometricAckBottomSheetFragment.getInstance(
            onLogoutAndLogin = {
                requireActivity().showInputEntryDialog(
                    title = R.string.verification,
                    message = R.string.enter_your_password_to_verify,
                    inputHint = R.string.password,
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD,
                ) { dialog, password ->
                    if (password.isNotEmpty()) {
                        settingsViewModel.verifyPassword(password)
                        dialog.dismiss()
                    } else {
                        Toast.makeText(requireContext(), R.string.pass_can_not_be_empty, Toast.LENGTH_LONG).show()
                    }
                }
            },
            onCancel = { enableBiometric(false) }
        )
        sheet.show(childFragmentManager, null)
        biometricAckBottomSheetFragment = sheet
    }

    private fun showDeleteConfirmation() {
        // Keeps a second dialog from opening while one is showing. setCancelable(false) makes the
        // user pick yes or no explicitly.
        deleteConfirmationDialog?.let {
            if (it.isShowing) return
        }
        deleteConfirmationDialog = DialogBuilder.buildYesNoDialog(
            activity,
            R.string.biometric_disable_dialog_body,
            { _, _ -> removeBiometricAndDeleteCredential() }
        ).apply {
            setCancelable(false)
            show()
        }
    }

    private fun removeBiometricAndDeleteCredential() {
        // The server-side token is removed only when a unique id was stored at enrollment. Local
        // credential deletion and the switch reset run either way.
        userPrefUtils.getString("biometric_unique_id", null)?.let {
            settingsViewModel.removeBiometricSetupToken(it)
        }

        deleteCredential()
        enableBiometric(false)

        BiometricEvent.BIOMETRIC_DISABLE_SUCCEEDED.log(requireContext())
    }

    private fun deleteCredential() {
        BiometricAuthentication.deleteBiometricCredential(
            activity as AppCompatActivity,
            appSettingsPrefUtils,
            loginUser.loginName,
            loginUser.providerCode,
            onCredentialRemoved = { hasFaceRecognition ->
                if (hasFaceRecognition) {
                    appSettingsPrefUtils.setBoolean("pref_has_registered_biometrics", false)
                }
            },
            onFailure = {
                BiometricAuthentication.deleteAllBiometricCredentials(appSettingsPrefUtils)
                appSettingsPrefUtils.setBoolean("pref_has_registered_biometrics", false)
            }
        )
    }

    /**
     * Central setter for biometric state: switch, per-user flag and summary. With true, the switch
     * shows on while a verification prompt runs; success requests a token, which continues in the
     * authToken observer, and failure calls this method again with false. With false, the expiry
     * reminder key is also dropped.
     */
    private fun enableBiometric(isEnable: Boolean) {
        biometricSwitch?.isChecked = isEnable
        saveEnableBiometricLoginId(isEnable)
        setBiometricSwitchSummary()

        if (isEnable) {
            BiometricEvent.REQUEST_TO_ENABLE_BIOMETRIC.log(requireContext())
            BiometricAuthentication.showBiometricPromptForVerification(
                requireActivity() as AppCompatActivity,
                onEncryption = { settingsViewModel.setupBiometricToken() },
                onFailure = { enableBiometric(false) }
            )
        } else {
            removeRemindMeTomorrowAlertKey()
        }
    }

    /**
     * The summary follows isChecked, so callers must set the switch before calling this.
     */
    private fun setBiometricSwitchSummary() {
        biometricSwitch?.let {
            it.summary = when (it.isChecked) {
                true -> getString(R.string.enabled)
                false -> getString(R.string.disabled)
            }
        }
    }

    private fun updateNotificationPermissionSummary() {
        val isEnabled = notificationManager.areNotificationsEnabled()
        val summary = if (isEnabled) {
            getString(R.string.enabled)
        } else {
            getString(R.string.disabled)
        }
        notificationPermissionSwitch?.isChecked = isEnabled
        notificationPermissionSwitch?.summary = summary
    }

    private fun updateOfflineEvvConfigSummary() {
        // Reads the flag from this fragment's preference file, which is the per-user file when a
        // name was passed in. A null SharedPreferences counts as not configured.
        val configured = preferenceManager.sharedPreferences?.getBoolean("offline_evv_configuration", false) ?: false
        // "Configured" needs both the stored flag and offline mode being enabled. Otherwise the
        // summary is cleared to null.
        val summary = if (configured && OfflineUtils.isOfflineEnable()) {
            getString(R.string.configured)
        } else {
            null
        }
        offlineEvvConfigPrefView?.summary = summary
    }

    private fun initLinksAndCopyright() {
        // Link targets come from a bundled asset. Each one is resolved once here, and the click
        // handlers reuse those values.
        val linksHelper = SydelorLinksHelper.parseSydelorLinksAsset(requireContext())
        val aboutUsLink = SydelorLinksHelper.getLink(linksHelper.about)
        val privacyPolicyLink = SydelorLinksHelper.getLink(linksHelper.privacyPolicy)
        val termsAndConditionsLink = SydelorLinksHelper.getLink(linksHelper.termsAndCondition)

        aboutUsPrefView?.onPrefClickListener(handler = {
            ActivityUtils.openLinkInBrowser(requireContext(), aboutUsLink)
        })

        privacyPolicyPrefView?.onPrefClickListener(handler = {
            ActivityUtils.openLinkInBrowser(requireContext(), privacyPolicyLink)
        })

        termsAndConditionsPrefView?.onPrefClickListener(handler = {
            ActivityUtils.openLinkInBrowser(requireContext(), termsAndConditionsLink)
        })

        sydelorCopyrightPrefView?.summary = StringBuilder()
            .append(getString(R.string.copyright))
            .appendLine()
            .append(
                getString(
                    R.string.app_version,
                    "26.6.0"
                )
            ).toString()
    }

    /**
     * Wraps a no-argument handler as a click listener. The returned clickHandled, true by default,
     * tells the framework the click was consumed.
     */
    private fun Preference.onPrefClickListener(clickHandled: Boolean = true, handler: () -> Unit) {
        setOnPreferenceClickListener {
            handler()
            clickHandled
        }
    }

    companion object {
        /**
         * Argument key whose value becomes the name of the SharedPreferences file behind this
         * screen.
         */
        const val EXTRA_USER_PREF_KEY = "user_preference_key"
        const val LINK_ABOUT_US_ID = "about_us_link"
        const val LINK_PRIVACY_POLICY = "privacy_policy_link"
        const val LINK_TERMS_AND_CONDITIONS = "terms_and_conditions_link"
        const val SYDELOR_COPYRIGHT = "sydelor_copyright"

        private val log = Logger.getLogger(SettingsFragment::class.java)

        /**
         * The bundle is kept as the fragment's arguments and read in onCreatePreferences, so it
         * should carry EXTRA_USER_PREF_KEY when per-user storage is wanted.
         */
        fun newInstance(bundle: Bundle): SettingsFragment {

            return SettingsFragment().apply { arguments = bundle }
        }
    }
}
