/*
 * Builds and holds the dependency graph for the Android app. factory().create(application) makes
 * the root component, whose fields are lazy providers for app-wide objects such as HttpClient,
 * SharedPrefsUtils, LocationService and the offline repository, each built at most once per root.
 * Each root provider is a SwitchingProvider whose integer id picks a case that builds one type by
 * calling get on sibling providers, so one request can build a whole chain of dependencies in a
 * single pass. The root hands out eight subcomponent factories; each create call yields a child
 * graph that keeps a reference to the root, reads the root's shared providers and adds its own
 * feature bindings, either cached per child or built anew on each request. The inject methods
 * write these objects into activities, fragments and the application through members-injector
 * helpers, with members shared through a common injector written before a screen's own.
 */
package net.sydelor.app.common.di;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import net.sydelor.app.application.MainApplication;
import net.sydelor.app.application.MainApplication_MembersInjector;
import net.sydelor.app.auth.data.remote.AuthRemoteDataSourceImpl;
import net.sydelor.app.auth.data.remote.api.AuthApi;
import net.sydelor.app.auth.data.repository.AuthRepositoryImpl;
import net.sydelor.app.auth.di.AuthModule_Companion_ProvideAuthApiFactory;
import net.sydelor.app.common.activity.AbstractClientListActivity_MembersInjector;
import net.sydelor.app.common.activity.ClientListActivity;
import net.sydelor.app.common.activity.ImageViewerActivity;
import net.sydelor.app.common.activity.ImageViewerActivity_MembersInjector;
import net.sydelor.app.common.activity.OptionChooseActivity;
import net.sydelor.app.common.activity.ProgramListActivity;
import net.sydelor.app.common.activity.ProgramListActivity_MembersInjector;
import net.sydelor.app.common.activity.SydelorSessionActivity;
import net.sydelor.app.common.activity.SydelorSessionActivity_MembersInjector;
import net.sydelor.app.common.activity.UserSelectionActivity;
import net.sydelor.app.common.activity.UserSelectionActivity_MembersInjector;
import net.sydelor.app.common.database.DBModule_Companion_ProvideDBIoCoroutineScopeFactory;
import net.sydelor.app.common.database.DBModule_Companion_ProvideDBMainCoroutineScopeFactory;
import net.sydelor.app.common.database.DBModule_Companion_ProvidesAppDatabaseFactory;
import net.sydelor.app.common.database.DBModule_Companion_ProvidesOfflineRepositoryFactory;
import net.sydelor.app.common.firebase.AppNotificationManager;
import net.sydelor.app.common.firebase.NotificationClient;
import net.sydelor.app.common.fragment.BaseLocationFragment;
import net.sydelor.app.common.fragment.BaseLocationFragment_MembersInjector;
import net.sydelor.app.common.network.HttpClient;
import net.sydelor.app.common.service.ClientImageStore;
import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.handler.CoroutineContextProvider;
import net.sydelor.app.common.util.helper.CommonActivityActions;
import net.sydelor.app.common.util.helper.LogoutHelper;
import net.sydelor.app.common.viewmodel.BaseViewModel;
import net.sydelor.app.common.viewmodel.ViewModelFactory;
import net.sydelor.app.featuremodules.NotificationAlertModule;
import net.sydelor.app.featuremodules.PFinModule;
import net.sydelor.app.featuremodules.PasswordResetModule;
import net.sydelor.app.featuremodules.TLogModule;
import net.sydelor.app.featuremodules.TimeTrackingModule;
import net.sydelor.app.featuremodules.TimesheetModule;
import net.sydelor.app.featuremodules.VideoLibraryModule;
import net.sydelor.app.ispdata.IspDataModule;
import net.sydelor.app.ispdata.activity.IspAcknowledgeDetailsActivity;
import net.sydelor.app.ispdata.activity.IspAcknowledgementActivity;
import net.sydelor.app.ispdata.activity.IspDataCollectionActivity;
import net.sydelor.app.ispdata.activity.IspDataCollectionActivity_MembersInjector;
import net.sydelor.app.ispdata.activity.IspDataDetailsActivity;
import net.sydelor.app.ispdata.activity.IspDataDetailsActivity_MembersInjector;
import net.sydelor.app.ispdata.activity.IspDataGeoLocationActivity;
import net.sydelor.app.ispdata.activity.IspDataListActivity;
import net.sydelor.app.ispdata.activity.IspDataListActivity_MembersInjector;
import net.sydelor.app.ispdata.activity.IspDataSignatureActivity;
import net.sydelor.app.ispdata.activity.IspProgramDetailsActivity;
import net.sydelor.app.ispdata.activity.IspProgramDetailsBaseActivity;
import net.sydelor.app.ispdata.activity.IspProgramDetailsBaseActivity_MembersInjector;
import net.sydelor.app.ispdata.activity.IspProgramListActivity;
import net.sydelor.app.ispdata.activity.IspProgramListActivity_MembersInjector;
import net.sydelor.app.ispdata.activity.TaskScoresListActivity;
import net.sydelor.app.ispdata.activity.common.AbstractIspDataActivity_MembersInjector;
import net.sydelor.app.ispdata.di.IspDataDiModule_ProvidesIspDataServiceFactory;
import net.sydelor.app.ispdata.di.IspDataSubcomponent;
import net.sydelor.app.ispdata.fragment.IspDataGeoLocationFragment;
import net.sydelor.app.ispdata.fragment.IspDataGeoLocationFragment_MembersInjector;
import net.sydelor.app.ispdata.service.ImageHolder;
import net.sydelor.app.ispdata.service.IspDataService;
import net.sydelor.app.main.dashboard.DashboardActivity;
import net.sydelor.app.main.dashboard.DashboardActivity_MembersInjector;
import net.sydelor.app.main.dashboard.DashboardViewModel;
import net.sydelor.app.main.dashboard.di.DashboardDiModule_ProvidesIspDataModuleFactory;
import net.sydelor.app.main.dashboard.di.DashboardDiModule_ProvidesMarModuleFactory;
import net.sydelor.app.main.dashboard.di.DashboardDiModule_ProvidesNotificationModuleFactory;
import net.sydelor.app.main.dashboard.di.DashboardDiModule_ProvidesOfflineServiceFactory;
import net.sydelor.app.main.dashboard.di.DashboardDiModule_ProvidesPFinModuleFactory;
import net.sydelor.app.main.dashboard.di.DashboardDiModule_ProvidesPasswordResetModuleFactory;
import net.sydelor.app.main.dashboard.di.DashboardDiModule_ProvidesSCommModuleFactory;
import net.sydelor.app.main.dashboard.di.DashboardDiModule_ProvidesScheduleModuleFactory;
import net.sydelor.app.main.dashboard.di.DashboardDiModule_ProvidesSettingsModuleFactory;
import net.sydelor.app.main.dashboard.di.DashboardDiModule_ProvidesTLogModuleFactory;
import net.sydelor.app.main.dashboard.di.DashboardDiModule_ProvidesTimeTrackingModuleFactory;
import net.sydelor.app.main.dashboard.di.DashboardDiModule_ProvidesTimesheetModuleFactory;
import net.sydelor.app.main.dashboard.di.DashboardDiModule_ProvidesVideoLibraryModuleFactory;
import net.sydelor.app.main.dashboard.di.DashboardSubcomponent;
import net.sydelor.app.main.login.EntryActions;
import net.sydelor.app.main.login.Service.LoginService;
import net.sydelor.app.main.login.activity.AuthActivity_MembersInjector;
import net.sydelor.app.main.login.activity.EntryActionIntermediateRedirectionActivity;
import net.sydelor.app.main.login.activity.LoginActivity;
import net.sydelor.app.main.login.activity.LoginActivity_MembersInjector;
import net.sydelor.app.main.login.activity.LoginVM;
import net.sydelor.app.main.login.activity.SignUpAgreementActivity;
import net.sydelor.app.main.login.activity.SignUpAgreementActivity_MembersInjector;
import net.sydelor.app.main.login.di.LoginDiModule_ProvidesLoginServiceFactory;
import net.sydelor.app.main.login.di.LoginSubComponent;
import net.sydelor.app.mar.MarModule;
import net.sydelor.app.mar.di.MarDiModule_Companion_ProvideMarRemoteApiFactory;
import net.sydelor.app.mar.di.MarDiModule_Companion_ProvidesRecordTypesFactory;
import net.sydelor.app.mar.di.MarSubcomponent;
import net.sydelor.app.mar.ui.MarBaseActivity;
import net.sydelor.app.mar.ui.MarBaseActivity_MembersInjector;
import net.sydelor.app.mar.ui.administered.AdministeredByListActivity;
import net.sydelor.app.mar.ui.administered.AdministeredByListActivity_MembersInjector;
import net.sydelor.app.mar.ui.administered.AdministeredByListViewModel;
import net.sydelor.app.mar.ui.alertlink.MarAlertLinkActivity;
import net.sydelor.app.mar.ui.alertlink.MarAlertLinkActivity_MembersInjector;
import net.sydelor.app.mar.ui.alertlink.MarAlertLinkViewModel;
import net.sydelor.app.mar.ui.alertlink.MarPushNotificationActivity;
import net.sydelor.app.mar.ui.alertlink.MarPushNotificationActivity_MembersInjector;
import net.sydelor.app.mar.ui.client.details.allergis.ClientAllergiesViewModel;
import net.sydelor.app.mar.ui.client.details.contacts.MedicalContactsViewModel;
import net.sydelor.app.mar.ui.client.details.diagnoses.MedicalDiagnosisViewModel;
import net.sydelor.app.mar.ui.client.list.MarClientListActivity;
import net.sydelor.app.mar.ui.client.list.MarClientListActivity_MembersInjector;
import net.sydelor.app.mar.ui.client.list.MarClientListViewModel;
import net.sydelor.app.mar.ui.followup.PrnFollowupViewModel;
import net.sydelor.app.mar.ui.followup.add.PrnFollowupAddViewModel;
import net.sydelor.app.mar.ui.followup.schedule.SchedulePrnFollowupViewModel;
import net.sydelor.app.mar.ui.medication.details.MedicationDetailsViewModel;
import net.sydelor.app.mar.ui.medication.list.others.OthersMedicationListViewModel;
import net.sydelor.app.mar.ui.medication.list.prn.PrnMedicationListViewModel;
import net.sydelor.app.mar.ui.medication.list.scheduled.medicationlist.ScheduledMedListActivity;
import net.sydelor.app.mar.ui.medication.list.scheduled.medicationlist.ScheduledMedListViewModel;
import net.sydelor.app.mar.ui.medication.list.scheduled.slotlist.ScheduledMedSlotListViewModel;
import net.sydelor.app.mar.ui.record.add.MedRecordAddEditViewModel;
import net.sydelor.app.mar.ui.record.details.MedRecordDetailsViewModel;
import net.sydelor.app.mar.ui.record.list.MedRecordListViewModel;
import net.sydelor.app.mar.ui.record.schedule.SchedulePrnRecordViewModel;
import net.sydelor.app.offline.activity.OfflineAgendaListActivity;
import net.sydelor.app.offline.activity.OfflineAgendaListActivity_MembersInjector;
import net.sydelor.app.offline.activity.OfflineBaseActivity_MembersInjector;
import net.sydelor.app.offline.activity.OfflineConfigurationActivity;
import net.sydelor.app.offline.database.OfflineRepository;
import net.sydelor.app.offline.database.OfflineRoomRepositoryImpl;
import net.sydelor.app.offline.di.OfflineDiModule_ProvidesScheduleServiceFactory;
import net.sydelor.app.offline.di.OfflineSubcomponent;
import net.sydelor.app.offline.fragment.OfflineAgendaListFragment;
import net.sydelor.app.offline.fragment.OfflineAgendaListFragment_MembersInjector;
import net.sydelor.app.offline.fragment.OfflineConfigurationFragment;
import net.sydelor.app.offline.fragment.OfflineConfigurationFragment_MembersInjector;
import net.sydelor.app.offline.service.OfflineService;
import net.sydelor.app.offline.util.OfflineUtils;
import net.sydelor.app.scheduling.ScheduleModule;
import net.sydelor.app.scheduling.activity.AgendaDetailsActivity;
import net.sydelor.app.scheduling.activity.AgendaDetailsActivity_MembersInjector;
import net.sydelor.app.scheduling.activity.AgendaListActivity;
import net.sydelor.app.scheduling.activity.AgendaListActivity_MembersInjector;
import net.sydelor.app.scheduling.activity.AgendaRecordActivity;
import net.sydelor.app.scheduling.activity.AgendaRecordActivity_MembersInjector;
import net.sydelor.app.scheduling.activity.ScheduleAudioRecordActivity;
import net.sydelor.app.scheduling.activity.ScheduleAudioRecordActivity_MembersInjector;
import net.sydelor.app.scheduling.activity.ScheduleLocationActivity;
import net.sydelor.app.scheduling.activity.ScheduleLocationActivity_MembersInjector;
import net.sydelor.app.scheduling.activity.ScheduleSelfCheckInActivity;
import net.sydelor.app.scheduling.activity.ScheduleSelfCheckInActivity_MembersInjector;
import net.sydelor.app.scheduling.activity.ScheduleSignatureActivity;
import net.sydelor.app.scheduling.activity.ScheduleSignatureActivity_MembersInjector;
import net.sydelor.app.scheduling.activity.optionselector.ScheduleOptionSelectorActivity;
import net.sydelor.app.scheduling.activity.scheduletask.ScheduleTaskActivity;
import net.sydelor.app.scheduling.activity.scheduletask.ScheduleTaskActivity_MembersInjector;
import net.sydelor.app.scheduling.activity.selfscheduling.AddressAndLocationActivity;
import net.sydelor.app.scheduling.activity.selfscheduling.AddressAndLocationActivity_MembersInjector;
import net.sydelor.app.scheduling.activity.selfscheduling.AddressAndLocationViewModel;
import net.sydelor.app.scheduling.activity.selfscheduling.GeocodingViewModel;
import net.sydelor.app.scheduling.activity.selfscheduling.LocationPickerActivity;
import net.sydelor.app.scheduling.activity.selfscheduling.LocationPickerActivity_MembersInjector;
import net.sydelor.app.scheduling.activity.selfscheduling.SelfSchedulingActivity;
import net.sydelor.app.scheduling.activity.selfscheduling.SelfSchedulingActivity_MembersInjector;
import net.sydelor.app.scheduling.activity.selfscheduling.SelfSchedulingViewModel;
import net.sydelor.app.scheduling.di.ScheduleDiModule_Companion_ProvidesScheduleNoteHelperFactory;
import net.sydelor.app.scheduling.di.ScheduleDiModule_Companion_ProvidesScheduleServiceFactory;
import net.sydelor.app.scheduling.di.ScheduleDiModule_Companion_ProvidesSchedulingAPIFactory;
import net.sydelor.app.scheduling.di.ScheduleSubcomponent;
import net.sydelor.app.scheduling.fragment.BaseFilterableFragment;
import net.sydelor.app.scheduling.fragment.BaseFilterableFragment_MembersInjector;
import net.sydelor.app.scheduling.fragment.BaseScheduleLocationFragment;
import net.sydelor.app.scheduling.fragment.BaseScheduleLocationFragment_MembersInjector;
import net.sydelor.app.scheduling.service.ScheduleService;
import net.sydelor.app.scheduling.util.ScheduleNoteHelper;
import net.sydelor.app.scomm.SCommModule;
import net.sydelor.app.scomm.activity.SCommWebModuleActivity;
import net.sydelor.app.scomm.activity.SCommWebModuleActivity_MembersInjector;
import net.sydelor.app.scomm.di.SCommDiModule_ProvidesScommServiceFactory;
import net.sydelor.app.scomm.di.SCommSubcomponent;
import net.sydelor.app.scomm.service.SCommService;
import net.sydelor.app.settings.SettingsModule;
import net.sydelor.app.settings.activity.SettingsActivity;
import net.sydelor.app.settings.activity.SettingsActivity_MembersInjector;
import net.sydelor.app.settings.di.SettingsSubcomponent;
import net.sydelor.app.settings.fragment.SettingsFragment;
import net.sydelor.app.settings.fragment.SettingsFragment_MembersInjector;
import net.sydelor.app.settings.fragment.SettingsViewModel;
import net.sydelor.app.util.DeviceUtils;
import net.sydelor.app.util.PermissionHandler;
import net.sydelor.app.util.UserSession;
import net.sydelor.app.util.media.voice.fragment.AudioPlayerFragment;
import net.sydelor.app.util.media.voice.fragment.AudioPlayerFragment_MembersInjector;
import net.sydelor.app.util.media.voice.fragment.AudioRecorderFragment;
import net.sydelor.app.util.media.voice.fragment.AudioRecorderFragment_MembersInjector;
import net.sydelor.core.common.ObjectMapper;
import net.sydelor.core.db.room.AppDatabase;
import net.sydelor.core.network.data.source.remote.MarApi;
import net.sydelor.core.network.data.source.remote.SchedulingAPI;
import net.sydelor.core.preferences.SharedPrefsUtils;
import net.sydelor.core.preferences.UserContext;
import net.sydelor.mar.data.repo.MarDataRepositoryImpl;
import net.sydelor.mar.data.source.MarRemoteDataSourceImpl;
import net.sydelor.scheduling.data.SchedulingRemoteDataSourceImpl;
import net.sydelor.scheduling.data.SchedulingRepositoryImpl;

