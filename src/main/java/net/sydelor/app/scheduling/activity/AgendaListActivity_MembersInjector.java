/*
 * Supplies an AgendaListActivity with its seven dependencies for Dagger. The providers given to
 * create are kept in fields, and each injectMembers call takes one value from every provider and
 * writes it into the activity. The three fields shared with the session activity go through
 * SydelorSessionActivity_MembersInjector. scheduleService, commonService, offlineRepository and
 * userContext are set by the static helpers below, which write the activity's fields directly and
 * so need them accessible from this package.
 */
package net.sydelor.app.scheduling.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.common.activity.SydelorSessionActivity_MembersInjector;
import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.helper.CommonActivityActions;
import net.sydelor.app.offline.database.OfflineRepository;
import net.sydelor.app.scheduling.service.ScheduleService;
import net.sydelor.app.util.PermissionHandler;
import net.sydelor.core.preferences.UserContext;

public final class AgendaListActivity_MembersInjector implements MembersInjector<AgendaListActivity> {
  /**
   * The first three providers match the base session activity's fields, and the last four feed
   * fields declared on AgendaListActivity itself.
   */
  private final Provider<CommonActivityActions> commonActivityActionsProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<PermissionHandler> permissionHandlerProvider;

  private final Provider<ScheduleService> scheduleServiceProvider;

  private final Provider<CommonService> commonServiceProvider;

  private final Provider<OfflineRepository> offlineRepositoryProvider;

  private final Provider<UserContext> userContextProvider;

  /**
   * Reached only through create. It stores references and calls no provider, so nothing is
   * resolved until injectMembers runs.
   */
  private AgendaListActivity_MembersInjector(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<ScheduleService> scheduleServiceProvider,
      Provider<CommonService> commonServiceProvider,
      Provider<OfflineRepository> offlineRepositoryProvider,
      Provider<UserContext> userContextProvider) {
    this.commonActivityActionsProvider = commonActivityActionsProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.permissionHandlerProvider = permissionHandlerProvider;
    this.scheduleServiceProvider = scheduleServiceProvider;
    this.commonServiceProvider = commonServiceProvider;
    this.offlineRepositoryProvider = offlineRepositoryProvider;
    this.userContextProvider = userContextProvider;
  }

  @Override
  public void injectMembers(AgendaListActivity instance) {
    // Base-class fields are set first, then subclass fields. Each get() is called exactly once per
    // injection, so calling injectMembers twice on the same activity replaces every field with a
    // value from a second lookup.
    SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, commonActivityActionsProvider.get());
    SydelorSessionActivity_MembersInjector.injectLocationService(instance, locationServiceProvider.get());
    SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, permissionHandlerProvider.get());
    injectScheduleService(instance, scheduleServiceProvider.get());
    injectCommonService(instance, commonServiceProvider.get());
    injectOfflineRepository(instance, offlineRepositoryProvider.get());
    injectUserContext(instance, userContextProvider.get());
  }

  /**
   * Returns the injector typed as MembersInjector, which hides the concrete class from callers.
   */
  public static MembersInjector<AgendaListActivity> create(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<ScheduleService> scheduleServiceProvider, Provider<CommonService> commonServiceProvider,
      Provider<OfflineRepository> offlineRepositoryProvider, Provider<UserContext> userContextProvider) {
    return new AgendaListActivity_MembersInjector(commonActivityActionsProvider, locationServiceProvider, permissionHandlerProvider, scheduleServiceProvider, commonServiceProvider, offlineRepositoryProvider, userContextProvider);
  }

  public static void injectScheduleService(AgendaListActivity instance,
      ScheduleService scheduleService) {
    instance.scheduleService = scheduleService;
  }

  public static void injectCommonService(AgendaListActivity instance, CommonService commonService) {
    instance.commonService = commonService;
  }

  public static void injectOfflineRepository(AgendaListActivity instance,
      OfflineRepository offlineRepository) {
    // A plain field write with no check, so a null from the provider would be stored as is.
    instance.offlineRepository = offlineRepository;
  }

  /**
   * Like the other helpers, this can be used on its own to set userContext without running the
   * full injection.
   */
  public static void injectUserContext(AgendaListActivity instance, UserContext userContext) {
    instance.userContext = userContext;
  }
}
