/*
 * Supplies LoginVM instances to Dagger. It holds one provider for each constructor dependency and
 * resolves all three on every get call, so each call builds a new view model. The static create
 * and newInstance methods build the factory or the view model directly.
 */
package net.sydelor.app.main.login.vm;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.sydelor.app.auth.data.repository.AuthRepository;
import net.sydelor.app.common.network.HttpClient;
import net.sydelor.app.common.util.handler.CoroutineContextProvider;

public final class LoginVM_Factory implements Factory<LoginVM> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<HttpClient> httpClientProvider;

  public LoginVM_Factory(Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<HttpClient> httpClientProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public LoginVM get() {
    // Providers are resolved in constructor order: coroutine context, auth repository, then HTTP
    // client.
    return newInstance(coroutineContextProvider.get(), authRepositoryProvider.get(), httpClientProvider.get());
  }

  public static LoginVM_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<HttpClient> httpClientProvider) {
    return new LoginVM_Factory(coroutineContextProvider, authRepositoryProvider, httpClientProvider);
  }

  /**
   * Takes dependencies that are already built and skips the providers, returning a fresh LoginVM.
   */
  public static LoginVM newInstance(CoroutineContextProvider coroutineContextProvider,
      AuthRepository authRepository, HttpClient httpClient) {
    return new LoginVM(coroutineContextProvider, authRepository, httpClient);
  }
}
