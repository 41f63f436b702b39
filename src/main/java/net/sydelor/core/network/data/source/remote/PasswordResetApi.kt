/*
 * Declares Retrofit endpoints that list PasswordResetLogin users and change or cancel a password.
 * Both POST calls send a RequestParams map, serialized by the converter, as the body, and both
 * ignore the response body.
 */
package net.sydelor.core.network.data.source.remote

import net.sydelor.core.model.password.PasswordResetLogin
import net.sydelor.core.network.core.RequestParams

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface PasswordResetApi {

    @GET
    suspend fun retrieveUserListForPasswordResetLogin(
        @Url url: String
    ): List<PasswordResetLogin>

    @POST
    suspend fun changePassword(
        @Url url: String,
        @Body body: RequestParams
    )

    @POST
    suspend fun cancelPassword(
        @Url url: String,
        @Body body: RequestParams
    )
}
