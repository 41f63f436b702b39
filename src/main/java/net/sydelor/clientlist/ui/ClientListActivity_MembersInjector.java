/*
 * create wraps a provider. injectMembers asks that provider for a SessionManager on every call and
 * passes it to the static injectSessionManager. That method writes the activity's field directly
 * and can also be called with a manager obtained elsewhere.
 */
package net.sydelor.clientlist.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.core.network.session.SessionManager;

/**
 * Sets sessionManager on a ClientListActivity that already exists.
 */
public final class ClientListActivity_MembersInjector implements MembersInjector<ClientListActivity> {
  private final Provider<SessionManager> sessionManagerProvider;

  private ClientListActivity_MembersInjector(Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public void injectMembers(ClientListActivity instance) {
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static MembersInjector<ClientListActivity> create(
      Provider<SessionManager> sessionManagerProvider) {
    return new ClientListActivity_MembersInjector(sessionManagerProvider);
  }

  public static void injectSessionManager(ClientListActivity instance,
      SessionManager sessionManager) {
    // The field is written directly, so sessionManager must not be private in ClientListActivity.
    instance.sessionManager = sessionManager;
  }
}
