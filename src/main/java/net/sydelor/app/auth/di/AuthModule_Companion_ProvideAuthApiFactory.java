/*
 * Supplies the AuthApi built by AuthModule.Companion.provideAuthApi. get() takes an HttpClient
 * from the stored provider and passes it to the static provideAuthApi, which calls the module
 * method. create() is the only way to obtain an instance, because the constructor is private.
 */
package net.sydelor.app.auth.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.app.auth.data.remote.api.AuthApi;
import net.sydelor.app.common.network.HttpClient;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AuthModule_Companion_ProvideAuthApiFactory implements Factory<AuthApi> {
  private final Provider<HttpClient> httpClientProvider;

  private AuthModule_Companion_ProvideAuthApiFactory(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public AuthApi get() {
    return provideAuthApi(httpClientProvider.get());
  }

  public static AuthModule_Companion_ProvideAuthApiFactory create(
      Provider<HttpClient> httpClientProvider) {
    return new AuthModule_Companion_ProvideAuthApiFactory(httpClientProvider);
  }

  public static AuthApi provideAuthApi(HttpClient httpClient) {
    // checkNotNullFromProvides throws if the module method returns null, so get() never hands back
    // a null AuthApi.
    return Preconditions.checkNotNullFromProvides(AuthModule.Companion.provideAuthApi(httpClient));
  }
}
