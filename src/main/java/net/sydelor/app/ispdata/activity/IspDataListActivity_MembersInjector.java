/*
 * Sets the four injected fields of an IspDataListActivity. injectMembers calls get() on each
 * provider once and passes the results to the three session-activity setters in
 * SydelorSessionActivity_MembersInjector, then to this class's own ispDataService setter.
 * IspDataListActivity calls inject in onCreate before it fetches, so the service is set before the
 * first fetch uses it.
 */
package net.sydelor.app.ispdata.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.common.activity.SydelorSessionActivity_MembersInjector;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.helper.CommonActivityActions;
import net.sydelor.app.ispdata.service.IspDataService;
import net.sydelor.app.util.PermissionHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IspDataListActivity_MembersInjector implements MembersInjector<IspDataListActivity> {
  private final Provider<CommonActivityActions> commonActivityActionsProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<PermissionHandler> permissionHandlerProvider;

  private final Provider<IspDataService> ispDataServiceProvider;

  private IspDataListActivity_MembersInjector(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<IspDataService> ispDataServiceProvider) {
    this.commonActivityActionsProvider = commonActivityActionsProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.permissionHandlerProvider = permissionHandlerProvider;
    this.ispDataServiceProvider = ispDataServiceProvider;
  }

  // Base-class fields are set first, and each value is taken when this runs, not when create was
  // called.
  @Override
  public void injectMembers(IspDataListActivity instance) {
    SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, commonActivityActionsProvider.get());
    SydelorSessionActivity_MembersInjector.injectLocationService(instance, locationServiceProvider.get());
    SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, permissionHandlerProvider.get());
    injectIspDataService(instance, ispDataServiceProvider.get());
  }

  // Static factory used in place of the private constructor. It stores the providers without
  // calling them.
  public static MembersInjector<IspDataListActivity> create(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<IspDataService> ispDataServiceProvider) {
    return new IspDataListActivity_MembersInjector(commonActivityActionsProvider, locationServiceProvider, permissionHandlerProvider, ispDataServiceProvider);
  }

  // Writes the field directly, which is why ispDataService in IspDataListActivity is
  // package-visible.
  public static void injectIspDataService(IspDataListActivity instance,
      IspDataService ispDataService) {
    instance.ispDataService = ispDataService;
  }
}
