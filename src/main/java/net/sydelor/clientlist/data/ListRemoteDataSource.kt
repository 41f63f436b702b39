package net.sydelor.clientlist.data

import androidx.annotation.StringRes

import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.network.core.RequestParams
import net.sydelor.core.network.data.dto.common.ProgramDto
import net.sydelor.core.network.helper.Result

/**
 * Remote data source for client and program lists.
 */
interface ListRemoteDataSource {

    /**
     * Retrieve the program list from server.
     */
    suspend fun retrieveProgramList(): Result<List<ProgramDto>>

    /**
     * Retrieve client list.
     *
     * @param urlResId the resource ID of the API URL
     * @param params the request params for get list
     * @param resolveWithApiVersion2 whether to resolve the URL with API version 2 or not
     */
    suspend fun retrieveClientList(
        @StringRes urlResId: Int,
        params: RequestParams = RequestParams(),
        resolveWithApiVersion2: Boolean = false
    ): Result<List<Client>>

    /**
     * Retrieve client list with program id.
     *
     * @param programId the program id
     */
    suspend fun retrieveClientList(programId: Int): Result<List<Client>>
}
