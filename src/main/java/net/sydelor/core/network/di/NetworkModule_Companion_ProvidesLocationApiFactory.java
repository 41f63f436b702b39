package net.sydelor.core.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.core.network.core.ThHttpClient;
import net.sydelor.core.network.data.source.remote.LocationApi;

import retrofit2.Retrofit;

/**
 * Each get() calls providesLocationApi again; whether the same LocationApi is reused depends on
 * the module or on scoping.
 */
public final class NetworkModule_Companion_ProvidesLocationApiFactory implements Factory<LocationApi> {
  private final Provider<ThHttpClient> thHttpClientProvider;

  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_Companion_ProvidesLocationApiFactory(
      Provider<ThHttpClient> thHttpClientProvider, Provider<Retrofit> retrofitProvider) {
    this.thHttpClientProvider = thHttpClientProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LocationApi get() {
    // Both dependencies are resolved from their providers on each call, the client before
    // Retrofit.
    return providesLocationApi(thHttpClientProvider.get(), retrofitProvider.get());
  }

  public static NetworkModule_Companion_ProvidesLocationApiFactory create(
      Provider<ThHttpClient> thHttpClientProvider, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_Companion_ProvidesLocationApiFactory(thHttpClientProvider, retrofitProvider);
  }

  public static LocationApi providesLocationApi(ThHttpClient thHttpClient, Retrofit retrofit) {
    // A null from the module method throws NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.providesLocationApi(thHttpClient, retrofit));
  }
}
