/*
 * Injects ScheduleAudioRecordActivity's four dependencies for Dagger. create stores the providers,
 * and injectMembers draws one value from each, passing the three session fields to
 * SydelorSessionActivity_MembersInjector before writing scheduleService through
 * injectScheduleService.
 */
package net.sydelor.app.scheduling.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.common.activity.SydelorSessionActivity_MembersInjector;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.helper.CommonActivityActions;
import net.sydelor.app.scheduling.service.ScheduleService;
import net.sydelor.app.util.PermissionHandler;

public final class ScheduleAudioRecordActivity_MembersInjector implements MembersInjector<ScheduleAudioRecordActivity> {
  /**
   * Each field holds a provider rather than a value, so every injectMembers call resolves the
   * dependencies anew.
   */
  private final Provider<CommonActivityActions> commonActivityActionsProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<PermissionHandler> permissionHandlerProvider;

  private final Provider<ScheduleService> scheduleServiceProvider;

  private ScheduleAudioRecordActivity_MembersInjector(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<ScheduleService> scheduleServiceProvider) {
    this.commonActivityActionsProvider = commonActivityActionsProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.permissionHandlerProvider = permissionHandlerProvider;
    this.scheduleServiceProvider = scheduleServiceProvider;
  }

  @Override
  public void injectMembers(ScheduleAudioRecordActivity instance) {
    // Base session fields are set first and scheduleService last, and every field is assigned
    // before the call returns.
    SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, commonActivityActionsProvider.get());
    SydelorSessionActivity_MembersInjector.injectLocationService(instance, locationServiceProvider.get());
    SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, permissionHandlerProvider.get());
    injectScheduleService(instance, scheduleServiceProvider.get());
  }

  /**
   * The constructor is private, so this factory is the only entry point. It returns the injector
   * as the MembersInjector interface.
   */
  public static MembersInjector<ScheduleAudioRecordActivity> create(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<ScheduleService> scheduleServiceProvider) {
    return new ScheduleAudioRecordActivity_MembersInjector(commonActivityActionsProvider, locationServiceProvider, permissionHandlerProvider, scheduleServiceProvider);
  }

  /**
   * Writes the package-visible field directly and replaces any earlier value. It can be called
   * without the providers.
   */
  public static void injectScheduleService(ScheduleAudioRecordActivity instance,
      ScheduleService scheduleService) {
    instance.scheduleService = scheduleService;
  }
}
