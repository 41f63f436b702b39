/*
 * Supplies PFinApi instances. get() obtains a ThHttpClient and a Retrofit from the stored
 * providers and forwards them to providesPFinApi, which calls NetworkModule.Companion and rejects
 * null. The private constructor leaves create() as the only way in.
 */
package net.sydelor.core.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.core.network.core.ThHttpClient;
import net.sydelor.core.network.data.source.remote.PFinApi;

import retrofit2.Retrofit;

public final class NetworkModule_Companion_ProvidesPFinApiFactory implements Factory<PFinApi> {
  private final Provider<ThHttpClient> thHttpClientProvider;

  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_Companion_ProvidesPFinApiFactory(
      Provider<ThHttpClient> thHttpClientProvider, Provider<Retrofit> retrofitProvider) {
    this.thHttpClientProvider = thHttpClientProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PFinApi get() {
    // Each invocation pulls both dependencies anew and calls the module method again, because no
    // PFinApi is held here.
    return providesPFinApi(thHttpClientProvider.get(), retrofitProvider.get());
  }

  public static NetworkModule_Companion_ProvidesPFinApiFactory create(
      Provider<ThHttpClient> thHttpClientProvider, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_Companion_ProvidesPFinApiFactory(thHttpClientProvider, retrofitProvider);
  }

  public static PFinApi providesPFinApi(ThHttpClient thHttpClient, Retrofit retrofit) {
    // Static so it can build a PFinApi from ready inputs without a factory. A null from the module
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.providesPFinApi(thHttpClient, retrofit));
  }
}
