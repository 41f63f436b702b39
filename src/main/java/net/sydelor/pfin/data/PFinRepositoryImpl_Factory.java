/*
 * Builds PFinRepositoryImpl objects for Dagger from a PFinRemoteDataSource in the same package.
 * get resolves the stored provider on each call, and newInstance wraps the result in a new
 * repository.
 */
package net.sydelor.pfin.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PFinRepositoryImpl_Factory implements Factory<PFinRepositoryImpl> {
  private final Provider<PFinRemoteDataSource> sourceProvider;

  private PFinRepositoryImpl_Factory(Provider<PFinRemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public PFinRepositoryImpl get() {
    return newInstance(sourceProvider.get());
  }

  public static PFinRepositoryImpl_Factory create(Provider<PFinRemoteDataSource> sourceProvider) {
    return new PFinRepositoryImpl_Factory(sourceProvider);
  }

  public static PFinRepositoryImpl newInstance(PFinRemoteDataSource source) {
    return new PFinRepositoryImpl(source);
  }
}
