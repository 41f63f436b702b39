/*
 * Dagger factory that builds a ScheduleService from an HttpClient. Each get() pulls a client from
 * the stored Provider and passes it to ScheduleDiModule.Companion.providesScheduleService.
 */
package net.sydelor.app.scheduling.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.app.common.network.HttpClient;
import net.sydelor.app.scheduling.service.ScheduleService;

public final class ScheduleDiModule_Companion_ProvidesScheduleServiceFactory implements Factory<ScheduleService> {
  private final Provider<HttpClient> httpClientProvider;

  private ScheduleDiModule_Companion_ProvidesScheduleServiceFactory(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public ScheduleService get() {
    // The client is fetched on every get() call, so whether calls share one HttpClient depends on
    // how that provider's binding is scoped.
    return providesScheduleService(httpClientProvider.get());
  }

  public static ScheduleDiModule_Companion_ProvidesScheduleServiceFactory create(
      Provider<HttpClient> httpClientProvider) {
    return new ScheduleDiModule_Companion_ProvidesScheduleServiceFactory(httpClientProvider);
  }

  public static ScheduleService providesScheduleService(HttpClient httpClient) {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // service.
    return Preconditions.checkNotNullFromProvides(ScheduleDiModule.Companion.providesScheduleService(httpClient));
  }
}
