/*
 * Sets the sessionManager field of a TLogActivity from a SessionManager provider. create wraps the
 * provider. Each injectMembers call asks the provider for a value and passes it to
 * injectSessionManager, which writes the field directly, so that field must stay visible to this
 * package. The static setter can also be called alone with a SessionManager that is already built.
 */
package net.sydelor.tlog;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.core.network.session.SessionManager;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TLogActivity_MembersInjector implements MembersInjector<TLogActivity> {
    private final Provider<SessionManager> sessionManagerProvider;

    // Private, so instances come only from create.
    private TLogActivity_MembersInjector(Provider<SessionManager> sessionManagerProvider) {
        this.sessionManagerProvider = sessionManagerProvider;
    }

    @Override
    public void injectMembers(TLogActivity instance) {
        injectSessionManager(instance, sessionManagerProvider.get());
    }

    public static MembersInjector<TLogActivity> create(
            Provider<SessionManager> sessionManagerProvider) {
        return new TLogActivity_MembersInjector(sessionManagerProvider);
    }

    /**
     * Injects the sessionManager property into {@link
     * TLogActivity}.
     */
    public static void injectSessionManager(TLogActivity instance,
            SessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
