/*
 * Walks the Settings screen reached from the dashboard tile on a Robolectric device.
 * turnBiometricLoginOn steps through the acknowledgement sheet, the password dialog and a shadowed
 * biometric prompt. It then checks the switch, the settings flag and the per-user unique id, which
 * the later tests reuse to turn login off or to sign in from the login screen. Between steps,
 * AppStart.settle lets pending work run. Loops over nextStartedActivity empty the recorded start
 * intents, so each check sees only what its own click started.
 */
package net.sydelor.app.settings

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import net.sydelor.app.R
import net.sydelor.app.main.dashboard.DashboardActivity
import net.sydelor.app.main.login.activity.IntermediateLoginActivity
import net.sydelor.app.main.login.Device
import net.sydelor.app.main.login.activity.LoginActivity
import net.sydelor.app.offline.activity.OfflineConfigurationActivity
import net.sydelor.app.settings.activity.SettingsActivity
import net.sydelor.app.settings.fragment.BiometricAckBottomSheetFragment
import net.sydelor.app.settings.fragment.SettingsFragment
import net.sydelor.app.start.AppStart
import net.sydelor.app.start.SignIn
import net.sydelor.app.start.StartApplication
import net.sydelor.login.StandInSignOn
import net.sydelor.core.preferences.SettingsPrefUtils
import net.sydelor.core.preferences.SharedPrefsUtils
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import net.sydelor.app.start.Tiles

