/*
 * Hands Dagger a LoginService built from a Context and an HttpClient. create stores the two
 * providers, and get reads one value from each and forwards them to
 * LoginDiModule.Companion.providesLoginService. The static providesLoginService lets code that
 * already holds both values make the same call with the same null check.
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
public final class LoginDiModule_Companion_ProvidesLoginServiceFactory implements Factory<LoginService> {
  private final Provider<Context> contextProvider;

  private final Provider<HttpClient> httpClientProvider;

  private LoginDiModule_Companion_ProvidesLoginServiceFactory(Provider<Context> contextProvider,
      Provider<HttpClient> httpClientProvider) {
    this.contextProvider = contextProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public LoginService get() {
    // Nothing is kept between calls, so each get reads both providers again and runs the module
    // method again.
    return providesLoginService(contextProvider.get(), httpClientProvider.get());
  }

  public static LoginDiModule_Companion_ProvidesLoginServiceFactory create(
      Provider<Context> contextProvider, Provider<HttpClient> httpClientProvider) {
    return new LoginDiModule_Companion_ProvidesLoginServiceFactory(contextProvider, httpClientProvider);
  }

  public static LoginService providesLoginService(Context context, HttpClient httpClient) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // get never hands back null.
    return Preconditions.checkNotNullFromProvides(LoginDiModule.Companion.providesLoginService(context, httpClient));
  }
}
