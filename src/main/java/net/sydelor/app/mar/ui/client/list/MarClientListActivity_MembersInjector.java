/*
 * Fills the injected fields of an existing MarClientListActivity for Dagger. create() stores five
 * providers. injectMembers() resolves each one once and writes the result into the activity. The
 * first three values go through SydelorSessionActivity_MembersInjector and the fourth through
 * AbstractClientListActivity_MembersInjector. The viewModelFactory field is then set by this class
 * itself. Values are assigned to fields after the activity has been constructed, not passed to its
 * constructor.
 */
package net.sydelor.app.mar.ui.client.list;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.common.activity.AbstractClientListActivity_MembersInjector;
import net.sydelor.app.common.activity.SydelorSessionActivity_MembersInjector;
import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.helper.CommonActivityActions;
import net.sydelor.app.util.PermissionHandler;

public final class MarClientListActivity_MembersInjector implements MembersInjector<MarClientListActivity> {
  private final Provider<CommonActivityActions> commonActivityActionsProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<PermissionHandler> permissionHandlerProvider;

  private final Provider<CommonService> commonServiceProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Private. Instances come only from create(), which exposes them as the MembersInjector
   * interface.
   */
  private MarClientListActivity_MembersInjector(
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

  public static MembersInjector<MarClientListActivity> create(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<CommonService> commonServiceProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MarClientListActivity_MembersInjector(commonActivityActionsProvider, locationServiceProvider, permissionHandlerProvider, commonServiceProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MarClientListActivity instance) {
    SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, commonActivityActionsProvider.get());
    SydelorSessionActivity_MembersInjector.injectLocationService(instance, locationServiceProvider.get());
    SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, permissionHandlerProvider.get());
    AbstractClientListActivity_MembersInjector.injectCommonService(instance, commonServiceProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static and public so other code can set just this one field, the same way this class uses the
   * base activity injectors. It assigns the field directly, so viewModelFactory must remain
   * accessible from this package.
   */
  public static void injectViewModelFactory(MarClientListActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
