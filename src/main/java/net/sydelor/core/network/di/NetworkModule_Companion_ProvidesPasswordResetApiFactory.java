/*
 * Supplies PasswordResetApi instances. get() gathers a ThHttpClient and a Retrofit from its two
 * providers and passes them to providesPasswordResetApi, which delegates to
 * NetworkModule.Companion and throws on a null result. Instances of this factory come only from
 * create().
 */
package net.sydelor.core.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.core.network.core.ThHttpClient;
import net.sydelor.core.network.data.source.remote.PasswordResetApi;

import retrofit2.Retrofit;

public final class NetworkModule_Companion_ProvidesPasswordResetApiFactory implements Factory<PasswordResetApi> {
  private final Provider<ThHttpClient> thHttpClientProvider;

  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_Companion_ProvidesPasswordResetApiFactory(
      Provider<ThHttpClient> thHttpClientProvider, Provider<Retrofit> retrofitProvider) {
    this.thHttpClientProvider = thHttpClientProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PasswordResetApi get() {
    // The providers are read on every call rather than at construction, so the factory holds no
    // PasswordResetApi and each get() repeats the module call.
    return providesPasswordResetApi(thHttpClientProvider.get(), retrofitProvider.get());
  }

  public static NetworkModule_Companion_ProvidesPasswordResetApiFactory create(
      Provider<ThHttpClient> thHttpClientProvider, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_Companion_ProvidesPasswordResetApiFactory(thHttpClientProvider, retrofitProvider);
  }

  public static PasswordResetApi providesPasswordResetApi(ThHttpClient thHttpClient,
      Retrofit retrofit) {
    // checkNotNullFromProvides turns a null return from the module method into a
    // NullPointerException before it reaches callers.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.providesPasswordResetApi(thHttpClient, retrofit));
  }
}
