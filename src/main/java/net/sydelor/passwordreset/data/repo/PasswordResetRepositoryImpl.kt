/*
 * Implements the repository by handing each call straight to the injected remote data source, with
 * no caching, mapping or error handling, so callers get exactly the Results of the remote layer.
 */
package net.sydelor.passwordreset.data.repo

import javax.inject.Inject

import net.sydelor.core.model.password.PasswordResetLogin
import net.sydelor.core.network.helper.Result
import net.sydelor.passwordreset.data.PasswordResetRemoteDataSource

class PasswordResetRepositoryImpl @Inject constructor(
        private val remoteDataSource: PasswordResetRemoteDataSource
) : PasswordResetRepository {

    override suspend fun retrieveUserListForPasswordResetLogin(): Result<List<PasswordResetLogin>> =
        remoteDataSource.retrieveUserListForPasswordResetLogin()

    /**
     * userId and both passwords are forwarded in the same order, without validation.
     */
    override suspend fun changePassword(
        userId: Int,
        currentPassword: String?,
        newPassword: String?
    ): Result<Unit> = remoteDataSource.changePassword(userId, currentPassword, newPassword)

    override suspend fun cancelPassword(userId: Int): Result<Unit> =
        remoteDataSource.cancelPassword(userId = userId)
}
