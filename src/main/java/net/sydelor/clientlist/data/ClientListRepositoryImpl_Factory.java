/*
 * Supplies ClientListRepositoryImpl instances for Dagger injection. Each get call asks the stored
 * provider for a ClientListRemoteDataSource and passes it to newInstance, which builds a new
 * repository, while create makes the factory from that provider.
 */
package net.sydelor.clientlist.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientListRepositoryImpl_Factory implements Factory<ClientListRepositoryImpl> {
  private final Provider<ClientListRemoteDataSource> remoteDataSourceProvider;

  public ClientListRepositoryImpl_Factory(
      Provider<ClientListRemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public ClientListRepositoryImpl get() {
    return newInstance(remoteDataSourceProvider.get());
  }

  public static ClientListRepositoryImpl_Factory create(
      Provider<ClientListRemoteDataSource> remoteDataSourceProvider) {
    return new ClientListRepositoryImpl_Factory(remoteDataSourceProvider);
  }

  public static ClientListRepositoryImpl newInstance(
      ClientListRemoteDataSource remoteDataSource) {
    return new ClientListRepositoryImpl(remoteDataSource);
  }
}
