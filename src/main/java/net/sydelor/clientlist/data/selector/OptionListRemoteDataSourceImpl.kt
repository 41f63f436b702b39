/*
 * Fetches option lists and user lists through CommonApi. It turns a URL resource into an address
 * with UrlResolver and wraps each call in RemoteApiCallResolver, so callers receive a Result.
 */
package net.sydelor.clientlist.data.selector

import javax.inject.Inject
import net.sydelor.clientlist.R
import net.sydelor.core.model.Login
import net.sydelor.core.network.core.RequestParams
import net.sydelor.core.network.data.dto.common.OptionItem
import net.sydelor.core.network.data.source.remote.CommonApi
import net.sydelor.core.network.helper.RemoteApiCallResolver
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.UrlResolver

class OptionListRemoteDataSourceImpl @Inject constructor(
    private val commonApi: CommonApi,
) : OptionListRemoteDataSource {

    /**
     * The empty RequestParams default comes from the interface declaration, because Kotlin forbids
     * restating a default on an override.
     */
    override suspend fun retrieveOptionList(
        urlResId: Int,
        params: RequestParams,
    ): Result<List<OptionItem>> {
        // Option lists always resolve through resolveApiV2, unlike the user list, which uses plain
        // resolve.
        return RemoteApiCallResolver.resolveApiCall { commonApi.retrieveOptionList(UrlResolver.resolveApiV2(urlResId), params) }
    }

    /**
     * A null clientId requests all users from url_users; otherwise url_users_by_client is resolved
     * with the ID. A null params becomes an empty RequestParams.
     */
    override suspend fun retrieveUserList(clientId: Int?, params: RequestParams?): Result<List<Login>> {
        return RemoteApiCallResolver.resolveApiCall {
            commonApi.retrieveUserList(
                if (clientId == null) {
                    UrlResolver.resolve(R.string.url_users)
                } else {
                    UrlResolver.resolve(R.string.url_users_by_client, clientId)
                },
                params ?: RequestParams(),
            )
        }
    }
}
