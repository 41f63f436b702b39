/*
 * Sets the sessionManager field of a NotificationAlertActivity: create stores a SessionManager
 * provider, and injectMembers fetches one instance from it and passes it to injectSessionManager,
 * which writes the field.
 */
package net.sydelor.notification.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.core.network.session.SessionManager;

public final class NotificationAlertActivity_MembersInjector implements MembersInjector<NotificationAlertActivity> {
  private final Provider<SessionManager> sessionManagerProvider;

  private NotificationAlertActivity_MembersInjector(
      Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public void injectMembers(NotificationAlertActivity instance) {
    // The provider is asked again on every injectMembers call, so each activity gets whatever the
    // provider returns at that moment.
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static MembersInjector<NotificationAlertActivity> create(
      Provider<SessionManager> sessionManagerProvider) {
    return new NotificationAlertActivity_MembersInjector(sessionManagerProvider);
  }

  /**
   * Assigns the field directly, so sessionManager must stay visible to this package.
   */
  public static void injectSessionManager(NotificationAlertActivity instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
