/*
 * Supplies AuthRepositoryImpl objects. create() wraps a Provider of AuthRemoteDataSource, and
 * every get() fetches a data source from it and hands it to newInstance, which calls the
 * constructor. newInstance can also be called directly with a data source already in hand, without
 * going through a provider.
 */
package net.sydelor.app.auth.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.app.auth.data.remote.AuthRemoteDataSource;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuthRepositoryImpl_Factory implements Factory<AuthRepositoryImpl> {
  private final Provider<AuthRemoteDataSource> authRemoteDataSourceProvider;

  private AuthRepositoryImpl_Factory(Provider<AuthRemoteDataSource> authRemoteDataSourceProvider) {
    this.authRemoteDataSourceProvider = authRemoteDataSourceProvider;
  }

  @Override
  public AuthRepositoryImpl get() {
    return newInstance(authRemoteDataSourceProvider.get());
  }

  public static AuthRepositoryImpl_Factory create(
      Provider<AuthRemoteDataSource> authRemoteDataSourceProvider) {
    return new AuthRepositoryImpl_Factory(authRemoteDataSourceProvider);
  }

  public static AuthRepositoryImpl newInstance(AuthRemoteDataSource authRemoteDataSource) {
    return new AuthRepositoryImpl(authRemoteDataSource);
  }
}
