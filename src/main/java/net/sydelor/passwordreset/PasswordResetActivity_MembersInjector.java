/*
 * Sets the sessionManager field of a PasswordResetActivity: create stores a SessionManager
 * provider, and injectMembers fetches one instance from it and hands it to injectSessionManager,
 * which writes the field.
 */
package net.sydelor.passwordreset;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.core.network.session.SessionManager;

public final class PasswordResetActivity_MembersInjector implements MembersInjector<PasswordResetActivity> {
  private final Provider<SessionManager> sessionManagerProvider;

  private PasswordResetActivity_MembersInjector(
      Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public void injectMembers(PasswordResetActivity instance) {
    // The provider is asked on every injectMembers call, so each activity receives whatever it
    // returns then.
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static MembersInjector<PasswordResetActivity> create(
      Provider<SessionManager> sessionManagerProvider) {
    return new PasswordResetActivity_MembersInjector(sessionManagerProvider);
  }

  /**
   * Assigns the field directly, so sessionManager must remain visible to this package.
   */
  public static void injectSessionManager(PasswordResetActivity instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
