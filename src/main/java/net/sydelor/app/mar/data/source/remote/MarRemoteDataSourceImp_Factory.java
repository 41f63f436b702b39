/*
 * Dagger factory that builds a MarRemoteDataSourceImp from a MarRemoteApi, resolving the provider
 * again on each get.
 */
package net.sydelor.app.mar.data.source.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.sydelor.app.mar.data.source.remote.api.MarRemoteApi;

public final class MarRemoteDataSourceImp_Factory implements Factory<MarRemoteDataSourceImp> {
  private final Provider<MarRemoteApi> marApiProvider;

  public MarRemoteDataSourceImp_Factory(Provider<MarRemoteApi> marApiProvider) {
    this.marApiProvider = marApiProvider;
  }

  @Override
  public MarRemoteDataSourceImp get() {
    return newInstance(marApiProvider.get());
  }

  public static MarRemoteDataSourceImp_Factory create(Provider<MarRemoteApi> marApiProvider) {
    return new MarRemoteDataSourceImp_Factory(marApiProvider);
  }

  /**
   * Direct construction path that takes an API instance instead of a provider.
   */
  public static MarRemoteDataSourceImp newInstance(MarRemoteApi marApi) {
    return new MarRemoteDataSourceImp(marApi);
  }
}
