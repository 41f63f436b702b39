/*
 * Supplies TimeTrackingApi instances. get() reads a ThHttpClient and a Retrofit from its providers
 * and passes them to providesTimeTrackingApi, which delegates to NetworkModule.Companion and
 * rejects a null result. The factory can only be created through create().
 */
package net.sydelor.core.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.core.network.core.ThHttpClient;
import net.sydelor.core.network.data.source.remote.TimeTrackingApi;

import retrofit2.Retrofit;

public final class NetworkModule_Companion_ProvidesTimeTrackingApiFactory implements Factory<TimeTrackingApi> {
  private final Provider<ThHttpClient> thHttpClientProvider;

  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_Companion_ProvidesTimeTrackingApiFactory(
      Provider<ThHttpClient> thHttpClientProvider, Provider<Retrofit> retrofitProvider) {
    this.thHttpClientProvider = thHttpClientProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TimeTrackingApi get() {
    // Because only providers are stored, every get() fetches fresh dependencies and calls the
    // module method again. The factory holds no TimeTrackingApi.
    return providesTimeTrackingApi(thHttpClientProvider.get(), retrofitProvider.get());
  }

  public static NetworkModule_Companion_ProvidesTimeTrackingApiFactory create(
      Provider<ThHttpClient> thHttpClientProvider, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_Companion_ProvidesTimeTrackingApiFactory(thHttpClientProvider, retrofitProvider);
  }

  public static TimeTrackingApi providesTimeTrackingApi(ThHttpClient thHttpClient, Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException when NetworkModule.Companion returns
    // null, so a null TimeTrackingApi never leaves this method.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.providesTimeTrackingApi(thHttpClient, retrofit));
  }
}
