/*
 * Builds CommonRepositoryImpl objects for injection: get() pulls a CommonRemoteDataSource from the
 * stored provider and hands it to newInstance, which calls the repository constructor.
 */
package net.sydelor.core.network.data.source.repo;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.core.network.data.source.CommonRemoteDataSource;

public final class CommonRepositoryImpl_Factory implements Factory<CommonRepositoryImpl> {
  private final Provider<CommonRemoteDataSource> commonRemoteDataSourceProvider;

  private CommonRepositoryImpl_Factory(
      Provider<CommonRemoteDataSource> commonRemoteDataSourceProvider) {
    this.commonRemoteDataSourceProvider = commonRemoteDataSourceProvider;
  }

  @Override
  public CommonRepositoryImpl get() {
    // Every call asks the provider again and constructs a new repository, because this factory
    // keeps no instance of its own.
    return newInstance(commonRemoteDataSourceProvider.get());
  }

  public static CommonRepositoryImpl_Factory create(
      Provider<CommonRemoteDataSource> commonRemoteDataSourceProvider) {
    return new CommonRepositoryImpl_Factory(commonRemoteDataSourceProvider);
  }

  /**
   * Can be called directly to build a repository without a provider. It does no null check on the
   * argument.
   */
  public static CommonRepositoryImpl newInstance(
      CommonRemoteDataSource commonRemoteDataSource) {
    return new CommonRepositoryImpl(commonRemoteDataSource);
  }
}
