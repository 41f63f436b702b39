/*
 * Builds MarDataRepositoryImpl instances for Dagger. get pulls a MarRemoteDataSource from the
 * stored provider and passes it to newInstance, which calls the repository constructor directly.
 */
package net.sydelor.mar.data.repo;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.mar.data.source.MarRemoteDataSource;

public final class MarDataRepositoryImpl_Factory implements Factory<MarDataRepositoryImpl> {
  private final Provider<MarRemoteDataSource> remoteDataSourceProvider;

  private MarDataRepositoryImpl_Factory(Provider<MarRemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public MarDataRepositoryImpl get() {
    // Nothing is cached here, so each get yields a new repository built from whatever the provider
    // returns.
    return newInstance(remoteDataSourceProvider.get());
  }

  public static MarDataRepositoryImpl_Factory create(
      Provider<MarRemoteDataSource> remoteDataSourceProvider) {
    return new MarDataRepositoryImpl_Factory(remoteDataSourceProvider);
  }

  public static MarDataRepositoryImpl newInstance(MarRemoteDataSource remoteDataSource) {
    return new MarDataRepositoryImpl(remoteDataSource);
  }
}
