/*
 * Supplies TimesheetApi instances. get() takes a ThHttpClient and a Retrofit from the stored
 * providers and forwards them to providesTimesheetApi, which calls NetworkModule.Companion and
 * throws on null. create() is the sole way to build the factory.
 */
package net.sydelor.core.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.core.network.core.ThHttpClient;
import net.sydelor.core.network.data.source.remote.TimesheetApi;

import retrofit2.Retrofit;

public final class NetworkModule_Companion_ProvidesTimesheetApiFactory implements Factory<TimesheetApi> {
  private final Provider<ThHttpClient> thHttpClientProvider;

  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_Companion_ProvidesTimesheetApiFactory(
      Provider<ThHttpClient> thHttpClientProvider, Provider<Retrofit> retrofitProvider) {
    this.thHttpClientProvider = thHttpClientProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TimesheetApi get() {
    // Both providers are consulted on each call, and nothing is kept between calls, so each get()
    // repeats the module call.
    return providesTimesheetApi(thHttpClientProvider.get(), retrofitProvider.get());
  }

  public static NetworkModule_Companion_ProvidesTimesheetApiFactory create(
      Provider<ThHttpClient> thHttpClientProvider, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_Companion_ProvidesTimesheetApiFactory(thHttpClientProvider, retrofitProvider);
  }

  public static TimesheetApi providesTimesheetApi(ThHttpClient thHttpClient, Retrofit retrofit) {
    // Usable directly with existing inputs. A null from the module method is rejected with
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.providesTimesheetApi(thHttpClient, retrofit));
  }
}
