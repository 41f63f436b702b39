/*
 * Builds NotificationAlertRemoteDataSourceImpl objects for Dagger: create wraps a provider of
 * NotificationAlertApi, and each get call pulls one api from that provider and hands it to
 * newInstance, which calls the constructor.
 */
package net.sydelor.notification.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.core.network.data.source.remote.NotificationAlertApi;

public final class NotificationAlertRemoteDataSourceImpl_Factory implements Factory<NotificationAlertRemoteDataSourceImpl> {
  private final Provider<NotificationAlertApi> apiProvider;

  private NotificationAlertRemoteDataSourceImpl_Factory(Provider<NotificationAlertApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public NotificationAlertRemoteDataSourceImpl get() {
    // Each call builds a new data source, and the provider decides whether the api instance is
    // shared.
    return newInstance(apiProvider.get());
  }

  public static NotificationAlertRemoteDataSourceImpl_Factory create(
      Provider<NotificationAlertApi> apiProvider) {
    return new NotificationAlertRemoteDataSourceImpl_Factory(apiProvider);
  }

  public static NotificationAlertRemoteDataSourceImpl newInstance(NotificationAlertApi api) {
    return new NotificationAlertRemoteDataSourceImpl(api);
  }
}
