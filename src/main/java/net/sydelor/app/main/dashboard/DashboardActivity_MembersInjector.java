/*
 * Sets the injected fields of a DashboardActivity from 24 stored providers. create builds the
 * injector with the providers in a fixed positional order. injectMembers later calls get() on each
 * provider and writes the result into the instance: the first three go through the parent
 * SydelorSessionActivity injector, the rest through this class's static inject methods. Each
 * static method is a plain field assignment, so the activity's fields must be visible from this
 * package and cannot be private. Nothing is fetched or written until injectMembers is called on an
 * instance.
 */
package net.sydelor.app.main.dashboard;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.common.activity.SydelorSessionActivity_MembersInjector;
import net.sydelor.app.common.firebase.NotificationClient;
import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.helper.CommonActivityActions;
import net.sydelor.app.featuremodules.NotificationAlertModule;
import net.sydelor.app.featuremodules.PFinModule;
import net.sydelor.app.featuremodules.PasswordResetModule;
import net.sydelor.app.featuremodules.TLogModule;
import net.sydelor.app.featuremodules.TimeTrackingModule;
import net.sydelor.app.featuremodules.TimesheetModule;
import net.sydelor.app.featuremodules.VideoLibraryModule;
import net.sydelor.app.ispdata.IspDataModule;
import net.sydelor.app.ispdata.service.ImageHolder;
import net.sydelor.app.mar.MarModule;
import net.sydelor.app.offline.database.OfflineRepository;
import net.sydelor.app.offline.service.OfflineService;
import net.sydelor.app.scheduling.ScheduleModule;
import net.sydelor.app.scomm.SCommModule;
import net.sydelor.app.settings.SettingsModule;
import net.sydelor.app.util.PermissionHandler;
import net.sydelor.app.util.UserSession;
import net.sydelor.core.preferences.SharedPrefsUtils;

public final class DashboardActivity_MembersInjector implements MembersInjector<DashboardActivity> {
  /**
   * Providers, not values, are kept, so each injectMembers call asks every provider again; whether
   * two calls see the same object depends on how each provider was bound, not on this class.
   */
  private final Provider<CommonActivityActions> commonActivityActionsProvider;

  /**
   * Same type as dashboardLocationServiceProvider, so only argument position keeps the two apart.
   */
  private final Provider<LocationService> locationServiceProvider;

  private final Provider<PermissionHandler> permissionHandlerProvider;

  /**
   * From here down to viewModelFactoryProvider, each field feeds exactly one of this class's
   * static inject methods in injectMembers.
   */
  private final Provider<ImageHolder> imageHolderProvider;

  private final Provider<IspDataModule> ispDataModuleProvider;

  private final Provider<MarModule> marModuleProvider;

  private final Provider<ScheduleModule> scheduleModuleProvider;

  private final Provider<TimesheetModule> timesheetModuleProvider;

  private final Provider<PasswordResetModule> passwordResetModuleProvider;

  private final Provider<TimeTrackingModule> timeTrackingModuleProvider;

  private final Provider<VideoLibraryModule> videoLibraryModuleProvider;

  private final Provider<NotificationAlertModule> notificationAlertModuleProvider;

  private final Provider<SettingsModule> settingsModuleProvider;

  private final Provider<TLogModule> tLogModuleProvider;

  private final Provider<SCommModule> scommModuleProvider;

  private final Provider<PFinModule> pfinModuleProvider;

  private final Provider<CommonService> commonServiceProvider;

  /**
   * This is a second LocationService provider, separate from locationServiceProvider. The first
   * feeds the SydelorSessionActivity injector at 199, and this one feeds this class's own
   * injectLocationService at 215.
   */
  private final Provider<LocationService> dashboardLocationServiceProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<OfflineRepository> offlineRepositoryProvider;

  private final Provider<OfflineService> offlineServiceProvider;

  private final Provider<SharedPrefsUtils> sharedPrefsUtilsProvider;

  private final Provider<NotificationClient> notificationClientProvider;

