/*
 * Declares the suspend contract for fetching a client list from a URL string resource id and
 * request parameters, wrapped in a Result.
 */
package net.sydelor.clientlist.data

import androidx.annotation.StringRes

import net.sydelor.core.network.core.RequestParams
import net.sydelor.core.network.data.dto.common.Client
import net.sydelor.core.network.helper.Result

interface ClientListRemoteDataSource {
    suspend fun retrieveClientList(@StringRes urlResId: Int, params: RequestParams = RequestParams()): Result<List<Client>>
}
