/*
 * Dagger module binding the repository and remote data source interfaces to their implementations,
 * and including the preference module's bindings.
 */
package net.sydelor.mar.di

import dagger.Binds
import dagger.Module
import net.sydelor.core.di.PreferenceDiModule
import net.sydelor.mar.data.repo.MarDataRepository
import net.sydelor.mar.data.repo.MarDataRepositoryImpl
import net.sydelor.mar.data.source.MarRemoteDataSource
import net.sydelor.mar.data.source.MarRemoteDataSourceImpl

@Module(
    includes = [PreferenceDiModule::class]
)
abstract class MarDiModule {

    /**
     * Binds makes any injection of the interface resolve to the implementation without a provider
     * method.
     */
    @Binds
    abstract fun bindMarRepository(marRepository: MarDataRepositoryImpl): MarDataRepository

    @Binds
    abstract fun bindsMarRemoteDataSource(marRemoteDataSource: MarRemoteDataSourceImpl): MarRemoteDataSource
}
