/*
 * Retrofit endpoints for the auth calls, each taking its full address through @Url so no path is
 * fixed here. Apart from authConfigSetup, which returns the raw Response exposing the status code,
 * bodies are converted straight into the declared types, and a non-2xx reply throws instead of
 * returning.
 */
package net.sydelor.app.auth.data.remote.api

import net.sydelor.app.auth.data.remote.dto.helper.TokenResponse
import net.sydelor.app.auth.domain.Auth
import net.sydelor.core.model.Login
import net.sydelor.core.network.core.RequestParams
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface AuthApi {
    @GET
    suspend fun authConfigSetup(@Url url: String): Response<Unit>

    @POST
    suspend fun authorizeCode(@Url url: String, @Body body: RequestBody): Auth

    @POST
    suspend fun setupToken(@Url url: String, @Body body: RequestBody): TokenResponse

    @POST
    suspend fun refreshToken(
        @Url url: String,
        @Body body: RequestBody
    ): TokenResponse

    @POST
    suspend fun removeToken(
        @Url url: String,
        @Body body: RequestBody
    ): List<Void>

    @GET
    suspend fun retrieveLoggedInUser(@Url url: String): Login

    @GET
    suspend fun checkPendingEntries(@Url url: String): Map<String, String>

    /**
     * No return type: only success or a thrown error is reported.
     */
    @POST
    suspend fun verifyPassword(
        @Url url: String,
        @Body bodyParams: RequestParams
    )

    @POST
    suspend fun retrieveWebLoginToken(@Url url: String): TokenResponse

    @GET
    suspend fun retrieveConnectLoginToken(@Url url: String): TokenResponse
}
