/*
 * Declares Retrofit GET endpoints for shared data: user time, clients, users, options, programs, a
 * client image and a session refresh. Every method takes its URL through @Url, which overrides the
 * base URL, so the caller picks the endpoint. Some methods add RequestParams entries as query
 * parameters. Each method returns the decoded body and throws on an error status.
 */
package net.sydelor.core.network.data.source.remote

import net.sydelor.core.model.Login
import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.model.data.dto.UserTimeDto
import net.sydelor.core.network.core.RequestParams
import net.sydelor.core.network.data.dto.common.ClientDto
import net.sydelor.core.network.data.dto.common.OptionItem
import net.sydelor.core.network.data.dto.common.ProgramDto

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface CommonApi {

    @GET
    suspend fun retrieveCurrentTimeInUserTz(
        @Url url: String
    ): UserTimeDto

    @GET
    suspend fun retrieveClientList(
        @Url url: String
    ): List<ClientDto>

    /**
     * This overload differs from the one above by the query map, and it decodes straight into the
     * domain Client type instead of ClientDto.
     */
    @GET
    suspend fun retrieveClientList(
        @Url url: String,
        @QueryMap queryMap: RequestParams,
    ): List<Client>

    @GET
    suspend fun retrieveUserList(
        @Url url: String,
        @QueryMap params: RequestParams
    ): List<Login>

    @GET
    suspend fun retrieveOptionList(
        @Url url: String,
        @QueryMap params: RequestParams
    ): List<OptionItem>

    @GET
    suspend fun retrieveProgramList(
        @Url url: String,
    ): List<ProgramDto>

    /**
     * Sends the fixed header Extended-Timeout: 4 and returns the raw ResponseBody without
     * conversion, so the caller must read and close it.
     */
    @Headers("Extended-Timeout: 4")
    @GET
    suspend fun retrieveClientImage(
        @Url url: String,
        @QueryMap queryMap: RequestParams,
    ): ResponseBody

    /**
     * It has no return type, so the response body is discarded and success is just a normal
     * return.
     */
    @GET
    suspend fun refreshSession(
        @Url url: String
    )
}
