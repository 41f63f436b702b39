/*
 * Injects a SessionManager into an existing DrugCountActivity. create wraps a provider, and
 * injectMembers asks that provider for a value on each call. It then hands the value to the static
 * injectSessionManager, which writes the activity's field directly.
 */
package net.sydelor.mar;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.core.network.session.SessionManager;

public final class DrugCountActivity_MembersInjector implements MembersInjector<DrugCountActivity> {
  private final Provider<SessionManager> sessionManagerProvider;

  private DrugCountActivity_MembersInjector(Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public void injectMembers(DrugCountActivity instance) {
    // Calls get() anew on every injection rather than caching the value in this injector.
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static MembersInjector<DrugCountActivity> create(
      Provider<SessionManager> sessionManagerProvider) {
    return new DrugCountActivity_MembersInjector(sessionManagerProvider);
  }

  public static void injectSessionManager(DrugCountActivity instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
