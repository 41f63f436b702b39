/*
 * Hilt module in the singleton component that wires up the network layer. It binds the common data
 * source and repository interfaces to their implementations, offers three qualified coroutine
 * dispatchers, and builds the HTTP stack. ThHttpClient yields the OkHttp builder, which feeds one
 * Retrofit configuration with the resolved base URL and two converters. Each API interface is then
 * produced by passing that Retrofit to ThHttpClient.createService. None of the @Provides methods
 * carry a scope, so Hilt runs them again for each injection that needs their type.
 */
package net.sydelor.core.network.di

import android.content.Context

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.sydelor.core.network.core.ThHttpClient
import net.sydelor.core.network.data.source.CommonRemoteDataSource
import net.sydelor.core.network.data.source.CommonRemoteDataSourceImpl
import net.sydelor.core.network.data.source.remote.CommonApi
import net.sydelor.core.network.data.source.remote.LocationApi
import net.sydelor.core.network.data.source.remote.MarApi
import net.sydelor.core.network.data.source.remote.NotificationAlertApi
import net.sydelor.core.network.data.source.remote.PFinApi
import net.sydelor.core.network.data.source.remote.PasswordResetApi
import net.sydelor.core.network.data.source.remote.TLogApi
import net.sydelor.core.network.data.source.remote.TimeTrackingApi
import net.sydelor.core.network.data.source.remote.TimesheetApi
import net.sydelor.core.network.data.source.remote.VideoLibraryApi
import net.sydelor.core.network.data.source.repo.CommonRepository
import net.sydelor.core.network.data.source.repo.CommonRepositoryImpl
import net.sydelor.core.network.helper.Dispatcher
import net.sydelor.core.network.helper.ThDispatchers
import net.sydelor.core.network.helper.UrlResolver

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
@InstallIn(SingletonComponent::class)
abstract class NetworkModule {

    @Binds
    abstract fun bindsCommonRemoteDataSource(
        commonRemoteDataSourceImpl: CommonRemoteDataSourceImpl
    ): CommonRemoteDataSource

    @Binds
    abstract fun bindsCommonRepository(
        commonRepositoryImpl: CommonRepositoryImpl
    ): CommonRepository

    companion object {
        /**
         * The Dispatcher qualifier keeps the three CoroutineDispatcher bindings apart, so a
         * consumer must name IO, Main or DEFAULT to receive one of them.
         */
        @Provides
        @Dispatcher(ThDispatchers.IO)
        fun providesIODispatcher(): CoroutineDispatcher = Dispatchers.IO

        @Provides
        @Dispatcher(ThDispatchers.Main)
        fun providesMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

        @Provides
        @Dispatcher(ThDispatchers.DEFAULT)
        fun providesDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

        /**
         * This hands out ThHttpClient's builder for the application Context rather than a built
         * client, so providesRetrofit decides when build() is called.
         */
        @Provides
        fun providesOkHttpClientBuilder(
            @ApplicationContext context: Context,
            httpClient: ThHttpClient
        ): OkHttpClient.Builder = httpClient.getOkHttpClientBuilder(context)

        @Provides
        fun providesRetrofit(okHttpClientBuilder: OkHttpClient.Builder): Retrofit {
            // Converter order matters: Retrofit uses the first factory that accepts a type, and
            // Gson accepts every type. Scalars is therefore added first so String and primitive
            // bodies reach it before Gson takes the rest.
            return Retrofit.Builder()
                .baseUrl(UrlResolver.getBaseUrl())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClientBuilder.build())
                .build()
        }

        /**
         * Every API provider below has the same shape, passing the shared Retrofit and the
         * interface class into ThHttpClient.createService. A new API follows this pattern plus an
         * import of its interface.
         */
        @Provides
        fun providesCommonApi(
            thHttpClient: ThHttpClient,
            retrofit: Retrofit
        ): CommonApi = thHttpClient.createService(retrofit, CommonApi::class.java)

        @Provides
        fun providesMarApi(
            thHttpClient: ThHttpClient,
            retrofit: Retrofit
        ): MarApi = thHttpClient.createService(retrofit, MarApi::class.java)

        @Provides
        fun providesTimeTrackingApi(
            thHttpClient: ThHttpClient,
            retrofit: Retrofit
        ): TimeTrackingApi = thHttpClient.createService(retrofit, TimeTrackingApi::class.java)


        @Provides
        fun providesVideoLibraryApi(
            thHttpClient: ThHttpClient,
            retrofit: Retrofit
        ): VideoLibraryApi = thHttpClient.createService(retrofit, VideoLibraryApi::class.java)

        @Provides
        fun providesTLogApi(
            thHttpClient: ThHttpClient,
            retrofit: Retrofit
        ): TLogApi = thHttpClient.createService(retrofit, TLogApi::class.java)

        @Provides
        fun providesPasswordResetApi(
            thHttpClient: ThHttpClient,
            retrofit: Retrofit
        ): PasswordResetApi = thHttpClient.createService(retrofit, PasswordResetApi::class.java)

        @Provides
        fun providesNotificationAlertApi(
            thHttpClient: ThHttpClient,
            retrofit: Retrofit
        ): NotificationAlertApi =
            thHttpClient.createService(retrofit, NotificationAlertApi::class.java)

        @Provides
        fun providesTimesheetApi(
            thHttpClient: ThHttpClient,
            retrofit: Retrofit
        ): TimesheetApi = thHttpClient.createService(retrofit, TimesheetApi::class.java)

        @Provides
        fun providesLocationApi(
            thHttpClient: ThHttpClient,
            retrofit: Retrofit
        ): LocationApi = thHttpClient.createService(retrofit, LocationApi::class.java)

        @Provides
        fun providesPFinApi(
            thHttpClient: ThHttpClient,
            retrofit: Retrofit
        ): PFinApi = thHttpClient.createService(retrofit, PFinApi::class.java)
    }
}
