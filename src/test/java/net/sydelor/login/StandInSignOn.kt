package net.sydelor.login

import android.app.Application
import java.net.HttpCookie
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import net.sydelor.core.common.ObjectMapper
import net.sydelor.core.network.helper.error.ExceptionResolver
import net.sydelor.core.model.Login
import net.sydelor.core.network.core.ThHttpClient
import net.sydelor.core.network.helper.UrlResolver
import net.sydelor.standin.StandInServer

/**
 * Plays the browser of the sign-on page for the login part's tests: it opens the app's sign-on link
 * on the stand-in (the outside sign-on service), which answers with the app's callback link and the
 * auth id of a new session.
 */
object StandInSignOn {

    const val PROVIDER = "SYD-NY"
    const val PASSWORD = "Secret#2024"

    /**
     * Starts the stand-in and sets the app up the way its start does for the network: base URL,
     * error texts, and a Firebase app (crash reporting logs each call; Firebase's own servers are
     * outside, so the options are plain placeholders).
     */
    fun start(app: Application) {
        StandInServer.start()
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(
                app,
                FirebaseOptions.Builder()
                    .setApplicationId("1:1000:android:0000000000000000")
                    .setProjectId("sydelor-standin")
                    .setApiKey("AIzaStandInKeyForTests000000000000000")
                    .build()
            )
        }
        UrlResolver.setInitialBaseUrlAndAppContext(app)
        ExceptionResolver.init(app)
    }

    /** Opens [url] as the browser would and returns where the page sends it (the Location). */
    fun follow(url: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        try {
            check(connection.responseCode == 302) { "sign-on page answered ${connection.responseCode} for $url" }
            return connection.getHeaderField("Location")
        } finally {
            connection.disconnect()
        }
    }

    /** Signs [loginName] on and returns the auth id the callback link carries. */
    fun signOn(loginName: String): String {
        val base = UrlResolver.getBaseUrl()
        val location = follow("${base}sso/login?callback=exampleapp://launch&providerCode=$PROVIDER&loginName=$loginName")
        return URI(location).query.substringAfter("authId=")
    }

    /** The signed-in user as the backend describes it (GET users/me with the session). */
    fun loggedInUser(authId: String): Login {
        val connection = URL("${UrlResolver.getBaseUrl()}api/v1/users/me").openConnection() as HttpURLConnection
        connection.setRequestProperty("Cookie", "AUTH=$authId")
        try {
            val body = connection.inputStream.bufferedReader().readText()
            return ObjectMapper().readValue(body, Login::class.java)
        } finally {
            connection.disconnect()
        }
    }

    /** Puts the session's AUTH cookie where the app's clients read it, as the app does after sign-on. */
    fun useSession(app: Application, authId: String) {
        val cookie = HttpCookie("AUTH", authId).apply { path = "/"; version = 0 }
        ThHttpClient.getCookieManager(app).cookieStore.add(URI(UrlResolver.getBaseUrl()), cookie)
    }
}
