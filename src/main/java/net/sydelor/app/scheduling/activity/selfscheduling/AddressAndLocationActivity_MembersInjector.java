/*
 * Fills the dependency fields of an AddressAndLocationActivity from five Dagger providers. create
 * only stores the providers. injectMembers asks each one in declaration order, passes the first
 * three results to the SydelorSessionActivity injector's static setters for the base-class fields,
 * and stores the last two through this class's own setters. Those two setters each write a single
 * field and are public, so they can be used without injectMembers.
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

public final class AddressAndLocationActivity_MembersInjector implements MembersInjector<AddressAndLocationActivity> {
  private final Provider<CommonActivityActions> commonActivityActionsProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<PermissionHandler> permissionHandlerProvider;

  /**
   * Supplies the ViewModelProvider.Factory that the activity keeps in its viewModelFactory field.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SharedPrefsUtils> sharedPrefsUtilsProvider;

  private AddressAndLocationActivity_MembersInjector(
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
   * Every call asks all five providers again and overwrites all five fields, so injecting the same
   * activity twice replaces the first results with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(AddressAndLocationActivity instance) {
    SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, commonActivityActionsProvider.get());
    SydelorSessionActivity_MembersInjector.injectLocationService(instance, locationServiceProvider.get());
    SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, permissionHandlerProvider.get());
    // If a get() from here on throws, the base fields are already set, and viewModelFactory,
    // sharedPrefsUtils or both keep their earlier values.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSharedPrefsUtils(instance, sharedPrefsUtilsProvider.get());
  }

  /**
   * The only way to build an injector from outside, since the constructor is private; no provider
   * is called until injectMembers.
   */
  public static MembersInjector<AddressAndLocationActivity> create(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
    return new AddressAndLocationActivity_MembersInjector(commonActivityActionsProvider, locationServiceProvider, permissionHandlerProvider, viewModelFactoryProvider, sharedPrefsUtilsProvider);
  }

  /**
   * Plain field write, which requires the activity's field to be non-private; a null instance
   * throws NullPointerException.
   */
  public static void injectViewModelFactory(AddressAndLocationActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Same pattern as injectViewModelFactory: the value, null included, is stored without any check.
   */
  public static void injectSharedPrefsUtils(AddressAndLocationActivity instance,
      SharedPrefsUtils sharedPrefsUtils) {
    instance.sharedPrefsUtils = sharedPrefsUtils;
  }
}
