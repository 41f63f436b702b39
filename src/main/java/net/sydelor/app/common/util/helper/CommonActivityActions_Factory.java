/*
 * Dagger factory that builds CommonActivityActions from providers of its two dependencies. create
 * wraps the providers; get resolves both and passes them to newInstance, which calls the injected
 * constructor directly.
 */
package net.sydelor.app.common.util.helper;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.app.common.service.CommonService;

/**
 * @see net.sydelor.app.common.util.helper.CommonActivityActions
 */
public final class CommonActivityActions_Factory implements Factory<CommonActivityActions> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<CommonService> commonServiceProvider;

  private CommonActivityActions_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CommonService> commonServiceProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.commonServiceProvider = commonServiceProvider;
  }

  @Override
  public CommonActivityActions get() {
    // Each call resolves both providers again and constructs a fresh instance; this factory caches
    // nothing itself.
    return newInstance(sharedPreferencesProvider.get(), commonServiceProvider.get());
  }

  public static CommonActivityActions_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CommonService> commonServiceProvider) {
    return new CommonActivityActions_Factory(sharedPreferencesProvider, commonServiceProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold both dependencies.
   */
  public static CommonActivityActions newInstance(SharedPreferences sharedPreferences,
      CommonService commonService) {
    return new CommonActivityActions(sharedPreferences, commonService);
  }
}
