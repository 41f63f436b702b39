/*
 * Supplies NotificationAlertApi instances. get() draws a ThHttpClient and a Retrofit from its
 * providers and hands them to providesNotificationAlertApi, which delegates to
 * NetworkModule.Companion and refuses a null result. Construction goes through create() because
 * the constructor is private.
 */
package net.sydelor.core.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.core.network.core.ThHttpClient;
import net.sydelor.core.network.data.source.remote.NotificationAlertApi;

import retrofit2.Retrofit;

public final class NetworkModule_Companion_ProvidesNotificationAlertApiFactory implements Factory<NotificationAlertApi> {
  private final Provider<ThHttpClient> thHttpClientProvider;

  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_Companion_ProvidesNotificationAlertApiFactory(
      Provider<ThHttpClient> thHttpClientProvider, Provider<Retrofit> retrofitProvider) {
    this.thHttpClientProvider = thHttpClientProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationAlertApi get() {
    // Nothing is remembered between calls: each get() requests both inputs again and rebuilds
    // through the module method.
    return providesNotificationAlertApi(thHttpClientProvider.get(), retrofitProvider.get());
  }

  public static NetworkModule_Companion_ProvidesNotificationAlertApiFactory create(
      Provider<ThHttpClient> thHttpClientProvider, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_Companion_ProvidesNotificationAlertApiFactory(thHttpClientProvider, retrofitProvider);
  }

  public static NotificationAlertApi providesNotificationAlertApi(ThHttpClient thHttpClient,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if NetworkModule.Companion returns
    // null, so injected NotificationAlertApi fields are never null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.providesNotificationAlertApi(thHttpClient, retrofit));
  }
}
