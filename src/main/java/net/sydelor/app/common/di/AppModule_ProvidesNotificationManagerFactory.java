/*
 * Returns the NotificationManager system service by passing the Application from its provider to
 * AppModule.providesNotificationManager.
 */
package net.sydelor.app.common.di;

import android.app.Application;
import android.app.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvidesNotificationManagerFactory implements Factory<NotificationManager> {
  /**
   * Holds a provider of Application, not of Context, because the module method takes the
   * Application binding directly.
   */
  private final Provider<Application> contextProvider;

  private AppModule_ProvidesNotificationManagerFactory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    return providesNotificationManager(contextProvider.get());
  }

  public static AppModule_ProvidesNotificationManagerFactory create(
      Provider<Application> contextProvider) {
    return new AppModule_ProvidesNotificationManagerFactory(contextProvider);
  }

  public static NotificationManager providesNotificationManager(Application app) {
    // A null service from getSystemService becomes an exception here.
    return Preconditions.checkNotNullFromProvides(AppModule.providesNotificationManager(app));
  }
}
