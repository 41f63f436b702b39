/*
 * Dagger factory for the password reset service. It keeps a provider for the HTTP client. On each
 * get it resolves the client, passes it to the module method and checks the result for null.
 * Because it holds a provider, each factory is a separate instance rather than a shared singleton.
 */
package net.sydelor.app.password.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.sydelor.app.common.network.HttpClient;
import net.sydelor.app.password.service.PasswordResetService;

public final class PasswordResetDiModule_ProvidesPasswordResetServiceFactory
        implements Factory<PasswordResetService> {
    private final Provider<HttpClient> httpClientProvider;

    public PasswordResetDiModule_ProvidesPasswordResetServiceFactory(Provider<HttpClient> httpClientProvider) {
        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public PasswordResetService get() {
        // Caches nothing itself; each call resolves a client and builds a new service.
        return providesPasswordResetService(httpClientProvider.get());
    }

    public static PasswordResetDiModule_ProvidesPasswordResetServiceFactory create(
            Provider<HttpClient> httpClientProvider) {
        return new PasswordResetDiModule_ProvidesPasswordResetServiceFactory(httpClientProvider);
    }

    public static PasswordResetService providesPasswordResetService(HttpClient httpClient) {
        // A null from the module method fails here, at provision, rather than later at a use site.
        return Preconditions.checkNotNullFromProvides(PasswordResetDiModule.providesPasswordResetService(httpClient));
    }
}
