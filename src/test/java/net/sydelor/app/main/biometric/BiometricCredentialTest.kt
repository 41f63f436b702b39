/*
 * Checks the stored biometric login credentials. Two accounts are enrolled through
 * BiometricAuthentication, read back with decryptCredential, and deleted one at a time, while the
 * saved preference text is checked for the plain token. Before each test, setUp installs
 * AndroidKeyStoreStandIn and makes Robolectric's BiometricManager report a strong biometric. It
 * then builds the activity and the SettingsPrefUtils that every call shares.
 */
package net.sydelor.app.main.biometric

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.test.core.app.ApplicationProvider
import net.sydelor.core.preferences.SettingsPrefUtils
import net.sydelor.standin.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.annotation.Config

/**
 * The stored biometric credentials (what biometric login signs in with): each enrolled account is
 * kept encrypted under the keystore key, read back without a prompt, and removed one by one; the
 * stored text never holds the token in the clear. The device's keystore is the test's stand-in and
 * Robolectric's BiometricManager reports a strong biometric.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BiometricCredentialTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var activity: AppCompatActivity
    private lateinit var prefs: SettingsPrefUtils

    @Before
    fun setUp() {
        // This is installed first so that every keystore use in the test goes through it.
        AndroidKeyStoreStandIn.install()
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        prefs = SettingsPrefUtils(app)
    }

    private fun stored(): List<BiometricLoginPayload> {
        var result: List<BiometricLoginPayload>? = null
        // The success callback copies the payloads and the failure callback maps to an empty list.
        // The !! relies on one of them having run before decryptCredential returns.
        BiometricAuthentication.decryptCredential(activity, prefs, { result = it.toList() }, { result = emptyList() }, false)
        return result!!
    }

    @Test
    fun enrolledAccountsAreKeptEncryptedAndRemovedOneByOne() {
        // Confirms that the shadow setup took effect before anything is enrolled.
        assertEquals(BiometricManager.BIOMETRIC_SUCCESS, BiometricManager.from(app).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG))
        val jane = BiometricLoginPayload("jdoe", "SYD-NY", "jwt-jane")
        val mia = BiometricLoginPayload("mmanager", "SYD-NY", "jwt-mia")
        var enrolled = 0
        BiometricAuthentication.enrollCredentialToKeystore(activity, prefs, jane, { enrolled++ })
        BiometricAuthentication.enrollCredentialToKeystore(activity, prefs, mia, { enrolled++ })
        assertEquals(2, enrolled)
        assertEquals(listOf(jane, mia), stored())
        // The raw preference under ciphertext_wrapper must not contain the token's text.
        assertFalse(prefs.getString("ciphertext_wrapper", "").contains("jwt-jane"))

        var allRemoved: Boolean? = null
        // The login name and provider code differ in case from the enrolled values, and the
        // account is still removed. The callback gets false because one account remains.
        BiometricAuthentication.deleteBiometricCredential(activity, prefs, "JDOE", "syd-ny", { allRemoved = it }, {})
        assertEquals(false, allRemoved)
        assertEquals(listOf(mia), stored())

        // Removing the last account makes the callback report true, and the stored list is then
        // empty.
        BiometricAuthentication.deleteBiometricCredential(activity, prefs, "mmanager", "SYD-NY", { allRemoved = it }, {})
        assertTrue(allRemoved!!)
        assertTrue(stored().isEmpty())
    }
}
