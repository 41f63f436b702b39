package net.sydelor.app.scheduling

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import net.sydelor.core.common.ObjectMapper
import net.sydelor.core.model.Login
import net.sydelor.core.preferences.SharedPrefsUtils
import net.sydelor.core.preferences.UserContext
import net.sydelor.login.StandInSignOn
import org.robolectric.Shadows.shadowOf

/**
 * What the scheduling tests share: the stand-in server with fresh data, a staff signed on through
 * the sign-on stand-in (the session cookie in the app's cookie store and the user the app keeps, as
 * after a login), and waiting for the app's background calls to come back to the main thread.
 */
object SchedulingTestSupport {

    fun signIn(login: String = "jdoe"): Login {
        val app = ApplicationProvider.getApplicationContext<Application>()
        StandInSignOn.start(app)
        val authId = StandInSignOn.signOn(login)
        StandInSignOn.useSession(app, authId)
        val user = StandInSignOn.loggedInUser(authId)
        UserContext(SharedPrefsUtils(app), ObjectMapper()).setLoggedInUser(user)
        return user
    }

    /** Runs the main looper until [condition] holds (the app's HTTP calls answer on other threads). */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        check(condition()) { "condition not met within $timeoutMs ms" }
    }
}
