/*
 * Dagger factory for MarDataRepositoryImp. It keeps a provider of the remote data source and, on
 * each get, resolves it and wraps it in a new repository.
 */
package net.sydelor.app.mar.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.sydelor.app.mar.data.source.remote.MarRemoteDataSource;

public final class MarDataRepositoryImp_Factory implements Factory<MarDataRepositoryImp> {
  private final Provider<MarRemoteDataSource> remoteDataSourceProvider;

  public MarDataRepositoryImp_Factory(
      Provider<MarRemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public MarDataRepositoryImp get() {
    // The factory keeps no instance, so every call builds a new repository.
    return newInstance(remoteDataSourceProvider.get());
  }

  public static MarDataRepositoryImp_Factory create(
      Provider<MarRemoteDataSource> remoteDataSourceProvider) {
    return new MarDataRepositoryImp_Factory(remoteDataSourceProvider);
  }

  public static MarDataRepositoryImp newInstance(MarRemoteDataSource remoteDataSource) {
    return new MarDataRepositoryImp(remoteDataSource);
  }
}
