package net.sydelor.app.scheduling

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import net.sydelor.core.common.ObjectMapper
import net.sydelor.core.model.Login
import net.sydelor.core.preferences.SharedPrefsUtils
import net.sydelor.core.preferences.UserContext
import net.sydelor.login.StandInSignOn

/**
 * What the scheduling tests share: the stand-in server with fresh data, a staff signed on through
 * the sign-on stand-in (the session cookie in the app's cookie store and the user the app keeps, as
 * after a login).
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
}
