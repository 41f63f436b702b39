/*
 * Builds DeviceUtils objects for Dagger. The factory holds a provider of SharedPrefsUtils, and on
 * each get it pulls a dependency from that provider and passes it to newInstance, which calls the
 * constructor.
 */
package net.sydelor.app.util;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.core.preferences.SharedPrefsUtils;

public final class DeviceUtils_Factory implements Factory<DeviceUtils> {
  private final Provider<SharedPrefsUtils> sharedPrefsUtilsProvider;

  private DeviceUtils_Factory(Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
    this.sharedPrefsUtilsProvider = sharedPrefsUtilsProvider;
  }

  @Override
  public DeviceUtils get() {
    // The provider is resolved on every call, so each get receives whatever instance the provider
    // supplies at that moment.
    return newInstance(sharedPrefsUtilsProvider.get());
  }

  public static DeviceUtils_Factory create(
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
    return new DeviceUtils_Factory(sharedPrefsUtilsProvider);
  }

  public static DeviceUtils newInstance(SharedPrefsUtils sharedPrefsUtils) {
    return new DeviceUtils(sharedPrefsUtils);
  }
}
