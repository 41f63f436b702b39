/*
 * Provider for the OfflineService binding from OfflineDiModule. On each get call it resolves an
 * HttpClient from its provider and hands it to the static providesOfflineService, which calls the
 * module method and rejects a null result through Preconditions.checkNotNullFromProvides. Keeping
 * one instance per subcomponent is handled outside this factory.
 */
package net.sydelor.app.offline.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.app.common.network.HttpClient;
import net.sydelor.app.offline.service.OfflineService;

public final class OfflineDiModule_ProvidesOfflineServiceFactory implements Factory<OfflineService> {
  private final Provider<HttpClient> httpClientProvider;

  private OfflineDiModule_ProvidesOfflineServiceFactory(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public OfflineService get() {
    return providesOfflineService(httpClientProvider.get());
  }

  public static OfflineDiModule_ProvidesOfflineServiceFactory create(
      Provider<HttpClient> httpClientProvider) {
    return new OfflineDiModule_ProvidesOfflineServiceFactory(httpClientProvider);
  }

  public static OfflineService providesOfflineService(HttpClient httpClient) {
    return Preconditions.checkNotNullFromProvides(OfflineDiModule.providesOfflineService(httpClient));
  }
}
