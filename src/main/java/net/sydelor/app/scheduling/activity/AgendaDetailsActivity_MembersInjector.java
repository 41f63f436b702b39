/*
 * Fills the dependency fields of an AgendaDetailsActivity for Dagger. create stores five
 * providers, and injectMembers takes one value from each and writes it into the activity. The
 * three session-activity fields go through SydelorSessionActivity_MembersInjector first, then
 * scheduleNoteHelper and scheduleService through the static helpers here. Those helpers assign the
 * activity's fields directly, so the fields in AgendaDetailsActivity must stay visible to this
 * package.
 */
package net.sydelor.app.scheduling.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.common.activity.SydelorSessionActivity_MembersInjector;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.helper.CommonActivityActions;
import net.sydelor.app.scheduling.service.ScheduleService;
import net.sydelor.app.scheduling.util.ScheduleNoteHelper;
import net.sydelor.app.util.PermissionHandler;

public final class AgendaDetailsActivity_MembersInjector implements MembersInjector<AgendaDetailsActivity> {
  /**
   * Each provider is asked for a value once per injectMembers call. Whether that value is a shared
   * or a new object depends on how the binding is scoped, not on this class.
   */
  private final Provider<CommonActivityActions> commonActivityActionsProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<PermissionHandler> permissionHandlerProvider;

  private final Provider<ScheduleNoteHelper> scheduleNoteHelperProvider;

  private final Provider<ScheduleService> scheduleServiceProvider;

  /**
   * The constructor is private, so instances come only from create, which passes the providers
   * through in the same order.
   */
  private AgendaDetailsActivity_MembersInjector(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<ScheduleNoteHelper> scheduleNoteHelperProvider,
      Provider<ScheduleService> scheduleServiceProvider) {
    this.commonActivityActionsProvider = commonActivityActionsProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.permissionHandlerProvider = permissionHandlerProvider;
    this.scheduleNoteHelperProvider = scheduleNoteHelperProvider;
    this.scheduleServiceProvider = scheduleServiceProvider;
  }

  @Override
  public void injectMembers(AgendaDetailsActivity instance) {
    // Base-class fields are set before the activity's own fields, so the session fields are
    // already in place when scheduleNoteHelper is written.
    SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, commonActivityActionsProvider.get());
    SydelorSessionActivity_MembersInjector.injectLocationService(instance, locationServiceProvider.get());
    SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, permissionHandlerProvider.get());
    injectScheduleNoteHelper(instance, scheduleNoteHelperProvider.get());
    injectScheduleService(instance, scheduleServiceProvider.get());
  }

  public static MembersInjector<AgendaDetailsActivity> create(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<ScheduleNoteHelper> scheduleNoteHelperProvider,
      Provider<ScheduleService> scheduleServiceProvider) {
    return new AgendaDetailsActivity_MembersInjector(commonActivityActionsProvider, locationServiceProvider, permissionHandlerProvider, scheduleNoteHelperProvider, scheduleServiceProvider);
  }

  /**
   * Assigns the field directly and overwrites any earlier value, with no null check.
   */
  public static void injectScheduleNoteHelper(AgendaDetailsActivity instance,
      ScheduleNoteHelper scheduleNoteHelper) {
    instance.scheduleNoteHelper = scheduleNoteHelper;
  }

  public static void injectScheduleService(AgendaDetailsActivity instance,
      ScheduleService scheduleService) {
    instance.scheduleService = scheduleService;
  }
}
