/*
 * Dagger factory for SCommService. Each get call takes an HttpClient from its provider and hands
 * it to the module's static provides method.
 */
package net.sydelor.app.scomm.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.app.common.network.HttpClient;
import net.sydelor.app.scomm.service.SCommService;

public final class SCommDiModule_ProvidesScommServiceFactory implements Factory<SCommService> {
    private final Provider<HttpClient> httpClientProvider;

    private SCommDiModule_ProvidesScommServiceFactory(Provider<HttpClient> httpClientProvider) {
        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public SCommService get() {
        // Nothing is cached here, so every get call builds a new SCommService.
        return providesScommService(httpClientProvider.get());
    }

    public static SCommDiModule_ProvidesScommServiceFactory create(Provider<HttpClient> httpClientProvider) {
        return new SCommDiModule_ProvidesScommServiceFactory(httpClientProvider);
    }

    public static SCommService providesScommService(HttpClient httpClient) {
        // If the module method returns null, checkNotNullFromProvides throws at once instead of
        // passing null into an injected field.
        return Preconditions.checkNotNullFromProvides(SCommDiModule.providesScommService(httpClient));
    }
}
