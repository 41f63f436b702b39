/*
 * Starts the app with AppStart.launch and checks the first screen. The application must be
 * StartApplication and the activity LoginActivity, with the provider code and login name fields
 * both shown.
 */
package net.sydelor.app.start

import android.widget.EditText
import net.sydelor.app.R
import net.sydelor.app.main.login.activity.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The start: MainApplication.onCreate, then the manifest's launcher shows the login screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, instrumentedPackages = ["retrofit2"])
class AppStartTest {

    @Test
    fun launcherShowsTheLoginScreen() {
        val screen = AppStart.launch()

        assertTrue(screen.application is StartApplication)
        assertTrue(screen.activity is LoginActivity)
        val providerCode = screen.activity.findViewById<EditText>(R.id.edt_provider_code)
        val loginName = screen.activity.findViewById<EditText>(R.id.edt_login_name)
        assertTrue(providerCode.isShown && loginName.isShown)
        // The hint is compared with the login_name string resource, resolved through the activity
        // so both come from the same resources.
        assertEquals(screen.activity.getString(R.string.login_name), loginName.hint.toString())
    }
}
