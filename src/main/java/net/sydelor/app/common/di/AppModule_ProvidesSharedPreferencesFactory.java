/*
 * Turns a SharedPrefsUtils into the SharedPreferences binding. get obtains the utility object from
 * its provider, and AppModule.providesSharedPreferences returns its getPreferences() result, which
 * is null-checked.
 */
package net.sydelor.app.common.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.core.preferences.SharedPrefsUtils;

public final class AppModule_ProvidesSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<SharedPrefsUtils> sharedPrefsUtilsProvider;

  private AppModule_ProvidesSharedPreferencesFactory(
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
    this.sharedPrefsUtilsProvider = sharedPrefsUtilsProvider;
  }

  @Override
  public SharedPreferences get() {
    // SharedPrefsUtils is resolved on each call, so requesting SharedPreferences also requires
    // that utility to be injectable in the graph.
    return providesSharedPreferences(sharedPrefsUtilsProvider.get());
  }

  public static AppModule_ProvidesSharedPreferencesFactory create(
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
    return new AppModule_ProvidesSharedPreferencesFactory(sharedPrefsUtilsProvider);
  }

  public static SharedPreferences providesSharedPreferences(SharedPrefsUtils sharedPrefsUtils) {
    return Preconditions.checkNotNullFromProvides(AppModule.providesSharedPreferences(sharedPrefsUtils));
  }
}
