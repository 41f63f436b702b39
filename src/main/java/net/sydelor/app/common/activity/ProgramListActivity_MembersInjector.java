/*
 * Fills a ProgramListActivity with five provided values. Three go into fields declared by
 * SydelorSessionActivity, through that class's static setters. Two go into fields declared by
 * ProgramListActivity, through the setters here. create builds the injector from the providers,
 * and each injectMembers call then asks every provider for one value and assigns it.
 */
package net.sydelor.app.common.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.helper.CommonActivityActions;
import net.sydelor.app.util.PermissionHandler;

/**
 * Dagger members injector for ProgramListActivity. It has two LocationService providers because
 * the activity declares its own locationService field, which hides the one inherited from
 * SydelorSessionActivity.
 */
public final class ProgramListActivity_MembersInjector
        implements MembersInjector<ProgramListActivity> {
  /**
   * Provider fields are final and set only in the constructor, so one injector always draws from
   * the same five providers.
   */
  private final Provider<CommonActivityActions> commonActivityActionsProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<PermissionHandler> permissionHandlerProvider;

  private final Provider<CommonService> commonServiceProvider;

  /**
   * Kept apart from locationServiceProvider. Because each provider is asked on its own, the
   * inherited field and the subclass field receive the same object only if the LocationService
   * binding hands out one shared instance.
   */
  private final Provider<LocationService> activityLocationServiceProvider;

  private ProgramListActivity_MembersInjector(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<CommonService> commonServiceProvider,
      Provider<LocationService> activityLocationServiceProvider) {
    this.commonActivityActionsProvider = commonActivityActionsProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.permissionHandlerProvider = permissionHandlerProvider;
    this.commonServiceProvider = commonServiceProvider;
    this.activityLocationServiceProvider = activityLocationServiceProvider;
  }

  @Override
  public void injectMembers(ProgramListActivity instance) {
    SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, commonActivityActionsProvider.get());
    // This sets the inherited SydelorSessionActivity.locationService field.
    SydelorSessionActivity_MembersInjector.injectLocationService(instance, locationServiceProvider.get());
    SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, permissionHandlerProvider.get());
    injectCommonService(instance, commonServiceProvider.get());
    // Uses this class's injectLocationService; its ProgramListActivity parameter makes it assign
    // the subclass field, not the inherited field set three calls earlier.
    injectLocationService(instance, activityLocationServiceProvider.get());
  }

  /**
   * Both LocationService providers have the same type, so swapping them here or in the constructor
   * still compiles, but each field would then be filled from the other's provider.
   */
  public static MembersInjector<ProgramListActivity> create(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<CommonService> commonServiceProvider,
      Provider<LocationService> activityLocationServiceProvider) {
    return new ProgramListActivity_MembersInjector(commonActivityActionsProvider, locationServiceProvider, permissionHandlerProvider, commonServiceProvider, activityLocationServiceProvider);
  }

  /**
   * Writes the field directly, so commonService must stay visible to this package; the same holds
   * for locationService in the setter below.
   */
  public static void injectCommonService(ProgramListActivity instance, CommonService commonService) {
    instance.commonService = commonService;
  }

  public static void injectLocationService(ProgramListActivity instance,
      LocationService locationService) {
    instance.locationService = locationService;
  }
}
