/*
 * Wires database dependencies into Dagger. Companion-object providers build singletons: the Room
 * database, an IO-dispatcher coroutine scope and the main dispatcher. The abstract binds map the
 * logger and offline repository interfaces to their implementations.
 */
package net.sydelor.app.common.database

import android.content.Context

import dagger.Binds
import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import net.sydelor.app.offline.database.OfflineRepository
import net.sydelor.app.offline.database.OfflineRoomRepository
import net.sydelor.app.offline.database.OfflineRoomRepositoryImpl
import net.sydelor.core.analytics.DatabaseLogger
import net.sydelor.core.analytics.DatabaseLoggerImpl
import net.sydelor.core.db.room.AppDatabase

@Module
abstract class DBModule {

    companion object {

        @Provides
        @Singleton
        fun providesAppDatabase(context: Context): AppDatabase {
            return AppDatabase.getDatabase(context)
        }

        @Provides
        @Singleton
        fun providesOfflineRepository(roomRepository: OfflineRoomRepository): OfflineRepository {
            // OfflineRepository requests resolve through the OfflineRoomRepository binding below,
            // and @Singleton keeps the first result for reuse.
            return roomRepository
        }

        @Provides
        @Singleton
        fun provideDBIoCoroutineScope(): CoroutineScope {
            // CoroutineScope() adds its own Job, so every injected user shares one scope for the
            // component's lifetime.
            return CoroutineScope(Dispatchers.IO)
        }

        @Provides
        @Singleton
        fun provideDBMainCoroutineScope(): CoroutineDispatcher {
            return Dispatchers.Main
        }
    }

    @Binds
    abstract fun bindsDatabaseLogger(databaseLoggerImpl: DatabaseLoggerImpl): DatabaseLogger

    @Binds
    abstract fun bindsOfflineRoomRepository(offlineRoomRepositoryImpl: OfflineRoomRepositoryImpl): OfflineRoomRepository

}