/**
 * Holder class only: outside code reaches the graph through factory(), and all state lives in the
 * nested component and subcomponent implementations. The suppressed unchecked and raw-type
 * warnings come from the casts in the switching providers and in the view-model maps further down.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent {
  // Private, so the class cannot be instantiated and serves only as a namespace for factory() and
  // the nested types.
  private DaggerAppComponent() {
  }

  // Returns a new, stateless Factory on each call. No graph exists until create is called on it,
  // and two create calls yield two independent roots, each with its own set of cached singletons.
  public static AppComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements AppComponent.Factory {
    @Override
    public AppComponent create(Application application) {
      // A null Application fails here with NullPointerException before any graph is built. The
      // stored reference is read later by the Context binding and the NotificationManager binding.
      Preconditions.checkNotNull(application);
      // Construction only assigns provider fields and calls get on none of them, so no service,
      // database or network object exists until the first injection or the first get.
      return new AppComponentImpl(application);
    }
  }

  // Root graph. Each provider field holds a SwitchingProvider wrapped by DoubleCheck, so the first
  // get builds the object and every later get on this component returns that same instance.
  // Subcomponent implementations keep a reference to this object and read these fields directly,
  // which is how one HttpClient, one SharedPrefsUtils and one LocationService are shared with
  // every feature graph.
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Reference to this same object, handed to each SwitchingProvider so that its get can reach
     * the sibling provider fields when it builds its value.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Kept for the Context and NotificationManager cases, which read it when they first run rather
     * than at construction.
     */
    private final Application application;

    /**
     * Cached PermissionHandler; the session activities, AudioRecorderFragment,
     * BaseScheduleLocationFragment, the offline agenda screens and IspDataGeoLocationFragment all
     * receive this one instance.
     */
    private Provider<PermissionHandler> providesPermissionHandlerProvider;

    /**
     * Context obtained from the Application. SharedPrefsUtils, HttpClient, LocationManager,
     * LocationService, AppDatabase, UserSession and AppNotificationManager are built from this one
     * cached value, as are the login service, the MAR record types and the ISP VideoLibraryModule
     * in the subcomponents.
     */
    private Provider<Context> getContextProvider;

    /**
     * Root of the preferences chain: SharedPreferences is derived from it, and OfflineUtils,
     * DeviceUtils and UserContext take it as a constructor argument, so they all work over the
     * same SharedPrefsUtils object.
     */
    private Provider<SharedPrefsUtils> sharedPrefsUtilsProvider;

    /**
     * Produced from the cached SharedPrefsUtils rather than from Context; within this file only
     * CommonActivityActions consumes it.
     */
    private Provider<SharedPreferences> providesSharedPreferencesProvider;

    /**
     * Base of every network binding. CommonService, AuthApi, and each subcomponent's service or
     * API (schedule, SComm, offline, MAR, ISP, login and the dashboard's offline service) are
     * built from this one cached instance; MainApplication, LoginActivity and LoginVM also receive
     * it directly.
     */
    private Provider<HttpClient> httpClientProvider;

    /**
     * Wraps the shared HttpClient; it feeds CommonActivityActions, LocationService, every
     * dashboard feature module and the ISP VideoLibraryModule, and many screens receive it
     * directly.
     */
    private Provider<CommonService> commonServiceProvider;

    /**
     * Built from SharedPreferences and CommonService, so the first get on this field resolves the
     * preferences chain and the network chain before returning.
     */
    private Provider<CommonActivityActions> commonActivityActionsProvider;

    private Provider<LocationManager> providesLocationManagerProvider;

    /**
     * One LocationService per root component. Screens that receive it through more than one
     * injector get this same object each time, and LogoutHelper and LoginVM hold it too.
     */
    private Provider<LocationService> providesLocationServiceProvider;

    /**
     * Cached holder created with no arguments, so the dashboard, the image viewer, the ISP screens
     * and MedicationDetailsViewModel all share one ImageHolder object.
     */
    private Provider<ImageHolder> imageHolderProvider;

    private Provider<LogoutHelper> logoutHelperProvider;

    private Provider<OfflineUtils> offlineUtilsProvider;

    private Provider<DeviceUtils> deviceUtilsProvider;

    /**
     * Requested only by MainApplication. Building it pulls in LogoutHelper, OfflineUtils and
     * DeviceUtils, and through LogoutHelper the whole LocationService chain.
     */
    private Provider<StaticInjectionHelper> staticInjectionHelperProvider;

    /**
     * The database, the IO CoroutineScope and the CoroutineDispatcher below are each cached and
     * are consumed together, only by OfflineRoomRepositoryImpl.
     */
    private Provider<AppDatabase> providesAppDatabaseProvider;

    private Provider<CoroutineScope> provideDBIoCoroutineScopeProvider;

    private Provider<CoroutineDispatcher> provideDBMainCoroutineScopeProvider;

    /**
     * Concrete Room repository. Consumers in this file ask only for OfflineRepository, which the
     * DB module derives from this cached concrete instance.
     */
    private Provider<OfflineRoomRepositoryImpl> offlineRoomRepositoryImplProvider;

    private Provider<OfflineRepository> providesOfflineRepositoryProvider;

    /**
     * One ObjectMapper, shared by UserContext, AppNotificationManager and the MAR alert-link and
     * push-notification activities.
     */
    private Provider<ObjectMapper> objectMapperProvider;

    /**
     * Combines SharedPrefsUtils and ObjectMapper. It is cached, so any state it keeps is visible
     * to every screen and view model that receives it.
     */
    private Provider<UserContext> userContextProvider;

    /**
     * Created with no arguments; every view model built in the subcomponents takes this cached
     * instance as its first constructor argument.
     */
    private Provider<CoroutineContextProvider> coroutineContextProvider;

    /**
     * Auth chain: AuthApi comes from HttpClient, AuthRemoteDataSourceImpl wraps it, and
     * AuthRepositoryImpl wraps that. Only the repository is consumed, by LoginVM,
     * DashboardViewModel and SettingsViewModel.
     */
    private Provider<AuthApi> provideAuthApiProvider;

    private Provider<AuthRemoteDataSourceImpl> authRemoteDataSourceImplProvider;

    private Provider<AuthRepositoryImpl> authRepositoryImplProvider;

    /**
     * Derived from Context; read by LoginVM and injected into DashboardActivity.
     */
    private Provider<UserSession> providesUserSessionProvider;

    /**
     * Notification chain, assigned in initialize2. NotificationClient needs
     * AppNotificationManager, which needs the system NotificationManager, and it also takes the
     * Firebase messaging and installations handles. DashboardActivity is the only consumer of the
     * client; SettingsFragment takes the NotificationManager directly.
     */
    private Provider<AppNotificationManager> appNotificationManagerProvider;

    private Provider<NotificationManager> providesNotificationManagerProvider;

    private Provider<FirebaseMessaging> providesFirebaseMessagingProvider;

    private Provider<FirebaseInstallations> providesFirebaseInstallationsProvider;

    private Provider<NotificationClient> providesNotificationClientProvider;

    /**
     * The Application is stored before the initialize calls, so it is in place for the providers
     * that read it. Every field is assigned before the constructor returns, which the providers
     * rely on because they look up sibling fields only when their get runs.
     */
    private AppComponentImpl(Application application) {
      this.application = application;
      // The bindings are split across two methods. Neither calls get, and each provider reads its
      // sibling fields only on its first get, by which time both methods have finished, so their
      // relative order does not affect the result.
      initialize(application);
      initialize2(application);
    }

    /**
     * Assigns the first block of cached providers. The id passed to each SwitchingProvider selects
     * the case in SwitchingProvider.get that builds that type, and ids need not follow field
     * order: Context is id 4 yet assigned second. The id and the generic type must agree, because
     * the switch's unchecked cast would otherwise surface as a ClassCastException where the value
     * is used.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Application application) {
      this.providesPermissionHandlerProvider = DoubleCheck.provider(new SwitchingProvider<PermissionHandler>(appComponentImpl, 0));
      // Context is wrapped in DoubleCheck like the rest, so the module method reading the
      // Application runs once per component.
      this.getContextProvider = DoubleCheck.provider(new SwitchingProvider<Context>(appComponentImpl, 4));
      this.sharedPrefsUtilsProvider = DoubleCheck.provider(new SwitchingProvider<SharedPrefsUtils>(appComponentImpl, 3));
      this.providesSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(appComponentImpl, 2));
      this.httpClientProvider = DoubleCheck.provider(new SwitchingProvider<HttpClient>(appComponentImpl, 6));
      this.commonServiceProvider = DoubleCheck.provider(new SwitchingProvider<CommonService>(appComponentImpl, 5));
      this.commonActivityActionsProvider = DoubleCheck.provider(new SwitchingProvider<CommonActivityActions>(appComponentImpl, 1));
      this.providesLocationManagerProvider = DoubleCheck.provider(new SwitchingProvider<LocationManager>(appComponentImpl, 8));
      this.providesLocationServiceProvider = DoubleCheck.provider(new SwitchingProvider<LocationService>(appComponentImpl, 7));
      this.imageHolderProvider = DoubleCheck.provider(new SwitchingProvider<ImageHolder>(appComponentImpl, 9));
      this.logoutHelperProvider = DoubleCheck.provider(new SwitchingProvider<LogoutHelper>(appComponentImpl, 11));
      this.offlineUtilsProvider = DoubleCheck.provider(new SwitchingProvider<OfflineUtils>(appComponentImpl, 12));
      this.deviceUtilsProvider = DoubleCheck.provider(new SwitchingProvider<DeviceUtils>(appComponentImpl, 13));
      // Assigned after its three dependencies here, but that placement has no effect:
      // LogoutHelper, OfflineUtils and DeviceUtils are fetched only when StaticInjectionHelper is
      // first built.
      this.staticInjectionHelperProvider = DoubleCheck.provider(new SwitchingProvider<StaticInjectionHelper>(appComponentImpl, 10));
      this.providesAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(appComponentImpl, 16));
      this.provideDBIoCoroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(appComponentImpl, 17));
      this.provideDBMainCoroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineDispatcher>(appComponentImpl, 18));
      this.offlineRoomRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<OfflineRoomRepositoryImpl>(appComponentImpl, 15));
      // OfflineRepository is id 14 and its concrete source is id 15. A first get on this field
      // runs case 14, which triggers case 15, which in turn triggers cases 16, 17 and 18 for the
      // database, scope and dispatcher.
      this.providesOfflineRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OfflineRepository>(appComponentImpl, 14));
      this.objectMapperProvider = DoubleCheck.provider(new SwitchingProvider<ObjectMapper>(appComponentImpl, 20));
      this.userContextProvider = DoubleCheck.provider(new SwitchingProvider<UserContext>(appComponentImpl, 19));
      this.coroutineContextProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineContextProvider>(appComponentImpl, 21));
      this.provideAuthApiProvider = DoubleCheck.provider(new SwitchingProvider<AuthApi>(appComponentImpl, 24));
      this.authRemoteDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<AuthRemoteDataSourceImpl>(appComponentImpl, 23));
      // The auth ids run downward from the repository: AuthRepositoryImpl is 22, its data source
      // 23 and the API 24.
      this.authRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<AuthRepositoryImpl>(appComponentImpl, 22));
    }

    /**
     * Second block: UserSession and the notification chain. Like the first block it only builds
     * provider objects; nothing is instantiated here.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final Application application) {
      this.providesUserSessionProvider = DoubleCheck.provider(new SwitchingProvider<UserSession>(appComponentImpl, 25));
      this.providesNotificationManagerProvider = DoubleCheck.provider(new SwitchingProvider<NotificationManager>(appComponentImpl, 28));
      this.appNotificationManagerProvider = DoubleCheck.provider(new SwitchingProvider<AppNotificationManager>(appComponentImpl, 27));
      this.providesFirebaseMessagingProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseMessaging>(appComponentImpl, 29));
      this.providesFirebaseInstallationsProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseInstallations>(appComponentImpl, 30));
      // NotificationClient is id 26 while its dependencies are 27 to 30, so a first get here
      // resolves four other cases before returning.
      this.providesNotificationClientProvider = DoubleCheck.provider(new SwitchingProvider<NotificationClient>(appComponentImpl, 26));
    }

    /**
     * Each call returns a new, stateless factory. Every create on it builds a separate
     * ScheduleSubcomponentImpl whose cached ScheduleService, SchedulingAPI and view models are not
     * shared with any other schedule subcomponent.
     */
    @Override
    public ScheduleSubcomponent.Factory getScheduleSubcomponentFactory() {
      return new ScheduleSubcomponentFactory(appComponentImpl);
    }

    /**
     * Each login subcomponent made from this factory owns its own LoginService and EntryActions.
     */
    @Override
    public LoginSubComponent.Factory getLoginSubComponentFactory() {
      return new LoginSubComponentFactory(appComponentImpl);
    }

    /**
     * Unlike the other factories, the dashboard factory's create takes the DashboardActivity that
     * the child graph's feature modules are built with.
     */
    @Override
    public DashboardSubcomponent.Factory getDashboardSubcomponentFactory() {
      return new DashboardSubcomponentFactory(appComponentImpl);
    }

    /**
     * The ISP subcomponent caches one IspDataService per create call.
     */
    @Override
    public IspDataSubcomponent.Factory getIspDataSubcomponentFactory() {
      return new IspDataSubcomponentFactory(appComponentImpl);
    }

    /**
     * The MAR subcomponent caches only its MarApi; its view models are rebuilt on each request.
     */
    @Override
    public MarSubcomponent.Factory getMarSubcomponentFactory() {
      return new MarSubcomponentFactory(appComponentImpl);
    }

    /**
     * The offline graph has its own ScheduleService provider, separate from the one in any
     * schedule subcomponent.
     */
    @Override
    public OfflineSubcomponent.Factory getOfflineSubcomponentFactory() {
      return new OfflineSubcomponentFactory(appComponentImpl);
    }

    /**
     * Each SComm subcomponent caches one SCommService.
     */
    @Override
    public SCommSubcomponent.Factory getSCommSubcomponentFactory() {
      return new SCommSubcomponentFactory(appComponentImpl);
    }

    /**
     * The settings subcomponent holds a single, uncached view-model provider.
     */
    @Override
    public SettingsSubcomponent.Factory getSettingsSubcomponentFactory() {
      return new SettingsSubcomponentFactory(appComponentImpl);
    }

    /**
     * Each public inject overload delegates to a private helper that returns the instance; the
     * return value is not used here. Java picks the overload by the argument's declared type.
     */
    @Override
    public void inject(AudioPlayerFragment audioPlayerFragment) {
      injectAudioPlayerFragment(audioPlayerFragment);
    }

    @Override
    public void inject(AudioRecorderFragment audioRecorderFragment) {
      injectAudioRecorderFragment(audioRecorderFragment);
    }

    @Override
    public void inject(ProgramListActivity programListActivity) {
      injectProgramListActivity(programListActivity);
    }

    @Override
    public void inject(ImageViewerActivity imageViewerActivity) {
      injectImageViewerActivity(imageViewerActivity);
    }

    @Override
    public void inject(UserSelectionActivity userSelectionActivity) {
      injectUserSelectionActivity(userSelectionActivity);
    }

    @Override
    public void inject(OptionChooseActivity optionChooseActivity) {
      injectOptionChooseActivity(optionChooseActivity);
    }

    @Override
    public void inject(ClientListActivity clientListActivity) {
      injectClientListActivity(clientListActivity);
    }

    @Override
    public void inject(SydelorSessionActivity sydelorSessionActivity) {
      injectSydelorSessionActivity(sydelorSessionActivity);
    }

    @Override
    public void inject(BaseLocationFragment baseLocationFragment) {
      injectBaseLocationFragment(baseLocationFragment);
    }

    @Override
    public void inject(MainApplication mainApplication) {
      injectMainApplication(mainApplication);
    }

    /**
     * The module method is called again for every fragment injected; this component keeps no
     * cached audio player.
     */
    private AudioPlayerFragment injectAudioPlayerFragment(AudioPlayerFragment instance) {
      AudioPlayerFragment_MembersInjector.injectAudioPlayer(instance, AppModule_ProvidesAudioPlayerFactory.providesAudioPlayer());
      return instance;
    }

    /**
     * PermissionHandler is the shared cached instance, while the recorder comes from an uncached
     * module call made on each injection.
     */
    private AudioRecorderFragment injectAudioRecorderFragment(AudioRecorderFragment instance) {
      AudioRecorderFragment_MembersInjector.injectPermissionHandler(instance, providesPermissionHandlerProvider.get());
      AudioRecorderFragment_MembersInjector.injectAudioRecorder(instance, AppModule_ProvidesAudioRecorderFactory.providesAudioRecorder());
      return instance;
    }

    /**
     * Base-class members from SydelorSessionActivity are written first, then the subclass's own.
     * LocationService is written twice, once through each injector. Both values come from the same
     * cached provider, so both fields hold one instance.
     */
    private ProgramListActivity injectProgramListActivity(ProgramListActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, providesPermissionHandlerProvider.get());
      ProgramListActivity_MembersInjector.injectCommonService(instance, commonServiceProvider.get());
      ProgramListActivity_MembersInjector.injectLocationService(instance, providesLocationServiceProvider.get());
      return instance;
    }

    /**
     * Gets the shared ImageHolder, the same object held by the dashboard, the ISP screens and
     * MedicationDetailsViewModel.
     */
    private ImageViewerActivity injectImageViewerActivity(ImageViewerActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, providesPermissionHandlerProvider.get());
      ImageViewerActivity_MembersInjector.injectImageHolder(instance, imageHolderProvider.get());
      return instance;
    }

    /**
     * After the three session-activity members, CommonService is written through
     * UserSelectionActivity's own injector; AdministeredByListActivity in the MAR graph uses the
     * same step.
     */
    private UserSelectionActivity injectUserSelectionActivity(UserSelectionActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, providesPermissionHandlerProvider.get());
      UserSelectionActivity_MembersInjector.injectCommonService(instance, commonServiceProvider.get());
      return instance;
    }

    /**
     * Only the three SydelorSessionActivity members are written. Every activity on that base gets
     * this same prefix, in this order.
     */
    private OptionChooseActivity injectOptionChooseActivity(OptionChooseActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, providesPermissionHandlerProvider.get());
      return instance;
    }

    /**
     * CommonService arrives through AbstractClientListActivity's injector; MarClientListActivity
     * gets the same four steps before its own view-model factory.
     */
    private ClientListActivity injectClientListActivity(ClientListActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, providesPermissionHandlerProvider.get());
      AbstractClientListActivity_MembersInjector.injectCommonService(instance, commonServiceProvider.get());
      return instance;
    }

    /**
     * A subclass passed through the SydelorSessionActivity overload receives only these three
     * members, since Java chooses the overload by declared type and this helper calls no other
     * injector.
     */
    private SydelorSessionActivity injectSydelorSessionActivity(SydelorSessionActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, providesPermissionHandlerProvider.get());
      return instance;
    }

    /**
     * Fragments do not receive the SydelorSessionActivity members; this one gets only
     * SharedPrefsUtils.
     */
    private BaseLocationFragment injectBaseLocationFragment(BaseLocationFragment instance) {
      BaseLocationFragment_MembersInjector.injectSharedPrefsUtils(instance, sharedPrefsUtilsProvider.get());
      return instance;
    }

    /**
     * Injection order forms a trace of the first build. SharedPrefsUtils builds ids 3 and 4.
     * StaticInjectionHelper then builds id 10, which builds LogoutHelper (11), whose
     * LocationService (7) builds LocationManager (8), CommonService (5) and HttpClient (6), and
     * then OfflineUtils (12) and DeviceUtils (13) reuse the cached SharedPrefsUtils. By the third
     * line HttpClient is already cached.
     */
    private MainApplication injectMainApplication(MainApplication instance) {
      MainApplication_MembersInjector.injectSharedPrefsUtils(instance, sharedPrefsUtilsProvider.get());
      MainApplication_MembersInjector.injectStaticInjectionHelper(instance, staticInjectionHelperProvider.get());
      MainApplication_MembersInjector.injectHttpClient(instance, httpClientProvider.get());
      return instance;
    }

    /**
     * One class serves every root binding: the id picks a case in get, and each case builds its
     * object by calling get on the root's other provider fields. It does no caching itself; the
     * DoubleCheck wrapper around each instance does.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // An id with no case throws AssertionError carrying that id.
        switch (id) {
          case 0: // net.sydelor.app.util.PermissionHandler
          // No dependencies; the module method is called once because of the wrapper.
          return (T) AppModule_ProvidesPermissionHandlerFactory.providesPermissionHandler();

          case 1: // net.sydelor.app.common.util.helper.CommonActivityActions
          // Constructor arguments are SharedPreferences then CommonService, so a first call
          // resolves ids 2, 3 and 4 before ids 5 and 6.
          return (T) new CommonActivityActions(appComponentImpl.providesSharedPreferencesProvider.get(), appComponentImpl.commonServiceProvider.get());

          case 2: // android.content.SharedPreferences
          // SharedPreferences is derived from SharedPrefsUtils rather than straight from Context.
          return (T) AppModule_ProvidesSharedPreferencesFactory.providesSharedPreferences(appComponentImpl.sharedPrefsUtilsProvider.get());

          case 3: // net.sydelor.core.preferences.SharedPrefsUtils
          return (T) new SharedPrefsUtils(appComponentImpl.getContextProvider.get());

          case 4: // android.content.Context
          // Reads the stored Application directly, not a provider; this is the bottom of every
          // Context-based chain.
          return (T) AppModule_GetContextFactory.getContext(appComponentImpl.application);

          case 5: // net.sydelor.app.common.service.CommonService
          // Depends only on HttpClient; every later CommonService request returns this object.
          return (T) new CommonService(appComponentImpl.httpClientProvider.get());

          case 6: // net.sydelor.app.common.network.HttpClient
          return (T) new HttpClient(appComponentImpl.getContextProvider.get());

          case 7: // net.sydelor.app.common.service.LocationService
          // Takes Context, LocationManager and CommonService, so a first call here can build ids
          // 4, 8, 5 and 6.
          return (T) AppModule_ProvidesLocationServiceFactory.providesLocationService(appComponentImpl.getContextProvider.get(), appComponentImpl.providesLocationManagerProvider.get(), appComponentImpl.commonServiceProvider.get());

          case 8: // android.location.LocationManager
          return (T) AppModule_ProvidesLocationManagerFactory.providesLocationManager(appComponentImpl.getContextProvider.get());

          case 9: // net.sydelor.app.ispdata.service.ImageHolder
          // No arguments. Because the result is cached, unrelated screens and a MAR view model
          // share it.
          return (T) new ImageHolder();

          case 10: // net.sydelor.app.common.di.StaticInjectionHelper
          // ClientImageStore is constructed inline rather than through a provider, so nothing else
          // in this graph can obtain it. Because StaticInjectionHelper is cached, this line runs
          // once per component unless a constructor throws.
          return (T) new StaticInjectionHelper(appComponentImpl.logoutHelperProvider.get(), new ClientImageStore(), appComponentImpl.offlineUtilsProvider.get(), appComponentImpl.deviceUtilsProvider.get());

          case 11: // net.sydelor.app.common.util.helper.LogoutHelper
          // LogoutHelper holds the shared LocationService, the same object injected into every
          // SydelorSessionActivity.
          return (T) new LogoutHelper(appComponentImpl.providesLocationServiceProvider.get());

          case 12: // net.sydelor.app.offline.util.OfflineUtils
          // OfflineUtils and DeviceUtils both wrap the one cached SharedPrefsUtils.
          return (T) new OfflineUtils(appComponentImpl.sharedPrefsUtilsProvider.get());

          case 13: // net.sydelor.app.util.DeviceUtils
          return (T) new DeviceUtils(appComponentImpl.sharedPrefsUtilsProvider.get());

          case 14: // net.sydelor.app.offline.database.OfflineRepository
          // The DB module receives the cached concrete repository and returns the
          // OfflineRepository used by the login, agenda, dashboard and offline screens and by
          // DashboardViewModel.
          return (T) DBModule_Companion_ProvidesOfflineRepositoryFactory.providesOfflineRepository(appComponentImpl.offlineRoomRepositoryImplProvider.get());

          case 15: // net.sydelor.app.offline.database.OfflineRoomRepositoryImpl
          // Argument order is database, IO scope, then the dispatcher from id 18.
          return (T) new OfflineRoomRepositoryImpl(appComponentImpl.providesAppDatabaseProvider.get(), appComponentImpl.provideDBIoCoroutineScopeProvider.get(), appComponentImpl.provideDBMainCoroutineScopeProvider.get());

          case 16: // net.sydelor.core.db.room.AppDatabase
          // Built from Context and cached, so one database instance backs the repository.
          return (T) DBModule_Companion_ProvidesAppDatabaseFactory.providesAppDatabase(appComponentImpl.getContextProvider.get());

          case 17: // kotlinx.coroutines.CoroutineScope
          // Module call with no inputs; cached by the wrapper like the database.
          return (T) DBModule_Companion_ProvideDBIoCoroutineScopeFactory.provideDBIoCoroutineScope();

          case 18: // kotlinx.coroutines.CoroutineDispatcher
          return (T) DBModule_Companion_ProvideDBMainCoroutineScopeFactory.provideDBMainCoroutineScope();

          case 19: // net.sydelor.core.preferences.UserContext
          // SharedPrefsUtils first, ObjectMapper second; a first call can build ids 3, 4 and 20.
          return (T) new UserContext(appComponentImpl.sharedPrefsUtilsProvider.get(), appComponentImpl.objectMapperProvider.get());

          case 20: // net.sydelor.core.common.ObjectMapper
          return (T) new ObjectMapper();

          case 21: // net.sydelor.app.common.util.handler.CoroutineContextProvider
          return (T) new CoroutineContextProvider();

          case 22: // net.sydelor.app.auth.data.repository.AuthRepositoryImpl
          // Built bottom-up on first demand: a get on id 22 calls id 23, which calls id 24, which
          // needs HttpClient, id 6.
          return (T) new AuthRepositoryImpl(appComponentImpl.authRemoteDataSourceImplProvider.get());

          case 23: // net.sydelor.app.auth.data.remote.AuthRemoteDataSourceImpl
          return (T) new AuthRemoteDataSourceImpl(appComponentImpl.provideAuthApiProvider.get());

          case 24: // net.sydelor.app.auth.data.remote.api.AuthApi
          // The API is built from the shared HttpClient, like every other remote API in the file.
          return (T) AuthModule_Companion_ProvideAuthApiFactory.provideAuthApi(appComponentImpl.httpClientProvider.get());

          case 25: // net.sydelor.app.util.UserSession
          // Derived from Context through an AppModule method.
          return (T) AppModule_ProvidesUserSessionFactory.providesUserSession(appComponentImpl.getContextProvider.get());

          case 26: // net.sydelor.app.common.firebase.NotificationClient
          // A first request for the client builds ids 27, 28, 29 and 30; id 27 also needs Context
          // and ObjectMapper.
          return (T) AppModule_ProvidesNotificationClientFactory.providesNotificationClient(appComponentImpl.appNotificationManagerProvider.get(), appComponentImpl.providesFirebaseMessagingProvider.get(), appComponentImpl.providesFirebaseInstallationsProvider.get());

          case 27: // net.sydelor.app.common.firebase.AppNotificationManager
          // Argument order: Context, the system NotificationManager, ObjectMapper.
          return (T) new AppNotificationManager(appComponentImpl.getContextProvider.get(), appComponentImpl.providesNotificationManagerProvider.get(), appComponentImpl.objectMapperProvider.get());

          case 28: // android.app.NotificationManager
          // Uses the stored Application directly rather than the cached Context.
          return (T) AppModule_ProvidesNotificationManagerFactory.providesNotificationManager(appComponentImpl.application);

          case 29: // com.google.firebase.messaging.FirebaseMessaging
          // Static module call with no inputs; the wrapper keeps the result for later requests.
          return (T) AppModule_ProvidesFirebaseMessagingFactory.providesFirebaseMessaging();

          case 30: // com.google.firebase.installations.FirebaseInstallations
          return (T) AppModule_ProvidesFirebaseInstallationsFactory.providesFirebaseInstallations();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Holds only the root reference; each create builds a separate schedule graph.
  private static final class ScheduleSubcomponentFactory implements ScheduleSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ScheduleSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ScheduleSubcomponent create() {
      return new ScheduleSubcomponentImpl(appComponentImpl);
    }
  }

  // Schedule child graph. Its six providers are all DoubleCheck-wrapped, so ScheduleService,
  // ScheduleNoteHelper, SchedulingAPI and the three self-scheduling view models are each built
  // once per subcomponent instance; root objects are read through appComponentImpl.
  private static final class ScheduleSubcomponentImpl implements ScheduleSubcomponent {
    /**
     * Reference to this same object, passed to each SwitchingProvider so a view-model case can
     * call schedulingRepositoryImpl.
     */
    private final ScheduleSubcomponentImpl scheduleSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<ScheduleService> providesScheduleServiceProvider;

    private Provider<ScheduleNoteHelper> providesScheduleNoteHelperProvider;

    private Provider<SchedulingAPI> providesSchedulingAPIProvider;

    private Provider<SelfSchedulingViewModel> selfSchedulingViewModelProvider;

    private Provider<AddressAndLocationViewModel> addressAndLocationViewModelProvider;

    private Provider<GeocodingViewModel> geocodingViewModelProvider;

    private ScheduleSubcomponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      initialize();
    }

    /**
     * Not cached: each call wraps the cached SchedulingAPI in a new remote data source.
     */
    private SchedulingRemoteDataSourceImpl schedulingRemoteDataSourceImpl() {
      return new SchedulingRemoteDataSourceImpl(providesSchedulingAPIProvider.get());
    }

    /**
     * Also uncached, so each caller gets a new repository over a new data source, though both sit
     * on the one SchedulingAPI. Since the view-model providers are cached, each of the three view
     * models holds its own repository.
     */
    private SchedulingRepositoryImpl schedulingRepositoryImpl() {
      return new SchedulingRepositoryImpl(schedulingRemoteDataSourceImpl());
    }

    /**
     * Keys are view-model classes and values are the cached providers. ImmutableMap.of rejects a
     * duplicate key with IllegalArgumentException, so each class may appear once; the raw Provider
     * cast lets a provider of a specific view model sit under the ViewModel value type.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(SelfSchedulingViewModel.class, ((Provider) selfSchedulingViewModelProvider), AddressAndLocationViewModel.class, ((Provider) addressAndLocationViewModelProvider), GeocodingViewModel.class, ((Provider) geocodingViewModelProvider));
    }

    /**
     * A new ViewModelFactory and a new map are made for every injection that asks for one, but the
     * map's values are the same provider objects each time.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * SchedulingAPI has id 3 while SelfSchedulingViewModel has id 2, so ids follow neither field
     * nor assignment order; each id only has to match its case in the switch.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.providesScheduleServiceProvider = DoubleCheck.provider(new SwitchingProvider<ScheduleService>(appComponentImpl, scheduleSubcomponentImpl, 0));
      this.providesScheduleNoteHelperProvider = DoubleCheck.provider(new SwitchingProvider<ScheduleNoteHelper>(appComponentImpl, scheduleSubcomponentImpl, 1));
      this.providesSchedulingAPIProvider = DoubleCheck.provider(new SwitchingProvider<SchedulingAPI>(appComponentImpl, scheduleSubcomponentImpl, 3));
      this.selfSchedulingViewModelProvider = DoubleCheck.provider(new SwitchingProvider<SelfSchedulingViewModel>(appComponentImpl, scheduleSubcomponentImpl, 2));
      this.addressAndLocationViewModelProvider = DoubleCheck.provider(new SwitchingProvider<AddressAndLocationViewModel>(appComponentImpl, scheduleSubcomponentImpl, 4));
      this.geocodingViewModelProvider = DoubleCheck.provider(new SwitchingProvider<GeocodingViewModel>(appComponentImpl, scheduleSubcomponentImpl, 5));
    }

    /**
     * Every inject overload here forwards to a private helper that writes root members and this
     * subcomponent's members.
     */
    @Override
    public void inject(AgendaListActivity agendaListActivity) {
      injectAgendaListActivity(agendaListActivity);
    }

    @Override
    public void inject(AgendaRecordActivity agendaRecordActivity) {
      injectAgendaRecordActivity(agendaRecordActivity);
    }

    @Override
    public void inject(AgendaDetailsActivity agendaDetailsActivity) {
      injectAgendaDetailsActivity(agendaDetailsActivity);
    }

    @Override
    public void inject(ScheduleLocationActivity scheduleLocationActivity) {
      injectScheduleLocationActivity(scheduleLocationActivity);
    }

    @Override
    public void inject(ScheduleSelfCheckInActivity scheduleSelfCheckInActivity) {
      injectScheduleSelfCheckInActivity(scheduleSelfCheckInActivity);
    }

    @Override
    public void inject(ScheduleAudioRecordActivity scheduleAudioRecordActivity) {
      injectScheduleAudioRecordActivity(scheduleAudioRecordActivity);
    }

    @Override
    public void inject(ScheduleSignatureActivity scheduleSignatureActivity) {
      injectScheduleSignatureActivity(scheduleSignatureActivity);
    }

    @Override
    public void inject(BaseFilterableFragment baseFilterableFragment) {
      injectBaseFilterableFragment(baseFilterableFragment);
    }

    @Override
    public void inject(BaseScheduleLocationFragment baseScheduleLocationFragment) {
      injectBaseScheduleLocationFragment(baseScheduleLocationFragment);
    }

    @Override
    public void inject(ScheduleTaskActivity scheduleTaskActivity) {
      injectScheduleTaskActivity(scheduleTaskActivity);
    }

    @Override
    public void inject(SelfSchedulingActivity selfSchedulingActivity) {
      injectSelfSchedulingActivity(selfSchedulingActivity);
    }

    @Override
    public void inject(ScheduleOptionSelectorActivity scheduleOptionSelectorActivity) {
      injectScheduleOptionSelectorActivity(scheduleOptionSelectorActivity);
    }

    @Override
    public void inject(AddressAndLocationActivity addressAndLocationActivity) {
      injectAddressAndLocationActivity(addressAndLocationActivity);
    }

    @Override
    public void inject(LocationPickerActivity locationPickerActivity) {
      injectLocationPickerActivity(locationPickerActivity);
    }

    /**
     * After the three session-activity members come this subcomponent's ScheduleService and three
     * root objects: CommonService, OfflineRepository and UserContext.
     */
    private AgendaListActivity injectAgendaListActivity(AgendaListActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, appComponentImpl.commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, appComponentImpl.providesPermissionHandlerProvider.get());
      AgendaListActivity_MembersInjector.injectScheduleService(instance, providesScheduleServiceProvider.get());
      AgendaListActivity_MembersInjector.injectCommonService(instance, appComponentImpl.commonServiceProvider.get());
      AgendaListActivity_MembersInjector.injectOfflineRepository(instance, appComponentImpl.providesOfflineRepositoryProvider.get());
      AgendaListActivity_MembersInjector.injectUserContext(instance, appComponentImpl.userContextProvider.get());
      return instance;
    }

    /**
     * Receives both subcomponent-cached objects, ScheduleService and ScheduleNoteHelper, plus the
     * root UserContext.
     */
    private AgendaRecordActivity injectAgendaRecordActivity(AgendaRecordActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, appComponentImpl.commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, appComponentImpl.providesPermissionHandlerProvider.get());
      AgendaRecordActivity_MembersInjector.injectScheduleService(instance, providesScheduleServiceProvider.get());
      AgendaRecordActivity_MembersInjector.injectScheduleNoteHelper(instance, providesScheduleNoteHelperProvider.get());
      AgendaRecordActivity_MembersInjector.injectUserContext(instance, appComponentImpl.userContextProvider.get());
      return instance;
    }

    /**
     * The same two subcomponent objects as AgendaRecordActivity, written in the opposite order;
     * each comes from its own cached provider, so the order does not change what is stored.
     */
    private AgendaDetailsActivity injectAgendaDetailsActivity(AgendaDetailsActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, appComponentImpl.commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, appComponentImpl.providesPermissionHandlerProvider.get());
      AgendaDetailsActivity_MembersInjector.injectScheduleNoteHelper(instance, providesScheduleNoteHelperProvider.get());
      AgendaDetailsActivity_MembersInjector.injectScheduleService(instance, providesScheduleServiceProvider.get());
      return instance;
    }

    /**
     * Only ScheduleNoteHelper is added to the session members; no ScheduleService is written here.
     */
    private ScheduleLocationActivity injectScheduleLocationActivity(ScheduleLocationActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, appComponentImpl.commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, appComponentImpl.providesPermissionHandlerProvider.get());
      ScheduleLocationActivity_MembersInjector.injectScheduleNoteHelper(instance, providesScheduleNoteHelperProvider.get());
      return instance;
    }

    /**
     * ScheduleService and CommonService go through the injectors named injectMScheduleService and
     * injectMCommonService; the values are this subcomponent's and the root's cached instances.
     */
    private ScheduleSelfCheckInActivity injectScheduleSelfCheckInActivity(
        ScheduleSelfCheckInActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, appComponentImpl.commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, appComponentImpl.providesPermissionHandlerProvider.get());
      ScheduleSelfCheckInActivity_MembersInjector.injectMScheduleService(instance, providesScheduleServiceProvider.get());
      ScheduleSelfCheckInActivity_MembersInjector.injectMCommonService(instance, appComponentImpl.commonServiceProvider.get());
      ScheduleSelfCheckInActivity_MembersInjector.injectUserContext(instance, appComponentImpl.userContextProvider.get());
      return instance;
    }

    /**
     * ScheduleService is the only member added after the session trio; ScheduleSignatureActivity
     * and ScheduleTaskActivity follow the same pattern.
     */
    private ScheduleAudioRecordActivity injectScheduleAudioRecordActivity(
        ScheduleAudioRecordActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, appComponentImpl.commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, appComponentImpl.providesPermissionHandlerProvider.get());
      ScheduleAudioRecordActivity_MembersInjector.injectScheduleService(instance, providesScheduleServiceProvider.get());
      return instance;
    }

    private ScheduleSignatureActivity injectScheduleSignatureActivity(
        ScheduleSignatureActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, appComponentImpl.commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, appComponentImpl.providesPermissionHandlerProvider.get());
      ScheduleSignatureActivity_MembersInjector.injectScheduleService(instance, providesScheduleServiceProvider.get());
      return instance;
    }

    /**
     * A fragment, so it receives no SydelorSessionActivity members.
     */
    private BaseFilterableFragment injectBaseFilterableFragment(BaseFilterableFragment instance) {
      BaseFilterableFragment_MembersInjector.injectUserContext(instance, appComponentImpl.userContextProvider.get());
      BaseFilterableFragment_MembersInjector.injectMScheduleService(instance, providesScheduleServiceProvider.get());
      return instance;
    }

    /**
     * SharedPrefsUtils comes first through BaseLocationFragment's injector, then the fragment's
     * own three members. As a fragment it receives no CommonActivityActions.
     */
    private BaseScheduleLocationFragment injectBaseScheduleLocationFragment(
        BaseScheduleLocationFragment instance) {
      BaseLocationFragment_MembersInjector.injectSharedPrefsUtils(instance, appComponentImpl.sharedPrefsUtilsProvider.get());
      BaseScheduleLocationFragment_MembersInjector.injectScheduleService(instance, providesScheduleServiceProvider.get());
      BaseScheduleLocationFragment_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      BaseScheduleLocationFragment_MembersInjector.injectPermissionHandler(instance, appComponentImpl.providesPermissionHandlerProvider.get());
      return instance;
    }

    private ScheduleTaskActivity injectScheduleTaskActivity(ScheduleTaskActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, appComponentImpl.commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, appComponentImpl.providesPermissionHandlerProvider.get());
      ScheduleTaskActivity_MembersInjector.injectScheduleService(instance, providesScheduleServiceProvider.get());
      return instance;
    }

    /**
     * Receives a new ViewModelFactory over the three cached self-scheduling view-model providers,
     * after UserContext.
     */
    private SelfSchedulingActivity injectSelfSchedulingActivity(SelfSchedulingActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, appComponentImpl.commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, appComponentImpl.providesPermissionHandlerProvider.get());
      SelfSchedulingActivity_MembersInjector.injectUserContext(instance, appComponentImpl.userContextProvider.get());
      SelfSchedulingActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Only the three session-activity members are written.
     */
    private ScheduleOptionSelectorActivity injectScheduleOptionSelectorActivity(
        ScheduleOptionSelectorActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, appComponentImpl.commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, appComponentImpl.providesPermissionHandlerProvider.get());
      return instance;
    }

    /**
     * ViewModelFactory is written before SharedPrefsUtils; LocationPickerActivity follows the same
     * two steps in the same order.
     */
    private AddressAndLocationActivity injectAddressAndLocationActivity(
        AddressAndLocationActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, appComponentImpl.commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, appComponentImpl.providesPermissionHandlerProvider.get());
      AddressAndLocationActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      AddressAndLocationActivity_MembersInjector.injectSharedPrefsUtils(instance, appComponentImpl.sharedPrefsUtilsProvider.get());
      return instance;
    }

    private LocationPickerActivity injectLocationPickerActivity(LocationPickerActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, appComponentImpl.commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, appComponentImpl.providesPermissionHandlerProvider.get());
      LocationPickerActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      LocationPickerActivity_MembersInjector.injectSharedPrefsUtils(instance, appComponentImpl.sharedPrefsUtilsProvider.get());
      return instance;
    }

    /**
     * Same dispatch scheme as the root's SwitchingProvider, with a second reference so cases can
     * call the subcomponent's uncached repository method.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final ScheduleSubcomponentImpl scheduleSubcomponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl,
          ScheduleSubcomponentImpl scheduleSubcomponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.scheduleSubcomponentImpl = scheduleSubcomponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // net.sydelor.app.scheduling.service.ScheduleService
          // Built from the root HttpClient and cached per schedule subcomponent, so another
          // schedule subcomponent, or the offline graph, has a different ScheduleService.
          return (T) ScheduleDiModule_Companion_ProvidesScheduleServiceFactory.providesScheduleService(appComponentImpl.httpClientProvider.get());

          case 1: // net.sydelor.app.scheduling.util.ScheduleNoteHelper
          // No inputs; cached per subcomponent by its wrapper.
          return (T) ScheduleDiModule_Companion_ProvidesScheduleNoteHelperFactory.providesScheduleNoteHelper();

          case 2: // net.sydelor.app.scheduling.activity.selfscheduling.SelfSchedulingViewModel
          // Each view-model case calls schedulingRepositoryImpl, so the first one built also
          // triggers id 3 for SchedulingAPI if it is not yet cached.
          return (T) new SelfSchedulingViewModel(appComponentImpl.coroutineContextProvider.get(), scheduleSubcomponentImpl.schedulingRepositoryImpl());

          case 3: // net.sydelor.core.network.data.source.remote.SchedulingAPI
          // Shares the root HttpClient with ScheduleService but is a separate cached object.
          return (T) ScheduleDiModule_Companion_ProvidesSchedulingAPIFactory.providesSchedulingAPI(appComponentImpl.httpClientProvider.get());

          case 4: // net.sydelor.app.scheduling.activity.selfscheduling.AddressAndLocationViewModel
          return (T) new AddressAndLocationViewModel(appComponentImpl.coroutineContextProvider.get(), scheduleSubcomponentImpl.schedulingRepositoryImpl());

          case 5: // net.sydelor.app.scheduling.activity.selfscheduling.GeocodingViewModel
          return (T) new GeocodingViewModel(appComponentImpl.coroutineContextProvider.get(), scheduleSubcomponentImpl.schedulingRepositoryImpl());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Holds only the root; each create call builds its own SComm graph.
  private static final class SCommSubcomponentFactory implements SCommSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private SCommSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public SCommSubcomponent create() {
      return new SCommSubcomponentImpl(appComponentImpl);
    }
  }

  // SComm child graph with a single cached binding; the other members it injects come from the
  // root.
  private static final class SCommSubcomponentImpl implements SCommSubcomponent {
    private final SCommSubcomponentImpl sCommSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<SCommService> providesScommServiceProvider;

    private SCommSubcomponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Id 0 is the only case in this subcomponent's switch.
      this.providesScommServiceProvider = DoubleCheck.provider(new SwitchingProvider<SCommService>(appComponentImpl, sCommSubcomponentImpl, 0));
    }

    @Override
    public void inject(SCommWebModuleActivity sCommWebModuleActivity) {
      injectSCommWebModuleActivity(sCommWebModuleActivity);
    }

    /**
     * The three SydelorSessionActivity members come first, then the subcomponent's cached
     * SCommService.
     */
    private SCommWebModuleActivity injectSCommWebModuleActivity(SCommWebModuleActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, appComponentImpl.commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, appComponentImpl.providesPermissionHandlerProvider.get());
      SCommWebModuleActivity_MembersInjector.injectScommService(instance, providesScommServiceProvider.get());
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final SCommSubcomponentImpl sCommSubcomponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl,
          SCommSubcomponentImpl sCommSubcomponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.sCommSubcomponentImpl = sCommSubcomponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // net.sydelor.app.scomm.service.SCommService
          // Built from the root HttpClient and cached per SComm subcomponent.
          return (T) SCommDiModule_ProvidesScommServiceFactory.providesScommService(appComponentImpl.httpClientProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Holds only the root; every create makes an offline graph with a fresh ScheduleService
  // provider.
  private static final class OfflineSubcomponentFactory implements OfflineSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private OfflineSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public OfflineSubcomponent create() {
      return new OfflineSubcomponentImpl(appComponentImpl);
    }
  }

  // Offline child graph. Its only own binding is a ScheduleService from the offline DI module;
  // everything else it injects comes from the root.
  private static final class OfflineSubcomponentImpl implements OfflineSubcomponent {
    private final OfflineSubcomponentImpl offlineSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<ScheduleService> providesScheduleServiceProvider;

    private OfflineSubcomponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Cached per offline subcomponent; only OfflineConfigurationFragment reads it.
      this.providesScheduleServiceProvider = DoubleCheck.provider(new SwitchingProvider<ScheduleService>(appComponentImpl, offlineSubcomponentImpl, 0));
    }

    @Override
    public void inject(OfflineConfigurationActivity offlineConfigurationActivity) {
      injectOfflineConfigurationActivity(offlineConfigurationActivity);
    }

    @Override
    public void inject(OfflineAgendaListActivity offlineAgendaListActivity) {
      injectOfflineAgendaListActivity(offlineAgendaListActivity);
    }

    @Override
    public void inject(OfflineAgendaListFragment offlineAgendaListFragment) {
      injectOfflineAgendaListFragment(offlineAgendaListFragment);
    }

    @Override
    public void inject(OfflineConfigurationFragment offlineConfigurationFragment) {
      injectOfflineConfigurationFragment(offlineConfigurationFragment);
    }

    /**
     * Only the SydelorSessionActivity members are written; nothing comes from this subcomponent.
     */
    private OfflineConfigurationActivity injectOfflineConfigurationActivity(
        OfflineConfigurationActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, appComponentImpl.commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, appComponentImpl.providesPermissionHandlerProvider.get());
      return instance;
    }

    /**
     * LocationService and PermissionHandler arrive through OfflineBaseActivity's injector, not
     * SydelorSessionActivity's, and there is no CommonActivityActions. The shared OfflineRepository
     * goes into the member this activity's injector calls databaseManager.
     */
    private OfflineAgendaListActivity injectOfflineAgendaListActivity(
        OfflineAgendaListActivity instance) {
      OfflineBaseActivity_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      OfflineBaseActivity_MembersInjector.injectPermissionHandler(instance, appComponentImpl.providesPermissionHandlerProvider.get());
      OfflineAgendaListActivity_MembersInjector.injectDatabaseManager(instance, appComponentImpl.providesOfflineRepositoryProvider.get());
      return instance;
    }

    /**
     * The same three values as OfflineAgendaListActivity gets, written through the fragment's own
     * injector, including the shared OfflineRepository as databaseManager.
     */
    private OfflineAgendaListFragment injectOfflineAgendaListFragment(
        OfflineAgendaListFragment instance) {
      OfflineAgendaListFragment_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      OfflineAgendaListFragment_MembersInjector.injectPermissionHandler(instance, appComponentImpl.providesPermissionHandlerProvider.get());
      OfflineAgendaListFragment_MembersInjector.injectDatabaseManager(instance, appComponentImpl.providesOfflineRepositoryProvider.get());
      return instance;
    }

    /**
     * Mixes root objects with this subcomponent's ScheduleService, a different instance from any
     * schedule subcomponent's.
     */
    private OfflineConfigurationFragment injectOfflineConfigurationFragment(
        OfflineConfigurationFragment instance) {
      OfflineConfigurationFragment_MembersInjector.injectSharedPrefsUtils(instance, appComponentImpl.sharedPrefsUtilsProvider.get());
      OfflineConfigurationFragment_MembersInjector.injectOfflineRepository(instance, appComponentImpl.providesOfflineRepositoryProvider.get());
      OfflineConfigurationFragment_MembersInjector.injectScheduleService(instance, providesScheduleServiceProvider.get());
      return instance;
    }

    /**
     * Same dispatch scheme as the other switching providers, holding a reference to this
     * subcomponent as well as the root.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final OfflineSubcomponentImpl offlineSubcomponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl,
          OfflineSubcomponentImpl offlineSubcomponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.offlineSubcomponentImpl = offlineSubcomponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // net.sydelor.app.scheduling.service.ScheduleService
          // Uses the offline DI module's method rather than the schedule module's, though both
          // take the root HttpClient.
          return (T) OfflineDiModule_ProvidesScheduleServiceFactory.providesScheduleService(appComponentImpl.httpClientProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Holds only the root; each create makes a MAR graph with its own MarApi.
  private static final class MarSubcomponentFactory implements MarSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MarSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public MarSubcomponent create() {
      return new MarSubcomponentImpl(appComponentImpl);
    }
  }

  // MAR child graph. Only MarApi is cached; the eighteen view-model providers are bare
  // SwitchingProviders, so each get builds a new view model, and most of them get a new
  // MarDataRepositoryImpl over the one cached MarApi.
  private static final class MarSubcomponentImpl implements MarSubcomponent {
    private final MarSubcomponentImpl marSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<MarApi> provideMarRemoteApiProvider;

    private Provider<MarClientListViewModel> marClientListViewModelProvider;

    private Provider<MarAlertLinkViewModel> marAlertLinkViewModelProvider;

    private Provider<MedicalContactsViewModel> medicalContactsViewModelProvider;

    private Provider<MedicalDiagnosisViewModel> medicalDiagnosisViewModelProvider;

    private Provider<ClientAllergiesViewModel> clientAllergiesViewModelProvider;

    private Provider<MedicationDetailsViewModel> medicationDetailsViewModelProvider;

    private Provider<ScheduledMedSlotListViewModel> scheduledMedSlotListViewModelProvider;

    private Provider<ScheduledMedListViewModel> scheduledMedListViewModelProvider;

    private Provider<PrnMedicationListViewModel> prnMedicationListViewModelProvider;

    private Provider<OthersMedicationListViewModel> othersMedicationListViewModelProvider;

    private Provider<MedRecordAddEditViewModel> medRecordAddEditViewModelProvider;

    private Provider<MedRecordListViewModel> medRecordListViewModelProvider;

    private Provider<MedRecordDetailsViewModel> medRecordDetailsViewModelProvider;

    private Provider<PrnFollowupViewModel> prnFollowupViewModelProvider;

    private Provider<PrnFollowupAddViewModel> prnFollowupAddViewModelProvider;

    private Provider<AdministeredByListViewModel> administeredByListViewModelProvider;

    private Provider<SchedulePrnRecordViewModel> schedulePrnRecordViewModelProvider;

    private Provider<SchedulePrnFollowupViewModel> schedulePrnFollowupViewModelProvider;

    private MarSubcomponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      initialize();
    }

    /**
     * Uncached: one new data source per call, wrapping the cached MarApi.
     */
    private MarRemoteDataSourceImpl marRemoteDataSourceImpl() {
      return new MarRemoteDataSourceImpl(provideMarRemoteApiProvider.get());
    }

    /**
     * Uncached: each call makes a new repository over a new data source.
     */
    private MarDataRepositoryImpl marDataRepositoryImpl() {
      return new MarDataRepositoryImpl(marRemoteDataSourceImpl());
    }

    /**
     * Not cached: the record-type array is fetched from the module on each call using the root
     * Context; only MedRecordAddEditViewModel consumes it.
     */
    private String[] stringArray() {
      return MarDiModule_Companion_ProvidesRecordTypesFactory.providesRecordTypes(appComponentImpl.getContextProvider.get());
    }

    /**
     * Builds the eighteen-entry map with a capacity hint equal to its size. build throws
     * IllegalArgumentException if a class were put twice, so each view-model class may appear
     * once.
     */
    @SuppressWarnings("unchecked")
    private ImmutableMap<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModelBuilder18() {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>builderWithExpectedSize(18).put(MarClientListViewModel.class, ((Provider) marClientListViewModelProvider)).put(MarAlertLinkViewModel.class, ((Provider) marAlertLinkViewModelProvider)).put(MedicalContactsViewModel.class, ((Provider) medicalContactsViewModelProvider)).put(MedicalDiagnosisViewModel.class, ((Provider) medicalDiagnosisViewModelProvider)).put(ClientAllergiesViewModel.class, ((Provider) clientAllergiesViewModelProvider)).put(MedicationDetailsViewModel.class, ((Provider) medicationDetailsViewModelProvider)).put(ScheduledMedSlotListViewModel.class, ((Provider) scheduledMedSlotListViewModelProvider)).put(ScheduledMedListViewModel.class, ((Provider) scheduledMedListViewModelProvider)).put(PrnMedicationListViewModel.class, ((Provider) prnMedicationListViewModelProvider)).put(OthersMedicationListViewModel.class, ((Provider) othersMedicationListViewModelProvider)).put(MedRecordAddEditViewModel.class, ((Provider) medRecordAddEditViewModelProvider)).put(MedRecordListViewModel.class, ((Provider) medRecordListViewModelProvider)).put(MedRecordDetailsViewModel.class, ((Provider) medRecordDetailsViewModelProvider)).put(PrnFollowupViewModel.class, ((Provider) prnFollowupViewModelProvider)).put(PrnFollowupAddViewModel.class, ((Provider) prnFollowupAddViewModelProvider)).put(AdministeredByListViewModel.class, ((Provider) administeredByListViewModelProvider)).put(SchedulePrnRecordViewModel.class, ((Provider) schedulePrnRecordViewModelProvider)).put(SchedulePrnFollowupViewModel.class, ((Provider) schedulePrnFollowupViewModelProvider)).build();
    }

    /**
     * Delegates to the builder method, so a new map is built on each call.
     */
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return mapOfClassOfAndProviderOfViewModelBuilder18();
    }

    /**
     * Each of the six MAR inject helpers calls this, so each injection creates its own factory and
     * map over the same provider objects.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * MarApi, id 1, is the only DoubleCheck-wrapped provider here; the view-model providers below
     * are assigned unwrapped.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideMarRemoteApiProvider = DoubleCheck.provider(new SwitchingProvider<MarApi>(appComponentImpl, marSubcomponentImpl, 1));
      // Unscoped: each get runs case 0 again and yields a new MarClientListViewModel.
      this.marClientListViewModelProvider = new SwitchingProvider<MarClientListViewModel>(appComponentImpl, marSubcomponentImpl, 0);
      this.marAlertLinkViewModelProvider = new SwitchingProvider<MarAlertLinkViewModel>(appComponentImpl, marSubcomponentImpl, 2);
      this.medicalContactsViewModelProvider = new SwitchingProvider<MedicalContactsViewModel>(appComponentImpl, marSubcomponentImpl, 3);
      this.medicalDiagnosisViewModelProvider = new SwitchingProvider<MedicalDiagnosisViewModel>(appComponentImpl, marSubcomponentImpl, 4);
      this.clientAllergiesViewModelProvider = new SwitchingProvider<ClientAllergiesViewModel>(appComponentImpl, marSubcomponentImpl, 5);
      this.medicationDetailsViewModelProvider = new SwitchingProvider<MedicationDetailsViewModel>(appComponentImpl, marSubcomponentImpl, 6);
      this.scheduledMedSlotListViewModelProvider = new SwitchingProvider<ScheduledMedSlotListViewModel>(appComponentImpl, marSubcomponentImpl, 7);
      this.scheduledMedListViewModelProvider = new SwitchingProvider<ScheduledMedListViewModel>(appComponentImpl, marSubcomponentImpl, 8);
      this.prnMedicationListViewModelProvider = new SwitchingProvider<PrnMedicationListViewModel>(appComponentImpl, marSubcomponentImpl, 9);
      this.othersMedicationListViewModelProvider = new SwitchingProvider<OthersMedicationListViewModel>(appComponentImpl, marSubcomponentImpl, 10);
      this.medRecordAddEditViewModelProvider = new SwitchingProvider<MedRecordAddEditViewModel>(appComponentImpl, marSubcomponentImpl, 11);
      this.medRecordListViewModelProvider = new SwitchingProvider<MedRecordListViewModel>(appComponentImpl, marSubcomponentImpl, 12);
      this.medRecordDetailsViewModelProvider = new SwitchingProvider<MedRecordDetailsViewModel>(appComponentImpl, marSubcomponentImpl, 13);
      this.prnFollowupViewModelProvider = new SwitchingProvider<PrnFollowupViewModel>(appComponentImpl, marSubcomponentImpl, 14);
      this.prnFollowupAddViewModelProvider = new SwitchingProvider<PrnFollowupAddViewModel>(appComponentImpl, marSubcomponentImpl, 15);
      this.administeredByListViewModelProvider = new SwitchingProvider<AdministeredByListViewModel>(appComponentImpl, marSubcomponentImpl, 16);
      this.schedulePrnRecordViewModelProvider = new SwitchingProvider<SchedulePrnRecordViewModel>(appComponentImpl, marSubcomponentImpl, 17);
      this.schedulePrnFollowupViewModelProvider = new SwitchingProvider<SchedulePrnFollowupViewModel>(appComponentImpl, marSubcomponentImpl, 18);
    }

    @Override
    public void inject(MarClientListActivity marClientListActivity) {
      injectMarClientListActivity(marClientListActivity);
    }

    /**
     * Matches only an argument declared as MarBaseActivity<BaseViewModel>;
     * ScheduledMedListActivity has its own overload.
     */
    @Override
    public void inject(MarBaseActivity<BaseViewModel> marBaseActivity) {
      injectMarBaseActivity(marBaseActivity);
    }

    @Override
    public void inject(ScheduledMedListActivity scheduledMedListActivity) {
      injectScheduledMedListActivity(scheduledMedListActivity);
    }

    @Override
    public void inject(AdministeredByListActivity administeredByListActivity) {
      injectAdministeredByListActivity(administeredByListActivity);
    }

    @Override
    public void inject(MarAlertLinkActivity marAlertLinkActivity) {
      injectMarAlertLinkActivity(marAlertLinkActivity);
    }

    @Override
    public void inject(MarPushNotificationActivity marPushNotificationActivity) {
      injectMarPushNotificationActivity(marPushNotificationActivity);
    }

    /**
     * The client list goes through AbstractClientListActivity's CommonService step, as the root's
     * ClientListActivity does, then adds the MAR view-model factory.
     */
    private MarClientListActivity injectMarClientListActivity(MarClientListActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, appComponentImpl.commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, appComponentImpl.providesPermissionHandlerProvider.get());
      AbstractClientListActivity_MembersInjector.injectCommonService(instance, appComponentImpl.commonServiceProvider.get());
      MarClientListActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * The base MAR activity gets the session trio and a view-model factory through
     * MarBaseActivity's injector.
     */
    private MarBaseActivity<BaseViewModel> injectMarBaseActivity(MarBaseActivity<BaseViewModel> instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, appComponentImpl.commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, appComponentImpl.providesPermissionHandlerProvider.get());
      MarBaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private ScheduledMedListActivity injectScheduledMedListActivity(
        ScheduledMedListActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, appComponentImpl.commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, appComponentImpl.providesPermissionHandlerProvider.get());
      // ScheduledMedListActivity gets its factory through MarBaseActivity's injector; no injector
      // of its own is called.
      MarBaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private AdministeredByListActivity injectAdministeredByListActivity(
        AdministeredByListActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, appComponentImpl.commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, appComponentImpl.providesPermissionHandlerProvider.get());
      // CommonService is written through UserSelectionActivity's injector, the same step the root
      // uses for UserSelectionActivity.
      UserSelectionActivity_MembersInjector.injectCommonService(instance, appComponentImpl.commonServiceProvider.get());
      AdministeredByListActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * The alert-link activity receives the factory first, then UserContext and the shared
     * ObjectMapper.
     */
    private MarAlertLinkActivity injectMarAlertLinkActivity(MarAlertLinkActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, appComponentImpl.commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, appComponentImpl.providesPermissionHandlerProvider.get());
      MarAlertLinkActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      MarAlertLinkActivity_MembersInjector.injectUserContext(instance, appComponentImpl.userContextProvider.get());
      MarAlertLinkActivity_MembersInjector.injectObjectMapper(instance, appComponentImpl.objectMapperProvider.get());
      return instance;
    }

    /**
     * Same as the alert-link activity plus SharedPrefsUtils, written last.
     */
    private MarPushNotificationActivity injectMarPushNotificationActivity(
        MarPushNotificationActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, appComponentImpl.commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, appComponentImpl.providesPermissionHandlerProvider.get());
      MarPushNotificationActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      MarPushNotificationActivity_MembersInjector.injectUserContext(instance, appComponentImpl.userContextProvider.get());
      MarPushNotificationActivity_MembersInjector.injectObjectMapper(instance, appComponentImpl.objectMapperProvider.get());
      MarPushNotificationActivity_MembersInjector.injectSharedPrefsUtils(instance, appComponentImpl.sharedPrefsUtilsProvider.get());
      return instance;
    }

    /**
     * Same dispatch scheme; the subcomponent reference lets cases call marDataRepositoryImpl and
     * stringArray.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final MarSubcomponentImpl marSubcomponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl, MarSubcomponentImpl marSubcomponentImpl,
          int id) {
        this.appComponentImpl = appComponentImpl;
        this.marSubcomponentImpl = marSubcomponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // net.sydelor.app.mar.ui.client.list.MarClientListViewModel
          // Each repository-backed case calls marDataRepositoryImpl, so the first view model built
          // also triggers id 1 for MarApi if it is not yet cached.
          return (T) new MarClientListViewModel(appComponentImpl.coroutineContextProvider.get(), marSubcomponentImpl.marDataRepositoryImpl());

          case 1: // net.sydelor.core.network.data.source.remote.MarApi
          // Built from the root HttpClient and cached for this MAR subcomponent.
          return (T) MarDiModule_Companion_ProvideMarRemoteApiFactory.provideMarRemoteApi(appComponentImpl.httpClientProvider.get());

          case 2: // net.sydelor.app.mar.ui.alertlink.MarAlertLinkViewModel
          return (T) new MarAlertLinkViewModel(appComponentImpl.coroutineContextProvider.get(), marSubcomponentImpl.marDataRepositoryImpl());

          case 3: // net.sydelor.app.mar.ui.client.details.contacts.MedicalContactsViewModel
          return (T) new MedicalContactsViewModel(appComponentImpl.coroutineContextProvider.get(), marSubcomponentImpl.marDataRepositoryImpl());

          case 4: // net.sydelor.app.mar.ui.client.details.diagnoses.MedicalDiagnosisViewModel
          return (T) new MedicalDiagnosisViewModel(appComponentImpl.coroutineContextProvider.get(), marSubcomponentImpl.marDataRepositoryImpl());

          case 5: // net.sydelor.app.mar.ui.client.details.allergis.ClientAllergiesViewModel
          return (T) new ClientAllergiesViewModel(appComponentImpl.coroutineContextProvider.get(), marSubcomponentImpl.marDataRepositoryImpl());

          case 6: // net.sydelor.app.mar.ui.medication.details.MedicationDetailsViewModel
          // Unlike its siblings this view model takes no repository; it gets the root's shared
          // ImageHolder instead.
          return (T) new MedicationDetailsViewModel(appComponentImpl.coroutineContextProvider.get(), appComponentImpl.imageHolderProvider.get());

          case 7: // net.sydelor.app.mar.ui.medication.list.scheduled.slotlist.ScheduledMedSlotListViewModel
          return (T) new ScheduledMedSlotListViewModel(appComponentImpl.coroutineContextProvider.get(), marSubcomponentImpl.marDataRepositoryImpl());

          case 8: // net.sydelor.app.mar.ui.medication.list.scheduled.medicationlist.ScheduledMedListViewModel
          return (T) new ScheduledMedListViewModel(appComponentImpl.coroutineContextProvider.get(), marSubcomponentImpl.marDataRepositoryImpl());

          case 9: // net.sydelor.app.mar.ui.medication.list.prn.PrnMedicationListViewModel
          return (T) new PrnMedicationListViewModel(appComponentImpl.coroutineContextProvider.get(), marSubcomponentImpl.marDataRepositoryImpl());

          case 10: // net.sydelor.app.mar.ui.medication.list.others.OthersMedicationListViewModel
          return (T) new OthersMedicationListViewModel(appComponentImpl.coroutineContextProvider.get(), marSubcomponentImpl.marDataRepositoryImpl());

          case 11: // net.sydelor.app.mar.ui.record.add.MedRecordAddEditViewModel
          // Four arguments: the coroutine context provider, record types from stringArray, a new
          // repository and UserContext; both the array and the repository are fetched anew on each
          // get.
          return (T) new MedRecordAddEditViewModel(appComponentImpl.coroutineContextProvider.get(), marSubcomponentImpl.stringArray(), marSubcomponentImpl.marDataRepositoryImpl(), appComponentImpl.userContextProvider.get());

          case 12: // net.sydelor.app.mar.ui.record.list.MedRecordListViewModel
          return (T) new MedRecordListViewModel(appComponentImpl.coroutineContextProvider.get(), marSubcomponentImpl.marDataRepositoryImpl());

          case 13: // net.sydelor.app.mar.ui.record.details.MedRecordDetailsViewModel
          return (T) new MedRecordDetailsViewModel(appComponentImpl.coroutineContextProvider.get(), marSubcomponentImpl.marDataRepositoryImpl());

          case 14: // net.sydelor.app.mar.ui.followup.PrnFollowupViewModel
          return (T) new PrnFollowupViewModel(appComponentImpl.coroutineContextProvider.get(), marSubcomponentImpl.marDataRepositoryImpl());

          case 15: // net.sydelor.app.mar.ui.followup.add.PrnFollowupAddViewModel
          // Takes UserContext after the repository; SchedulePrnFollowupViewModel uses the same
          // three-argument shape.
          return (T) new PrnFollowupAddViewModel(appComponentImpl.coroutineContextProvider.get(), marSubcomponentImpl.marDataRepositoryImpl(), appComponentImpl.userContextProvider.get());

          case 16: // net.sydelor.app.mar.ui.administered.AdministeredByListViewModel
          return (T) new AdministeredByListViewModel(appComponentImpl.coroutineContextProvider.get(), marSubcomponentImpl.marDataRepositoryImpl());

          case 17: // net.sydelor.app.mar.ui.record.schedule.SchedulePrnRecordViewModel
          return (T) new SchedulePrnRecordViewModel(appComponentImpl.coroutineContextProvider.get(), marSubcomponentImpl.marDataRepositoryImpl());

          case 18: // net.sydelor.app.mar.ui.followup.schedule.SchedulePrnFollowupViewModel
          return (T) new SchedulePrnFollowupViewModel(appComponentImpl.coroutineContextProvider.get(), marSubcomponentImpl.marDataRepositoryImpl(), appComponentImpl.userContextProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Holds only the root; each create makes a login graph with its own LoginService and
  // EntryActions.
  private static final class LoginSubComponentFactory implements LoginSubComponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private LoginSubComponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public LoginSubComponent create() {
      return new LoginSubComponentImpl(appComponentImpl);
    }
  }

  // Login child graph. LoginService and EntryActions are cached per subcomponent; LoginVM is
  // unscoped, so each get builds a new one.
  private static final class LoginSubComponentImpl implements LoginSubComponent {
    private final LoginSubComponentImpl loginSubComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<LoginService> providesLoginServiceProvider;

    private Provider<EntryActions> entryActionsProvider;

    private Provider<LoginVM> loginVMProvider;

    private LoginSubComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Single-entry map whose value is the bare, unscoped LoginVM provider.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(LoginVM.class, ((Provider) loginVMProvider));
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // EntryActions reads this field through the subcomponent reference, so EntryActions and
      // every login activity injected here share one LoginService.
      this.providesLoginServiceProvider = DoubleCheck.provider(new SwitchingProvider<LoginService>(appComponentImpl, loginSubComponentImpl, 0));
      this.entryActionsProvider = DoubleCheck.provider(new SwitchingProvider<EntryActions>(appComponentImpl, loginSubComponentImpl, 1));
      // Not wrapped in DoubleCheck, so each get on it runs case 2 again.
      this.loginVMProvider = new SwitchingProvider<LoginVM>(appComponentImpl, loginSubComponentImpl, 2);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
      injectLoginActivity(loginActivity);
    }

    @Override
    public void inject(SignUpAgreementActivity signUpAgreementActivity) {
      injectSignUpAgreementActivity(signUpAgreementActivity);
    }

    @Override
    public void inject(EntryActionIntermediateRedirectionActivity entryActionIntermediateRedirectionActivity) {
      injectEntryActionIntermediateRedirectionActivity(entryActionIntermediateRedirectionActivity);
    }

    /**
     * AuthActivity's two members come first, then six of LoginActivity's own, ending with a new
     * ViewModelFactory.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      AuthActivity_MembersInjector.injectLoginService(instance, providesLoginServiceProvider.get());
      AuthActivity_MembersInjector.injectEntryActions(instance, entryActionsProvider.get());
      LoginActivity_MembersInjector.injectCommonService(instance, appComponentImpl.commonServiceProvider.get());
      LoginActivity_MembersInjector.injectSharedPrefsUtils(instance, appComponentImpl.sharedPrefsUtilsProvider.get());
      LoginActivity_MembersInjector.injectOfflineRepository(instance, appComponentImpl.providesOfflineRepositoryProvider.get());
      LoginActivity_MembersInjector.injectHttpClient(instance, appComponentImpl.httpClientProvider.get());
      LoginActivity_MembersInjector.injectUserContext(instance, appComponentImpl.userContextProvider.get());
      LoginActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Only SharedPrefsUtils is added to AuthActivity's two members.
     */
    private SignUpAgreementActivity injectSignUpAgreementActivity(SignUpAgreementActivity instance) {
      AuthActivity_MembersInjector.injectLoginService(instance, providesLoginServiceProvider.get());
      AuthActivity_MembersInjector.injectEntryActions(instance, entryActionsProvider.get());
      SignUpAgreementActivity_MembersInjector.injectSharedPrefsUtils(instance, appComponentImpl.sharedPrefsUtilsProvider.get());
      return instance;
    }

    /**
     * Receives only the two members written through AuthActivity's injector.
     */
    private EntryActionIntermediateRedirectionActivity injectEntryActionIntermediateRedirectionActivity(
        EntryActionIntermediateRedirectionActivity instance) {
      AuthActivity_MembersInjector.injectLoginService(instance, providesLoginServiceProvider.get());
      AuthActivity_MembersInjector.injectEntryActions(instance, entryActionsProvider.get());
      return instance;
    }

    /**
     * Same dispatch scheme as the other switching providers.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final LoginSubComponentImpl loginSubComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl,
          LoginSubComponentImpl loginSubComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.loginSubComponentImpl = loginSubComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // net.sydelor.app.main.login.Service.LoginService
          // Built from the root Context and HttpClient.
          return (T) LoginDiModule_ProvidesLoginServiceFactory.providesLoginService(appComponentImpl.getContextProvider.get(), appComponentImpl.httpClientProvider.get());

          case 1: // net.sydelor.app.main.login.EntryActions
          // Four arguments, one of them this subcomponent's cached LoginService; a first use
          // therefore builds LoginService before EntryActions if no earlier injection did.
          return (T) new EntryActions(appComponentImpl.commonServiceProvider.get(), loginSubComponentImpl.providesLoginServiceProvider.get(), appComponentImpl.userContextProvider.get(), appComponentImpl.sharedPrefsUtilsProvider.get());

          case 2: // net.sydelor.app.main.login.activity.LoginVM
          // Seven root objects, all cached at root level, so every LoginVM built here shares them.
          return (T) new LoginVM(appComponentImpl.coroutineContextProvider.get(), appComponentImpl.authRepositoryImplProvider.get(), appComponentImpl.httpClientProvider.get(), appComponentImpl.commonActivityActionsProvider.get(), appComponentImpl.providesLocationServiceProvider.get(), appComponentImpl.userContextProvider.get(), appComponentImpl.providesUserSessionProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Holds only the root; each create makes an ISP graph with its own IspDataService.
  private static final class IspDataSubcomponentFactory implements IspDataSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private IspDataSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public IspDataSubcomponent create() {
      return new IspDataSubcomponentImpl(appComponentImpl);
    }
  }

  // ISP child graph with one cached binding, IspDataService; VideoLibraryModule is built anew by a
  // private method on each request.
  private static final class IspDataSubcomponentImpl implements IspDataSubcomponent {
    private final IspDataSubcomponentImpl ispDataSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<IspDataService> providesIspDataServiceProvider;

    private IspDataSubcomponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      initialize();
    }

    /**
     * Uncached and constructed directly with Context rather than an activity; each call makes a
     * new module, separate from the dashboard's cached VideoLibraryModule, which the dashboard
     * module builds with its activity.
     */
    private VideoLibraryModule videoLibraryModule() {
      return new VideoLibraryModule(appComponentImpl.commonServiceProvider.get(), appComponentImpl.getContextProvider.get(), appComponentImpl.sharedPrefsUtilsProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Cached per ISP subcomponent and built from the root HttpClient.
      this.providesIspDataServiceProvider = DoubleCheck.provider(new SwitchingProvider<IspDataService>(appComponentImpl, ispDataSubcomponentImpl, 0));
    }

    @Override
    public void inject(IspDataCollectionActivity ispDataCollectionActivity) {
      injectIspDataCollectionActivity(ispDataCollectionActivity);
    }

    @Override
    public void inject(IspDataDetailsActivity ispDataDetailsActivity) {
      injectIspDataDetailsActivity(ispDataDetailsActivity);
    }

    @Override
    public void inject(IspDataListActivity ispDataListActivity) {
      injectIspDataListActivity(ispDataListActivity);
    }

    @Override
    public void inject(IspProgramListActivity ispProgramListActivity) {
      injectIspProgramListActivity(ispProgramListActivity);
    }

    @Override
    public void inject(IspProgramDetailsActivity ispProgramDetailsActivity) {
      injectIspProgramDetailsActivity(ispProgramDetailsActivity);
    }

    @Override
    public void inject(IspDataGeoLocationActivity ispDataGeoLocationActivity) {
      injectIspDataGeoLocationActivity(ispDataGeoLocationActivity);
    }

    @Override
    public void inject(TaskScoresListActivity taskScoresListActivity) {
      injectTaskScoresListActivity(taskScoresListActivity);
    }

    @Override
    public void inject(IspDataSignatureActivity ispDataSignatureActivity) {
      injectIspDataSignatureActivity(ispDataSignatureActivity);
    }

    @Override
    public void inject(IspDataGeoLocationFragment ispDataGeoLocationFragment) {
      injectIspDataGeoLocationFragment(ispDataGeoLocationFragment);
    }

    @Override
    public void inject(IspProgramDetailsBaseActivity ispProgramDetailsBaseActivity) {
      injectIspProgramDetailsBaseActivity(ispProgramDetailsBaseActivity);
    }

    @Override
    public void inject(IspAcknowledgeDetailsActivity ispAcknowledgeDetailsActivity) {
      injectIspAcknowledgeDetailsActivity(ispAcknowledgeDetailsActivity);
    }

    @Override
    public void inject(IspAcknowledgementActivity ispAcknowledgementActivity) {
      injectIspAcknowledgementActivity(ispAcknowledgementActivity);
    }

    /**
     * IspDataService is written twice, through AbstractIspDataActivity's injector and this
     * activity's own, both from the same cached provider. LocationService is likewise written
     * through SydelorSessionActivity's injector and this activity's, and both hold the same object.
     */
    private IspDataCollectionActivity injectIspDataCollectionActivity(
        IspDataCollectionActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, appComponentImpl.commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, appComponentImpl.providesPermissionHandlerProvider.get());
      AbstractIspDataActivity_MembersInjector.injectIspDataService(instance, providesIspDataServiceProvider.get());
      IspDataCollectionActivity_MembersInjector.injectIspDataService(instance, providesIspDataServiceProvider.get());
      IspDataCollectionActivity_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      IspDataCollectionActivity_MembersInjector.injectImageHolder(instance, appComponentImpl.imageHolderProvider.get());
      return instance;
    }

    /**
     * IspDataService arrives through AbstractIspDataActivity's injector, then CommonService and
     * the shared ImageHolder through the activity's own.
     */
    private IspDataDetailsActivity injectIspDataDetailsActivity(IspDataDetailsActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, appComponentImpl.commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, appComponentImpl.providesPermissionHandlerProvider.get());
      AbstractIspDataActivity_MembersInjector.injectIspDataService(instance, providesIspDataServiceProvider.get());
      IspDataDetailsActivity_MembersInjector.injectCommonService(instance, appComponentImpl.commonServiceProvider.get());
      IspDataDetailsActivity_MembersInjector.injectImageHolder(instance, appComponentImpl.imageHolderProvider.get());
      return instance;
    }

    /**
     * IspDataService is written through this activity's own injector, not
     * AbstractIspDataActivity's; IspProgramListActivity does the same with its injector.
     */
    private IspDataListActivity injectIspDataListActivity(IspDataListActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, appComponentImpl.commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, appComponentImpl.providesPermissionHandlerProvider.get());
      IspDataListActivity_MembersInjector.injectIspDataService(instance, providesIspDataServiceProvider.get());
      return instance;
    }

    private IspProgramListActivity injectIspProgramListActivity(IspProgramListActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, appComponentImpl.commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, appComponentImpl.providesPermissionHandlerProvider.get());
      IspProgramListActivity_MembersInjector.injectIspDataService(instance, providesIspDataServiceProvider.get());
      return instance;
    }

    /**
     * Program details gets IspProgramDetailsBaseActivity's three members through that class's
     * injector; the base class itself and IspAcknowledgementActivity receive the same seven steps.
     */
    private IspProgramDetailsActivity injectIspProgramDetailsActivity(
        IspProgramDetailsActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, appComponentImpl.commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, appComponentImpl.providesPermissionHandlerProvider.get());
      AbstractIspDataActivity_MembersInjector.injectIspDataService(instance, providesIspDataServiceProvider.get());
      IspProgramDetailsBaseActivity_MembersInjector.injectCommonService(instance, appComponentImpl.commonServiceProvider.get());
      // A new VideoLibraryModule for every injection.
      IspProgramDetailsBaseActivity_MembersInjector.injectVideoLibraryModule(instance, videoLibraryModule());
      IspProgramDetailsBaseActivity_MembersInjector.injectImageHolder(instance, appComponentImpl.imageHolderProvider.get());
      return instance;
    }

    /**
     * Only the three session-activity members are written; TaskScoresListActivity,
     * IspDataSignatureActivity and IspAcknowledgeDetailsActivity receive the same.
     */
    private IspDataGeoLocationActivity injectIspDataGeoLocationActivity(
        IspDataGeoLocationActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, appComponentImpl.commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, appComponentImpl.providesPermissionHandlerProvider.get());
      return instance;
    }

    private TaskScoresListActivity injectTaskScoresListActivity(TaskScoresListActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, appComponentImpl.commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, appComponentImpl.providesPermissionHandlerProvider.get());
      return instance;
    }

    private IspDataSignatureActivity injectIspDataSignatureActivity(
        IspDataSignatureActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, appComponentImpl.commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, appComponentImpl.providesPermissionHandlerProvider.get());
      return instance;
    }

    /**
     * BaseLocationFragment's SharedPrefsUtils first, then this fragment's PermissionHandler.
     */
    private IspDataGeoLocationFragment injectIspDataGeoLocationFragment(
        IspDataGeoLocationFragment instance) {
      BaseLocationFragment_MembersInjector.injectSharedPrefsUtils(instance, appComponentImpl.sharedPrefsUtilsProvider.get());
      IspDataGeoLocationFragment_MembersInjector.injectPermissionHandler(instance, appComponentImpl.providesPermissionHandlerProvider.get());
      return instance;
    }

    private IspProgramDetailsBaseActivity injectIspProgramDetailsBaseActivity(
        IspProgramDetailsBaseActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, appComponentImpl.commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, appComponentImpl.providesPermissionHandlerProvider.get());
      AbstractIspDataActivity_MembersInjector.injectIspDataService(instance, providesIspDataServiceProvider.get());
      IspProgramDetailsBaseActivity_MembersInjector.injectCommonService(instance, appComponentImpl.commonServiceProvider.get());
      IspProgramDetailsBaseActivity_MembersInjector.injectVideoLibraryModule(instance, videoLibraryModule());
      IspProgramDetailsBaseActivity_MembersInjector.injectImageHolder(instance, appComponentImpl.imageHolderProvider.get());
      return instance;
    }

    private IspAcknowledgeDetailsActivity injectIspAcknowledgeDetailsActivity(
        IspAcknowledgeDetailsActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, appComponentImpl.commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, appComponentImpl.providesPermissionHandlerProvider.get());
      return instance;
    }

    private IspAcknowledgementActivity injectIspAcknowledgementActivity(
        IspAcknowledgementActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, appComponentImpl.commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, appComponentImpl.providesPermissionHandlerProvider.get());
      AbstractIspDataActivity_MembersInjector.injectIspDataService(instance, providesIspDataServiceProvider.get());
      IspProgramDetailsBaseActivity_MembersInjector.injectCommonService(instance, appComponentImpl.commonServiceProvider.get());
      IspProgramDetailsBaseActivity_MembersInjector.injectVideoLibraryModule(instance, videoLibraryModule());
      IspProgramDetailsBaseActivity_MembersInjector.injectImageHolder(instance, appComponentImpl.imageHolderProvider.get());
      return instance;
    }

    /**
     * Same dispatch scheme, with id 0 as its only case.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final IspDataSubcomponentImpl ispDataSubcomponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl,
          IspDataSubcomponentImpl ispDataSubcomponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.ispDataSubcomponentImpl = ispDataSubcomponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // net.sydelor.app.ispdata.service.IspDataService
          // Built from the root HttpClient.
          return (T) IspDataDiModule_ProvidesIspDataServiceFactory.providesIspDataService(appComponentImpl.httpClientProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Holds only the root; the activity is supplied to create.
  private static final class DashboardSubcomponentFactory implements DashboardSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private DashboardSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public DashboardSubcomponent create(DashboardActivity activity) {
      // A null activity fails here with NullPointerException rather than being passed into the
      // feature-module methods.
      Preconditions.checkNotNull(activity);
      return new DashboardSubcomponentImpl(appComponentImpl, activity);
    }
  }

  // Bound to one DashboardActivity. Its twelve feature modules are cached per subcomponent and
  // each is built with that activity, so every module from one subcomponent refers to the activity
  // passed to its create.
  private static final class DashboardSubcomponentImpl implements DashboardSubcomponent {
    private final DashboardSubcomponentImpl dashboardSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * The activity given to create; the module cases read this field.
     */
    private final DashboardActivity activity;

    private Provider<DashboardViewModel> dashboardViewModelProvider;

    private Provider<IspDataModule> providesIspDataModuleProvider;

    private Provider<MarModule> providesMarModuleProvider;

    private Provider<ScheduleModule> providesScheduleModuleProvider;

    private Provider<TimesheetModule> providesTimesheetModuleProvider;

    private Provider<PasswordResetModule> providesPasswordResetModuleProvider;

    private Provider<TimeTrackingModule> providesTimeTrackingModuleProvider;

    private Provider<VideoLibraryModule> providesVideoLibraryModuleProvider;

    private Provider<NotificationAlertModule> providesNotificationModuleProvider;

    private Provider<SettingsModule> providesSettingsModuleProvider;

    private Provider<TLogModule> providesTLogModuleProvider;

    private Provider<SCommModule> providesSCommModuleProvider;

    private Provider<PFinModule> providesPFinModuleProvider;

    /**
     * The activity is stored before initialize, though the cases read it only when a get first
     * runs.
     */
    private DashboardSubcomponentImpl(AppComponentImpl appComponentImpl,
        DashboardActivity activityParam) {
      this.appComponentImpl = appComponentImpl;
      this.activity = activityParam;
      initialize(activityParam);

    }

    /**
     * Uncached: a new OfflineService per call, built from the root HttpClient; DashboardActivity
     * is its only consumer here.
     */
    private OfflineService offlineService() {
      return DashboardDiModule_ProvidesOfflineServiceFactory.providesOfflineService(appComponentImpl.httpClientProvider.get());
    }

    @SuppressWarnings("unchecked")
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Single-entry map over the unscoped DashboardViewModel provider.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(DashboardViewModel.class, ((Provider) dashboardViewModelProvider));
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * The view model is id 12 and the only unscoped provider here; the twelve modules are
     * DoubleCheck-wrapped.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final DashboardActivity activityParam) {
      this.providesIspDataModuleProvider = DoubleCheck.provider(new SwitchingProvider<IspDataModule>(appComponentImpl, dashboardSubcomponentImpl, 0));
      this.providesMarModuleProvider = DoubleCheck.provider(new SwitchingProvider<MarModule>(appComponentImpl, dashboardSubcomponentImpl, 1));
      this.providesScheduleModuleProvider = DoubleCheck.provider(new SwitchingProvider<ScheduleModule>(appComponentImpl, dashboardSubcomponentImpl, 2));
      this.providesTimesheetModuleProvider = DoubleCheck.provider(new SwitchingProvider<TimesheetModule>(appComponentImpl, dashboardSubcomponentImpl, 3));
      this.providesPasswordResetModuleProvider = DoubleCheck.provider(new SwitchingProvider<PasswordResetModule>(appComponentImpl, dashboardSubcomponentImpl, 4));
      this.providesTimeTrackingModuleProvider = DoubleCheck.provider(new SwitchingProvider<TimeTrackingModule>(appComponentImpl, dashboardSubcomponentImpl, 5));
      this.providesVideoLibraryModuleProvider = DoubleCheck.provider(new SwitchingProvider<VideoLibraryModule>(appComponentImpl, dashboardSubcomponentImpl, 6));
      this.providesNotificationModuleProvider = DoubleCheck.provider(new SwitchingProvider<NotificationAlertModule>(appComponentImpl, dashboardSubcomponentImpl, 7));
      this.providesSettingsModuleProvider = DoubleCheck.provider(new SwitchingProvider<SettingsModule>(appComponentImpl, dashboardSubcomponentImpl, 8));
      this.providesTLogModuleProvider = DoubleCheck.provider(new SwitchingProvider<TLogModule>(appComponentImpl, dashboardSubcomponentImpl, 9));
      this.providesSCommModuleProvider = DoubleCheck.provider(new SwitchingProvider<SCommModule>(appComponentImpl, dashboardSubcomponentImpl, 10));
      this.providesPFinModuleProvider = DoubleCheck.provider(new SwitchingProvider<PFinModule>(appComponentImpl, dashboardSubcomponentImpl, 11));
      this.dashboardViewModelProvider = new SwitchingProvider<DashboardViewModel>(appComponentImpl, dashboardSubcomponentImpl, 12);
    }

    @Override
    public void inject(DashboardActivity dashboardActivity) {
      injectDashboardActivity(dashboardActivity);
    }

    /**
     * LocationService is written twice, through the session injector and through
     * DashboardActivity's own, both with the one root instance. The twelve module gets build their
     * modules only on the first injection through this subcomponent; later injections receive the
     * cached ones.
     */
    private DashboardActivity injectDashboardActivity(DashboardActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, appComponentImpl.commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, appComponentImpl.providesPermissionHandlerProvider.get());
      DashboardActivity_MembersInjector.injectImageHolder(instance, appComponentImpl.imageHolderProvider.get());
      DashboardActivity_MembersInjector.injectIspDataModule(instance, providesIspDataModuleProvider.get());
      DashboardActivity_MembersInjector.injectMarModule(instance, providesMarModuleProvider.get());
      DashboardActivity_MembersInjector.injectScheduleModule(instance, providesScheduleModuleProvider.get());
      DashboardActivity_MembersInjector.injectTimesheetModule(instance, providesTimesheetModuleProvider.get());
      DashboardActivity_MembersInjector.injectPasswordResetModule(instance, providesPasswordResetModuleProvider.get());
      DashboardActivity_MembersInjector.injectTimeTrackingModule(instance, providesTimeTrackingModuleProvider.get());
      DashboardActivity_MembersInjector.injectVideoLibraryModule(instance, providesVideoLibraryModuleProvider.get());
      DashboardActivity_MembersInjector.injectNotificationAlertModule(instance, providesNotificationModuleProvider.get());
      DashboardActivity_MembersInjector.injectSettingsModule(instance, providesSettingsModuleProvider.get());
      DashboardActivity_MembersInjector.injectTLogModule(instance, providesTLogModuleProvider.get());
      DashboardActivity_MembersInjector.injectScommModule(instance, providesSCommModuleProvider.get());
      DashboardActivity_MembersInjector.injectPfinModule(instance, providesPFinModuleProvider.get());
      DashboardActivity_MembersInjector.injectCommonService(instance, appComponentImpl.commonServiceProvider.get());
      DashboardActivity_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      DashboardActivity_MembersInjector.injectUserSession(instance, appComponentImpl.providesUserSessionProvider.get());
      DashboardActivity_MembersInjector.injectOfflineRepository(instance, appComponentImpl.providesOfflineRepositoryProvider.get());
      // A new OfflineService each time this activity is injected.
      DashboardActivity_MembersInjector.injectOfflineService(instance, offlineService());
      DashboardActivity_MembersInjector.injectSharedPrefsUtils(instance, appComponentImpl.sharedPrefsUtilsProvider.get());
      DashboardActivity_MembersInjector.injectNotificationClient(instance, appComponentImpl.providesNotificationClientProvider.get());
      // The factory is written last; its map holds the unscoped DashboardViewModel provider.
      DashboardActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Same dispatch scheme; the subcomponent reference gives cases access to the stored activity.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final DashboardSubcomponentImpl dashboardSubcomponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl,
          DashboardSubcomponentImpl dashboardSubcomponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.dashboardSubcomponentImpl = dashboardSubcomponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // net.sydelor.app.ispdata.IspDataModule
          // Modules 0, 1, 2, 8 and 10 take CommonService and the activity; the others also take
          // SharedPrefsUtils as a third argument.
          return (T) DashboardDiModule_ProvidesIspDataModuleFactory.providesIspDataModule(appComponentImpl.commonServiceProvider.get(), dashboardSubcomponentImpl.activity);

          case 1: // net.sydelor.app.mar.MarModule
          return (T) DashboardDiModule_ProvidesMarModuleFactory.providesMarModule(appComponentImpl.commonServiceProvider.get(), dashboardSubcomponentImpl.activity);

          case 2: // net.sydelor.app.scheduling.ScheduleModule
          return (T) DashboardDiModule_ProvidesScheduleModuleFactory.providesScheduleModule(appComponentImpl.commonServiceProvider.get(), dashboardSubcomponentImpl.activity);

          case 3: // net.sydelor.app.featuremodules.TimesheetModule
          return (T) DashboardDiModule_ProvidesTimesheetModuleFactory.providesTimesheetModule(appComponentImpl.commonServiceProvider.get(), dashboardSubcomponentImpl.activity, appComponentImpl.sharedPrefsUtilsProvider.get());

          case 4: // net.sydelor.app.featuremodules.PasswordResetModule
          return (T) DashboardDiModule_ProvidesPasswordResetModuleFactory.providesPasswordResetModule(appComponentImpl.commonServiceProvider.get(), dashboardSubcomponentImpl.activity, appComponentImpl.sharedPrefsUtilsProvider.get());

          case 5: // net.sydelor.app.featuremodules.TimeTrackingModule
          return (T) DashboardDiModule_ProvidesTimeTrackingModuleFactory.providesTimeTrackingModule(appComponentImpl.commonServiceProvider.get(), dashboardSubcomponentImpl.activity, appComponentImpl.sharedPrefsUtilsProvider.get());

          case 6: // net.sydelor.app.featuremodules.VideoLibraryModule
          return (T) DashboardDiModule_ProvidesVideoLibraryModuleFactory.providesVideoLibraryModule(appComponentImpl.commonServiceProvider.get(), dashboardSubcomponentImpl.activity, appComponentImpl.sharedPrefsUtilsProvider.get());

          case 7: // net.sydelor.app.featuremodules.NotificationAlertModule
          return (T) DashboardDiModule_ProvidesNotificationModuleFactory.providesNotificationModule(appComponentImpl.commonServiceProvider.get(), dashboardSubcomponentImpl.activity, appComponentImpl.sharedPrefsUtilsProvider.get());

          case 8: // net.sydelor.app.settings.SettingsModule
          return (T) DashboardDiModule_ProvidesSettingsModuleFactory.providesSettingsModule(appComponentImpl.commonServiceProvider.get(), dashboardSubcomponentImpl.activity);

          case 9: // net.sydelor.app.featuremodules.TLogModule
          return (T) DashboardDiModule_ProvidesTLogModuleFactory.providesTLogModule(appComponentImpl.commonServiceProvider.get(), dashboardSubcomponentImpl.activity, appComponentImpl.sharedPrefsUtilsProvider.get());

          case 10: // net.sydelor.app.scomm.SCommModule
          return (T) DashboardDiModule_ProvidesSCommModuleFactory.providesSCommModule(appComponentImpl.commonServiceProvider.get(), dashboardSubcomponentImpl.activity);

          case 11: // net.sydelor.app.featuremodules.PFinModule
          return (T) DashboardDiModule_ProvidesPFinModuleFactory.providesPFinModule(appComponentImpl.commonServiceProvider.get(), dashboardSubcomponentImpl.activity, appComponentImpl.sharedPrefsUtilsProvider.get());

          case 12: // net.sydelor.app.main.dashboard.DashboardViewModel
          // Four root-level objects, including the same AuthRepositoryImpl and OfflineRepository
          // used elsewhere in the graph.
          return (T) new DashboardViewModel(appComponentImpl.coroutineContextProvider.get(), appComponentImpl.authRepositoryImplProvider.get(), appComponentImpl.providesOfflineRepositoryProvider.get(), appComponentImpl.userContextProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Holds only the root; each create makes a settings graph.
  private static final class SettingsSubcomponentFactory implements SettingsSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private SettingsSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public SettingsSubcomponent create() {
      return new SettingsSubcomponentImpl(appComponentImpl);
    }
  }

  // Settings child graph with a single unscoped view-model provider; everything else it injects
  // comes from the root.
  private static final class SettingsSubcomponentImpl implements SettingsSubcomponent {
    private final SettingsSubcomponentImpl settingsSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private SettingsSubcomponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(SettingsViewModel.class, ((Provider) settingsViewModelProvider));
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Not wrapped in DoubleCheck, so each get makes a new SettingsViewModel.
      this.settingsViewModelProvider = new SwitchingProvider<SettingsViewModel>(appComponentImpl, settingsSubcomponentImpl, 0);
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
      injectSettingsActivity(settingsActivity);
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);
    }

    /**
     * SharedPrefsUtils is added after the session trio.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, appComponentImpl.commonActivityActionsProvider.get());
      SydelorSessionActivity_MembersInjector.injectLocationService(instance, appComponentImpl.providesLocationServiceProvider.get());
      SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, appComponentImpl.providesPermissionHandlerProvider.get());
      SettingsActivity_MembersInjector.injectSharedPrefsUtils(instance, appComponentImpl.sharedPrefsUtilsProvider.get());
      return instance;
    }

    /**
     * Receives the system NotificationManager from the root, the same object
     * AppNotificationManager was built with, then CommonService, a new ViewModelFactory and
     * UserContext.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectNotificationManager(instance, appComponentImpl.providesNotificationManagerProvider.get());
      SettingsFragment_MembersInjector.injectCommonService(instance, appComponentImpl.commonServiceProvider.get());
      SettingsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      SettingsFragment_MembersInjector.injectUserContext(instance, appComponentImpl.userContextProvider.get());
      return instance;
    }

    /**
     * Same dispatch scheme, with id 0 as its only case.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final SettingsSubcomponentImpl settingsSubcomponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl,
          SettingsSubcomponentImpl settingsSubcomponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.settingsSubcomponentImpl = settingsSubcomponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // net.sydelor.app.settings.fragment.SettingsViewModel
          // Takes the root's coroutine context provider and the shared AuthRepositoryImpl.
          return (T) new SettingsViewModel(appComponentImpl.coroutineContextProvider.get(), appComponentImpl.authRepositoryImplProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