  /**
   * Last in every list: fields, constructor parameters, create parameters and inject calls all
   * line up one to one in the same order.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Private, so instances come only from create. Parameters are stored unchanged with no null
   * check, so a null provider only fails later, when injectMembers calls get() on it.
   */
  private DashboardActivity_MembersInjector(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<ImageHolder> imageHolderProvider, Provider<IspDataModule> ispDataModuleProvider,
      Provider<MarModule> marModuleProvider, Provider<ScheduleModule> scheduleModuleProvider,
      Provider<TimesheetModule> timesheetModuleProvider,
      Provider<PasswordResetModule> passwordResetModuleProvider,
      Provider<TimeTrackingModule> timeTrackingModuleProvider,
      Provider<VideoLibraryModule> videoLibraryModuleProvider,
      Provider<NotificationAlertModule> notificationAlertModuleProvider,
      Provider<SettingsModule> settingsModuleProvider, Provider<TLogModule> tLogModuleProvider,
      Provider<SCommModule> scommModuleProvider, Provider<PFinModule> pfinModuleProvider,
      Provider<CommonService> commonServiceProvider,
      Provider<LocationService> dashboardLocationServiceProvider,
      Provider<UserSession> userSessionProvider,
      Provider<OfflineRepository> offlineRepositoryProvider,
      Provider<OfflineService> offlineServiceProvider,
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider,
      Provider<NotificationClient> notificationClientProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // Assignment order mirrors parameter order; the fields are final, so these are their only
    // writes.
    this.commonActivityActionsProvider = commonActivityActionsProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.permissionHandlerProvider = permissionHandlerProvider;
    this.imageHolderProvider = imageHolderProvider;
    this.ispDataModuleProvider = ispDataModuleProvider;
    this.marModuleProvider = marModuleProvider;
    this.scheduleModuleProvider = scheduleModuleProvider;
    this.timesheetModuleProvider = timesheetModuleProvider;
    this.passwordResetModuleProvider = passwordResetModuleProvider;
    this.timeTrackingModuleProvider = timeTrackingModuleProvider;
    this.videoLibraryModuleProvider = videoLibraryModuleProvider;
    this.notificationAlertModuleProvider = notificationAlertModuleProvider;
    this.settingsModuleProvider = settingsModuleProvider;
    this.tLogModuleProvider = tLogModuleProvider;
    this.scommModuleProvider = scommModuleProvider;
    this.pfinModuleProvider = pfinModuleProvider;
    this.commonServiceProvider = commonServiceProvider;
    this.dashboardLocationServiceProvider = dashboardLocationServiceProvider;
    this.userSessionProvider = userSessionProvider;
    this.offlineRepositoryProvider = offlineRepositoryProvider;
    this.offlineServiceProvider = offlineServiceProvider;
    this.sharedPrefsUtilsProvider = sharedPrefsUtilsProvider;
    this.notificationClientProvider = notificationClientProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * The first three fields go through SydelorSessionActivity_MembersInjector, then the dashboard's
   * own fields are set. Nothing here checks for null, so a provider returning null leaves that
   * field null.
   */
  @Override
  public void injectMembers(DashboardActivity instance) {
    // Parent fields come first through the parent injector's static methods, so the dashboard's
    // own assignments below run after them.
    SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, commonActivityActionsProvider.get());
    SydelorSessionActivity_MembersInjector.injectLocationService(instance, locationServiceProvider.get());
    SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, permissionHandlerProvider.get());
    // Each call pulls a value from its provider and assigns it directly; a provider that throws
    // stops injection and leaves every later field unset.
    injectImageHolder(instance, imageHolderProvider.get());
    // The feature modules from ispDataModule through pfinModule are set one after another, and
    // each call reads only its own provider.
    injectIspDataModule(instance, ispDataModuleProvider.get());
    injectMarModule(instance, marModuleProvider.get());
    injectScheduleModule(instance, scheduleModuleProvider.get());
    injectTimesheetModule(instance, timesheetModuleProvider.get());
    injectPasswordResetModule(instance, passwordResetModuleProvider.get());
    injectTimeTrackingModule(instance, timeTrackingModuleProvider.get());
    injectVideoLibraryModule(instance, videoLibraryModuleProvider.get());
    injectNotificationAlertModule(instance, notificationAlertModuleProvider.get());
    injectSettingsModule(instance, settingsModuleProvider.get());
    injectTLogModule(instance, tLogModuleProvider.get());
    injectScommModule(instance, scommModuleProvider.get());
    injectPfinModule(instance, pfinModuleProvider.get());
    injectCommonService(instance, commonServiceProvider.get());
    // This runs after the parent's injectLocationService call, with a value from the second
    // LocationService provider; if both writes reach the same field, this value is the one that
    // remains.
    injectLocationService(instance, dashboardLocationServiceProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    // The offline repository and the offline service come from separate providers into separate
    // fields; this class does not link the two.
    injectOfflineRepository(instance, offlineRepositoryProvider.get());
    injectOfflineService(instance, offlineServiceProvider.get());
    injectSharedPrefsUtils(instance, sharedPrefsUtilsProvider.get());
    injectNotificationClient(instance, notificationClientProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Parameters must be passed in this exact order. Two of them are Provider<LocationService>, so
   * swapping locationServiceProvider with dashboardLocationServiceProvider would compile yet
   * deliver each service to the other injector.
   */
  public static MembersInjector<DashboardActivity> create(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<ImageHolder> imageHolderProvider, Provider<IspDataModule> ispDataModuleProvider,
      Provider<MarModule> marModuleProvider, Provider<ScheduleModule> scheduleModuleProvider,
      Provider<TimesheetModule> timesheetModuleProvider,
      Provider<PasswordResetModule> passwordResetModuleProvider,
      Provider<TimeTrackingModule> timeTrackingModuleProvider,
      Provider<VideoLibraryModule> videoLibraryModuleProvider,
      Provider<NotificationAlertModule> notificationAlertModuleProvider,
      Provider<SettingsModule> settingsModuleProvider, Provider<TLogModule> tLogModuleProvider,
      Provider<SCommModule> scommModuleProvider, Provider<PFinModule> pfinModuleProvider,
      Provider<CommonService> commonServiceProvider,
      Provider<LocationService> dashboardLocationServiceProvider,
      Provider<UserSession> userSessionProvider,
      Provider<OfflineRepository> offlineRepositoryProvider,
      Provider<OfflineService> offlineServiceProvider,
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider,
      Provider<NotificationClient> notificationClientProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // Passes every argument straight through in declaration order; the providers are not wrapped
    // or read here.
    return new DashboardActivity_MembersInjector(commonActivityActionsProvider, locationServiceProvider, permissionHandlerProvider, imageHolderProvider, ispDataModuleProvider, marModuleProvider, scheduleModuleProvider, timesheetModuleProvider, passwordResetModuleProvider, timeTrackingModuleProvider, videoLibraryModuleProvider, notificationAlertModuleProvider, settingsModuleProvider, tLogModuleProvider, scommModuleProvider, pfinModuleProvider, commonServiceProvider, dashboardLocationServiceProvider, userSessionProvider, offlineRepositoryProvider, offlineServiceProvider, sharedPrefsUtilsProvider, notificationClientProvider, viewModelFactoryProvider);
  }

  /**
   * Static and public, so code without an instance of this injector can set the field, just as
   * injectMembers uses the static methods of SydelorSessionActivity_MembersInjector for the
   * parent's fields.
   */
  public static void injectImageHolder(DashboardActivity instance, ImageHolder imageHolder) {
    // Direct field write, so imageHolder on DashboardActivity cannot be private; a null argument
    // is stored as is.
    instance.imageHolder = imageHolder;
  }

  public static void injectIspDataModule(DashboardActivity instance, IspDataModule ispDataModule) {
    instance.ispDataModule = ispDataModule;
  }

  public static void injectMarModule(DashboardActivity instance, MarModule marModule) {
    instance.marModule = marModule;
  }

  public static void injectScheduleModule(DashboardActivity instance,
      ScheduleModule scheduleModule) {
    instance.scheduleModule = scheduleModule;
  }

  public static void injectTimesheetModule(DashboardActivity instance,
      TimesheetModule timesheetModule) {
    instance.timesheetModule = timesheetModule;
  }

  public static void injectPasswordResetModule(DashboardActivity instance,
      PasswordResetModule passwordResetModule) {
    instance.passwordResetModule = passwordResetModule;
  }

  public static void injectTimeTrackingModule(DashboardActivity instance,
      TimeTrackingModule timeTrackingModule) {
    instance.timeTrackingModule = timeTrackingModule;
  }

  public static void injectVideoLibraryModule(DashboardActivity instance,
      VideoLibraryModule videoLibraryModule) {
    instance.videoLibraryModule = videoLibraryModule;
  }

  public static void injectNotificationAlertModule(DashboardActivity instance,
      NotificationAlertModule notificationAlertModule) {
    instance.notificationAlertModule = notificationAlertModule;
  }

  public static void injectSettingsModule(DashboardActivity instance,
      SettingsModule settingsModule) {
    instance.settingsModule = settingsModule;
  }

  public static void injectTLogModule(DashboardActivity instance, TLogModule tLogModule) {
    instance.tLogModule = tLogModule;
  }

  public static void injectScommModule(DashboardActivity instance, SCommModule scommModule) {
    instance.scommModule = scommModule;
  }

  public static void injectPfinModule(DashboardActivity instance, PFinModule pfinModule) {
    instance.pfinModule = pfinModule;
  }

  /**
   * Like every setter here, this overwrites any earlier value, so a second injectMembers call
   * replaces each field it writes with a fresh get() result.
   */
  public static void injectCommonService(DashboardActivity instance, CommonService commonService) {
    instance.commonService = commonService;
  }

  /**
   * Writes DashboardActivity's locationService field with whatever it is given; injectMembers
   * passes the value from dashboardLocationServiceProvider.
   */
  public static void injectLocationService(DashboardActivity instance,
      LocationService locationService) {
    instance.locationService = locationService;
  }

  public static void injectUserSession(DashboardActivity instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectOfflineRepository(DashboardActivity instance,
      OfflineRepository offlineRepository) {
    instance.offlineRepository = offlineRepository;
  }

  public static void injectOfflineService(DashboardActivity instance,
      OfflineService offlineService) {
    // The setters have no ordering dependency among themselves, since each touches only its own
    // field.
    instance.offlineService = offlineService;
  }

  public static void injectSharedPrefsUtils(DashboardActivity instance,
      SharedPrefsUtils sharedPrefsUtils) {
    instance.sharedPrefsUtils = sharedPrefsUtils;
  }

  public static void injectNotificationClient(DashboardActivity instance,
      NotificationClient notificationClient) {
    instance.notificationClient = notificationClient;
  }

  /**
   * Called last in injectMembers, so every other field is already set when this assignment
   * happens.
   */
  public static void injectViewModelFactory(DashboardActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
