/*
 * Tells Dagger which implementation to supply for each time tracking interface, so injecting
 * either interface yields its Impl class.
 */
package net.sydelor.timetracking.di

import dagger.Binds
import dagger.Module

import net.sydelor.timetracking.data.TimeTrackingRemoteDataSource
import net.sydelor.timetracking.data.TimeTrackingRemoteDataSourceImpl
import net.sydelor.timetracking.data.repo.TimeTrackingRepository
import net.sydelor.timetracking.data.repo.TimeTrackingRepositoryImpl

@Module
abstract class TimeTrackingDiModule {

    @Binds
    abstract fun bindTimeTrackingRepository(
        timeTrackingRepositoryImpl: TimeTrackingRepositoryImpl,
    ): TimeTrackingRepository

    /**
     * This binding supplies the remote data source that TimeTrackingRepositoryImpl takes through
     * its constructor.
     */
    @Binds
    abstract fun bindsTimeTrackingRemoteDataSource(
        timeTrackingRemoteDataSourceImpl: TimeTrackingRemoteDataSourceImpl,
    ): TimeTrackingRemoteDataSource
}
