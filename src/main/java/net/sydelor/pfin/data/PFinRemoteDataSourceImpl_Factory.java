/*
 * Builds PFinRemoteDataSourceImpl objects for Dagger from a PFinApi. The provider given to create
 * is resolved on every get, and newInstance constructs a fresh data source around the resulting
 * API each time.
 */
package net.sydelor.pfin.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.core.network.data.source.remote.PFinApi;

public final class PFinRemoteDataSourceImpl_Factory implements Factory<PFinRemoteDataSourceImpl> {
  private final Provider<PFinApi> apiProvider;

  private PFinRemoteDataSourceImpl_Factory(Provider<PFinApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PFinRemoteDataSourceImpl get() {
    return newInstance(apiProvider.get());
  }

  public static PFinRemoteDataSourceImpl_Factory create(Provider<PFinApi> apiProvider) {
    return new PFinRemoteDataSourceImpl_Factory(apiProvider);
  }

  public static PFinRemoteDataSourceImpl newInstance(PFinApi api) {
    return new PFinRemoteDataSourceImpl(api);
  }
}
