/*
 * Tells Hilt which implementation to supply when code in the ViewModel component asks for the
 * password reset repository or remote data source interfaces.
 */
package net.sydelor.passwordreset.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import net.sydelor.passwordreset.data.PasswordResetRemoteDataSource
import net.sydelor.passwordreset.data.PasswordResetRemoteDataSourceImpl
import net.sydelor.passwordreset.data.repo.PasswordResetRepository
import net.sydelor.passwordreset.data.repo.PasswordResetRepositoryImpl

@Module
@InstallIn(ViewModelComponent::class)
abstract class PasswordResetDiModule {

    /**
     * Any request for PasswordResetRepository gets the PasswordResetRepositoryImpl instance; the
     * parameter type alone picks the implementation.
     */
    @Binds
    abstract fun bindPasswordResetRepository(
        passwordResetRepositoryImpl: PasswordResetRepositoryImpl
    ): PasswordResetRepository

    /**
     * Changing the parameter type here changes which class every injected
     * PasswordResetRemoteDataSource receives.
     */
    @Binds
    abstract fun bindsTimeTrackingRemoteDataSource(
        passwordResetRemoteDataSourceImpl: PasswordResetRemoteDataSourceImpl
    ): PasswordResetRemoteDataSource
}
