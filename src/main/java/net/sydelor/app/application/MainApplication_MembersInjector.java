/*
 * Fills MainApplication's three injected fields from providers: create stores the providers, and
 * injectMembers calls each one once and passes the value to a static setter that writes the field
 * directly.
 */
package net.sydelor.app.application;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.common.di.StaticInjectionHelper;
import net.sydelor.app.common.network.HttpClient;
import net.sydelor.core.preferences.SharedPrefsUtils;

public final class MainApplication_MembersInjector implements MembersInjector<MainApplication> {
  /**
   * One provider per injected field, fixed at construction; each is queried again on every
   * injectMembers call.
   */
  private final Provider<SharedPrefsUtils> sharedPrefsUtilsProvider;

  private final Provider<StaticInjectionHelper> staticInjectionHelperProvider;

  private final Provider<HttpClient> httpClientProvider;

  private MainApplication_MembersInjector(Provider<SharedPrefsUtils> sharedPrefsUtilsProvider,
      Provider<StaticInjectionHelper> staticInjectionHelperProvider,
      Provider<HttpClient> httpClientProvider) {
    this.sharedPrefsUtilsProvider = sharedPrefsUtilsProvider;
    this.staticInjectionHelperProvider = staticInjectionHelperProvider;
    this.httpClientProvider = httpClientProvider;
  }

  /**
   * Fields are set in order: preferences, then the injection helper, then the HTTP client; if a
   * provider throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(MainApplication instance) {
    injectSharedPrefsUtils(instance, sharedPrefsUtilsProvider.get());
    injectStaticInjectionHelper(instance, staticInjectionHelperProvider.get());
    injectHttpClient(instance, httpClientProvider.get());
  }

  public static MembersInjector<MainApplication> create(
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider,
      Provider<StaticInjectionHelper> staticInjectionHelperProvider,
      Provider<HttpClient> httpClientProvider) {
    return new MainApplication_MembersInjector(sharedPrefsUtilsProvider, staticInjectionHelperProvider, httpClientProvider);
  }

  /**
   * Writes the field directly, so the target field in MainApplication must be visible to this
   * package, not private.
   */
  public static void injectSharedPrefsUtils(MainApplication instance,
      SharedPrefsUtils sharedPrefsUtils) {
    instance.sharedPrefsUtils = sharedPrefsUtils;
  }

  public static void injectStaticInjectionHelper(MainApplication instance,
      StaticInjectionHelper staticInjectionHelper) {
    instance.staticInjectionHelper = staticInjectionHelper;
  }

  /**
   * Static like the other two setters, so a caller holding the value can use it without building
   * an injector.
   */
  public static void injectHttpClient(MainApplication instance, HttpClient httpClient) {
    instance.httpClient = httpClient;
  }
}
