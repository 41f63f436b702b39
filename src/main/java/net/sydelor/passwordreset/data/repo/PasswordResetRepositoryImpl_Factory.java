/*
 * Builds PasswordResetRepositoryImpl objects for Dagger from a PasswordResetRemoteDataSource. The
 * factory holds only the provider passed to create.
 */
package net.sydelor.passwordreset.data.repo;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.passwordreset.data.PasswordResetRemoteDataSource;

public final class PasswordResetRepositoryImpl_Factory implements Factory<PasswordResetRepositoryImpl> {
  private final Provider<PasswordResetRemoteDataSource> remoteDataSourceProvider;

  private PasswordResetRepositoryImpl_Factory(
      Provider<PasswordResetRemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public PasswordResetRepositoryImpl get() {
    // The data source is resolved here on every call and not when create is called, so it is
    // fetched only when a repository is requested.
    return newInstance(remoteDataSourceProvider.get());
  }

  public static PasswordResetRepositoryImpl_Factory create(
      Provider<PasswordResetRemoteDataSource> remoteDataSourceProvider) {
    return new PasswordResetRepositoryImpl_Factory(remoteDataSourceProvider);
  }

  /**
   * Wraps a data source the caller already has in a new repository, with no provider involved.
   */
  public static PasswordResetRepositoryImpl newInstance(
      PasswordResetRemoteDataSource remoteDataSource) {
    return new PasswordResetRepositoryImpl(remoteDataSource);
  }
}
