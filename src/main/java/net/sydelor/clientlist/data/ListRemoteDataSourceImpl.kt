/*
 * Fetches program and client lists through CommonApi and returns each outcome as a Result built by
 * resolveApiCall. Each endpoint URL comes from a string resource via UrlResolver. The client-list
 * call that takes a resource id picks the version 2 resolver when asked and forwards the request
 * params. The program-id call builds its URL from the id and maps each returned item to the domain
 * model.
 */
package net.sydelor.clientlist.data

import androidx.annotation.StringRes
import javax.inject.Inject

import net.sydelor.clientlist.R
import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.network.core.RequestParams
import net.sydelor.core.network.data.dto.common.ProgramDto
import net.sydelor.core.network.data.source.remote.CommonApi
import net.sydelor.core.network.helper.RemoteApiCallResolver.resolveApiCall
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.UrlResolver

/**
 * Implementation of the interface [ListRemoteDataSource].
 */
class ListRemoteDataSourceImpl @Inject constructor(private val commonApi: CommonApi) : ListRemoteDataSource {

    override suspend fun retrieveProgramList(): Result<List<ProgramDto>> {
        return resolveApiCall {
            commonApi.retrieveProgramList(
                UrlResolver.resolve(R.string.url_programs)
            )
        }
    }

    override suspend fun retrieveClientList(
        @StringRes urlResId: Int,
        params: RequestParams,
        resolveWithApiVersion2: Boolean
    ): Result<List<Client>> {
        return resolveApiCall {
            // The URL is resolved inside the block, so resolution also runs under resolveApiCall;
            // a true flag selects resolveApiV2.
            val url = if (resolveWithApiVersion2) UrlResolver.resolveApiV2(urlResId) else UrlResolver.resolve(urlResId)
            commonApi.retrieveClientList(url, params)
        }
    }

    override suspend fun retrieveClientList(programId: Int): Result<List<Client>> {
        return resolveApiCall {
            val clients = commonApi.retrieveClientList(
                UrlResolver.resolve(R.string.url_clients_by_program, programId)
            )
            clients.map { it.mapToDomain() }
        }
    }
}
