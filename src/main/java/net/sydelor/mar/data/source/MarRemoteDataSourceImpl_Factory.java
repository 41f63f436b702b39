/*
 * Builds MarRemoteDataSourceImpl objects. get fetches a MarApi from the held provider and hands it
 * to newInstance, which runs the constructor.
 */
package net.sydelor.mar.data.source;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.core.network.data.source.remote.MarApi;

public final class MarRemoteDataSourceImpl_Factory implements Factory<MarRemoteDataSourceImpl> {
  private final Provider<MarApi> marApiProvider;

  private MarRemoteDataSourceImpl_Factory(Provider<MarApi> marApiProvider) {
    this.marApiProvider = marApiProvider;
  }

  @Override
  public MarRemoteDataSourceImpl get() {
    // A new data source is built on each call, and the provider alone decides whether the MarApi
    // is shared.
    return newInstance(marApiProvider.get());
  }

  public static MarRemoteDataSourceImpl_Factory create(Provider<MarApi> marApiProvider) {
    return new MarRemoteDataSourceImpl_Factory(marApiProvider);
  }

  public static MarRemoteDataSourceImpl newInstance(MarApi marApi) {
    return new MarRemoteDataSourceImpl(marApi);
  }
}
