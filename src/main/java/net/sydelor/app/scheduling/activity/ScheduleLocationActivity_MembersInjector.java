/*
 * Fills ScheduleLocationActivity's injected fields from four providers. injectMembers first sets
 * the common actions, location service and permission handler through
 * SydelorSessionActivity_MembersInjector, then sets the schedule note helper. Each provider's get
 * is called once per injectMembers call.
 */
package net.sydelor.app.scheduling.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.common.activity.SydelorSessionActivity_MembersInjector;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.helper.CommonActivityActions;
import net.sydelor.app.scheduling.util.ScheduleNoteHelper;
import net.sydelor.app.util.PermissionHandler;

/**
 * The constructor is private, so create is the only way to obtain one of these injectors.
 */
public final class ScheduleLocationActivity_MembersInjector implements MembersInjector<ScheduleLocationActivity> {
  /**
   * The providers are kept for the injector's lifetime and queried again on every injectMembers
   * call.
   */
  private final Provider<CommonActivityActions> commonActivityActionsProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<PermissionHandler> permissionHandlerProvider;

  private final Provider<ScheduleNoteHelper> scheduleNoteHelperProvider;

  private ScheduleLocationActivity_MembersInjector(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<ScheduleNoteHelper> scheduleNoteHelperProvider) {
    this.commonActivityActionsProvider = commonActivityActionsProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.permissionHandlerProvider = permissionHandlerProvider;
    this.scheduleNoteHelperProvider = scheduleNoteHelperProvider;
  }

  public static MembersInjector<ScheduleLocationActivity> create(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<ScheduleNoteHelper> scheduleNoteHelperProvider) {
    return new ScheduleLocationActivity_MembersInjector(commonActivityActionsProvider, locationServiceProvider, permissionHandlerProvider, scheduleNoteHelperProvider);
  }

  @Override
  public void injectMembers(ScheduleLocationActivity instance) {
    // The shared fields are set first, then the activity's own field, so that all four are set
    // when injectMembers returns.
    SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, commonActivityActionsProvider.get());
    SydelorSessionActivity_MembersInjector.injectLocationService(instance, locationServiceProvider.get());
    SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, permissionHandlerProvider.get());
    injectScheduleNoteHelper(instance, scheduleNoteHelperProvider.get());
  }

  /**
   * Static setter that writes the package-private field directly, which is why it must live in the
   * same package as the activity.
   */
  public static void injectScheduleNoteHelper(ScheduleLocationActivity instance,
      ScheduleNoteHelper scheduleNoteHelper) {
    instance.scheduleNoteHelper = scheduleNoteHelper;
  }
}
