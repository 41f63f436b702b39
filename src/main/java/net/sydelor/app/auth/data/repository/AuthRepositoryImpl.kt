/*
 * Implements AuthRepository by passing every call, with its arguments, straight to the injected
 * AuthRemoteDataSource and returning its Result untouched. It adds no caching, retries, mapping or
 * error handling, and keeps no state besides that reference, so behaviour and failures come
 * entirely from the data source. Since methods are not in interface order, check all ten when
 * signatures change.
 */
package net.sydelor.app.auth.data.repository

import javax.inject.Inject
import javax.inject.Singleton
import net.sydelor.app.auth.data.remote.AuthRemoteDataSource
import net.sydelor.app.auth.domain.AuthToken
import net.sydelor.app.common.network.Result
import net.sydelor.core.model.Login

@Singleton
class AuthRepositoryImpl @Inject constructor(
    private val authRemoteDataSource: AuthRemoteDataSource,
) : AuthRepository {
    override suspend fun authConfigSetup(): Result<Unit> = authRemoteDataSource.authConfigSetup()

    override suspend fun generateToken(uniqueBiometricId: String, tokenType: String): Result<AuthToken> =
        authRemoteDataSource.generateToken(uniqueBiometricId, tokenType)

    override suspend fun regenerateToken(
        uniqueBiometricId: String,
        tokenType: String
    ): Result<AuthToken> =
        authRemoteDataSource.regenerateToken(uniqueBiometricId, tokenType)

    override suspend fun removeToken(uniqueBiometricId: String, tokenType: String): Result<Boolean> =
        authRemoteDataSource.removeToken(uniqueBiometricId, tokenType)

    override suspend fun authorizeCode(fingerprint: String, token: String): Result<String> =
        authRemoteDataSource.authorizeCode(fingerprint, token)

    override suspend fun retrieveLoggedInUser(): Result<Login> =
        authRemoteDataSource.retrieveLoggedInUser()

    override suspend fun checkPendingEntries(): Result<Map<String, String>> =
        authRemoteDataSource.checkPendingEntries()

    override suspend fun verifyPassword(password: String): Result<Unit> =
        authRemoteDataSource.verifyPassword(password)

    /**
     * A null token passes through as success.
     */
    override suspend fun retrieveWebLoginToken(): Result<String?> =
        authRemoteDataSource.retrieveWebLoginToken()

    override suspend fun retrieveConnectLoginToken(): Result<String> =
        authRemoteDataSource.retrieveConnectLoginToken()
}
