/*
 * Fills ScheduleSelfCheckInActivity's injected fields from six providers. injectMembers first sets
 * the common actions, location service and permission handler through
 * SydelorSessionActivity_MembersInjector. It then sets the activity's own schedule service, common
 * service and user context fields. Each provider's get is called once per injectMembers call.
 */
package net.sydelor.app.scheduling.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.common.activity.SydelorSessionActivity_MembersInjector;
import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.helper.CommonActivityActions;
import net.sydelor.app.scheduling.service.ScheduleService;
import net.sydelor.app.util.PermissionHandler;
import net.sydelor.core.preferences.UserContext;

/**
 * The constructor is private, so instances come only from create.
 */
public final class ScheduleSelfCheckInActivity_MembersInjector implements MembersInjector<ScheduleSelfCheckInActivity> {
  private final Provider<CommonActivityActions> commonActivityActionsProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<PermissionHandler> permissionHandlerProvider;

  /**
   * The m-prefixed provider names follow the activity's own field names, mScheduleService and
   * mCommonService.
   */
  private final Provider<ScheduleService> mScheduleServiceProvider;

  private final Provider<CommonService> mCommonServiceProvider;

  private final Provider<UserContext> userContextProvider;

  private ScheduleSelfCheckInActivity_MembersInjector(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<ScheduleService> mScheduleServiceProvider,
      Provider<CommonService> mCommonServiceProvider,
      Provider<UserContext> userContextProvider) {
    this.commonActivityActionsProvider = commonActivityActionsProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.permissionHandlerProvider = permissionHandlerProvider;
    this.mScheduleServiceProvider = mScheduleServiceProvider;
    this.mCommonServiceProvider = mCommonServiceProvider;
    this.userContextProvider = userContextProvider;
  }

  /**
   * Takes the providers in the same order the constructor stores them; swapping two arguments of
   * the same type would go unnoticed, but these types all differ.
   */
  public static MembersInjector<ScheduleSelfCheckInActivity> create(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<ScheduleService> mScheduleServiceProvider,
      Provider<CommonService> mCommonServiceProvider,
      Provider<UserContext> userContextProvider) {
    return new ScheduleSelfCheckInActivity_MembersInjector(commonActivityActionsProvider, locationServiceProvider, permissionHandlerProvider, mScheduleServiceProvider, mCommonServiceProvider, userContextProvider);
  }

  @Override
  public void injectMembers(ScheduleSelfCheckInActivity instance) {
    // The three shared fields go through the common injector before the activity's own three.
    SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, commonActivityActionsProvider.get());
    SydelorSessionActivity_MembersInjector.injectLocationService(instance, locationServiceProvider.get());
    SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, permissionHandlerProvider.get());
    // Each call gets a value fresh from its provider, so whether instances are shared depends on
    // how each provider is scoped.
    injectMScheduleService(instance, mScheduleServiceProvider.get());
    injectMCommonService(instance, mCommonServiceProvider.get());
    injectUserContext(instance, userContextProvider.get());
  }

  /**
   * Each static setter writes a package-private field of the activity directly, so these setters
   * only work from within the same package.
   */
  public static void injectMScheduleService(ScheduleSelfCheckInActivity instance,
      ScheduleService mScheduleService) {
    instance.mScheduleService = mScheduleService;
  }

  public static void injectMCommonService(ScheduleSelfCheckInActivity instance,
      CommonService mCommonService) {
    instance.mCommonService = mCommonService;
  }

  public static void injectUserContext(ScheduleSelfCheckInActivity instance,
      UserContext userContext) {
    instance.userContext = userContext;
  }
}
