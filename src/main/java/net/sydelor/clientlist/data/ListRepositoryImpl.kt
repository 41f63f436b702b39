/*
 * Passes every list request to the injected ListRemoteDataSource without caching or changing
 * results, so callers get the data source's Result as it is. The ClientURLInfo variant unpacks its
 * resource id, params and version flag into the positional arguments of the data source call.
 */
package net.sydelor.clientlist.data

import javax.inject.Inject

import net.sydelor.clientlist.data.model.ClientURLInfo
import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.network.data.dto.common.ProgramDto
import net.sydelor.core.network.helper.Result

/**
 * Implementation of the interface [ListRepository] to interact with client and program list data.
 */
class ListRepositoryImpl @Inject constructor(private val dataSource: ListRemoteDataSource) : ListRepository {

    override suspend fun retrieveProgramList(): Result<List<ProgramDto>> {
        return dataSource.retrieveProgramList()
    }

    override suspend fun retrieveClientList(clientURLInfo: ClientURLInfo): Result<List<Client>> {
        return dataSource.retrieveClientList(
            clientURLInfo.urlResId,
            clientURLInfo.params,
            clientURLInfo.resolveWithApiVersion2
        )
    }

    override suspend fun retrieveClientList(programId: Int): Result<List<Client>> {
        return dataSource.retrieveClientList(programId)
    }
}
