/*
 * Supplies MarApi instances. get() takes a ThHttpClient and a Retrofit from its two providers and
 * passes them in that order to providesMarApi, which calls NetworkModule.Companion and rejects
 * null. Only create() can build this factory.
 */
package net.sydelor.core.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.core.network.core.ThHttpClient;
import net.sydelor.core.network.data.source.remote.MarApi;

import retrofit2.Retrofit;

public final class NetworkModule_Companion_ProvidesMarApiFactory implements Factory<MarApi> {
  private final Provider<ThHttpClient> thHttpClientProvider;

  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_Companion_ProvidesMarApiFactory(
      Provider<ThHttpClient> thHttpClientProvider, Provider<Retrofit> retrofitProvider) {
    this.thHttpClientProvider = thHttpClientProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MarApi get() {
    // The factory stores providers, not values, so each get() fetches fresh inputs and calls the
    // module method again.
    return providesMarApi(thHttpClientProvider.get(), retrofitProvider.get());
  }

  public static NetworkModule_Companion_ProvidesMarApiFactory create(
      Provider<ThHttpClient> thHttpClientProvider, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_Companion_ProvidesMarApiFactory(thHttpClientProvider, retrofitProvider);
  }

  public static MarApi providesMarApi(ThHttpClient thHttpClient, Retrofit retrofit) {
    // Usable without a factory when both inputs are already at hand. A null MarApi from the module
    // causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.providesMarApi(thHttpClient, retrofit));
  }
}
