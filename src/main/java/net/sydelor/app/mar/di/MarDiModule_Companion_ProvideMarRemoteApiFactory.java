/*
 * Supplies a MarApi to Dagger by reading one HttpClient from its provider and handing it to
 * MarDiModule.Companion.provideMarRemoteApi. get repeats this on every call, so whether callers
 * share one MarApi depends on the module or on the caller, not on this class.
 */
package net.sydelor.app.mar.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.app.common.network.HttpClient;
import net.sydelor.core.network.data.source.remote.MarApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MarDiModule_Companion_ProvideMarRemoteApiFactory implements Factory<MarApi> {
  private final Provider<HttpClient> httpClientProvider;

  private MarDiModule_Companion_ProvideMarRemoteApiFactory(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public MarApi get() {
    return provideMarRemoteApi(httpClientProvider.get());
  }

  public static MarDiModule_Companion_ProvideMarRemoteApiFactory create(
      Provider<HttpClient> httpClientProvider) {
    return new MarDiModule_Companion_ProvideMarRemoteApiFactory(httpClientProvider);
  }

  public static MarApi provideMarRemoteApi(HttpClient httpClient) {
    // A null result raises NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(MarDiModule.Companion.provideMarRemoteApi(httpClient));
  }
}
