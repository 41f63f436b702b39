/*
 * Dagger members injector that fills the geo-location fragment's injected fields from two
 * providers. The base class's SharedPrefsUtils is set through the base injector, and this class's
 * PermissionHandler is set directly. create wraps the two providers in a new injector.
 * injectPermissionHandler assigns the field directly, which needs the field to be visible from
 * this package.
 */
package net.sydelor.app.ispdata.fragment;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.common.fragment.BaseLocationFragment_MembersInjector;
import net.sydelor.app.util.PermissionHandler;
import net.sydelor.core.preferences.SharedPrefsUtils;

public final class IspDataGeoLocationFragment_MembersInjector implements MembersInjector<IspDataGeoLocationFragment> {
  private final Provider<SharedPrefsUtils> sharedPrefsUtilsProvider;

  private final Provider<PermissionHandler> permissionHandlerProvider;

  private IspDataGeoLocationFragment_MembersInjector(
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider,
      Provider<PermissionHandler> permissionHandlerProvider) {
    this.sharedPrefsUtilsProvider = sharedPrefsUtilsProvider;
    this.permissionHandlerProvider = permissionHandlerProvider;
  }

  @Override
  public void injectMembers(IspDataGeoLocationFragment instance) {
    // Base-class fields are set first, then this class's field; each provider is asked for a value
    // at the moment of injection.
    BaseLocationFragment_MembersInjector.injectSharedPrefsUtils(
        instance, sharedPrefsUtilsProvider.get());
    injectPermissionHandler(instance, permissionHandlerProvider.get());
  }

  public static MembersInjector<IspDataGeoLocationFragment> create(
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider,
      Provider<PermissionHandler> permissionHandlerProvider) {
    return new IspDataGeoLocationFragment_MembersInjector(
        sharedPrefsUtilsProvider, permissionHandlerProvider);
  }

  /**
   * Also callable on its own to set just the permission handler, without the base-class field.
   */
  public static void injectPermissionHandler(
      IspDataGeoLocationFragment instance, PermissionHandler permissionHandler) {
    instance.permissionHandler = permissionHandler;
  }
}
