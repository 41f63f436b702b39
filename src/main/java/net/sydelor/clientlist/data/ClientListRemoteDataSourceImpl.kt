/*
 * Implements the remote client-list source: it passes CommonApi a URL built by
 * UrlResolver.resolveApiV2 from the resource id, along with the given params, and
 * RemoteApiCallResolver.resolveApiCall turns that call into the returned Result.
 */
package net.sydelor.clientlist.data

import androidx.annotation.StringRes

import javax.inject.Inject

import net.sydelor.core.network.core.RequestParams
import net.sydelor.core.network.data.dto.common.Client
import net.sydelor.core.network.data.source.remote.CommonApi
import net.sydelor.core.network.helper.RemoteApiCallResolver
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.UrlResolver

class ClientListRemoteDataSourceImpl @Inject constructor(
    private val commonApi: CommonApi,
): ClientListRemoteDataSource {

    /**
     * Callers that omit params get the interface's default RequestParams(), because an override
     * cannot redeclare a default value.
     */
    override suspend fun retrieveClientList(@StringRes urlResId: Int, params: RequestParams): Result<List<Client>> = RemoteApiCallResolver.resolveApiCall() {
        commonApi.retrieveClientList(url = UrlResolver.resolveApiV2(urlResId), params)
    }
}
