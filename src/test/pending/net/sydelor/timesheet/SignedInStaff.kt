package net.sydelor.timesheet

import android.app.Application
import android.net.Uri
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.gson.Gson
import java.net.HttpCookie
import java.net.URI
import kotlinx.coroutines.Dispatchers
import net.sydelor.core.common.ObjectMapper
import net.sydelor.core.location.data.LocationRemoteDataSourceImpl
import net.sydelor.core.location.data.LocationRepositoryImpl
import net.sydelor.core.model.Login
import net.sydelor.core.network.core.PersistentCookieStore
import net.sydelor.core.network.core.ThHttpClient
import net.sydelor.core.network.data.source.CommonRemoteDataSourceImpl
import net.sydelor.core.network.data.source.repo.CommonRepositoryImpl
import net.sydelor.core.network.di.NetworkModule
import net.sydelor.core.network.helper.UrlResolver
import net.sydelor.core.network.helper.error.ExceptionResolver
import net.sydelor.core.preferences.SharedPrefsUtils
import net.sydelor.core.preferences.UserContext
import net.sydelor.standin.StandInServer
import net.sydelor.timesheet.data.TimesheetRemoteDataSourceImpl
import net.sydelor.timesheet.data.TimesheetRepositoryImpl
import net.sydelor.timetracking.data.TimeTrackingRemoteDataSourceImpl
import net.sydelor.timetracking.data.repo.TimeTrackingRepositoryImpl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * A staff member signed in against the stand-in server the way the app is after single sign-on (the
 * auth id from the sign-on page as the AUTH cookie in the app's cookie store, the user in
 * UserContext), with the repositories built as the Hilt graph builds them (NetworkModule's Retrofit
 * and APIs over ThHttpClient). Used while the app-wide start (MainApplication) is not in the build.
 */
class SignedInStaff(private val app: Application, loginName: String = "jdoe") {

    val userContext: UserContext

    private val httpClient = ThHttpClient()
    private val retrofit by lazy {
        NetworkModule.providesRetrofit(NetworkModule.providesOkHttpClientBuilder(app, httpClient))
    }

    init {
        // The app start sets Firebase up (crash reports log every API call); a run has no
        // google-services file, so it gets plain options.
        if (FirebaseApp.getApps(app).isEmpty()) {
            registerFirebaseComponents(app)
            FirebaseApp.initializeApp(
                app,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("standin").setApiKey("standin").build()
            )
        }
        StandInServer.start()
        UrlResolver.setInitialBaseUrlAndAppContext(app)
        check(UrlResolver.isBaseUrlResolved(PROVIDER_CODE))
        ExceptionResolver.init(app)

        // The sign-on page answers with the app's callback link and the auth id it issued.
        val plain = OkHttpClient.Builder().followRedirects(false).build()
        val signOn = UrlResolver.getBaseUrl() + "sso/login?callback=" + Uri.encode("sydelor://sso") +
            "&providerCode=$PROVIDER_CODE&loginName=$loginName"
        val authId = plain.newCall(Request.Builder().url(signOn).build()).execute().use { response ->
            Uri.parse(response.header("Location")).getQueryParameter("authId")
        } ?: error("sign-on refused $loginName")
        PersistentCookieStore.getInstance(app).add(URI.create(UrlResolver.getBaseUrl()), HttpCookie("AUTH", authId).apply { path = "/" })

        // The signed-in user, as the login part reads it after sign-on.
        val me = NetworkModule.providesOkHttpClientBuilder(app, httpClient).build()
        val loginJson = me.newCall(Request.Builder().url(UrlResolver.resolve(net.sydelor.core.network.R.string.url_logged_in_user)).build())
            .execute().use { it.body!!.string() }
        userContext = UserContext(SharedPrefsUtils(app), ObjectMapper())
        userContext.setLoggedInUser(Gson().fromJson(loginJson, Login::class.java))
    }

    val io = Dispatchers.IO

    fun timesheetRepository() = TimesheetRepositoryImpl(
        TimesheetRemoteDataSourceImpl(NetworkModule.providesTimesheetApi(httpClient, retrofit))
    )

    fun commonRepository() = CommonRepositoryImpl(
        CommonRemoteDataSourceImpl(NetworkModule.providesCommonApi(httpClient, retrofit))
    )

    fun locationRepository() = LocationRepositoryImpl(
        LocationRemoteDataSourceImpl(NetworkModule.providesLocationApi(httpClient, retrofit))
    )

    fun timeTrackingRepository() = TimeTrackingRepositoryImpl(
        TimeTrackingRemoteDataSourceImpl(NetworkModule.providesTimeTrackingApi(httpClient, retrofit))
    )

    companion object {
        const val PROVIDER_CODE = "SYD-NY"

        /**
         * The component registrars that the Firebase libraries' manifests declare on
         * ComponentDiscoveryService (the build does not merge library manifests).
         */
        private fun registerFirebaseComponents(app: Application) {
            val registrars = listOf(
                "com.google.firebase.crashlytics.CrashlyticsRegistrar",
                "com.google.firebase.FirebaseCommonKtxRegistrar",
                "com.google.firebase.installations.FirebaseInstallationsRegistrar",
                "com.google.firebase.datatransport.TransportRegistrar",
                "com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar",
            )
            val service = android.content.pm.ServiceInfo().apply {
                packageName = app.packageName
                name = "com.google.firebase.components.ComponentDiscoveryService"
                applicationInfo = app.applicationInfo
                metaData = android.os.Bundle().apply {
                    registrars.forEach { putString("com.google.firebase.components:$it", "com.google.firebase.components.ComponentRegistrar") }
                }
            }
            org.robolectric.Shadows.shadowOf(app.packageManager).addOrUpdateService(service)
        }
    }
}

/**
 * Waits until the state flow holds a value that [predicate] accepts, running the main looper
 * meanwhile (view models resume on the main dispatcher, which is this test thread).
 */
fun <T> kotlinx.coroutines.flow.StateFlow<T>.await(timeoutMillis: Long = 15_000, predicate: (T) -> Boolean): T {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        val current = value
        if (predicate(current)) return current
        check(System.currentTimeMillis() < end) { "timed out; last state: $current" }
        Thread.sleep(20)
    }
}
