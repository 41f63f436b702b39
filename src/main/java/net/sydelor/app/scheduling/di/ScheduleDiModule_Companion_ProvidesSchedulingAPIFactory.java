/*
 * Works like the ScheduleService factory but yields the SchedulingAPI. Each get() takes an
 * HttpClient from httpClientProvider and passes it to
 * ScheduleDiModule.Companion.providesSchedulingAPI.
 */
package net.sydelor.app.scheduling.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.app.common.network.HttpClient;
import net.sydelor.core.network.data.source.remote.SchedulingAPI;

public final class ScheduleDiModule_Companion_ProvidesSchedulingAPIFactory implements Factory<SchedulingAPI> {
  private final Provider<HttpClient> httpClientProvider;

  private ScheduleDiModule_Companion_ProvidesSchedulingAPIFactory(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public SchedulingAPI get() {
    return providesSchedulingAPI(httpClientProvider.get());
  }

  /**
   * The constructor is private, so create() is the only way to wire in the provider.
   */
  public static ScheduleDiModule_Companion_ProvidesSchedulingAPIFactory create(
      Provider<HttpClient> httpClientProvider) {
    return new ScheduleDiModule_Companion_ProvidesSchedulingAPIFactory(httpClientProvider);
  }

  public static SchedulingAPI providesSchedulingAPI(HttpClient httpClient) {
    // A null return from the module becomes an immediate exception instead of a null dependency.
    return Preconditions.checkNotNullFromProvides(ScheduleDiModule.Companion.providesSchedulingAPI(httpClient));
  }
}
