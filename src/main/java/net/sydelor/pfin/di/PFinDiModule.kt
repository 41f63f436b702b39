/*
 * Dagger module that binds the repository and remote data source interfaces to their
 * implementations, and provides TransactionSearchResult through a companion factory.
 */
package net.sydelor.pfin.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import net.sydelor.pfin.data.PFinRemoteDataSource
import net.sydelor.pfin.data.PFinRemoteDataSourceImpl
import net.sydelor.pfin.data.PFinRepository
import net.sydelor.pfin.data.PFinRepositoryImpl
import net.sydelor.pfin.ui.searchresult.TransactionSearchResult

@Module
abstract class PFinDiModule {

    @Binds
    internal abstract fun bindPFinRepository(
        repositoryImpl: PFinRepositoryImpl,
    ): PFinRepository

    @Binds
    internal abstract fun bindsPFinRemoteDataSource(
        dataSourceImpl: PFinRemoteDataSourceImpl,
    ): PFinRemoteDataSource

    companion object {
        /**
         * This method has no scope annotation, so Dagger calls it and builds a new
         * TransactionSearchResult for every request.
         */
        @Provides
        fun providesTransactionSearchResult(): TransactionSearchResult {
            return TransactionSearchResult()
        }
    }
}
