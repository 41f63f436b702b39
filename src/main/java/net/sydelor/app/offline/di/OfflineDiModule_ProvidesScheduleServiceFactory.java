/*
 * Provider for the ScheduleService binding from OfflineDiModule. Every get call resolves an
 * HttpClient and passes it to the static providesScheduleService, which calls the module method
 * and fails through Preconditions.checkNotNullFromProvides if that method returns null. Sharing a
 * single instance per subcomponent is left to whoever wraps this factory.
 */
package net.sydelor.app.offline.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.app.common.network.HttpClient;
import net.sydelor.app.scheduling.service.ScheduleService;

public final class OfflineDiModule_ProvidesScheduleServiceFactory implements Factory<ScheduleService> {
  private final Provider<HttpClient> httpClientProvider;

  private OfflineDiModule_ProvidesScheduleServiceFactory(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public ScheduleService get() {
    return providesScheduleService(httpClientProvider.get());
  }

  public static OfflineDiModule_ProvidesScheduleServiceFactory create(
      Provider<HttpClient> httpClientProvider) {
    return new OfflineDiModule_ProvidesScheduleServiceFactory(httpClientProvider);
  }

  public static ScheduleService providesScheduleService(HttpClient httpClient) {
    return Preconditions.checkNotNullFromProvides(OfflineDiModule.providesScheduleService(httpClient));
  }
}
