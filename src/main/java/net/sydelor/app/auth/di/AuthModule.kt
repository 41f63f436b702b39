/*
 * Dagger module for the auth layer. The two binds expose each implementation through its interface
 * as a singleton, and the companion builds the AuthApi service once from the shared HttpClient.
 */
package net.sydelor.app.auth.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import net.sydelor.app.auth.data.remote.AuthRemoteDataSource
import net.sydelor.app.auth.data.remote.AuthRemoteDataSourceImpl
import net.sydelor.app.auth.data.remote.api.AuthApi
import net.sydelor.app.auth.data.repository.AuthRepository
import net.sydelor.app.auth.data.repository.AuthRepositoryImpl
import net.sydelor.app.common.network.HttpClient

@Module
abstract class AuthModule {

    @Binds
    @Singleton
    abstract fun bindAuthRemoteDataSource(
        authRemoteDataSourceImpl: AuthRemoteDataSourceImpl
    ): AuthRemoteDataSource

    @Binds
    @Singleton
    abstract fun bindAuthRepository(
        authRepositoryImpl: AuthRepositoryImpl
    ): AuthRepository

    /**
     * Provides methods live in the companion, so Dagger can call them statically without an
     * instance of this abstract module.
     */
    companion object {

        @Singleton
        @Provides
        fun provideAuthApi(httpClient: HttpClient): AuthApi {
            return httpClient.createService(AuthApi::class.java)
        }
    }
}
