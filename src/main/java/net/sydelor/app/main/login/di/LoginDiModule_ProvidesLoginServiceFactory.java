/*
 * Supplies a LoginService to Dagger from a Context and an HttpClient, calling
 * LoginDiModule.providesLoginService directly on the module type rather than through a Companion.
 * create wraps the two providers, and get reads each one once per call and passes the pair on.
 */
package net.sydelor.app.main.login.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.app.common.network.HttpClient;
import net.sydelor.app.main.login.Service.LoginService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginDiModule_ProvidesLoginServiceFactory implements Factory<LoginService> {
  private final Provider<Context> contextProvider;

  private final Provider<HttpClient> httpClientProvider;

  private LoginDiModule_ProvidesLoginServiceFactory(Provider<Context> contextProvider,
      Provider<HttpClient> httpClientProvider) {
    this.contextProvider = contextProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public LoginService get() {
    return providesLoginService(contextProvider.get(), httpClientProvider.get());
  }

  public static LoginDiModule_ProvidesLoginServiceFactory create(
      Provider<Context> contextProvider, Provider<HttpClient> httpClientProvider) {
    return new LoginDiModule_ProvidesLoginServiceFactory(contextProvider, httpClientProvider);
  }

  public static LoginService providesLoginService(Context context, HttpClient httpClient) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
    // LoginService from here is never null.
    return Preconditions.checkNotNullFromProvides(LoginDiModule.providesLoginService(context, httpClient));
  }
}
