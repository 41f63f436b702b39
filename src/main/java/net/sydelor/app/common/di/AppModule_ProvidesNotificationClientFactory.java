/*
 * Builds a NotificationClient for Dagger from an AppNotificationManager plus the FirebaseMessaging
 * and FirebaseInstallations objects. The providers are stored at construction and only queried
 * inside get, so no dependency is resolved until a NotificationClient is requested. The static
 * method then delegates to AppModule.providesNotificationClient, which constructs the client, and
 * rejects a null result.
 */
package net.sydelor.app.common.di;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.app.common.firebase.AppNotificationManager;
import net.sydelor.app.common.firebase.NotificationClient;

public final class AppModule_ProvidesNotificationClientFactory implements Factory<NotificationClient> {
  private final Provider<AppNotificationManager> appNotificationManagerProvider;

  private final Provider<FirebaseMessaging> firebaseMessagingProvider;

  private final Provider<FirebaseInstallations> firebaseInstallationsProvider;

  private AppModule_ProvidesNotificationClientFactory(
      Provider<AppNotificationManager> appNotificationManagerProvider,
      Provider<FirebaseMessaging> firebaseMessagingProvider,
      Provider<FirebaseInstallations> firebaseInstallationsProvider) {
    this.appNotificationManagerProvider = appNotificationManagerProvider;
    this.firebaseMessagingProvider = firebaseMessagingProvider;
    this.firebaseInstallationsProvider = firebaseInstallationsProvider;
  }

  @Override
  public NotificationClient get() {
    // The arguments are resolved in the order of the module method's parameters. Since all three
    // types differ, swapping two providers would not compile.
    return providesNotificationClient(appNotificationManagerProvider.get(), firebaseMessagingProvider.get(), firebaseInstallationsProvider.get());
  }

  public static AppModule_ProvidesNotificationClientFactory create(
      Provider<AppNotificationManager> appNotificationManagerProvider,
      Provider<FirebaseMessaging> firebaseMessagingProvider,
      Provider<FirebaseInstallations> firebaseInstallationsProvider) {
    return new AppModule_ProvidesNotificationClientFactory(appNotificationManagerProvider, firebaseMessagingProvider, firebaseInstallationsProvider);
  }

  public static NotificationClient providesNotificationClient(
      AppNotificationManager appNotificationManager, FirebaseMessaging firebaseMessaging,
      FirebaseInstallations firebaseInstallations) {
    return Preconditions.checkNotNullFromProvides(AppModule.providesNotificationClient(appNotificationManager, firebaseMessaging, firebaseInstallations));
  }
}
