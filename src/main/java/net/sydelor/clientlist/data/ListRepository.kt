package net.sydelor.clientlist.data

import net.sydelor.clientlist.data.model.ClientURLInfo
import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.network.data.dto.common.ProgramDto
import net.sydelor.core.network.helper.Result

/**
 * Repository interface for client and program list data.
 */
interface ListRepository {

    /**
     * Retrieve data of program list from remote data source.
     */
    suspend fun retrieveProgramList(): Result<List<ProgramDto>>

    /**
     * Retrieve client list from remote data source.
     *
     * @param clientURLInfo the client URL info for get list
     */
    suspend fun retrieveClientList(clientURLInfo: ClientURLInfo): Result<List<Client>>

    /**
     * Retrieve client list from remote data source.
     *
     * @param programId the program id for get list
     */
    suspend fun retrieveClientList(programId: Int): Result<List<Client>>
}
