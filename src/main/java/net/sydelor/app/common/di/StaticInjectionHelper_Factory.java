/*
 * Dagger factory that builds a StaticInjectionHelper from four providers: a logout helper, a
 * client image store, offline utilities and device utilities. create wraps the providers once.
 * Each later call to get pulls one value from every provider and hands them to newInstance, which
 * calls the constructor directly. newInstance can also be used on its own when all four
 * dependencies are already at hand.
 */
package net.sydelor.app.common.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.app.common.service.ClientImageStore;
import net.sydelor.app.common.util.helper.LogoutHelper;
import net.sydelor.app.offline.util.OfflineUtils;
import net.sydelor.app.util.DeviceUtils;

/**
 * @see StaticInjectionHelper
 *
 */
public final class StaticInjectionHelper_Factory implements Factory<StaticInjectionHelper> {
  private final Provider<LogoutHelper> logoutHelperProvider;

  private final Provider<ClientImageStore> clientImageStoreProvider;

  private final Provider<OfflineUtils> offlineUtilsProvider;

  private final Provider<DeviceUtils> deviceUtilsProvider;

  /**
   * Private, so create is the only way to obtain a factory. The providers are stored as given and
   * are not asked for values until get runs.
   */
  private StaticInjectionHelper_Factory(Provider<LogoutHelper> logoutHelperProvider,
      Provider<ClientImageStore> clientImageStoreProvider, Provider<OfflineUtils> offlineUtilsProvider,
      Provider<DeviceUtils> deviceUtilsProvider) {
    this.logoutHelperProvider = logoutHelperProvider;
    this.clientImageStoreProvider = clientImageStoreProvider;
    this.offlineUtilsProvider = offlineUtilsProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
  }

  @Override
  public StaticInjectionHelper get() {
    // Providers are resolved left to right in argument order. Each call builds a new helper, even
    // when the providers return shared objects.
    return newInstance(logoutHelperProvider.get(), clientImageStoreProvider.get(), offlineUtilsProvider.get(), deviceUtilsProvider.get());
  }

  public static StaticInjectionHelper_Factory create(Provider<LogoutHelper> logoutHelperProvider,
      Provider<ClientImageStore> clientImageStoreProvider, Provider<OfflineUtils> offlineUtilsProvider,
      Provider<DeviceUtils> deviceUtilsProvider) {
    return new StaticInjectionHelper_Factory(logoutHelperProvider, clientImageStoreProvider, offlineUtilsProvider, deviceUtilsProvider);
  }

  public static StaticInjectionHelper newInstance(LogoutHelper logoutHelper,
      ClientImageStore clientImageStore, OfflineUtils offlineUtils, DeviceUtils deviceUtils) {
    return new StaticInjectionHelper(logoutHelper, clientImageStore, offlineUtils, deviceUtils);
  }
}
