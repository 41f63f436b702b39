/*
 * Abstract Dagger module that binds the location repository and remote data source interfaces to
 * their Impl classes, so injecting an interface yields the Impl the graph builds.
 */
package net.sydelor.core.location

import dagger.Binds
import dagger.Module
import net.sydelor.core.location.data.LocationRemoteDataSource
import net.sydelor.core.location.data.LocationRemoteDataSourceImpl
import net.sydelor.core.location.data.LocationRepository
import net.sydelor.core.location.data.LocationRepositoryImpl

@Module
abstract class LocationDiModule {

    @Binds
    abstract fun bindLocationRepository(locationRepositoryImpl: LocationRepositoryImpl): LocationRepository

    @Binds
    abstract fun bindsLocationRemoteDataSource(locationRemoteDataSourceImpl: LocationRemoteDataSourceImpl): LocationRemoteDataSource
}