/**
 * The settings reached from the dashboard's Settings tile: biometric login turned
 * on (module access, password check, the device's biometric prompt, token set-up, key store) and
 * off again, and the biometric login from the login screen with the stored credential; the offline
 * EVV configuration, opened or refused by module access.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, instrumentedPackages = ["retrofit2"])
class SettingsJobsTest {

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /** A device with a strong fingerprint sensor and an enrolled finger. */
    private fun fingerprintDevice() {
        // Both the fingerprint feature flag and the BiometricManager shadow are set.
        // canAuthenticate with BIOMETRIC_STRONG makes the manager report a usable strong sensor.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        val manager = app.getSystemService(BiometricManager::class.java)
        val shadow = Shadow.extract<ShadowBiometricManager>(manager)
        shadow.setCanAuthenticate(true)
        shadow.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
    }

    /**
     * Signs the user in, opens Settings from its tile and returns the activity with its
     * SettingsFragment; single() fails if the fragment is missing or appears more than once.
     */
    private fun openSettings(loginName: String): Pair<SettingsActivity, SettingsFragment> {
        val dashboard = SignIn.toDashboard(loginName)
        Tiles.tile(dashboard, "Settings").performClick()
        val settings = AppStart.next() as SettingsActivity
        val fragment = settings.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        return settings to fragment
    }

    /** Turns biometric login on from the Settings tile: module access, password, prompt, token, key store. */
    private fun turnBiometricLoginOn(fragment: SettingsFragment): SwitchPreferenceCompat {
        val switch = fragment.findPreference<SwitchPreferenceCompat>("biometric_login_enable")!!
        assertTrue(switch.isVisible)

        // Clicking the unchecked switch opens an acknowledgement bottom sheet in the fragment's
        // child manager. Agreeing there leads to the password dialog.
        switch.performClick()
        AppStart.settle(1000)
        val sheet = fragment.childFragmentManager.fragments.filterIsInstance<BiometricAckBottomSheetFragment>().single()
        sheet.requireView().findViewById<View>(R.id.agree).performClick()
        AppStart.settle(300)

        val passwordDialog = ShadowDialog.getLatestDialog() as AlertDialog
        passwordDialog.findViewById<EditText>(R.id.edit_text)!!.setText(StandInSignOn.PASSWORD)
        passwordDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.settle(1500)

        // Answers the open biometric prompt as a successful scan; the settle afterwards gives the
        // token set-up and key storage time to finish before the checks.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        AppStart.settle(1500)

        assertTrue(switch.isChecked)
        val done = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.biometric_authentication_added),
            done.findViewById<TextView>(android.R.id.message).text.toString())
        // The result is proven in three places: the checked switch, a flag in the settings store
        // and a biometric_unique_id in the user's own preferences.
        assertTrue(SettingsPrefUtils(app).getBoolean("pref_has_registered_biometrics", false))
        assertTrue(userPrefs().getString("biometric_unique_id", null) != null)
        // Dismissed before returning, so callers go on from a screen with no dialog of this flow
        // still open.
        done.dismiss()
        return switch
    }

    @Test
    fun biometricLoginIsTurnedOnAndOff() {
        fingerprintDevice()
        val (_, fragment) = openSettings("mmanager")
        val switch = turnBiometricLoginOn(fragment)

        // Clicking the checked switch asks for confirmation, and the positive button turns login
        // off.
        switch.performClick()
        AppStart.settle(300)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.settle(1000)
        assertFalse(switch.isChecked)
        // The default of true makes a missing key fail the check as well as a stored true.
        assertFalse(userPrefs().getBoolean("biometric_login_enable", true))
    }

    @Test
    fun biometricLoginFromTheLoginScreenOpensTheDashboard() {
        fingerprintDevice()
        val (_, fragment) = openSettings("mmanager")
        turnBiometricLoginOn(fragment)
        // Empties the recorded start intents, so the nextStartedActivity read below holds only
        // what the biometric login starts.
        while (shadowOf(app).nextStartedActivity != null) Unit

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        AppStart.settle(500)
        // The login screen's biometric button opens a prompt, which is answered as a successful
        // scan two steps later.
        login.findViewById<View>(R.id.biometric).performClick()
        AppStart.settle(1000)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        AppStart.settle(1500)

        val page = shadowOf(app).nextStartedActivity ?: error("no sign-on page opened")
        assertEquals(Intent.ACTION_VIEW, page.action)
        // The sign-on page is never loaded. StandInSignOn.follow turns its URL into the callback
        // URL, which reaches IntermediateLoginActivity as a VIEW intent, as a browser would return
        // it.
        val callback = Intent(Intent.ACTION_VIEW, Uri.parse(StandInSignOn.follow(page.data.toString())))
            .setClass(app, IntermediateLoginActivity::class.java)
        Robolectric.buildActivity(IntermediateLoginActivity::class.java, callback).setup()
        AppStart.settle()
        val dashboard = AppStart.next()
        assertTrue("ended on ${dashboard.javaClass.simpleName}", dashboard is DashboardActivity)
        // The profile name on the dashboard shows that the session belongs to mmanager.
        assertEquals("Mia Manager", dashboard.findViewById<TextView>(R.id.profileName).text.toString())
    }

    /** Each user who opens Settings is written to the stored key set that the biometric clean-up reads after a restart. */
    @Test
    fun everyUserWhoOpenedSettingsIsWrittenToTheStore() {
        // Opening Settings as the first user is enough to put that user in the stored key set
        // before logging out.
        val dashboard = SignIn.toDashboard("mmanager")
        Tiles.tile(dashboard, "Settings").performClick()
        assertTrue(AppStart.next() is SettingsActivity)
        Device.online()
        // Logout runs with the device online and is confirmed with the dialog's positive button.
        dashboard.findViewById<View>(R.id.logout).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.settle(500)
        while (shadowOf(app).nextStartedActivity != null) Unit

        openSettings("jdoe")
        // Reads the shared-preferences XML file directly, so the check covers what was written to
        // disk. Each user must appear as a string element of the form login-provider, for both
        // users in turn.
        val stored = File(app.dataDir, "shared_prefs/${SharedPrefsUtils.PREFERENCES_KEY}.xml").readText()
        for (user in listOf("mmanager", "jdoe")) {
            assertTrue(stored, stored.contains("<string>$user-${StandInSignOn.PROVIDER}</string>"))
        }
    }

    @Test
    fun offlineEvvConfigurationOpensWhenTheModuleIsEnabled() {
        // Signs in as mmanager, for whom this test expects the module to be enabled, unlike jdoe
        // in the next test.
        val (_, fragment) = openSettings("mmanager")
        while (shadowOf(app).nextStartedActivity != null) Unit
        fragment.findPreference<Preference>("offline_evv_configuration")!!.performClick()
        AppStart.settle(1000)
        // The safe calls make a missing start fail as an inequality against null instead of
        // throwing.
        assertEquals(OfflineConfigurationActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun offlineEvvConfigurationIsRefusedWhenTheModuleIsNotEnabled() {
        val (_, fragment) = openSettings("jdoe")
        while (shadowOf(app).nextStartedActivity != null) Unit
        fragment.findPreference<Preference>("offline_evv_configuration")!!.performClick()
        AppStart.settle(1000)
        // Nothing is started. The refusal is a dialog whose shown text is collected with
        // AppStart.describe from its view tree.
        assertNull(shadowOf(app).nextStartedActivity)
        val shown = AppStart.describe(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(shown, shown.contains("The Offline EVV Configuration module is not enabled for your agency."))
    }

    private fun userPrefs() = SettingsPrefUtils.getUserSharedPref(app, "mmanager", StandInSignOn.PROVIDER)
}
