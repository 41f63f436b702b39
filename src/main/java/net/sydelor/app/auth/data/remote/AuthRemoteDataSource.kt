/*
 * Declares the suspend network calls of the auth flow, each wrapping its payload in Result;
 * AuthRepositoryImpl forwards every call here unchanged, so these signatures must stay in step
 * with AuthRepository.
 */
package net.sydelor.app.auth.data.remote

import net.sydelor.app.auth.domain.AuthToken
import net.sydelor.app.common.network.Result
import net.sydelor.core.model.Login

interface AuthRemoteDataSource {
    suspend fun authConfigSetup(): Result<Unit>
    suspend fun authorizeCode(fingerprint: String, token: String): Result<String>
    suspend fun generateToken(uniqueBiometricId: String, tokenType: String): Result<AuthToken>
    suspend fun regenerateToken(uniqueBiometricId: String, tokenType: String): Result<AuthToken>
    suspend fun removeToken(uniqueBiometricId: String, tokenType: String): Result<Boolean>
    suspend fun retrieveLoggedInUser(): Result<Login>
    suspend fun checkPendingEntries(): Result<Map<String, String>>
    suspend fun verifyPassword(password: String): Result<Unit>
    /**
     * This is the only call whose success value may be null.
     */
    suspend fun retrieveWebLoginToken(): Result<String?>
    suspend fun retrieveConnectLoginToken(): Result<String>
}
