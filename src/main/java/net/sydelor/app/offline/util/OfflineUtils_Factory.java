/*
 * Dagger factory for OfflineUtils. Each call to get() asks the SharedPrefsUtils provider for its
 * instance and builds a new OfflineUtils. That constructor replaces the static preferences
 * reference that OfflineUtils' helpers read.
 */
package net.sydelor.app.offline.util;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.core.preferences.SharedPrefsUtils;

public final class OfflineUtils_Factory implements Factory<OfflineUtils> {
  private final Provider<SharedPrefsUtils> sharedPrefsUtilsProvider;

  private OfflineUtils_Factory(Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
    this.sharedPrefsUtilsProvider = sharedPrefsUtilsProvider;
  }

  @Override
  public OfflineUtils get() {
    return newInstance(sharedPrefsUtilsProvider.get());
  }

  public static OfflineUtils_Factory create(
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
    return new OfflineUtils_Factory(sharedPrefsUtilsProvider);
  }

  public static OfflineUtils newInstance(SharedPrefsUtils sharedPrefsUtils) {
    return new OfflineUtils(sharedPrefsUtils);
  }
}
