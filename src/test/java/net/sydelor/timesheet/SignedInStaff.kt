package net.sydelor.timesheet

import android.app.Application
import kotlinx.coroutines.Dispatchers
import net.sydelor.core.common.ObjectMapper
import net.sydelor.core.location.data.LocationRemoteDataSourceImpl
import net.sydelor.core.location.data.LocationRepositoryImpl
import net.sydelor.core.network.core.ThHttpClient
import net.sydelor.core.network.data.source.CommonRemoteDataSourceImpl
import net.sydelor.core.network.data.source.repo.CommonRepositoryImpl
import net.sydelor.core.network.di.NetworkModule
import net.sydelor.core.network.helper.UrlResolver
import net.sydelor.core.preferences.SharedPrefsUtils
import net.sydelor.core.preferences.UserContext
import net.sydelor.login.StandInSignOn
import net.sydelor.timesheet.data.TimesheetRemoteDataSourceImpl
import net.sydelor.timesheet.data.TimesheetRepositoryImpl
import net.sydelor.timetracking.data.TimeTrackingRemoteDataSourceImpl
import net.sydelor.timetracking.data.repo.TimeTrackingRepositoryImpl

/**
 * A staff member signed in against the stand-in server the way the app is after single sign-on (the
 * auth id from the sign-on page as the AUTH cookie, the user in UserContext), with the repositories
 * built as the Hilt graph builds them (NetworkModule's Retrofit and APIs over ThHttpClient). Used while
 * the app-wide start (MainApplication) is not in the build.
 */
class SignedInStaff(private val app: Application, loginName: String = "jdoe") {

    val userContext: UserContext

    private val httpClient = ThHttpClient()
    private val retrofit by lazy {
        NetworkModule.providesRetrofit(NetworkModule.providesOkHttpClientBuilder(app, httpClient))
    }

    init {
        // The sign-on the login part's tests use: the stand-in's sign-on page issues the auth id,
        // and the app keeps it as its AUTH cookie.
        StandInSignOn.start(app)
        check(UrlResolver.isBaseUrlResolved(StandInSignOn.PROVIDER))
        val authId = StandInSignOn.signOn(loginName)
        StandInSignOn.useSession(app, authId)
        userContext = UserContext(SharedPrefsUtils(app), ObjectMapper())
        userContext.setLoggedInUser(StandInSignOn.loggedInUser(authId))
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
