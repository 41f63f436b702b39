/*
 * Sets the injected members of an IspProgramListActivity from four providers. Three are members of
 * the parent activity and are set through the static helpers of
 * SydelorSessionActivity_MembersInjector; the fourth is the activity's own ispDataService. create
 * builds an instance, and injectMembers takes a fresh value from every provider on each call.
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
public final class IspProgramListActivity_MembersInjector implements MembersInjector<IspProgramListActivity> {
  private final Provider<CommonActivityActions> commonActivityActionsProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<PermissionHandler> permissionHandlerProvider;

  private final Provider<IspDataService> ispDataServiceProvider;

  // Private, so instances come only from create.
  private IspProgramListActivity_MembersInjector(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<IspDataService> ispDataServiceProvider) {
    this.commonActivityActionsProvider = commonActivityActionsProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.permissionHandlerProvider = permissionHandlerProvider;
    this.ispDataServiceProvider = ispDataServiceProvider;
  }

  @Override
  public void injectMembers(IspProgramListActivity instance) {
    // The inherited members are set first and the activity's own field last.
    SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, commonActivityActionsProvider.get());
    SydelorSessionActivity_MembersInjector.injectLocationService(instance, locationServiceProvider.get());
    SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, permissionHandlerProvider.get());
    injectIspDataService(instance, ispDataServiceProvider.get());
  }

  public static MembersInjector<IspProgramListActivity> create(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<IspDataService> ispDataServiceProvider) {
    return new IspProgramListActivity_MembersInjector(commonActivityActionsProvider, locationServiceProvider, permissionHandlerProvider, ispDataServiceProvider);
  }

  // Assigns the field directly, which works only because ispDataService is package-private and
  // this class is in the same package.
  public static void injectIspDataService(IspProgramListActivity instance,
      IspDataService ispDataService) {
    instance.ispDataService = ispDataService;
  }
}
