/*
 * Fills the two injected fields of an existing FirebaseNotificationService rather than
 * constructing one. injectMembers takes an AppNotificationManager and a UserContext from their
 * providers and assigns them through the static helpers, which other code can also call with
 * values it already holds.
 */
package net.sydelor.app.common.firebase;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.core.preferences.UserContext;

public final class FirebaseNotificationService_MembersInjector implements MembersInjector<FirebaseNotificationService> {
  private final Provider<AppNotificationManager> appNotificationManagerProvider;

  private final Provider<UserContext> userContextProvider;

  private FirebaseNotificationService_MembersInjector(
      Provider<AppNotificationManager> appNotificationManagerProvider,
      Provider<UserContext> userContextProvider) {
    this.appNotificationManagerProvider = appNotificationManagerProvider;
    this.userContextProvider = userContextProvider;
  }

  @Override
  public void injectMembers(FirebaseNotificationService instance) {
    // Assigns the notification manager before the user context. Each provider is asked once per
    // injection.
    injectAppNotificationManager(instance, appNotificationManagerProvider.get());
    injectUserContext(instance, userContextProvider.get());
  }

  public static MembersInjector<FirebaseNotificationService> create(
      Provider<AppNotificationManager> appNotificationManagerProvider,
      Provider<UserContext> userContextProvider) {
    return new FirebaseNotificationService_MembersInjector(appNotificationManagerProvider, userContextProvider);
  }

  public static void injectAppNotificationManager(FirebaseNotificationService instance,
      AppNotificationManager appNotificationManager) {
    // Writes the field directly, so the field must stay visible to this package and cannot be
    // private.
    instance.appNotificationManager = appNotificationManager;
  }

  public static void injectUserContext(FirebaseNotificationService instance,
      UserContext userContext) {
    instance.userContext = userContext;
  }
}
