/*
 * Declares the remote calls that fetch selectable option items from a URL resource and user
 * logins, optionally limited to one client, each returned as a Result.
 */
package net.sydelor.clientlist.data.selector

import net.sydelor.core.model.Login
import net.sydelor.core.network.core.RequestParams
import net.sydelor.core.network.data.dto.common.OptionItem
import net.sydelor.core.network.helper.Result

interface OptionListRemoteDataSource {
    suspend fun retrieveOptionList(
        urlResId: Int,
        params: RequestParams = RequestParams(),
    ): Result<List<OptionItem>>

    suspend fun retrieveUserList(clientId: Int?, params: RequestParams?): Result<List<Login>>
}
