/*
 * Fills ScheduleSignatureActivity's injected fields from four providers. injectMembers first sets
 * the common actions, location service and permission handler through
 * SydelorSessionActivity_MembersInjector, then sets the schedule service. Each provider's get is
 * called once per injectMembers call.
 */
package net.sydelor.app.scheduling.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.common.activity.SydelorSessionActivity_MembersInjector;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.helper.CommonActivityActions;
import net.sydelor.app.scheduling.service.ScheduleService;
import net.sydelor.app.util.PermissionHandler;

/**
 * The constructor is private, so instances come only from create.
 */
public final class ScheduleSignatureActivity_MembersInjector implements MembersInjector<ScheduleSignatureActivity> {
  private final Provider<CommonActivityActions> commonActivityActionsProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<PermissionHandler> permissionHandlerProvider;

  /**
   * Supplies the scheduleService field that onDoneSignature uses to submit the signature.
   */
  private final Provider<ScheduleService> scheduleServiceProvider;

  private ScheduleSignatureActivity_MembersInjector(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<ScheduleService> scheduleServiceProvider) {
    this.commonActivityActionsProvider = commonActivityActionsProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.permissionHandlerProvider = permissionHandlerProvider;
    this.scheduleServiceProvider = scheduleServiceProvider;
  }

  public static MembersInjector<ScheduleSignatureActivity> create(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<ScheduleService> scheduleServiceProvider) {
    return new ScheduleSignatureActivity_MembersInjector(commonActivityActionsProvider, locationServiceProvider, permissionHandlerProvider, scheduleServiceProvider);
  }

  @Override
  public void injectMembers(ScheduleSignatureActivity instance) {
    // The shared fields are set before scheduleService, so all four are set when injectMembers
    // returns.
    SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, commonActivityActionsProvider.get());
    SydelorSessionActivity_MembersInjector.injectLocationService(instance, locationServiceProvider.get());
    SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, permissionHandlerProvider.get());
    injectScheduleService(instance, scheduleServiceProvider.get());
  }

  /**
   * Static setter that writes the package-private field directly, which is why it must live in the
   * same package as the activity.
   */
  public static void injectScheduleService(ScheduleSignatureActivity instance,
      ScheduleService scheduleService) {
    instance.scheduleService = scheduleService;
  }
}
