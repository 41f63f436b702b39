/*
 * Wires the scheduling feature into Dagger: the repository and remote data source interfaces are
 * bound to their implementations, and three view models join a ViewModel map keyed by class, which
 * a factory can look up. Scheduling services are built from the shared HttpClient. Providers
 * marked ScheduleScope give one instance per scoped component, so within that scope
 * ScheduleService and SchedulingAPI each exist once and use the same client.
 */
package net.sydelor.app.scheduling.di

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import net.sydelor.app.common.network.HttpClient
import net.sydelor.app.common.viewmodel.ViewModelKey
import net.sydelor.app.scheduling.activity.selfscheduling.AddressAndLocationViewModel
import net.sydelor.app.scheduling.activity.selfscheduling.GeocodingViewModel
import net.sydelor.app.scheduling.activity.selfscheduling.SelfSchedulingViewModel
import net.sydelor.app.scheduling.service.ScheduleService
import net.sydelor.app.scheduling.util.ScheduleNoteHelper
import net.sydelor.core.network.data.source.remote.SchedulingAPI
import net.sydelor.scheduling.data.SchedulingRemoteDataSource
import net.sydelor.scheduling.data.SchedulingRemoteDataSourceImpl
import net.sydelor.scheduling.data.SchedulingRepository
import net.sydelor.scheduling.data.SchedulingRepositoryImpl

@Module
abstract class ScheduleDiModule {

    /**
     * Binds needs no factory body: any request for SchedulingRepository receives
     * SchedulingRepositoryImpl, which must itself be injectable.
     */
    @Binds
    abstract fun bindSchedulingRepository(schedulingRepositoryImpl: SchedulingRepositoryImpl): SchedulingRepository

    @Binds
    abstract fun bindsSchedulingRemoteDataSource(
        schedulingRemoteDataSourceImpl: SchedulingRemoteDataSourceImpl
    ): SchedulingRemoteDataSource

    /**
     * Each IntoMap binding adds one map entry keyed by the view model class, and Dagger rejects
     * two bindings with the same key at compile time.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SelfSchedulingViewModel::class)
    abstract fun selfSchedulingViewModel(viewModel: SelfSchedulingViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AddressAndLocationViewModel::class)
    abstract fun addressAndLocationViewModel(viewModel: AddressAndLocationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(GeocodingViewModel::class)
    abstract fun geocodingViewModel(viewModel: GeocodingViewModel): ViewModel

    /**
     * Provides methods sit in the companion so Dagger can call them without an instance of this
     * abstract module.
     */
    companion object {

        @Provides
        @ScheduleScope
        fun providesScheduleService(httpClient: HttpClient): ScheduleService {
            return ScheduleService(httpClient)
        }

        @Provides
        @ScheduleScope
        fun providesSchedulingAPI(httpClient: HttpClient): SchedulingAPI {
            return httpClient.createService(SchedulingAPI::class.java)
        }

        @Provides
        @ScheduleScope
        fun providesScheduleNoteHelper(): ScheduleNoteHelper {
            return ScheduleNoteHelper()
        }
    }
}
