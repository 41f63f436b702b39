/*
 * Sets the dependency fields of a LocationPickerActivity from five Dagger providers. create stores
 * the providers untouched. injectMembers asks each in declaration order: the first three results
 * go to the SydelorSessionActivity injector's static setters for the base-class fields, and the
 * view-model factory and shared-preferences helper go through this class's two public setters,
 * which also work on their own.
 */
package net.sydelor.app.scheduling.activity.selfscheduling;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.common.activity.SydelorSessionActivity_MembersInjector;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.helper.CommonActivityActions;
import net.sydelor.app.util.PermissionHandler;
import net.sydelor.core.preferences.SharedPrefsUtils;

public final class LocationPickerActivity_MembersInjector implements MembersInjector<LocationPickerActivity> {
  /**
   * Only provider references are held, so nothing is obtained until injectMembers runs, and each
   * run asks again.
   */
  private final Provider<CommonActivityActions> commonActivityActionsProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<PermissionHandler> permissionHandlerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SharedPrefsUtils> sharedPrefsUtilsProvider;

  private LocationPickerActivity_MembersInjector(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
    this.commonActivityActionsProvider = commonActivityActionsProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.permissionHandlerProvider = permissionHandlerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.sharedPrefsUtilsProvider = sharedPrefsUtilsProvider;
  }

  /**
   * All five fields are overwritten on every call; whether the same objects come back each time
   * depends on the providers, not on this class.
   */
  @Override
  public void injectMembers(LocationPickerActivity instance) {
    SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, commonActivityActionsProvider.get());
    SydelorSessionActivity_MembersInjector.injectLocationService(instance, locationServiceProvider.get());
    SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, permissionHandlerProvider.get());
    // Should this get() or the next one throw, the three base fields stay set while this class's
    // remaining fields keep their earlier values.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSharedPrefsUtils(instance, sharedPrefsUtilsProvider.get());
  }

  /**
   * The constructor is private, so injectors are made only here; a null provider is not caught
   * until injectMembers calls its get().
   */
  public static MembersInjector<LocationPickerActivity> create(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
    return new LocationPickerActivity_MembersInjector(commonActivityActionsProvider, locationServiceProvider, permissionHandlerProvider, viewModelFactoryProvider, sharedPrefsUtilsProvider);
  }

  /**
   * Direct assignment into the activity, which needs the field to be non-private; a null instance
   * throws NullPointerException.
   */
  public static void injectViewModelFactory(LocationPickerActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Stores the given helper, null included, without any check.
   */
  public static void injectSharedPrefsUtils(LocationPickerActivity instance,
      SharedPrefsUtils sharedPrefsUtils) {
    instance.sharedPrefsUtils = sharedPrefsUtils;
  }
}
