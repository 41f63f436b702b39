/*
 * Builds PasswordResetRemoteDataSourceImpl objects for Dagger from a single PasswordResetApi
 * dependency. create wraps a provider of the API in a factory, and each call to get asks that
 * provider for an API at that moment and hands it to newInstance.
 */
package net.sydelor.passwordreset.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.core.network.data.source.remote.PasswordResetApi;

public final class PasswordResetRemoteDataSourceImpl_Factory implements Factory<PasswordResetRemoteDataSourceImpl> {
  private final Provider<PasswordResetApi> passwordResetApiProvider;

  private PasswordResetRemoteDataSourceImpl_Factory(
      Provider<PasswordResetApi> passwordResetApiProvider) {
    this.passwordResetApiProvider = passwordResetApiProvider;
  }

  @Override
  public PasswordResetRemoteDataSourceImpl get() {
    return newInstance(passwordResetApiProvider.get());
  }

  public static PasswordResetRemoteDataSourceImpl_Factory create(
      Provider<PasswordResetApi> passwordResetApiProvider) {
    return new PasswordResetRemoteDataSourceImpl_Factory(passwordResetApiProvider);
  }

  /**
   * Calls the constructor directly, so a caller that already holds an API can build a data source
   * without any provider.
   */
  public static PasswordResetRemoteDataSourceImpl newInstance(PasswordResetApi passwordResetApi) {
    return new PasswordResetRemoteDataSourceImpl(passwordResetApi);
  }
}
