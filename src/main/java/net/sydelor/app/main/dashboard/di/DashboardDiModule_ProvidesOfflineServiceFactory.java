/*
 * Supplies OfflineService to the graph from a single HttpClient provider, calling
 * DashboardDiModule.providesOfflineService each time get() runs.
 */
package net.sydelor.app.main.dashboard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.app.common.network.HttpClient;
import net.sydelor.app.offline.service.OfflineService;

public final class DashboardDiModule_ProvidesOfflineServiceFactory implements Factory<OfflineService> {
  private final Provider<HttpClient> httpClientProvider;

  private DashboardDiModule_ProvidesOfflineServiceFactory(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public OfflineService get() {
    // The binding is unscoped and the module method always calls new, so every get() yields a
    // distinct OfflineService built on whatever HttpClient the provider returns.
    return providesOfflineService(httpClientProvider.get());
  }

  public static DashboardDiModule_ProvidesOfflineServiceFactory create(
      Provider<HttpClient> httpClientProvider) {
    return new DashboardDiModule_ProvidesOfflineServiceFactory(httpClientProvider);
  }

  public static OfflineService providesOfflineService(HttpClient httpClient) {
    // A null result is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(DashboardDiModule.providesOfflineService(httpClient));
  }
}
