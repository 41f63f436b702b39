/*
 * Declares the remote password-reset operations (listing users, changing a password and cancelling
 * a reset), each returning a Result.
 */
package net.sydelor.passwordreset.data

import net.sydelor.core.model.password.PasswordResetLogin
import net.sydelor.core.network.helper.Result

interface PasswordResetRemoteDataSource {
    suspend fun retrieveUserListForPasswordResetLogin(): Result<List<PasswordResetLogin>>
    suspend fun changePassword(userId: Int, currentPassword: String?, newPassword: String?): Result<Unit>
    suspend fun cancelPassword(userId: Int): Result<Unit>
}
