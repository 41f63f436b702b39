/*
 * Injects five dependencies into an AdministeredByListActivity. create captures one provider per
 * field. injectMembers then reads every provider a single time and stores the results: three
 * through SydelorSessionActivity_MembersInjector, commonService through
 * UserSelectionActivity_MembersInjector, and viewModelFactory through this class's own static
 * setter.
 */
package net.sydelor.app.mar.ui.administered;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.common.activity.SydelorSessionActivity_MembersInjector;
import net.sydelor.app.common.activity.UserSelectionActivity_MembersInjector;
import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.helper.CommonActivityActions;
import net.sydelor.app.util.PermissionHandler;

/**
 * Fills AdministeredByListActivity's fields. It reuses SydelorSessionActivity's and
 * UserSelectionActivity's setters for the fields the activity shares with those classes.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdministeredByListActivity_MembersInjector implements MembersInjector<AdministeredByListActivity> {
  private final Provider<CommonActivityActions> commonActivityActionsProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<PermissionHandler> permissionHandlerProvider;

  // Its value is stored by UserSelectionActivity_MembersInjector.injectCommonService, not by a
  // setter in this class.
  private final Provider<CommonService> commonServiceProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  // Private, so create is the only way to build an injector; its arguments arrive in the same
  // order as these parameters.
  private AdministeredByListActivity_MembersInjector(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<CommonService> commonServiceProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.commonActivityActionsProvider = commonActivityActionsProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.permissionHandlerProvider = permissionHandlerProvider;
    this.commonServiceProvider = commonServiceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(AdministeredByListActivity instance) {
    // Order runs from the SydelorSessionActivity fields, to UserSelectionActivity's commonService,
    // to this class's own viewModelFactory. Each provider is read once per call, and an exception
    // from one leaves every later field unset.
    SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, commonActivityActionsProvider.get());
    SydelorSessionActivity_MembersInjector.injectLocationService(instance, locationServiceProvider.get());
    SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, permissionHandlerProvider.get());
    UserSelectionActivity_MembersInjector.injectCommonService(instance, commonServiceProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Returns the injector typed as MembersInjector. No provider is read until injectMembers runs,
  // so building one only stores references.
  public static MembersInjector<AdministeredByListActivity> create(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<CommonService> commonServiceProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AdministeredByListActivity_MembersInjector(commonActivityActionsProvider, locationServiceProvider, permissionHandlerProvider, commonServiceProvider, viewModelFactoryProvider);
  }

  // Assigns the field with no null check, so a null factory from the provider is stored as it is.
  // The field must not be private, or this write from another class in the package would not
  // compile.
  public static void injectViewModelFactory(AdministeredByListActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
