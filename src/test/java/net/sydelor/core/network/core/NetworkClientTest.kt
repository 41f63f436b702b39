/*
 * Before each test, starts a loopback HttpServer whose handlers set the AUTH cookie, require it,
 * answer with error JSON, HTML or an empty body, and count session refreshes; after each test,
 * stops it. setUp first clears the cookie singletons by reflection, then initialises UrlResolver
 * and ExceptionResolver, which the error mapping reads. Each test builds its API through newApi,
 * the chain NetworkModule provides, and calls it directly or through RemoteApiCallResolver.
 * refreshCalls and sessionAlive are written on the server's thread and read on the test's, hence
 * @Volatile.
 */
package net.sydelor.core.network.core

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import java.time.Duration
import net.sydelor.core.network.data.source.CommonRemoteDataSourceImpl
import net.sydelor.core.network.data.source.remote.CommonApi
import net.sydelor.core.network.data.source.repo.CommonRepositoryImpl
import net.sydelor.core.network.session.SessionManager
import org.robolectric.shadows.ShadowSystemClock
import net.sydelor.core.network.di.NetworkModule
import net.sydelor.core.network.helper.RemoteApiCallResolver
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.UrlResolver
import net.sydelor.core.network.helper.error.ErrorDetails
import net.sydelor.core.network.helper.error.ExceptionResolver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app's network client (ThHttpClient's OkHttp builder, the persistent cookie store, Retrofit as
 * NetworkModule builds it, RemoteApiCallResolver) against a small local HTTP server that sets a
 * session cookie and answers errors in the backend's error JSON.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkClientTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: HttpServer
    private lateinit var base: String
    @Volatile private var refreshCalls = 0
    @Volatile private var sessionAlive = true

    @Before
    fun setUp() {
        // Each test is a fresh process: no cookie store or cookie manager from an earlier one.
        forgetInMemoryCookies()
        UrlResolver.setInitialBaseUrlAndAppContext(app)
        ExceptionResolver.init(app)
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        // base below is built from the port actually bound.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Path=/ makes the cookie apply to every path on this host, including /options and the
        // image URL.
        server.createContext("/login") { it.reply(200, "", "Set-Cookie" to "AUTH=abc123; Path=/") }
        // Only a request carrying AUTH=abc123 gets the one-item list. Any other request gets 401
        // with error_code 1, which the expired-session test relies on.
        server.createContext("/options") { exchange ->
            if (exchange.requestHeaders.getFirst("Cookie").orEmpty().contains("AUTH=abc123")) {
                exchange.reply(200, """[{"id":"7","name":"Day program"}]""")
            } else {
                exchange.reply(401, """{"error_code":1,"error_msg":"No session"}""")
            }
        }
        // 403 with error JSON, 500 with an HTML body and 410 with no body are the three cases the
        // error-mapping test sorts.
        server.createContext("/forbidden") { it.reply(403, """{"error_code":4,"error_msg":"server says no"}""") }
        server.createContext("/broken") { it.reply(500, "<html>proxy error</html>") }
        server.createContext("/gone") { it.reply(410, "") }
        // Every call is counted, whatever the answer; sessionAlive picks between an empty 200 and
        // a 401.
        server.createContext("/api/v1/session/refresh") { exchange ->
            refreshCalls++
            if (sessionAlive) exchange.reply(200, "") else exchange.reply(401, """{"error_code":1,"error_msg":"Session expired"}""")
        }
        server.start()
        base = "http://127.0.0.1:${server.address.port}"
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    private fun newApi(): CommonApi {
        val client = ThHttpClient()
        // The same ThHttpClient is handed to the OkHttp builder and to providesCommonApi.
        val retrofit = NetworkModule.providesRetrofit(NetworkModule.providesOkHttpClientBuilder(app, client))
        return NetworkModule.providesCommonApi(client, retrofit)
    }

    @Test
    fun sessionCookieIsSentWithLaterCallsAndSurvivesARestart() = runBlocking(Dispatchers.IO) {
        val api = newApi()
        assertTrue(PersistentCookieStore.getInstance(app).cookies.isEmpty())

        // refreshSession serves only to call /login here; its empty 200 carries the Set-Cookie
        // that the cookie store keeps.
        api.refreshSession("$base/login")
        val options = api.retrieveOptionList("$base/options", RequestParams())
        assertEquals("Day program", options.single().name)

        // A new process: the store and the cookie manager are built again from what was saved.
        forgetInMemoryCookies()
        // Both singletons were cleared, so the 200 here shows that the cookie was rebuilt from
        // saved data; without it, /options would answer 401.
        val afterRestart = newApi().retrieveOptionList("$base/options", RequestParams())
        assertEquals("7", afterRestart.single().id)
    }

    @Test
    fun errorJsonBecomesErrorDetailsWithTheAppsMessage() = runBlocking(Dispatchers.IO) {
        val api = newApi()

        // 403 maps to INSUFFICIENT_PRIVILEGE. originalErrorMsg keeps the server's error_msg, while
        // errorMsg is the app's own string resource.
        val forbidden = RemoteApiCallResolver.resolveApiCall { api.refreshSession("$base/forbidden") }
        // The cast fails the test with a ClassCastException if the call succeeded; otherwise it
        // smart-casts forbidden for the lines below.
        forbidden as Result.Failure
        assertEquals(ErrorDetails.INSUFFICIENT_PRIVILEGE, forbidden.error.errorCode)
        assertEquals("server says no", forbidden.error.originalErrorMsg)
        assertEquals(app.getString(net.sydelor.core.network.R.string.error_insufficient_privilege), forbidden.error.errorMsg)

        // A body that is no error JSON: a connection error, except 410 which means the item is gone.
        val broken = RemoteApiCallResolver.resolveApiCall { api.refreshSession("$base/broken") } as Result.Failure
        assertEquals(ErrorDetails.CONNECTION_ERROR, broken.error.errorCode)
        val gone = RemoteApiCallResolver.resolveApiCall { api.refreshSession("$base/gone") } as Result.Failure
        assertEquals(ErrorDetails.RESOURCE_NOT_FOUND, gone.error.errorCode)
    }

    @Test
    fun expiredSessionIsReportedOnceToTheSessionFlowAndTheCallNeverReturns() = runBlocking(Dispatchers.IO) {
        val api = newApi()
        // UNDISPATCHED runs the body up to its first suspension at once, so first() is already
        // collecting before the call is launched and cannot miss the emission.
        val expired = async(start = CoroutineStart.UNDISPATCHED) { RemoteApiCallResolver.sessionExpired.first() }
        // No cookie is stored in this test, so /options answers 401 with error_code 1.
        val call = launch { RemoteApiCallResolver.resolveApiCall { api.refreshSession("$base/options") } }

        withTimeout(5_000) { expired.await() }
        // 200 ms after the emission the call must still be suspended, showing that resolveApiCall
        // returned no Result.
        delay(200)
        assertTrue("the caller stays suspended", call.isActive)
        // runBlocking waits for its children, so without the cancel the test would never end.
        call.cancel()
    }

    @Test
    fun sessionIsRefreshedAtMostOncePerMinuteAndAnExpiredOneIsFlagged() = runBlocking(Dispatchers.IO) {
        // commit writes synchronously, so the re-initialisation below already reads the local
        // server's URL.
        app.getSharedPreferences(UrlResolver.PREFERENCES_KEY, 0).edit().putString("base_url", "$base/").commit()
        UrlResolver.setInitialBaseUrlAndAppContext(app)
        val manager = SessionManager(Dispatchers.IO, CommonRepositoryImpl(CommonRemoteDataSourceImpl(newApi())))
        delay(300) // lets the manager subscribe to the resolver's session-expired flow

        // Moves Robolectric's SystemClock two minutes on, so the first refresh falls outside the
        // one-minute limit.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2))
        manager.refreshSession()
        manager.refreshSession()
        assertEquals("the second refresh within the minute is skipped", 1, refreshCalls)
        assertFalse(manager.sessionExpired.value)

        sessionAlive = false
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2))
        // Launched rather than called directly, because after a 401 the call may stay suspended,
        // as in the previous test.
        val refresh = launch { manager.refreshSession() }
        withTimeout(5_000) { manager.sessionExpired.first { it } }
        // One refresh from the first round plus this one makes 2.
        assertEquals(2, refreshCalls)
        refresh.cancel()
    }

    @Test
    fun imageRequestCarriesTheSessionCookieOnlyToTheHostThatSetIt() {
        runBlocking(Dispatchers.IO) { newApi().refreshSession("$base/login") }

        val own = ThHttpClient.buildImageRequest(app, "$base/images/7")
        val elsewhere = ThHttpClient.buildImageRequest(app, "https://images.elsewhere.example/7.png")
        assertTrue(own.headers["Cookie"].orEmpty().contains("AUTH=abc123"))
        assertFalse(elsewhere.headers["Cookie"].orEmpty().contains("AUTH"))
    }

    private fun forgetInMemoryCookies() {
        // Both fields are static, so set takes null as its receiver. Clearing them to null makes
        // the next access build them again; renaming either field breaks this at run time.
        PersistentCookieStore::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ThHttpClient::class.java.getDeclaredField("cookieManager").apply { isAccessible = true }.set(null, null)
    }

    private fun HttpExchange.reply(status: Int, body: String, vararg headers: Pair<String, String>) {
        headers.forEach { (name, value) -> responseHeaders.add(name, value) }
        // Every reply is labelled application/json, including the HTML of /broken.
        responseHeaders.add("Content-Type", "application/json")
        val bytes = body.toByteArray()
        // For HttpServer, -1 means no body and 0 would mean a chunked body of any length. So the
        // empty bodies of /login and /gone are sent as -1, and every other body sends its byte
        // count.
        sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) responseBody.use { it.write(bytes) }
        close()
    }
}
