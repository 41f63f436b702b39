/*
 * Supplies ClientListRemoteDataSourceImpl instances for Dagger injection. Each get call takes a
 * CommonApi from the stored provider and builds a new instance through newInstance, while create
 * wraps a provider in a new factory.
 */
package net.sydelor.clientlist.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.sydelor.core.network.data.source.remote.CommonApi;

public final class ClientListRemoteDataSourceImpl_Factory implements Factory<ClientListRemoteDataSourceImpl> {
  private final Provider<CommonApi> commonApiProvider;

  public ClientListRemoteDataSourceImpl_Factory(Provider<CommonApi> commonApiProvider) {
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public ClientListRemoteDataSourceImpl get() {
    return newInstance(commonApiProvider.get());
  }

  public static ClientListRemoteDataSourceImpl_Factory create(Provider<CommonApi> commonApiProvider) {
    return new ClientListRemoteDataSourceImpl_Factory(commonApiProvider);
  }

  public static ClientListRemoteDataSourceImpl newInstance(CommonApi commonApi) {
    return new ClientListRemoteDataSourceImpl(commonApi);
  }
}
