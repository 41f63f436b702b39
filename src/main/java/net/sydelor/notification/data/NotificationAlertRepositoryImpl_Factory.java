/*
 * Supplies NotificationAlertRepositoryImpl objects to Dagger: a stored
 * NotificationAlertRemoteDataSource provider is asked for a data source on each get, and
 * newInstance passes it to the repository constructor.
 */
package net.sydelor.notification.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationAlertRepositoryImpl_Factory implements Factory<NotificationAlertRepositoryImpl> {
  private final Provider<NotificationAlertRemoteDataSource> dataSourceProvider;

  private NotificationAlertRepositoryImpl_Factory(
      Provider<NotificationAlertRemoteDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public NotificationAlertRepositoryImpl get() {
    return newInstance(dataSourceProvider.get());
  }

  public static NotificationAlertRepositoryImpl_Factory create(
      Provider<NotificationAlertRemoteDataSource> dataSourceProvider) {
    return new NotificationAlertRepositoryImpl_Factory(dataSourceProvider);
  }

  /**
   * Static, so a caller that already holds a data source can build the repository without a
   * factory instance.
   */
  public static NotificationAlertRepositoryImpl newInstance(
      NotificationAlertRemoteDataSource dataSource) {
    return new NotificationAlertRepositoryImpl(dataSource);
  }
}
