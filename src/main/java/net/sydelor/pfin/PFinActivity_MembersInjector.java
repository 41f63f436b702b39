/*
 * Fills the sessionManager field of an already created PFinActivity. injectMembers resolves the
 * SessionManager provider on each call and passes the result to the static injectSessionManager.
 * That method assigns the field directly, so the field must be reachable from this package.
 */
package net.sydelor.pfin;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.core.network.session.SessionManager;

public final class PFinActivity_MembersInjector implements MembersInjector<PFinActivity> {
  private final Provider<SessionManager> sessionManagerProvider;

  private PFinActivity_MembersInjector(Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public void injectMembers(PFinActivity instance) {
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static MembersInjector<PFinActivity> create(
      Provider<SessionManager> sessionManagerProvider) {
    return new PFinActivity_MembersInjector(sessionManagerProvider);
  }

  public static void injectSessionManager(PFinActivity instance, SessionManager sessionManager) {
    // Any earlier value of the field is overwritten, and the value passed in is stored without a
    // null check.
    instance.sessionManager = sessionManager;
  }
}
