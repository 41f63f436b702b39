/*
 * Implements the remote password-reset operations over PasswordResetApi, wrapping every call in
 * resolveApiCall so each returns a Result. The user list comes from a resolved users URL. Change
 * and cancel both go to the same user-specific update-password URL and differ only in the action
 * parameter and the request body.
 */
package net.sydelor.passwordreset.data

import javax.inject.Inject

import net.sydelor.core.model.password.PasswordResetLogin
import net.sydelor.core.network.R
import net.sydelor.core.network.core.RequestParams
import net.sydelor.core.network.data.source.remote.PasswordResetApi
import net.sydelor.core.network.helper.RemoteApiCallResolver.resolveApiCall
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.UrlResolver.resolve
import net.sydelor.core.network.helper.UrlResolver.resolveAuthConfigApiV1

class PasswordResetRemoteDataSourceImpl @Inject constructor(
    private val passwordResetApi: PasswordResetApi
) : PasswordResetRemoteDataSource {

    override suspend fun retrieveUserListForPasswordResetLogin(): Result<List<PasswordResetLogin>> =
        resolveApiCall {
            passwordResetApi.retrieveUserListForPasswordResetLogin(resolve(R.string.url_users))
        }

    override suspend fun changePassword(
        userId: Int,
        currentPassword: String?,
        newPassword: String?
    ): Result<Unit> = resolveApiCall {
        val requestParams = RequestParams()
        // Both nullable passwords go into the params unchanged; no check is made here.
        requestParams["currentPassword"] = currentPassword
        requestParams["newPassword"] = newPassword
        requestParams["action"] = "update"

        val url: String = resolveAuthConfigApiV1(R.string.url_update_password, userId)
        passwordResetApi.changePassword(url, requestParams)
    }

    override suspend fun cancelPassword(userId: Int): Result<Unit> = resolveApiCall {
        val requestParams = RequestParams()
        // Unlike changePassword, the body carries only the action, with no password fields.
        requestParams["action"] = "cancel"

        val url: String = resolveAuthConfigApiV1(R.string.url_update_password, userId)
        passwordResetApi.cancelPassword(url, requestParams)
    }
}
