/*
 * Dagger factory that builds a NotificationClient from an AppNotificationManager, a
 * FirebaseMessaging client and a FirebaseInstallations instance. create stores the three
 * providers. get resolves one value from each, in that order, and passes them to newInstance,
 * which invokes the constructor, so each call to get returns a new client.
 */
package net.sydelor.app.common.firebase;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationClient_Factory implements Factory<NotificationClient> {
  private final Provider<AppNotificationManager> appNotificationManagerProvider;

  private final Provider<FirebaseMessaging> messagingClientProvider;

  private final Provider<FirebaseInstallations> firebaseInstallationsProvider;

  /**
   * Reachable only through create. The providers stay unresolved until get runs.
   */
  private NotificationClient_Factory(
      Provider<AppNotificationManager> appNotificationManagerProvider,
      Provider<FirebaseMessaging> messagingClientProvider,
      Provider<FirebaseInstallations> firebaseInstallationsProvider) {
    this.appNotificationManagerProvider = appNotificationManagerProvider;
    this.messagingClientProvider = messagingClientProvider;
    this.firebaseInstallationsProvider = firebaseInstallationsProvider;
  }

  @Override
  public NotificationClient get() {
    return newInstance(appNotificationManagerProvider.get(), messagingClientProvider.get(), firebaseInstallationsProvider.get());
  }

  public static NotificationClient_Factory create(
      Provider<AppNotificationManager> appNotificationManagerProvider,
      Provider<FirebaseMessaging> messagingClientProvider,
      Provider<FirebaseInstallations> firebaseInstallationsProvider) {
    return new NotificationClient_Factory(appNotificationManagerProvider, messagingClientProvider, firebaseInstallationsProvider);
  }

  /**
   * Lets callers that already hold the manager and both Firebase objects build a client without
   * providers. The argument order matches the constructor's.
   */
  public static NotificationClient newInstance(AppNotificationManager appNotificationManager,
      FirebaseMessaging messagingClient, FirebaseInstallations firebaseInstallations) {
    return new NotificationClient(appNotificationManager, messagingClient, firebaseInstallations);
  }
}
