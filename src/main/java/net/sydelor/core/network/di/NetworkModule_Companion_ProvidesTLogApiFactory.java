/*
 * Supplies TLogApi instances. get() fetches a ThHttpClient and a Retrofit from the two providers
 * and passes them to providesTLogApi, which calls NetworkModule.Companion and refuses null. The
 * constructor is private, so factories are built through create().
 */
package net.sydelor.core.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.core.network.core.ThHttpClient;
import net.sydelor.core.network.data.source.remote.TLogApi;

import retrofit2.Retrofit;

public final class NetworkModule_Companion_ProvidesTLogApiFactory implements Factory<TLogApi> {
  private final Provider<ThHttpClient> thHttpClientProvider;

  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_Companion_ProvidesTLogApiFactory(
      Provider<ThHttpClient> thHttpClientProvider, Provider<Retrofit> retrofitProvider) {
    this.thHttpClientProvider = thHttpClientProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TLogApi get() {
    // No TLogApi is cached: each call requests both inputs again and goes back through the module
    // method.
    return providesTLogApi(thHttpClientProvider.get(), retrofitProvider.get());
  }

  public static NetworkModule_Companion_ProvidesTLogApiFactory create(
      Provider<ThHttpClient> thHttpClientProvider, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_Companion_ProvidesTLogApiFactory(thHttpClientProvider, retrofitProvider);
  }

  public static TLogApi providesTLogApi(ThHttpClient thHttpClient, Retrofit retrofit) {
    // Lets callers build a TLogApi from inputs they already have. A null result from the module
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.providesTLogApi(thHttpClient, retrofit));
  }
}
