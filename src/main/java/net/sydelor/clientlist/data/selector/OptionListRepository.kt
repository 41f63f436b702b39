/*
 * Declares the repository the client-list code uses for option items and user logins, with the
 * same signatures as OptionListRemoteDataSource so calls can pass straight through.
 */
package net.sydelor.clientlist.data.selector

import net.sydelor.core.model.Login
import net.sydelor.core.network.core.RequestParams
import net.sydelor.core.network.data.dto.common.OptionItem
import net.sydelor.core.network.helper.Result

interface OptionListRepository {
    suspend fun retrieveOptionList(
        urlResId: Int,
        params: RequestParams = RequestParams(),
    ): Result<List<OptionItem>>

    suspend fun retrieveUserList(clientId: Int?, params: RequestParams?): Result<List<Login>>
}
