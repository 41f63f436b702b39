/*
 * Supplies VideoLibraryApi instances. get() obtains a ThHttpClient and a Retrofit from its two
 * providers and passes them to providesVideoLibraryApi, which delegates to NetworkModule.Companion
 * and fails on a null result. The private constructor means factories come only from create().
 */
package net.sydelor.core.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.core.network.core.ThHttpClient;
import net.sydelor.core.network.data.source.remote.VideoLibraryApi;

import retrofit2.Retrofit;

public final class NetworkModule_Companion_ProvidesVideoLibraryApiFactory implements Factory<VideoLibraryApi> {
  private final Provider<ThHttpClient> thHttpClientProvider;

  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_Companion_ProvidesVideoLibraryApiFactory(
      Provider<ThHttpClient> thHttpClientProvider, Provider<Retrofit> retrofitProvider) {
    this.thHttpClientProvider = thHttpClientProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VideoLibraryApi get() {
    // Inputs are requested on every call rather than once, so this factory holds no
    // VideoLibraryApi, and reuse depends on the providers and the module method.
    return providesVideoLibraryApi(thHttpClientProvider.get(), retrofitProvider.get());
  }

  public static NetworkModule_Companion_ProvidesVideoLibraryApiFactory create(
      Provider<ThHttpClient> thHttpClientProvider, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_Companion_ProvidesVideoLibraryApiFactory(thHttpClientProvider, retrofitProvider);
  }

  public static VideoLibraryApi providesVideoLibraryApi(ThHttpClient thHttpClient, Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module method yields null,
    // keeping null out of every VideoLibraryApi injection point.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.providesVideoLibraryApi(thHttpClient, retrofit));
  }
}
