/*
 * Fills the injectable fields of a MarBaseActivity from four providers. create builds an injector
 * holding the providers, and injectMembers pulls one value from each and writes it into the
 * activity. It reuses SydelorSessionActivity_MembersInjector's setters for the fields that class
 * owns and uses injectViewModelFactory for the one this class owns.
 */
package net.sydelor.app.mar.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.common.activity.SydelorSessionActivity_MembersInjector;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.helper.CommonActivityActions;
import net.sydelor.app.common.viewmodel.BaseViewModel;
import net.sydelor.app.util.PermissionHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MarBaseActivity_MembersInjector<VM extends BaseViewModel> implements MembersInjector<MarBaseActivity<VM>> {
  private final Provider<CommonActivityActions> commonActivityActionsProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<PermissionHandler> permissionHandlerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  // Private, so instances come only from create; the providers are only stored here, and none is
  // read until injectMembers runs.
  private MarBaseActivity_MembersInjector(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.commonActivityActionsProvider = commonActivityActionsProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.permissionHandlerProvider = permissionHandlerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  // The three fields shared with SydelorSessionActivity are set through that class's setters first,
  // then the view-model factory. Each provider is read once per call, and if one throws, the later
  // fields stay unset.
  @Override
  public void injectMembers(MarBaseActivity<VM> instance) {
    SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, commonActivityActionsProvider.get());
    SydelorSessionActivity_MembersInjector.injectLocationService(instance, locationServiceProvider.get());
    SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, permissionHandlerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Returns the interface type MembersInjector rather than this class, and VM is inferred from the
  // caller's target type.
  public static <VM extends BaseViewModel> MembersInjector<MarBaseActivity<VM>> create(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MarBaseActivity_MembersInjector<VM>(commonActivityActionsProvider, locationServiceProvider, permissionHandlerProvider, viewModelFactoryProvider);
  }

  // Writes the field directly, so viewModelFactory in MarBaseActivity must not be private. Being
  // public and static, it can be called with a factory value and no provider, and it does no null
  // check.
  public static <VM extends BaseViewModel> void injectViewModelFactory(MarBaseActivity<VM> instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
