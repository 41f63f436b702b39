package net.sydelor.mar

import android.app.Application
import com.google.firebase.FirebaseApp
import java.net.HttpCookie
import java.net.URI
import net.sydelor.core.common.ObjectMapper
import net.sydelor.core.model.Login
import net.sydelor.core.network.core.PersistentCookieStore
import net.sydelor.core.network.helper.error.ExceptionResolver
import net.sydelor.core.network.helper.UrlResolver
import net.sydelor.core.preferences.SharedPrefsUtils
import net.sydelor.core.preferences.UserContext
import net.sydelor.standin.StandInData
import net.sydelor.standin.StandInServer

/**
 * Starts the stand-in server and signs Jane Doe (MAR role) in, the way the app holds a session: the
 * AUTH cookie in its cookie store and the user in UserContext's preferences. (No sign-in route is on
 * the stand-in yet, so the session is opened in the stand-in's data directly.)
 */
object MarStandInSession {
    fun signIn(app: Application): UserContext {
        // Firebase starts as the app starts it (the manifest's google_* values and registrars):
        // UrlResolver's crash reporting needs it.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        // The stand-in's key manager as the stand-in notes tried it (the default one fails the handshake here).
        java.security.Security.setProperty("ssl.KeyManagerFactory.algorithm", "SunX509")
        StandInServer.start()
        UrlResolver.setInitialBaseUrlAndAppContext(app)
        ExceptionResolver.init(app)
        val server = StandInServer.running ?: error("the stand-in runs in another process")
        val state = StandInServer::class.java.getDeclaredField("state").apply { isAccessible = true }.get(server)
        val data = state.javaClass.getDeclaredField("data").apply { isAccessible = true }.get(state) as StandInData
        val user = data.users.first { "mar" in it.roles }
        val session = data.newSession(user)
        val base = URI(UrlResolver.getBaseUrl())
        PersistentCookieStore.getInstance(app).add(
            base,
            HttpCookie("AUTH", session.authId).apply {
                path = "/"
                domain = base.host
                version = 0
            }
        )
        val objectMapper = ObjectMapper()
        return UserContext(SharedPrefsUtils(app), objectMapper).apply {
            setLoggedInUser(objectMapper.readValue(objectMapper.writeValueAsString(user.toLogin()), Login::class.java))
        }
    }
}
