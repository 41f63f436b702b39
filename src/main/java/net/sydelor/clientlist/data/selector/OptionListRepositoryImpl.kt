/*
 * Implements OptionListRepository by forwarding each call unchanged to the injected
 * OptionListRemoteDataSource, with no caching or mapping added.
 */
package net.sydelor.clientlist.data.selector

import javax.inject.Inject
import net.sydelor.core.model.Login
import net.sydelor.core.network.core.RequestParams
import net.sydelor.core.network.data.dto.common.OptionItem
import net.sydelor.core.network.helper.Result

class OptionListRepositoryImpl @Inject constructor(
    private val remoteDataSource: OptionListRemoteDataSource,
) : OptionListRepository {

    override suspend fun retrieveOptionList(
        urlResId: Int,
        params: RequestParams,
    ): Result<List<OptionItem>> {
        return remoteDataSource.retrieveOptionList(urlResId, params)
    }

    /**
     * clientId and params stay nullable here; OptionListRemoteDataSourceImpl, bound in the DI
     * module, picks the URL and substitutes empty params.
     */
    override suspend fun retrieveUserList(clientId: Int?, params: RequestParams?): Result<List<Login>> {
        return remoteDataSource.retrieveUserList(clientId, params)
    }

}
