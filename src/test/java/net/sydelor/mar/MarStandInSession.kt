package net.sydelor.mar

import android.app.Application
import net.sydelor.core.common.ObjectMapper
import net.sydelor.core.network.core.ThHttpClient
import net.sydelor.core.network.di.NetworkModule
import net.sydelor.core.network.helper.UrlResolver
import net.sydelor.core.preferences.SharedPrefsUtils
import net.sydelor.core.preferences.UserContext
import net.sydelor.login.StandInSignOn
import net.sydelor.mar.data.repo.MarDataRepositoryImpl
import net.sydelor.mar.data.source.MarRemoteDataSourceImpl

/**
 * Signs Jane Doe (MAR role) in the way the login part's tests do: the stand-in's sign-on issues
 * the auth id, the app keeps it as its AUTH cookie, and the user goes into UserContext.
 */
object MarStandInSession {
    fun signIn(app: Application): UserContext {
        StandInSignOn.start(app)
        check(UrlResolver.isBaseUrlResolved(StandInSignOn.PROVIDER))
        val authId = StandInSignOn.signOn("jdoe")
        StandInSignOn.useSession(app, authId)
        return UserContext(SharedPrefsUtils(app), ObjectMapper()).apply {
            setLoggedInUser(StandInSignOn.loggedInUser(authId))
        }
    }

    /** The MAR repository over the network chain that the app's graph builds (NetworkModule). */
    fun repository(app: Application): MarDataRepositoryImpl {
        val client = ThHttpClient()
        val retrofit = NetworkModule.providesRetrofit(NetworkModule.providesOkHttpClientBuilder(app, client))
        return MarDataRepositoryImpl(MarRemoteDataSourceImpl(NetworkModule.providesMarApi(client, retrofit)))
    }
}
