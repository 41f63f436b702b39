/*
 * Auth operations offered to the rest of the app, matching AuthRemoteDataSource method for method
 * with the same names, parameters and Result types; AuthRepositoryImpl fulfils it by direct
 * delegation.
 */
package net.sydelor.app.auth.data.repository

import net.sydelor.app.auth.domain.AuthToken
import net.sydelor.app.common.network.Result
import net.sydelor.core.model.Login

interface AuthRepository {
    suspend fun authConfigSetup(): Result<Unit>
    suspend fun authorizeCode(fingerprint: String, token: String): Result<String>
    suspend fun generateToken(uniqueBiometricId: String, tokenType: String): Result<AuthToken>
    suspend fun regenerateToken(uniqueBiometricId: String, tokenType: String): Result<AuthToken>
    suspend fun removeToken(uniqueBiometricId: String, tokenType: String): Result<Boolean>
    suspend fun retrieveLoggedInUser(): Result<Login>
    suspend fun checkPendingEntries(): Result<Map<String, String>>
    suspend fun verifyPassword(password: String): Result<Unit>
    /**
     * Success may carry a null token, unlike retrieveConnectLoginToken below.
     */
    suspend fun retrieveWebLoginToken(): Result<String?>
    suspend fun retrieveConnectLoginToken(): Result<String>
}
