/*
 * Tells Dagger which concrete class to supply wherever the client-list data layer asks for one of
 * its four interfaces, so repositories and remote data sources are injected only through their
 * interfaces.
 */
package net.sydelor.clientlist.data.di

import dagger.Binds
import dagger.Module
import net.sydelor.clientlist.data.ListRemoteDataSource
import net.sydelor.clientlist.data.ListRemoteDataSourceImpl
import net.sydelor.clientlist.data.ListRepository
import net.sydelor.clientlist.data.ListRepositoryImpl
import net.sydelor.clientlist.data.selector.OptionListRemoteDataSource
import net.sydelor.clientlist.data.selector.OptionListRemoteDataSourceImpl
import net.sydelor.clientlist.data.selector.OptionListRepository
import net.sydelor.clientlist.data.selector.OptionListRepositoryImpl

@Module
abstract class ClientListDiModule {

    @Binds
    abstract fun bindsListRemoteDataSource(
        listRemoteDataSource: ListRemoteDataSourceImpl,
    ): ListRemoteDataSource

    @Binds
    abstract fun bindsOptionListRemoteDataSource(
        optionListRemoteDataSource: OptionListRemoteDataSourceImpl,
    ): OptionListRemoteDataSource

    @Binds
    abstract fun bindListRepository(
        listRepository: ListRepositoryImpl,
    ): ListRepository

    /**
     * OptionListRepositoryImpl needs an OptionListRemoteDataSource, which the binding above
     * supplies; dropping either binding breaks graph compilation.
     */
    @Binds
    abstract fun bindOptionListRepository(
        optionListRepository: OptionListRepositoryImpl,
    ): OptionListRepository
}
