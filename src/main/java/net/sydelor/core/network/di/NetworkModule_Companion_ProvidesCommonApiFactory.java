/*
 * Supplies CommonApi instances. get() reads a ThHttpClient and a Retrofit from the two stored
 * providers and passes them to providesCommonApi, which delegates to NetworkModule.Companion.
 * Factories come only from create(), since the constructor is private.
 */
package net.sydelor.core.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.core.network.core.ThHttpClient;
import net.sydelor.core.network.data.source.remote.CommonApi;

import retrofit2.Retrofit;

public final class NetworkModule_Companion_ProvidesCommonApiFactory implements Factory<CommonApi> {
  private final Provider<ThHttpClient> thHttpClientProvider;

  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_Companion_ProvidesCommonApiFactory(
      Provider<ThHttpClient> thHttpClientProvider, Provider<Retrofit> retrofitProvider) {
    this.thHttpClientProvider = thHttpClientProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommonApi get() {
    // Both providers are queried on each call and nothing is cached here, so any reuse of a
    // CommonApi comes from what the providers and the module method return.
    return providesCommonApi(thHttpClientProvider.get(), retrofitProvider.get());
  }

  public static NetworkModule_Companion_ProvidesCommonApiFactory create(
      Provider<ThHttpClient> thHttpClientProvider, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_Companion_ProvidesCommonApiFactory(thHttpClientProvider, retrofitProvider);
  }

  public static CommonApi providesCommonApi(ThHttpClient thHttpClient, Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // no caller receives a null CommonApi.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.providesCommonApi(thHttpClient, retrofit));
  }
}
