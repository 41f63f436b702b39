/*
 * Wraps the authentication HTTP endpoints behind AuthRemoteDataSource. Each method picks a URL
 * from a string resource through one of the UrlResolver helpers, calls the matching AuthApi method
 * and maps the response to a small value. All of this runs inside
 * RemoteApiCallResolver.resolveApiCall, so callers get a Result instead of a raw response. The
 * token setup, refresh and removal calls send the same multipart form of fingerprint and token
 * type. The only state is the injected AuthApi.
 */
package net.sydelor.app.auth.data.remote

import javax.inject.Inject
import javax.inject.Singleton

import net.sydelor.app.R
import net.sydelor.app.auth.data.remote.api.AuthApi
import net.sydelor.app.auth.domain.AuthToken
import net.sydelor.app.common.network.RemoteApiCallResolver
import net.sydelor.app.common.network.Result
import net.sydelor.core.model.Login
import net.sydelor.core.network.core.RequestParams
import net.sydelor.core.network.helper.UrlResolver.resolve
import net.sydelor.core.network.helper.UrlResolver.resolveAuthApi
import net.sydelor.core.network.helper.UrlResolver.resolveAuthConfigApiV1
import net.sydelor.core.network.helper.exception.UnexpectedResponseException

import okhttp3.MultipartBody

/**
 * Scoped as a singleton by the injector; it keeps no mutable fields, so the shared instance
 * carries no per-call data.
 */
@Singleton
class AuthRemoteDataSourceImpl @Inject constructor(
    private val authApi: AuthApi
) : AuthRemoteDataSource {

    /**
     * Sends no body and returns Unit, so the only information is whether resolveApiCall reports
     * success.
     */
    override suspend fun authConfigSetup(): Result<Unit> {
        return RemoteApiCallResolver.resolveApiCall {
            authApi.authConfigSetup(resolve(R.string.url_auth_config_setup, false))
        }
    }

    override suspend fun generateToken(
        uniqueBiometricId: String,
        tokenType: String
    ): Result<AuthToken> {
        // The form is built inside the resolveApiCall block, so any exception from building it
        // goes through the same handling as the network call.
        return RemoteApiCallResolver.resolveApiCall {
            val body = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("fingerprint", uniqueBiometricId)
                .addFormDataPart("tokenType", tokenType)
                .build()
            // The biometric id is passed again to getJwtAuthToken; a null token is turned into
            // UnexpectedResponseException, so a response with no JWT cannot come out as a
            // successful AuthToken.
            authApi.setupToken(
                resolve(R.string.url_auth_config_token_setup, false),
                body
            ).let { setupTokenResponse ->
                setupTokenResponse.getJwtAuthToken(uniqueBiometricId)
                    ?: throw UnexpectedResponseException("JWT Token is empty")
            }
        }
    }

    override suspend fun regenerateToken(
        uniqueBiometricId: String,
        tokenType: String
    ): Result<AuthToken> {
        // Same form and null check as generateToken; only the endpoint and the AuthApi method
        // differ.
        return RemoteApiCallResolver.resolveApiCall {
            val body = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("fingerprint", uniqueBiometricId)
                .addFormDataPart("tokenType", tokenType)
                .build()
            authApi.refreshToken(
                resolve(R.string.url_auth_config_token_refresh, false),
                body
            ).let { refreshTokenResponse ->
                refreshTokenResponse.getJwtAuthToken(uniqueBiometricId)
                    ?: throw UnexpectedResponseException("JWT Token is empty")
            }
        }
    }

    override suspend fun removeToken(
        uniqueBiometricId: String,
        tokenType: String
    ): Result<Boolean> {
        return RemoteApiCallResolver.resolveApiCall {
            val body = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("fingerprint", uniqueBiometricId)
                .addFormDataPart("tokenType", tokenType)
                .build()
            // The result is true only when the response body is empty, and false for any content
            // the server returns.
            authApi.removeToken(
                resolve(R.string.url_auth_config_token_remove, false),
                body
            ).let { responseBody ->
                responseBody.isEmpty()
            }
        }
    }

    override suspend fun authorizeCode(fingerprint: String, token: String): Result<String> {
        return RemoteApiCallResolver.resolveApiCall {
            // Unlike the token calls, this form carries the token itself instead of a token type,
            // plus a fixed successUrl sent with every request.
            val body = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("fingerprint", fingerprint)
                .addFormDataPart("token", token)
                .addFormDataPart("successUrl", "therapmainandroidapp://launch")
                .build()
            // Uses resolveAuthApi instead of resolve, so this URL is built by a different
            // UrlResolver helper than the token endpoints.
            authApi.authorizeCode(
                resolveAuthApi(R.string.url_auth_config_authorization_code),
                body
            ).let { authorizeCodeResponse ->
                authorizeCodeResponse.token
            }
        }
    }

    override suspend fun retrieveLoggedInUser(): Result<Login> {
        return RemoteApiCallResolver.resolveApiCall {
            authApi.retrieveLoggedInUser(resolveAuthConfigApiV1(R.string.url_logged_in_user))
        }
    }

    /**
     * The response map is passed through as is, with no check of its keys or values.
     */
    override suspend fun checkPendingEntries(): Result<Map<String, String>> {
        return RemoteApiCallResolver.resolveApiCall {
            authApi.checkPendingEntries(
                resolveAuthConfigApiV1(R.string.url_auth_config_pending_entries)
            )
        }
    }

    override suspend fun verifyPassword(password: String): Result<Unit> {
        return RemoteApiCallResolver.resolveApiCall {
            // Sent as RequestParams instead of a multipart form, unlike the token calls.
            val params = RequestParams()
                .put("password", password)

            authApi.verifyPassword(
                resolve(R.string.url_auth_verify_password, false),
                params
            )
            // The API response is discarded, so success means only that the call completed inside
            // resolveApiCall.
            Unit
        }
    }

    override suspend fun retrieveWebLoginToken(): Result<String> {
        return RemoteApiCallResolver.resolveApiCall {
            // A null token becomes an empty string that still counts as success, unlike
            // generateToken, which throws.
            authApi.retrieveWebLoginToken(
                resolveAuthApi(R.string.url_web_login_token)
            ).let { webLoginResponse ->
                webLoginResponse.token ?: ""
            }
        }
    }

    override suspend fun retrieveConnectLoginToken(): Result<String> {
        return RemoteApiCallResolver.resolveApiCall {
            // Calls resolve with only the resource id, unlike the other resolve calls in this
            // class, which also pass false.
            authApi.retrieveConnectLoginToken(
                resolve(R.string.url_connect_login_token)
            ).let { connectLoginResponse ->
                connectLoginResponse.token ?: ""
            }
        }
    }
}
