/*
 * Builds a ScheduleService from ScheduleDiModule, taking an HttpClient from its provider each time
 * get() runs.
 */
package net.sydelor.app.scheduling.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.sydelor.app.common.network.HttpClient;
import net.sydelor.app.scheduling.service.ScheduleService;

public final class ScheduleDiModule_ProvidesScheduleServiceFactory implements Factory<ScheduleService> {
  private final Provider<HttpClient> httpClientProvider;

  public ScheduleDiModule_ProvidesScheduleServiceFactory(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public ScheduleService get() {
    // The client is fetched when get() runs, not when the factory is built, so the provider
    // decides whether ScheduleService instances share one client.
    return providesScheduleService(httpClientProvider.get());
  }

  public static ScheduleDiModule_ProvidesScheduleServiceFactory create(
      Provider<HttpClient> httpClientProvider) {
    return new ScheduleDiModule_ProvidesScheduleServiceFactory(httpClientProvider);
  }

  public static ScheduleService providesScheduleService(HttpClient client) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(ScheduleDiModule.providesScheduleService(client));
  }
}
