/*
 * Dagger factory for AppNotificationManager, built from a Context, the system NotificationManager
 * and an ObjectMapper. create keeps the three providers. get resolves one value from each and
 * passes them to newInstance, which calls the constructor, so every call to get yields a new
 * manager.
 */
package net.sydelor.app.common.firebase;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.core.common.ObjectMapper;

public final class AppNotificationManager_Factory implements Factory<AppNotificationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<ObjectMapper> mapperProvider;

  /**
   * Private constructor, so instances come only from create. The providers are not queried here.
   */
  private AppNotificationManager_Factory(Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider, Provider<ObjectMapper> mapperProvider) {
    this.contextProvider = contextProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public AppNotificationManager get() {
    return newInstance(contextProvider.get(), notificationManagerProvider.get(), mapperProvider.get());
  }

  public static AppNotificationManager_Factory create(Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider, Provider<ObjectMapper> mapperProvider) {
    return new AppNotificationManager_Factory(contextProvider, notificationManagerProvider, mapperProvider);
  }

  /**
   * Can be called directly when the three dependencies are already available, bypassing the
   * providers.
   */
  public static AppNotificationManager newInstance(Context context,
      NotificationManager notificationManager, ObjectMapper mapper) {
    return new AppNotificationManager(context, notificationManager, mapper);
  }
}
