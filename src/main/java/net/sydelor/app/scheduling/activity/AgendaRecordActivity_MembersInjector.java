/*
 * Sets the six dependency fields of an AgendaRecordActivity for Dagger. create wraps the providers
 * in an injector, and injectMembers asks each provider once and assigns the results.
 * commonActivityActions, locationService and permissionHandler are handed to
 * SydelorSessionActivity_MembersInjector, while scheduleService, scheduleNoteHelper and
 * userContext are written through public static helpers. Those helpers assign the activity's
 * fields directly, so the fields must be reachable from this package.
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
import net.sydelor.core.preferences.UserContext;

public final class AgendaRecordActivity_MembersInjector implements MembersInjector<AgendaRecordActivity> {
  /**
   * Providers are held rather than values, so each injection resolves its dependencies when
   * injectMembers runs, not when the injector is built.
   */
  private final Provider<CommonActivityActions> commonActivityActionsProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<PermissionHandler> permissionHandlerProvider;

  private final Provider<ScheduleService> scheduleServiceProvider;

  private final Provider<ScheduleNoteHelper> scheduleNoteHelperProvider;

  private final Provider<UserContext> userContextProvider;

  private AgendaRecordActivity_MembersInjector(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<ScheduleService> scheduleServiceProvider,
      Provider<ScheduleNoteHelper> scheduleNoteHelperProvider,
      Provider<UserContext> userContextProvider) {
    this.commonActivityActionsProvider = commonActivityActionsProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.permissionHandlerProvider = permissionHandlerProvider;
    this.scheduleServiceProvider = scheduleServiceProvider;
    this.scheduleNoteHelperProvider = scheduleNoteHelperProvider;
    this.userContextProvider = userContextProvider;
  }

  @Override
  public void injectMembers(AgendaRecordActivity instance) {
    // Session fields are written before the record activity's own fields, and all six writes
    // finish before injectMembers returns.
    SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, commonActivityActionsProvider.get());
    SydelorSessionActivity_MembersInjector.injectLocationService(instance, locationServiceProvider.get());
    SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, permissionHandlerProvider.get());
    injectScheduleService(instance, scheduleServiceProvider.get());
    injectScheduleNoteHelper(instance, scheduleNoteHelperProvider.get());
    injectUserContext(instance, userContextProvider.get());
  }

  /**
   * The only way to build this injector, since the constructor is private. The six providers are
   * stored unchanged.
   */
  public static MembersInjector<AgendaRecordActivity> create(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<ScheduleService> scheduleServiceProvider,
      Provider<ScheduleNoteHelper> scheduleNoteHelperProvider,
      Provider<UserContext> userContextProvider) {
    return new AgendaRecordActivity_MembersInjector(commonActivityActionsProvider, locationServiceProvider, permissionHandlerProvider, scheduleServiceProvider, scheduleNoteHelperProvider, userContextProvider);
  }

  public static void injectScheduleService(AgendaRecordActivity instance,
      ScheduleService scheduleService) {
    instance.scheduleService = scheduleService;
  }

  /**
   * Overwrites scheduleNoteHelper on the given activity. This and the sibling helpers can be
   * called independently of injectMembers.
   */
  public static void injectScheduleNoteHelper(AgendaRecordActivity instance,
      ScheduleNoteHelper scheduleNoteHelper) {
    instance.scheduleNoteHelper = scheduleNoteHelper;
  }

  /**
   * A direct assignment with no null check, so whatever the caller passes, null included, ends up
   * in the field.
   */
  public static void injectUserContext(AgendaRecordActivity instance, UserContext userContext) {
    instance.userContext = userContext;
  }
}
