/*
 * Hands out IspDataService instances to the dependency graph. create stores a provider of
 * HttpClient. Each get call takes a client from that provider and passes it to the static method,
 * which calls IspDataDiModule.providesIspDataService and rejects a null result. Nothing is cached
 * in this class itself.
 */
package net.sydelor.app.ispdata.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.app.common.network.HttpClient;
import net.sydelor.app.ispdata.service.IspDataService;

/**
 * This class helps Dagger to Create instance of dependencies.
 *
 */
public final class IspDataDiModule_ProvidesIspDataServiceFactory implements Factory<IspDataService> {
  private final Provider<HttpClient> httpClientProvider;

  private IspDataDiModule_ProvidesIspDataServiceFactory(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public IspDataService get() {
    return providesIspDataService(httpClientProvider.get());
  }

  public static IspDataDiModule_ProvidesIspDataServiceFactory create(Provider<HttpClient> httpClientProvider) {
    return new IspDataDiModule_ProvidesIspDataServiceFactory(httpClientProvider);
  }

  public static IspDataService providesIspDataService(HttpClient httpClient) {
    // Fails through checkNotNullFromProvides if the module method returns null.
    return Preconditions.checkNotNullFromProvides(IspDataDiModule.providesIspDataService(httpClient));
  }
}
