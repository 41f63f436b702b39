/*
 * Supplies an OkHttpClient.Builder. get() reads an Android Context and a ThHttpClient from its
 * providers and passes them to NetworkModule.Companion.providesOkHttpClientBuilder, throwing if
 * that returns null. The builder is the same type the Retrofit factory in this package takes as
 * input.
 */
package net.sydelor.core.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.core.network.core.ThHttpClient;

import okhttp3.OkHttpClient;

public final class NetworkModule_Companion_ProvidesOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final Provider<Context> contextProvider;

  private final Provider<ThHttpClient> httpClientProvider;

  private NetworkModule_Companion_ProvidesOkHttpClientBuilderFactory(
      Provider<Context> contextProvider, Provider<ThHttpClient> httpClientProvider) {
    this.contextProvider = contextProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Context goes first and ThHttpClient second, matching the parameter order of
    // providesOkHttpClientBuilder. Both are fetched on each call.
    return providesOkHttpClientBuilder(contextProvider.get(), httpClientProvider.get());
  }

  public static NetworkModule_Companion_ProvidesOkHttpClientBuilderFactory create(
      Provider<Context> contextProvider, Provider<ThHttpClient> httpClientProvider) {
    return new NetworkModule_Companion_ProvidesOkHttpClientBuilderFactory(contextProvider, httpClientProvider);
  }

  public static OkHttpClient.Builder providesOkHttpClientBuilder(Context context,
      ThHttpClient httpClient) {
    // A null builder from the module method ends in NullPointerException at this point rather than
    // reaching any consumer.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.providesOkHttpClientBuilder(context, httpClient));
  }
}
