/*
 * Supplies TLogService by taking an HttpClient from its provider on each get and passing it to
 * TLogDiModule.providesTLogService. The static providesTLogService wraps that module call in a
 * null check, so a null result fails at once instead of being injected.
 */
package net.sydelor.app.tlog.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.sydelor.app.common.network.HttpClient;
import net.sydelor.app.tlog.service.TLogService;

@SuppressWarnings("all")
public final class TLogDiModule_ProvidesTLogServiceFactory implements Factory<TLogService> {
  private final Provider<HttpClient> httpClientProvider;

  public TLogDiModule_ProvidesTLogServiceFactory(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public TLogService get() {
    return providesTLogService(httpClientProvider.get());
  }

  public static TLogDiModule_ProvidesTLogServiceFactory create(
      Provider<HttpClient> httpClientProvider) {
    return new TLogDiModule_ProvidesTLogServiceFactory(httpClientProvider);
  }

  public static TLogService providesTLogService(HttpClient httpClient) {
    return Preconditions.checkNotNullFromProvides(TLogDiModule.providesTLogService(httpClient));
  }
}
