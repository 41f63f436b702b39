/*
 * Supplies the Retrofit instance. get() takes an OkHttpClient.Builder from the provider and passes
 * it to NetworkModule.Companion.providesRetrofit, throwing if that returns null. Each API factory
 * in this package asks for a Retrofit of this type alongside a ThHttpClient.
 */
package net.sydelor.core.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_Companion_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  private NetworkModule_Companion_ProvidesRetrofitFactory(
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
  }

  @Override
  public Retrofit get() {
    // A builder is requested on every call, and this class keeps no Retrofit of its own, so reuse
    // depends on how the providers and module behave.
    return providesRetrofit(okHttpClientBuilderProvider.get());
  }

  public static NetworkModule_Companion_ProvidesRetrofitFactory create(
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    return new NetworkModule_Companion_ProvidesRetrofitFactory(okHttpClientBuilderProvider);
  }

  public static Retrofit providesRetrofit(OkHttpClient.Builder okHttpClientBuilder) {
    // Null from providesRetrofit raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.providesRetrofit(okHttpClientBuilder));
  }
}
