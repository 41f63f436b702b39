/*
 * Tells Dagger which implementation to supply when the alert repository or remote data source
 * interface is requested. Each @Binds method maps an implementation class to its interface with no
 * provider body.
 */
package net.sydelor.notification.di

import dagger.Binds
import dagger.Module

import net.sydelor.notification.data.NotificationAlertRemoteDataSource
import net.sydelor.notification.data.NotificationAlertRemoteDataSourceImpl
import net.sydelor.notification.data.NotificationAlertRepository
import net.sydelor.notification.data.NotificationAlertRepositoryImpl

@Module
abstract class AlertDiModule {
    @Binds
    abstract fun bindNotificationRepository(
        notificationAlertRepositoryImpl: NotificationAlertRepositoryImpl
    ): NotificationAlertRepository

    @Binds
    abstract fun bindsNotificationRemoteDataSource(
        notificationRemoteDataSourceImpl: NotificationAlertRemoteDataSourceImpl
    ): NotificationAlertRemoteDataSource
}
