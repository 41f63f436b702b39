/*
 * Sets the dependency fields of a ScheduleTaskActivity from four Dagger providers. create wraps
 * the providers without calling them. Each injectMembers call then asks them in declaration order.
 * The first three results go to the SydelorSessionActivity injector's static setters, and the
 * ScheduleService goes through injectScheduleService, which is public and can also set that one
 * field apart from injectMembers.
 */
package net.sydelor.app.scheduling.activity.scheduletask;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.common.activity.SydelorSessionActivity_MembersInjector;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.helper.CommonActivityActions;
import net.sydelor.app.scheduling.service.ScheduleService;
import net.sydelor.app.util.PermissionHandler;

public final class ScheduleTaskActivity_MembersInjector implements MembersInjector<ScheduleTaskActivity> {
  /**
   * Providers are held instead of their values, so objects are obtained only when injectMembers
   * runs; the first three feed fields declared on the session-activity base class.
   */
  private final Provider<CommonActivityActions> commonActivityActionsProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<PermissionHandler> permissionHandlerProvider;

  private final Provider<ScheduleService> scheduleServiceProvider;

  private ScheduleTaskActivity_MembersInjector(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<ScheduleService> scheduleServiceProvider) {
    this.commonActivityActionsProvider = commonActivityActionsProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.permissionHandlerProvider = permissionHandlerProvider;
    this.scheduleServiceProvider = scheduleServiceProvider;
  }

  /**
   * Base-class fields are set first through SydelorSessionActivity_MembersInjector, then this
   * class's own field. Every call asks each provider again, so whether the same object comes back
   * depends on the provider.
   */
  @Override
  public void injectMembers(ScheduleTaskActivity instance) {
    SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, commonActivityActionsProvider.get());
    SydelorSessionActivity_MembersInjector.injectLocationService(instance, locationServiceProvider.get());
    SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, permissionHandlerProvider.get());
    // If this get() throws, the three base fields are already set and scheduleService keeps
    // whatever value it had before.
    injectScheduleService(instance, scheduleServiceProvider.get());
  }

  /**
   * The constructor is private, so this is how callers get an injector; a null provider is
   * accepted here and fails only when injectMembers calls its get().
   */
  public static MembersInjector<ScheduleTaskActivity> create(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<ScheduleService> scheduleServiceProvider) {
    return new ScheduleTaskActivity_MembersInjector(commonActivityActionsProvider, locationServiceProvider, permissionHandlerProvider, scheduleServiceProvider);
  }

  /**
   * Assigns the activity's field directly, so that field cannot be private; a null instance throws
   * NullPointerException, and a null scheduleService is stored as given.
   */
  public static void injectScheduleService(ScheduleTaskActivity instance,
      ScheduleService scheduleService) {
    instance.scheduleService = scheduleService;
  }
}
