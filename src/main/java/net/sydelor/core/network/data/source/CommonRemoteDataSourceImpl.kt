/*
 * Implements CommonRemoteDataSource on top of the injected CommonApi. For each call it resolves
 * the URL from a string resource, calls CommonApi with that URL, and wraps the work in
 * RemoteApiCallResolver.resolveApiCall, which produces the Result. The URL is resolved inside the
 * same block as the request.
 */
package net.sydelor.core.network.data.source

import javax.inject.Inject
import javax.inject.Singleton

import net.sydelor.core.model.data.domain.common.UserTime
import net.sydelor.core.network.R
import net.sydelor.core.network.data.source.remote.CommonApi
import net.sydelor.core.network.helper.RemoteApiCallResolver
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.UrlResolver

@Singleton
class CommonRemoteDataSourceImpl @Inject constructor(
    private val commonApi: CommonApi
) : CommonRemoteDataSource {

    override suspend fun retrieveCurrentTimeInUserTz(): Result<UserTime> {
        return RemoteApiCallResolver.resolveApiCall {
            val url = UrlResolver.resolve(R.string.url_current_time_in_user_tz)

            // mapToDomain turns the UserTimeDto into the UserTime that the Result carries.
            commonApi.retrieveCurrentTimeInUserTz(url).mapToDomain()
        }
    }

    override suspend fun refreshSession(): Result<Unit> {
        return RemoteApiCallResolver.resolveApiCall {
            val url = UrlResolver.resolve(R.string.url_session_refresh)
            // The API call returns Unit, and that Unit becomes the value of the Result<Unit>.
            commonApi.refreshSession(url)
        }
    }
}
