/*
 * Defines the repository contract for the password-reset feature, mirroring the remote data
 * source's three operations and their Result types.
 */
package net.sydelor.passwordreset.data.repo

import net.sydelor.core.model.password.PasswordResetLogin
import net.sydelor.core.network.helper.Result

interface PasswordResetRepository {
    suspend fun retrieveUserListForPasswordResetLogin(): Result<List<PasswordResetLogin>>
    suspend fun changePassword(userId: Int, currentPassword: String?, newPassword: String?): Result<Unit>
    suspend fun cancelPassword(userId: Int): Result<Unit>
}
