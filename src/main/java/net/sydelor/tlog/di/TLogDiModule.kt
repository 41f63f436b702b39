/*
 * Dagger module that binds the repository and remote data source interfaces to their
 * implementation classes, so injecting either interface yields the matching implementation.
 */
package net.sydelor.tlog.di

import dagger.Binds
import dagger.Module
import net.sydelor.tlog.data.TLogRemoteDataSource
import net.sydelor.tlog.data.TLogRemoteDataSourceImpl
import net.sydelor.tlog.data.TLogRepository
import net.sydelor.tlog.data.TLogRepositoryImpl

@Module
internal abstract class TLogDiModule {

    @Binds
    abstract fun bindTLogRepository(
        repositoryImpl: TLogRepositoryImpl
    ): TLogRepository

    @Binds
    abstract fun bindsTLogRemoteDataSource(
        dataSourceImpl: TLogRemoteDataSourceImpl
    ): TLogRemoteDataSource
}
