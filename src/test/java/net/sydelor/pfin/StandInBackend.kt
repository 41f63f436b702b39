package net.sydelor.pfin

import android.app.Application
import android.os.Looper
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.HttpCookie
import java.net.URI
import net.sydelor.core.common.ObjectMapper
import net.sydelor.core.model.Login
import net.sydelor.core.network.helper.UrlResolver
import net.sydelor.core.preferences.SharedPrefsUtils
import net.sydelor.core.preferences.UserContext
import net.sydelor.standin.StandInData
import net.sydelor.standin.StandInServer
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import org.robolectric.Shadows.shadowOf

/**
 * Test wiring until the app's own network graph (NetworkModule/ThHttpClient) is in the build: starts
 * the stand-in server, signs a user in there, and builds the Retrofit client the way NetworkModule
 * does (base URL from UrlResolver, scalars + gson, the session cookie in a JavaNetCookieJar).
 */
class StandInBackend(private val app: Application, loginName: String = "jdoe") {

    val data: StandInData
    val user: StandInData.User
    val retrofit: Retrofit
    val userContext: UserContext

    init {
        // Port 443 may be held for a while by another checkout's test run on the same machine: wait for it.
        val deadline = System.currentTimeMillis() + 180_000
        var server: StandInServer? = null
        while (server == null) {
            server = runCatching { StandInServer.start() }.getOrNull()
            if (server == null) {
                check(System.currentTimeMillis() < deadline) { "port 443 stays taken by another server" }
                Thread.sleep(500)
            }
        }
        data = server.javaClass.getDeclaredField("state").let { field ->
            field.isAccessible = true
            val state = field.get(server)
            state.javaClass.getDeclaredField("data").apply { isAccessible = true }.get(state) as StandInData
        }
        user = data.users.first { it.loginName == loginName }
        val session = data.newSession(user)

        UrlResolver.setInitialBaseUrlAndAppContext(app)
        net.sydelor.core.network.helper.error.ExceptionResolver.init(app)
        val cookies = CookieManager(null, CookiePolicy.ACCEPT_ALL)
        cookies.cookieStore.add(
            URI(UrlResolver.getBaseUrl()),
            HttpCookie("AUTH", session.authId).apply { path = "/"; version = 0 }
        )
        val client = OkHttpClient.Builder().cookieJar(JavaNetCookieJar(cookies)).build()
        retrofit = Retrofit.Builder()
            .baseUrl(UrlResolver.getBaseUrl())
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val objectMapper = ObjectMapper()
        userContext = UserContext(SharedPrefsUtils(app), objectMapper)
        userContext.setLoggedInUser(
            objectMapper.readValue(net.sydelor.standin.gson.toJson(user.toLogin()), Login::class.java)
        )
    }

    inline fun <reified T> api(): T = retrofit.create(T::class.java)

    companion object {
        /** Runs the main looper until [done] holds (view models post their state from coroutines). */
        fun awaitUntil(timeoutMs: Long = 15_000, done: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMs
            while (!done()) {
                check(System.currentTimeMillis() < end) { "timed out waiting" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
    }
}
