/*
 * Repository implementation that splits ClientURLInfo into its resource id and params and hands
 * them to the remote data source, returning that Result unchanged with no caching or mapping.
 */
package net.sydelor.clientlist.data

import javax.inject.Inject

import net.sydelor.clientlist.data.model.ClientURLInfo
import net.sydelor.core.network.data.dto.common.Client
import net.sydelor.core.network.helper.Result

class ClientListRepositoryImpl @Inject constructor(
    private val remoteDataSource: ClientListRemoteDataSource,
): ClientListRepository {

    override suspend fun retrieveClientList(clientURLInfo: ClientURLInfo): Result<List<Client>> {
        return remoteDataSource.retrieveClientList(clientURLInfo.urlResId, clientURLInfo.params)
    }
}
