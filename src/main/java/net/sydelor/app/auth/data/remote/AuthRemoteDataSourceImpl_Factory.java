/*
 * Builds AuthRemoteDataSourceImpl objects on demand. get() pulls an AuthApi from the stored
 * provider and passes it to newInstance, which runs the constructor. The constructor is private,
 * so create() is the only way to obtain a factory, and each get() asks the provider again.
 */
package net.sydelor.app.auth.data.remote;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.app.auth.data.remote.api.AuthApi;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuthRemoteDataSourceImpl_Factory implements Factory<AuthRemoteDataSourceImpl> {
  private final Provider<AuthApi> authApiProvider;

  private AuthRemoteDataSourceImpl_Factory(Provider<AuthApi> authApiProvider) {
    this.authApiProvider = authApiProvider;
  }

  @Override
  public AuthRemoteDataSourceImpl get() {
    return newInstance(authApiProvider.get());
  }

  public static AuthRemoteDataSourceImpl_Factory create(Provider<AuthApi> authApiProvider) {
    return new AuthRemoteDataSourceImpl_Factory(authApiProvider);
  }

  public static AuthRemoteDataSourceImpl newInstance(AuthApi authApi) {
    return new AuthRemoteDataSourceImpl(authApi);
  }
}
