/*
 * Wires the application's object graph as a chain of nested Dagger Hilt components. The singleton
 * component sits at the root, with service and activity-retained components below it, then
 * activity, fragment, view and ViewModel components. Each component keeps references to its
 * ancestors. A binding is resolved in one of three ways: through a memoized SwitchingProvider
 * field, through a private helper that calls module factories again on each use, or by reaching
 * into a parent. SwitchingProvider.get() turns an integer id into one construction expression, so
 * the object a field yields depends on the id given to it in initialize. Callers start at
 * builder() or at a component's builder method, and must set each builder's required input before
 * build().
 */
package net.sydelor.app.application;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import net.sydelor.app.common.di.AppModule_GetContextFactory;
import net.sydelor.app.common.di.AppModule_ProvidesLocationManagerFactory;
import net.sydelor.app.common.di.AppModule_ProvidesLocationServiceFactory;
import net.sydelor.app.common.di.AppModule_ProvidesNotificationManagerFactory;
import net.sydelor.app.common.di.StaticInjectionHelper;
import net.sydelor.app.common.di.StaticInjectionHelper_Factory;
import net.sydelor.app.common.firebase.AppNotificationManager;
import net.sydelor.app.common.firebase.FirebaseNotificationService;
import net.sydelor.app.common.firebase.FirebaseNotificationService_MembersInjector;
import net.sydelor.app.common.network.HttpClient;
import net.sydelor.app.common.service.ClientImageStore;
import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.helper.LogoutHelper;
import net.sydelor.app.offline.util.OfflineUtils;
import net.sydelor.app.util.DeviceUtils;
import net.sydelor.clientlist.data.ListRemoteDataSourceImpl;
import net.sydelor.clientlist.data.ListRepositoryImpl;
import net.sydelor.clientlist.data.selector.OptionListRemoteDataSourceImpl;
import net.sydelor.clientlist.data.selector.OptionListRepositoryImpl;
import net.sydelor.clientlist.ui.ClientListActivity;
import net.sydelor.clientlist.ui.ClientListActivity_MembersInjector;
import net.sydelor.clientlist.ui.clientlist.ClientListViewModel;
import net.sydelor.clientlist.ui.clientlist.ClientListViewModel_HiltModules;
import net.sydelor.clientlist.ui.clientlist.ClientListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.sydelor.clientlist.ui.clientlist.ClientListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.sydelor.clientlist.ui.program.ProgramListViewModel;
import net.sydelor.clientlist.ui.program.ProgramListViewModel_HiltModules;
import net.sydelor.clientlist.ui.program.ProgramListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.sydelor.clientlist.ui.program.ProgramListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.sydelor.clientlist.ui.selector.OptionSelectorViewModel;
import net.sydelor.clientlist.ui.selector.OptionSelectorViewModel_HiltModules;
import net.sydelor.clientlist.ui.selector.OptionSelectorViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.sydelor.clientlist.ui.selector.OptionSelectorViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.sydelor.clientlist.ui.user.UserSelectionViewModel;
import net.sydelor.clientlist.ui.user.UserSelectionViewModel_HiltModules;
import net.sydelor.clientlist.ui.user.UserSelectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.sydelor.clientlist.ui.user.UserSelectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.sydelor.core.common.di.CommonDiModule;
import net.sydelor.core.common.di.CommonDiModule_ProvidesObjectMapperFactory;
import net.sydelor.core.di.PreferenceDiModule;
import net.sydelor.core.di.PreferenceDiModule_ProvidesSettingsPrefFactory;
import net.sydelor.core.di.PreferenceDiModule_ProvidesSharedPrefsUtilsFactory;
import net.sydelor.core.di.PreferenceDiModule_ProvidesUserContextFactory;
import net.sydelor.core.location.LocationViewModel;
import net.sydelor.core.location.LocationViewModel_HiltModules;
import net.sydelor.core.location.LocationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.sydelor.core.location.LocationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.sydelor.core.location.data.LocationRemoteDataSourceImpl;
import net.sydelor.core.location.data.LocationRepositoryImpl;
import net.sydelor.core.network.core.ThHttpClient;
import net.sydelor.core.network.data.source.CommonRemoteDataSourceImpl;
import net.sydelor.core.network.data.source.remote.CommonApi;
import net.sydelor.core.network.data.source.remote.LocationApi;
import net.sydelor.core.network.data.source.remote.MarApi;
import net.sydelor.core.network.data.source.remote.NotificationAlertApi;
import net.sydelor.core.network.data.source.remote.PFinApi;
import net.sydelor.core.network.data.source.remote.PasswordResetApi;
import net.sydelor.core.network.data.source.remote.TLogApi;
import net.sydelor.core.network.data.source.remote.TimeTrackingApi;
import net.sydelor.core.network.data.source.remote.TimesheetApi;
import net.sydelor.core.network.data.source.remote.VideoLibraryApi;
import net.sydelor.core.network.data.source.repo.CommonRepositoryImpl;
import net.sydelor.core.network.di.NetworkModule_Companion_ProvidesCommonApiFactory;
import net.sydelor.core.network.di.NetworkModule_Companion_ProvidesDefaultDispatcherFactory;
import net.sydelor.core.network.di.NetworkModule_Companion_ProvidesIODispatcherFactory;
import net.sydelor.core.network.di.NetworkModule_Companion_ProvidesLocationApiFactory;
import net.sydelor.core.network.di.NetworkModule_Companion_ProvidesMainDispatcherFactory;
import net.sydelor.core.network.di.NetworkModule_Companion_ProvidesMarApiFactory;
import net.sydelor.core.network.di.NetworkModule_Companion_ProvidesNotificationAlertApiFactory;
import net.sydelor.core.network.di.NetworkModule_Companion_ProvidesOkHttpClientBuilderFactory;
import net.sydelor.core.network.di.NetworkModule_Companion_ProvidesPFinApiFactory;
import net.sydelor.core.network.di.NetworkModule_Companion_ProvidesPasswordResetApiFactory;
import net.sydelor.core.network.di.NetworkModule_Companion_ProvidesRetrofitFactory;
import net.sydelor.core.network.di.NetworkModule_Companion_ProvidesTLogApiFactory;
import net.sydelor.core.network.di.NetworkModule_Companion_ProvidesTimeTrackingApiFactory;
import net.sydelor.core.network.di.NetworkModule_Companion_ProvidesTimesheetApiFactory;
import net.sydelor.core.network.di.NetworkModule_Companion_ProvidesVideoLibraryApiFactory;
import net.sydelor.core.network.session.SessionManager;
import net.sydelor.core.preferences.SettingsPrefUtils;
import net.sydelor.core.preferences.SharedPrefsUtils;
import net.sydelor.core.preferences.UserContext;
import net.sydelor.mar.DrugCountActivity;
import net.sydelor.mar.DrugCountActivity_MembersInjector;
import net.sydelor.mar.data.repo.MarDataRepositoryImpl;
import net.sydelor.mar.data.source.MarRemoteDataSourceImpl;
import net.sydelor.mar.ui.drug.entry.DrugCountEntryViewModel;
import net.sydelor.mar.ui.drug.entry.DrugCountEntryViewModel_HiltModules;
import net.sydelor.mar.ui.drug.entry.DrugCountEntryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.sydelor.mar.ui.drug.entry.DrugCountEntryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.sydelor.mar.ui.drug.list.DrugCountListViewModel;
import net.sydelor.mar.ui.drug.list.DrugCountListViewModel_HiltModules;
import net.sydelor.mar.ui.drug.list.DrugCountListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.sydelor.mar.ui.drug.list.DrugCountListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.sydelor.mar.ui.history.MedicationHistoryViewModel;
import net.sydelor.mar.ui.history.MedicationHistoryViewModel_HiltModules;
import net.sydelor.mar.ui.history.MedicationHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.sydelor.mar.ui.history.MedicationHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.sydelor.notification.data.NotificationAlertRemoteDataSourceImpl;
import net.sydelor.notification.data.NotificationAlertRepositoryImpl;
import net.sydelor.notification.ui.NotificationAlertActivity;
import net.sydelor.notification.ui.NotificationAlertActivity_MembersInjector;
import net.sydelor.notification.ui.alerts.AlertViewModel;
import net.sydelor.notification.ui.alerts.AlertViewModel_HiltModules;
import net.sydelor.notification.ui.alerts.AlertViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.sydelor.notification.ui.alerts.AlertViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.sydelor.notification.ui.details.AlertDetailsViewModel;
import net.sydelor.notification.ui.details.AlertDetailsViewModel_HiltModules;
import net.sydelor.notification.ui.details.AlertDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.sydelor.notification.ui.details.AlertDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.sydelor.passwordreset.PasswordResetActivity;
import net.sydelor.passwordreset.PasswordResetActivity_MembersInjector;
import net.sydelor.passwordreset.data.PasswordResetRemoteDataSourceImpl;
import net.sydelor.passwordreset.data.repo.PasswordResetRepositoryImpl;
import net.sydelor.passwordreset.ui.reset.PasswordResetViewModel;
import net.sydelor.passwordreset.ui.reset.PasswordResetViewModel_HiltModules;
import net.sydelor.passwordreset.ui.reset.PasswordResetViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.sydelor.passwordreset.ui.reset.PasswordResetViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.sydelor.pfin.PFinActivity;
import net.sydelor.pfin.PFinActivity_MembersInjector;
import net.sydelor.pfin.data.PFinRemoteDataSourceImpl;
import net.sydelor.pfin.data.PFinRepositoryImpl;
import net.sydelor.pfin.di.PFinDiModule_Companion_ProvidesTransactionSearchResultFactory;
import net.sydelor.pfin.ui.PFinViewModel;
import net.sydelor.pfin.ui.PFinViewModel_HiltModules;
import net.sydelor.pfin.ui.PFinViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.sydelor.pfin.ui.PFinViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.sydelor.pfin.ui.searchresult.TransactionSearchResult;
import net.sydelor.pfin.ui.searchresult.TransactionSearchResultViewModel;
import net.sydelor.pfin.ui.searchresult.TransactionSearchResultViewModel_HiltModules;
import net.sydelor.pfin.ui.searchresult.TransactionSearchResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.sydelor.pfin.ui.searchresult.TransactionSearchResultViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.sydelor.pfin.ui.transaction.TransactionViewModel;
import net.sydelor.pfin.ui.transaction.TransactionViewModel_HiltModules;
import net.sydelor.pfin.ui.transaction.TransactionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.sydelor.pfin.ui.transaction.TransactionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.sydelor.pfin.ui.transaction.details.TransactionDetailsViewModel;
import net.sydelor.pfin.ui.transaction.details.TransactionDetailsViewModel_HiltModules;
import net.sydelor.pfin.ui.transaction.details.TransactionDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.sydelor.pfin.ui.transaction.details.TransactionDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.sydelor.timesheet.data.TimesheetRemoteDataSourceImpl;
import net.sydelor.timesheet.data.TimesheetRepositoryImpl;
import net.sydelor.timesheet.ui.TimesheetActivity;
import net.sydelor.timesheet.ui.TimesheetActivity_MembersInjector;
import net.sydelor.timesheet.ui.detail.TimesheetDetailViewModel;
import net.sydelor.timesheet.ui.detail.TimesheetDetailViewModel_HiltModules;
import net.sydelor.timesheet.ui.detail.TimesheetDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.sydelor.timesheet.ui.detail.TimesheetDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.sydelor.timesheet.ui.list.TimesheetListViewModel;
import net.sydelor.timesheet.ui.list.TimesheetListViewModel_HiltModules;
import net.sydelor.timesheet.ui.list.TimesheetListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.sydelor.timesheet.ui.list.TimesheetListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.sydelor.timesheet.ui.options.ActivityOptionSelectionViewModel;
import net.sydelor.timesheet.ui.options.ActivityOptionSelectionViewModel_HiltModules;
import net.sydelor.timesheet.ui.options.ActivityOptionSelectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.sydelor.timesheet.ui.options.ActivityOptionSelectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.sydelor.timetracking.common.TimeTrackingStateManager;
import net.sydelor.timetracking.data.TimeTrackingRemoteDataSourceImpl;
import net.sydelor.timetracking.data.repo.TimeTrackingRepositoryImpl;
import net.sydelor.timetracking.ui.TimeTrackingActivity;
import net.sydelor.timetracking.ui.TimeTrackingActivity_MembersInjector;
import net.sydelor.timetracking.ui.dailydata.DailyDataEntryViewModel;
import net.sydelor.timetracking.ui.dailydata.DailyDataEntryViewModel_HiltModules;
import net.sydelor.timetracking.ui.dailydata.DailyDataEntryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.sydelor.timetracking.ui.dailydata.DailyDataEntryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.sydelor.timetracking.ui.templatelist.TemplateListViewModel;
import net.sydelor.timetracking.ui.templatelist.TemplateListViewModel_HiltModules;
import net.sydelor.timetracking.ui.templatelist.TemplateListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.sydelor.timetracking.ui.templatelist.TemplateListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.sydelor.timetracking.ui.timetracking.TimeTrackingViewModel;
import net.sydelor.timetracking.ui.timetracking.TimeTrackingViewModel_HiltModules;
import net.sydelor.timetracking.ui.timetracking.TimeTrackingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.sydelor.timetracking.ui.timetracking.TimeTrackingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.sydelor.tlog.TLogActivity;
import net.sydelor.tlog.TLogActivity_MembersInjector;
import net.sydelor.tlog.data.TLogRemoteDataSourceImpl;
import net.sydelor.tlog.data.TLogRepositoryImpl;
import net.sydelor.tlog.ui.details.TLogDetailsViewModel;
import net.sydelor.tlog.ui.details.TLogDetailsViewModel_HiltModules;
import net.sydelor.tlog.ui.details.TLogDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.sydelor.tlog.ui.details.TLogDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.sydelor.tlog.ui.entry.TLogEntryViewModel;
import net.sydelor.tlog.ui.entry.TLogEntryViewModel_HiltModules;
import net.sydelor.tlog.ui.entry.TLogEntryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.sydelor.tlog.ui.entry.TLogEntryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.sydelor.tlog.ui.list.TLogListViewModel;
import net.sydelor.tlog.ui.list.TLogListViewModel_HiltModules;
import net.sydelor.tlog.ui.list.TLogListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.sydelor.tlog.ui.list.TLogListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.sydelor.videolibrary.VideoLibraryActivity;
import net.sydelor.videolibrary.VideoLibraryActivity_MembersInjector;
import net.sydelor.videolibrary.data.VideoLibraryRemoteDataSourceImpl;
import net.sydelor.videolibrary.data.VideoLibraryRepositoryImpl;
import net.sydelor.videolibrary.ui.attachment.AttachedVideoDetailsViewModel;
import net.sydelor.videolibrary.ui.attachment.AttachedVideoDetailsViewModel_HiltModules;
import net.sydelor.videolibrary.ui.attachment.AttachedVideoDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.sydelor.videolibrary.ui.attachment.AttachedVideoDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.sydelor.videolibrary.ui.details.VideoFileDetailsViewModel;
import net.sydelor.videolibrary.ui.details.VideoFileDetailsViewModel_HiltModules;
import net.sydelor.videolibrary.ui.details.VideoFileDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.sydelor.videolibrary.ui.details.VideoFileDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.sydelor.videolibrary.ui.searchresult.VideoSearchResultViewModel;
import net.sydelor.videolibrary.ui.searchresult.VideoSearchResultViewModel_HiltModules;
import net.sydelor.videolibrary.ui.searchresult.VideoSearchResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.sydelor.videolibrary.ui.searchresult.VideoSearchResultViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.sydelor.videolibrary.ui.update.VideoUpdateViewModel;
import net.sydelor.videolibrary.ui.update.VideoUpdateViewModel_HiltModules;
import net.sydelor.videolibrary.ui.update.VideoUpdateViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.sydelor.videolibrary.ui.update.VideoUpdateViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.sydelor.videolibrary.ui.upload.VideoUploadViewModel;
import net.sydelor.videolibrary.ui.upload.VideoUploadViewModel_HiltModules;
import net.sydelor.videolibrary.ui.upload.VideoUploadViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.sydelor.videolibrary.ui.upload.VideoUploadViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import net.sydelor.videolibrary.ui.videolibrary.VideoLibraryViewModel;
import net.sydelor.videolibrary.ui.videolibrary.VideoLibraryViewModel_HiltModules;
import net.sydelor.videolibrary.ui.videolibrary.VideoLibraryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import net.sydelor.videolibrary.ui.videolibrary.VideoLibraryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds only static entry points and nested component classes. The private constructor prevents
 * instances, so all use goes through builder().
 */
public final class DaggerMainApplication_HiltComponents_SingletonC {

    private DaggerMainApplication_HiltComponents_SingletonC() {
    }

    /**
     * Returns a new Builder on every call. Separate builders share no state, so each one leads to
     * an independent graph.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects module instances before the root component exists. Only ApplicationContextModule is
     * required; the other two fall back to default instances inside build().
     */
    public static final class Builder {

        private ApplicationContextModule applicationContextModule;
        private CommonDiModule commonDiModule;
        private PreferenceDiModule preferenceDiModule;

        private Builder() {
        }

        /**
         * Null is rejected at once by checkNotNull with a NullPointerException, so a bad argument
         * fails here and not later in build().
         */
        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        public Builder commonDiModule(CommonDiModule commonDiModule) {
            this.commonDiModule = Preconditions.checkNotNull(commonDiModule);
            return this;
        }

        public Builder preferenceDiModule(PreferenceDiModule preferenceDiModule) {
            this.preferenceDiModule = Preconditions.checkNotNull(preferenceDiModule);
            return this;
        }

        /**
         * checkBuilderRequirement throws if applicationContextModule was never set. That module is
         * the only source of Context and Application, and every preference and system-service
         * binding needs one of them.
         */
        public MainApplication_HiltComponents.SingletonC build() {
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            // An unset module is replaced by a default instance, so calling only
            // applicationContextModule(...) before build() is enough. A module passed in
            // explicitly is used as given.
            if (commonDiModule == null) {
                this.commonDiModule = new CommonDiModule();
            }
            if (preferenceDiModule == null) {
                this.preferenceDiModule = new PreferenceDiModule();
            }
            // Each build() call creates a distinct SingletonCImpl with its own memoized providers.
            // Building twice gives two separate singleton graphs that share no HttpClient,
            // SessionManager or other scoped object.
            return new SingletonCImpl(applicationContextModule, commonDiModule, preferenceDiModule);
        }
    }

    /**
     * Root component. It owns every application-wide scoped binding as a DoubleCheck-wrapped
     * provider, and also has helper methods for unscoped bindings that are rebuilt on every call.
     * Child components receive this object and read its fields and helpers directly, so a scoped
     * object here is shared by the whole application.
     */
    private static final class SingletonCImpl extends MainApplication_HiltComponents.SingletonC {

        private final CommonDiModule commonDiModule;

        private final PreferenceDiModule preferenceDiModule;

        private final ApplicationContextModule applicationContextModule;

        /**
         * Self reference handed to every SwitchingProvider and child builder. They dereference the
         * sibling provider fields only when get() runs, not when they are constructed.
         */
        private final SingletonCImpl singletonCImpl = this;

        /**
         * Cached Context from id 3. LocationService, LocationManager, HttpClient and
         * AppNotificationManager all read this one instance.
         */
        private Provider<Context> getContextProvider;

        private Provider<LocationManager> providesLocationManagerProvider;

        /**
         * Single HttpClient from id 6, shared by CommonService and MainApplication.
         * injectMainApplication2 shows why both end up holding the same object.
         */
        private Provider<HttpClient> httpClientProvider;

        private Provider<CommonService> commonServiceProvider;

        private Provider<LocationService> providesLocationServiceProvider;

        private Provider<LogoutHelper> logoutHelperProvider;

        private Provider<OfflineUtils> offlineUtilsProvider;

        private Provider<DeviceUtils> deviceUtilsProvider;

        /**
         * StaticInjectionHelper is id 0. Fetching it for the first time pulls in the whole
         * LogoutHelper, LocationService, CommonService and HttpClient chain, plus OfflineUtils and
         * DeviceUtils.
         */
        private Provider<StaticInjectionHelper> staticInjectionHelperProvider;

        /**
         * One ThHttpClient from id 12 for the whole graph. okHttpClientBuilder() and every API
         * helper call get() on this field, so the OkHttpClient builder factory and every API
         * factory receive the same object.
         */
        private Provider<ThHttpClient> thHttpClientProvider;

        private Provider<CommonRemoteDataSourceImpl> commonRemoteDataSourceImplProvider;

        private Provider<CommonRepositoryImpl> commonRepositoryImplProvider;

        /**
         * Single SessionManager from id 9. It is injected into every activity in ActivityCImpl and
         * into MedicationHistoryViewModel. Building it the first time also builds ids 10, 11 and
         * 12, and makes one commonApi() call.
         */
        private Provider<SessionManager> sessionManagerProvider;

        /**
         * Shared TimeTrackingStateManager from id 13. TimeTrackingActivity,
         * DailyDataEntryViewModel and TimeTrackingViewModel all receive this same instance, so
         * state written through one of them is visible to the others.
         */
        private Provider<TimeTrackingStateManager> timeTrackingStateManagerProvider;

        private Provider<LocationRemoteDataSourceImpl> locationRemoteDataSourceImplProvider;

        /**
         * Scoped at singleton level, while most repositories are scoped in ActivityRetainedCImpl.
         * TimesheetDetailViewModel reads it from here, so every timesheet detail screen shares one
         * LocationRepositoryImpl.
         */
        private Provider<LocationRepositoryImpl> locationRepositoryImplProvider;

        private Provider<NotificationManager> providesNotificationManagerProvider;

        /**
         * Read only by ServiceCImpl when injecting FirebaseNotificationService. Because
         * DoubleCheck is lazy, the manager is built on the first service injection, not when the
         * component is created.
         */
        private Provider<AppNotificationManager> appNotificationManagerProvider;

        /**
         * Stores the modules and then runs initialize. initialize only creates provider wrappers
         * and calls no get(), so constructing the component builds no application object.
         */
        private SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
                CommonDiModule commonDiModuleParam, PreferenceDiModule preferenceDiModuleParam) {
            this.preferenceDiModule = preferenceDiModuleParam;
            this.applicationContextModule = applicationContextModuleParam;
            this.commonDiModule = commonDiModuleParam;

            initialize(applicationContextModuleParam, commonDiModuleParam, preferenceDiModuleParam);

        }

        /**
         * Unscoped: every call invokes the PreferenceDiModule factory again with the application
         * Context, and nothing is cached here. OfflineUtils, DeviceUtils, userContext() and
         * MainApplication each trigger their own call.
         */
        private SharedPrefsUtils sharedPrefsUtils() {
            return PreferenceDiModule_ProvidesSharedPrefsUtilsFactory.providesSharedPrefsUtils(preferenceDiModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        /**
         * Reads the memoized ThHttpClient, so the first call forces id 12 to be built. Whatever
         * the module returns is not stored; the next retrofit() call asks the factory again.
         */
        private OkHttpClient.Builder okHttpClientBuilder() {
            return NetworkModule_Companion_ProvidesOkHttpClientBuilderFactory.providesOkHttpClientBuilder(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), thHttpClientProvider.get());
        }

        /**
         * Goes through the module on every call, and each API helper below calls it. For example,
         * obtaining commonApi() and then timesheetApi() runs the OkHttpClient.Builder and Retrofit
         * factories twice.
         */
        private Retrofit retrofit() {
            return NetworkModule_Companion_ProvidesRetrofitFactory.providesRetrofit(okHttpClientBuilder());
        }

        /**
         * Called for three consumers: CommonRemoteDataSourceImpl (id 11) here, and
         * ListRemoteDataSourceImpl and OptionListRemoteDataSourceImpl in ActivityRetainedCImpl.
         * Each call goes through retrofit() again, so this class gives them no shared API object.
         */
        private CommonApi commonApi() {
            return NetworkModule_Companion_ProvidesCommonApiFactory.providesCommonApi(thHttpClientProvider.get(), retrofit());
        }

        /**
         * Same shape as commonApi(): the memoized ThHttpClient plus a fresh retrofit(). It is
         * reached only through ActivityRetainedCImpl.timesheetRemoteDataSourceImpl(), which is
         * unscoped, so every timesheet ViewModel construction calls it again.
         */
        private TimesheetApi timesheetApi() {
            return NetworkModule_Companion_ProvidesTimesheetApiFactory.providesTimesheetApi(thHttpClientProvider.get(), retrofit());
        }

        /**
         * Called only from id 2 of the retained component. That provider is memoized, so this runs
         * at most once per ActivityRetainedCImpl.
         */
        private NotificationAlertApi notificationAlertApi() {
            return NetworkModule_Companion_ProvidesNotificationAlertApiFactory.providesNotificationAlertApi(thHttpClientProvider.get(), retrofit());
        }

        /**
         * Reached only through the memoized id 4 in ActivityRetainedCImpl, so it runs at most once
         * per retained component.
         */
        private VideoLibraryApi videoLibraryApi() {
            return NetworkModule_Companion_ProvidesVideoLibraryApiFactory.providesVideoLibraryApi(thHttpClientProvider.get(), retrofit());
        }

        /**
         * Reached only through the memoized id 8 in ActivityRetainedCImpl. TimeTracking,
         * TemplateList, DailyDataEntry and the time-tracking ClientList ViewModels therefore share
         * one resulting API per retained component.
         */
        private TimeTrackingApi timeTrackingApi() {
            return NetworkModule_Companion_ProvidesTimeTrackingApiFactory.providesTimeTrackingApi(thHttpClientProvider.get(), retrofit());
        }

        /**
         * Reached through the unscoped marRemoteDataSourceImpl(). Every DrugCountEntry,
         * DrugCountList or MedicationHistory ViewModel that is built causes a new call.
         */
        private MarApi marApi() {
            return NetworkModule_Companion_ProvidesMarApiFactory.providesMarApi(thHttpClientProvider.get(), retrofit());
        }

        /**
         * Reached through the unscoped pFinRemoteDataSourceImpl(). Each PFin, TransactionDetails
         * or Transaction ViewModel construction calls it again.
         */
        private PFinApi pFinApi() {
            return NetworkModule_Companion_ProvidesPFinApiFactory.providesPFinApi(thHttpClientProvider.get(), retrofit());
        }

        /**
         * Reached only through the memoized id 14 of the retained component, so it runs at most
         * once per ActivityRetainedCImpl.
         */
        private PasswordResetApi passwordResetApi() {
            return NetworkModule_Companion_ProvidesPasswordResetApiFactory.providesPasswordResetApi(thHttpClientProvider.get(), retrofit());
        }

        /**
         * Reached through the unscoped tLogRemoteDataSourceImpl(). All three TLog ViewModels
         * trigger a new call each time one is constructed.
         */
        private TLogApi tLogApi() {
            return NetworkModule_Companion_ProvidesTLogApiFactory.providesTLogApi(thHttpClientProvider.get(), retrofit());
        }

        /**
         * Used by singleton id 15 only. That id is memoized, so this runs at most once per
         * SingletonCImpl.
         */
        private LocationApi locationApi() {
            return NetworkModule_Companion_ProvidesLocationApiFactory.providesLocationApi(thHttpClientProvider.get(), retrofit());
        }

        /**
         * Combines a fresh sharedPrefsUtils() call with the ObjectMapper from CommonDiModule, and
         * both are requested again on every call. ServiceCImpl uses this version.
         * ActivityRetainedCImpl has its own copy for ViewModels.
         */
        private UserContext userContext() {
            return PreferenceDiModule_ProvidesUserContextFactory.providesUserContext(preferenceDiModule, sharedPrefsUtils(), CommonDiModule_ProvidesObjectMapperFactory.providesObjectMapper(commonDiModule));
        }

        /**
         * Wraps each SwitchingProvider in DoubleCheck, so the first get() builds the object and
         * later calls return the cached one. Nothing is fetched here, and SwitchingProvider reads
         * sibling fields only inside get(), so assignment order does not matter as long as every
         * field is set before the first lookup. Each id must match the declared type. Pairing id 4
         * with Provider<Context>, for instance, would pass the unchecked cast and then fail with a
         * ClassCastException where the value is used as a Context.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final ApplicationContextModule applicationContextModuleParam,
                final CommonDiModule commonDiModuleParam, final PreferenceDiModule preferenceDiModuleParam) {
            // Ids do not follow field order. They follow the order in which
            // StaticInjectionHelper's dependencies are reached: 0 StaticInjectionHelper, 1
            // LogoutHelper, 2 LocationService, 3 Context, 4 LocationManager, 5 CommonService, 6
            // HttpClient, then 7 and 8. Only the pairing of id and type matters.
            this.getContextProvider = DoubleCheck.provider(new SwitchingProvider<Context>(singletonCImpl, 3));
            this.providesLocationManagerProvider = DoubleCheck.provider(new SwitchingProvider<LocationManager>(singletonCImpl, 4));
            this.httpClientProvider = DoubleCheck.provider(new SwitchingProvider<HttpClient>(singletonCImpl, 6));
            this.commonServiceProvider = DoubleCheck.provider(new SwitchingProvider<CommonService>(singletonCImpl, 5));
            this.providesLocationServiceProvider = DoubleCheck.provider(new SwitchingProvider<LocationService>(singletonCImpl, 2));
            this.logoutHelperProvider = DoubleCheck.provider(new SwitchingProvider<LogoutHelper>(singletonCImpl, 1));
            this.offlineUtilsProvider = DoubleCheck.provider(new SwitchingProvider<OfflineUtils>(singletonCImpl, 7));
            this.deviceUtilsProvider = DoubleCheck.provider(new SwitchingProvider<DeviceUtils>(singletonCImpl, 8));
            this.staticInjectionHelperProvider = DoubleCheck.provider(new SwitchingProvider<StaticInjectionHelper>(singletonCImpl, 0));
            this.thHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<ThHttpClient>(singletonCImpl, 12));
            this.commonRemoteDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<CommonRemoteDataSourceImpl>(singletonCImpl, 11));
            this.commonRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<CommonRepositoryImpl>(singletonCImpl, 10));
            this.sessionManagerProvider = DoubleCheck.provider(new SwitchingProvider<SessionManager>(singletonCImpl, 9));
            this.timeTrackingStateManagerProvider = DoubleCheck.provider(new SwitchingProvider<TimeTrackingStateManager>(singletonCImpl, 13));
            this.locationRemoteDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<LocationRemoteDataSourceImpl>(singletonCImpl, 15));
            this.locationRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<LocationRepositoryImpl>(singletonCImpl, 14));
            this.providesNotificationManagerProvider = DoubleCheck.provider(new SwitchingProvider<NotificationManager>(singletonCImpl, 17));
            this.appNotificationManagerProvider = DoubleCheck.provider(new SwitchingProvider<AppNotificationManager>(singletonCImpl, 16));
        }

        /**
         * Entry point that receives the application object. It delegates to
         * injectMainApplication2, which performs the field writes.
         */
        @Override
        public void injectMainApplication(MainApplication mainApplication) {
            injectMainApplication2(mainApplication);
        }

        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            return ImmutableSet.<Boolean>of();
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new ActivityRetainedCBuilder(singletonCImpl);
        }

        @Override
        public ServiceComponentBuilder serviceComponentBuilder() {
            return new ServiceCBuilder(singletonCImpl);
        }

        @CanIgnoreReturnValue
        private MainApplication injectMainApplication2(MainApplication instance) {
            MainApplication_MembersInjector.injectSharedPrefsUtils(instance, sharedPrefsUtils());
            // This order decides which objects are shared. Getting StaticInjectionHelper builds
            // LogoutHelper, LocationService, CommonService and, through CommonService, HttpClient
            // id 6. The httpClientProvider.get() on the next line therefore returns that same
            // cached HttpClient. SharedPrefsUtils above is not cached and comes from a fresh
            // factory call.
            MainApplication_MembersInjector.injectStaticInjectionHelper(instance, staticInjectionHelperProvider.get());
            MainApplication_MembersInjector.injectHttpClient(instance, httpClientProvider.get());
            return instance;
        }

        /**
         * One class serves all eighteen singleton bindings, ids 0 to 17. The id selects a case,
         * and each case reads its dependencies from singletonCImpl at call time. Nothing is cached
         * in this class; the DoubleCheck wrapper set up in initialize does the caching.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {

            private final SingletonCImpl singletonCImpl;

            private final int id;

            SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
              this.singletonCImpl = singletonCImpl;
              this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
              // Every (T) cast below is unchecked, so it is only correct if each id was paired in
              // initialize with a field of the matching type.
              switch (id) {
                case 0: // net.sydelor.app.common.di.StaticInjectionHelper
                // ClientImageStore is created inline with new, so every construction of
                // StaticInjectionHelper gets a new one. Because id 0 is memoized, that happens
                // once per SingletonCImpl.
                return (T) StaticInjectionHelper_Factory.newInstance(singletonCImpl.logoutHelperProvider.get(), new ClientImageStore(), singletonCImpl.offlineUtilsProvider.get(), singletonCImpl.deviceUtilsProvider.get());

                case 1: // net.sydelor.app.common.util.helper.LogoutHelper
                // Receives the app-level LocationService from id 2, not the core.location
                // LocationService that ActivityRetainedCImpl provides under id 9.
                return (T) new LogoutHelper(singletonCImpl.providesLocationServiceProvider.get());

                case 2: // net.sydelor.app.common.service.LocationService
                // Pulls in Context (3), LocationManager (4) and CommonService (5). CommonService
                // builds HttpClient (6), which asks for Context again and gets the instance
                // already cached.
                return (T) AppModule_ProvidesLocationServiceFactory.providesLocationService(singletonCImpl.getContextProvider.get(), singletonCImpl.providesLocationManagerProvider.get(), singletonCImpl.commonServiceProvider.get());

                case 3: // android.content.Context
                // This Context comes from provideApplication passed through AppModule.getContext.
                // sharedPrefsUtils(), settingsPrefUtils() and the core LocationService instead
                // call ApplicationContextModule_ProvideContextFactory directly, so the two routes
                // are separate bindings.
                return (T) AppModule_GetContextFactory.getContext(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

                case 4: // android.location.LocationManager
                return (T) AppModule_ProvidesLocationManagerFactory.providesLocationManager(singletonCImpl.getContextProvider.get());

                case 5: // net.sydelor.app.common.service.CommonService
                return (T) new CommonService(singletonCImpl.httpClientProvider.get());

                case 6: // net.sydelor.app.common.network.HttpClient
                return (T) new HttpClient(singletonCImpl.getContextProvider.get());

                case 7: // net.sydelor.app.offline.util.OfflineUtils
                return (T) new OfflineUtils(singletonCImpl.sharedPrefsUtils());

                case 8: // net.sydelor.app.util.DeviceUtils
                return (T) new DeviceUtils(singletonCImpl.sharedPrefsUtils());

                case 9: // net.sydelor.core.network.session.SessionManager
                // The IO dispatcher comes straight from the NetworkModule factory, and id 9 is
                // memoized, so it is requested once here. Asking for SessionManager the first time
                // also builds ids 10, 11 and 12.
                return (T) new SessionManager(NetworkModule_Companion_ProvidesIODispatcherFactory.providesIODispatcher(), singletonCImpl.commonRepositoryImplProvider.get());

                case 10: // net.sydelor.core.network.data.source.repo.CommonRepositoryImpl
                // CommonRepositoryImpl is memoized, so SessionManager and TimesheetListViewModel
                // hold the same repository instance.
                return (T) new CommonRepositoryImpl(singletonCImpl.commonRemoteDataSourceImplProvider.get());

                case 11: // net.sydelor.core.network.data.source.CommonRemoteDataSourceImpl
                // commonApi() calls retrofit(), and through it okHttpClientBuilder(). Both read
                // ThHttpClient id 12, and DoubleCheck hands them the same instance.
                return (T) new CommonRemoteDataSourceImpl(singletonCImpl.commonApi());

                case 12: // net.sydelor.core.network.core.ThHttpClient
                return (T) new ThHttpClient();

                case 13: // net.sydelor.timetracking.common.TimeTrackingStateManager
                return (T) new TimeTrackingStateManager();

                case 14: // net.sydelor.core.location.data.LocationRepositoryImpl
                // The repository reads its data source from memoized id 15, so one
                // LocationRemoteDataSourceImpl sits behind the singleton repository.
                return (T) new LocationRepositoryImpl(singletonCImpl.locationRemoteDataSourceImplProvider.get());

                case 15: // net.sydelor.core.location.data.LocationRemoteDataSourceImpl
                return (T) new LocationRemoteDataSourceImpl(singletonCImpl.locationApi());

                case 16: // net.sydelor.app.common.firebase.AppNotificationManager
                // The ObjectMapper is requested from CommonDiModule directly and not kept in a
                // field, so this case and userContext() each ask the module separately.
                return (T) new AppNotificationManager(singletonCImpl.getContextProvider.get(), singletonCImpl.providesNotificationManagerProvider.get(), CommonDiModule_ProvidesObjectMapperFactory.providesObjectMapper(singletonCImpl.commonDiModule));

                case 17: // android.app.NotificationManager
                // Uses the Application from ApplicationContextModule directly, not the cached
                // Context from id 3.
                return (T) AppModule_ProvidesNotificationManagerFactory.providesNotificationManager(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

                // Reached only when a SwitchingProvider is built with an id outside 0 to 17. The
                // AssertionError carries the offending id.
                default: throw new AssertionError(id);
              }
            }
        }
    }

    /**
     * Builds a ServiceC for one service object. service(...) must be called before build().
     */
    private static final class ServiceCBuilder implements MainApplication_HiltComponents.ServiceC.Builder {

        private final SingletonCImpl singletonCImpl;

        private Service service;

        private ServiceCBuilder(SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        @Override
        public ServiceCBuilder service(Service service) {
            this.service = Preconditions.checkNotNull(service);
            return this;
        }

        @Override
        public MainApplication_HiltComponents.ServiceC build() {
            // Throws if service(...) was never called. A null argument would already have been
            // rejected by checkNotNull in the setter.
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceCImpl(singletonCImpl, service);
        }
    }

    /**
     * Has no scoped bindings or providers of its own. Everything it injects comes from
     * SingletonCImpl.
     */
    private static final class ServiceCImpl extends MainApplication_HiltComponents.ServiceC {

        private final SingletonCImpl singletonCImpl;

        private final ServiceCImpl serviceCImpl = this;

        private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
            this.singletonCImpl = singletonCImpl;


        }

        @Override
        public void injectFirebaseNotificationService(
                FirebaseNotificationService firebaseNotificationService) {
            injectFirebaseNotificationService2(firebaseNotificationService);
        }

        /**
         * AppNotificationManager is the cached singleton, built on the first service injection.
         * UserContext is built anew by singletonCImpl.userContext() for every service injected.
         */
        @CanIgnoreReturnValue
        private FirebaseNotificationService injectFirebaseNotificationService2(
                FirebaseNotificationService instance) {
            FirebaseNotificationService_MembersInjector.injectAppNotificationManager(instance, singletonCImpl.appNotificationManagerProvider.get());
            FirebaseNotificationService_MembersInjector.injectUserContext(instance, singletonCImpl.userContext());
            return instance;
        }
    }

    /**
     * Builds one retained component. savedStateHandleHolder(...) must be called before build().
     */
    private static final class ActivityRetainedCBuilder implements MainApplication_HiltComponents.ActivityRetainedC.Builder {

        private final SingletonCImpl singletonCImpl;

        private SavedStateHandleHolder savedStateHandleHolder;

        private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
            this. singletonCImpl = singletonCImpl;
        }

        @Override
        public ActivityRetainedCBuilder savedStateHandleHolder(
                SavedStateHandleHolder savedStateHandleHolder) {
            this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
            return this;
        }

        @Override
        public MainApplication_HiltComponents.ActivityRetainedC build() {
            // Throws if no SavedStateHandleHolder was set, before any retained component is
            // created.
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
        }
    }

    /**
     * Scope that survives activity configuration changes. Repositories memoized here are shared by
     * all ViewModels created under the same retained component, while the unscoped helpers build a
     * new chain on every call. Example: AlertViewModel and AlertDetailsViewModel from one retained
     * component receive the same NotificationAlertRepositoryImpl, but two TLog ViewModels each get
     * their own TLogRepositoryImpl.
     */
    private static final class ActivityRetainedCImpl extends MainApplication_HiltComponents.ActivityRetainedC {

        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl = this;

        /**
         * Returned by getActivityRetainedLifecycle(). It is memoized, so repeated calls within
         * this component return the same lifecycle object.
         */
        private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

        private Provider<NotificationAlertRemoteDataSourceImpl> notificationAlertRemoteDataSourceImplProvider;

        /**
         * Shared by AlertViewModel and AlertDetailsViewModel within this retained component.
         */
        private Provider<NotificationAlertRepositoryImpl> notificationAlertRepositoryImplProvider;

        private Provider<VideoLibraryRemoteDataSourceImpl> videoLibraryRemoteDataSourceImplProvider;

        /**
         * Shared by AttachedVideoDetails, VideoFileDetails, VideoLibrary, VideoUpdate and
         * VideoUpload ViewModels within this retained component.
         */
        private Provider<VideoLibraryRepositoryImpl> videoLibraryRepositoryImplProvider;

        private Provider<ListRemoteDataSourceImpl> listRemoteDataSourceImplProvider;

        /**
         * Shared by the clientlist ClientListViewModel and ProgramListViewModel.
         */
        private Provider<ListRepositoryImpl> listRepositoryImplProvider;

        private Provider<TimeTrackingRemoteDataSourceImpl> timeTrackingRemoteDataSourceImplProvider;

        /**
         * Shared by the time-tracking ClientList, DailyDataEntry, TemplateList and TimeTracking
         * ViewModels.
         */
        private Provider<TimeTrackingRepositoryImpl> timeTrackingRepositoryImplProvider;

        /**
         * This is net.sydelor.core.location.LocationService, a different class from the singleton
         * net.sydelor.app.common.service.LocationService. It is built from the application context
         * and is shared only within this retained component.
         */
        private Provider<net.sydelor.core.location.LocationService> locationServiceProvider;

        private Provider<OptionListRemoteDataSourceImpl> optionListRemoteDataSourceImplProvider;

        /**
         * Shared by OptionSelectorViewModel and UserSelectionViewModel.
         */
        private Provider<OptionListRepositoryImpl> optionListRepositoryImplProvider;

        /**
         * PFinViewModel and TransactionSearchResultViewModel both read this memoized instance.
         * Within one retained component they hold the same TransactionSearchResult, so whatever
         * one stores in it the other can read.
         */
        private Provider<TransactionSearchResult> providesTransactionSearchResultProvider;

        private Provider<PasswordResetRemoteDataSourceImpl> passwordResetRemoteDataSourceImplProvider;

        private Provider<PasswordResetRepositoryImpl> passwordResetRepositoryImplProvider;

        /**
         * Stores the parent and then runs initialize. As in the singleton, no object is built
         * until a provider's get() is called.
         */
        private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
                SavedStateHandleHolder savedStateHandleHolderParam) {
            this.singletonCImpl = singletonCImpl;

            initialize(savedStateHandleHolderParam);

        }

        /**
         * Unscoped: each call creates a new data source and calls singletonCImpl.timesheetApi().
         * ActivityOptionSelection, TimesheetDetail and TimesheetList ViewModels therefore each get
         * separate instances.
         */
        private TimesheetRemoteDataSourceImpl timesheetRemoteDataSourceImpl() {
            return new TimesheetRemoteDataSourceImpl(singletonCImpl.timesheetApi());
        }

        /**
         * Wraps a brand-new data source, so there is one repository per call and no sharing
         * between timesheet ViewModels.
         */
        private TimesheetRepositoryImpl timesheetRepositoryImpl() {
            return new TimesheetRepositoryImpl(timesheetRemoteDataSourceImpl());
        }

        /**
         * Repeats SingletonCImpl.sharedPrefsUtils() using the parent's module fields. Neither copy
         * caches, so every userContext() call here makes one factory call.
         */
        private SharedPrefsUtils sharedPrefsUtils() {
            return PreferenceDiModule_ProvidesSharedPrefsUtilsFactory.providesSharedPrefsUtils(singletonCImpl.preferenceDiModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
        }

        /**
         * Used by the DrugCountEntry, PasswordReset, TimesheetDetail, TimesheetList, Transaction
         * and VideoLibrary ViewModels. Each construction gets a UserContext from a fresh factory
         * call.
         */
        private UserContext userContext() {
            return PreferenceDiModule_ProvidesUserContextFactory.providesUserContext(singletonCImpl.preferenceDiModule, sharedPrefsUtils(), CommonDiModule_ProvidesObjectMapperFactory.providesObjectMapper(singletonCImpl.commonDiModule));
        }

        /**
         * Unscoped chain: DrugCountEntry, DrugCountList and MedicationHistory ViewModels each get
         * their own data source and marApi() call.
         */
        private MarRemoteDataSourceImpl marRemoteDataSourceImpl() {
            return new MarRemoteDataSourceImpl(singletonCImpl.marApi());
        }

        /**
         * A new repository on each call, wrapping a new data source, so MAR ViewModels never share
         * a repository instance through this component.
         */
        private MarDataRepositoryImpl marDataRepositoryImpl() {
            return new MarDataRepositoryImpl(marRemoteDataSourceImpl());
        }

        /**
         * Unscoped: every call creates a data source over a fresh pFinApi().
         */
        private PFinRemoteDataSourceImpl pFinRemoteDataSourceImpl() {
            return new PFinRemoteDataSourceImpl(singletonCImpl.pFinApi());
        }

        /**
         * PFin, TransactionDetails and Transaction ViewModels each receive their own repository
         * from this method.
         */
        private PFinRepositoryImpl pFinRepositoryImpl() {
            return new PFinRepositoryImpl(pFinRemoteDataSourceImpl());
        }

        /**
         * Used only by TLogDetailsViewModel. Each call asks PreferenceDiModule again with the
         * application Context.
         */
        private SettingsPrefUtils settingsPrefUtils() {
            return PreferenceDiModule_ProvidesSettingsPrefFactory.providesSettingsPref(singletonCImpl.preferenceDiModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
        }

        /**
         * Needs an ObjectMapper as well as the API, and both are requested again on each call.
         */
        private TLogRemoteDataSourceImpl tLogRemoteDataSourceImpl() {
            return new TLogRemoteDataSourceImpl(singletonCImpl.tLogApi(), CommonDiModule_ProvidesObjectMapperFactory.providesObjectMapper(singletonCImpl.commonDiModule));
        }

        /**
         * All three TLog ViewModels call this, so each gets its own repository and data source.
         */
        private TLogRepositoryImpl tLogRepositoryImpl() {
            return new TLogRepositoryImpl(tLogRemoteDataSourceImpl());
        }

        /**
         * Same DoubleCheck pattern as the singleton: the first get() on a field builds the object
         * and caches it for the life of this retained component. Repository cases read their
         * data-source field; id 1, for example, calls the id 2 field. Both fields must therefore
         * be assigned before the first get(), and running initialize from the constructor ensures
         * that.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
            this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
            this.notificationAlertRemoteDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<NotificationAlertRemoteDataSourceImpl>(singletonCImpl, activityRetainedCImpl, 2));
            this.notificationAlertRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<NotificationAlertRepositoryImpl>(singletonCImpl, activityRetainedCImpl, 1));
            this.videoLibraryRemoteDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<VideoLibraryRemoteDataSourceImpl>(singletonCImpl, activityRetainedCImpl, 4));
            this.videoLibraryRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<VideoLibraryRepositoryImpl>(singletonCImpl, activityRetainedCImpl, 3));
            this.listRemoteDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<ListRemoteDataSourceImpl>(singletonCImpl, activityRetainedCImpl, 6));
            this.listRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<ListRepositoryImpl>(singletonCImpl, activityRetainedCImpl, 5));
            this.timeTrackingRemoteDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<TimeTrackingRemoteDataSourceImpl>(singletonCImpl, activityRetainedCImpl, 8));
            this.timeTrackingRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<TimeTrackingRepositoryImpl>(singletonCImpl, activityRetainedCImpl, 7));
            this.locationServiceProvider = DoubleCheck.provider(new SwitchingProvider<net.sydelor.core.location.LocationService>(singletonCImpl, activityRetainedCImpl, 9));
            this.optionListRemoteDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<OptionListRemoteDataSourceImpl>(singletonCImpl, activityRetainedCImpl, 11));
            this.optionListRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<OptionListRepositoryImpl>(singletonCImpl, activityRetainedCImpl, 10));
            this.providesTransactionSearchResultProvider = DoubleCheck.provider(new SwitchingProvider<TransactionSearchResult>(singletonCImpl, activityRetainedCImpl, 12));
            this.passwordResetRemoteDataSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<PasswordResetRemoteDataSourceImpl>(singletonCImpl, activityRetainedCImpl, 14));
            this.passwordResetRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<PasswordResetRepositoryImpl>(singletonCImpl, activityRetainedCImpl, 13));
        }

        /**
         * Returns a new builder tied to this retained component, so the activities built from it
         * and their ViewModels see this component's repositories.
         */
        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // The first call builds the lifecycle through id 0, and later calls return the cached
            // object.
            return provideActivityRetainedLifecycleProvider.get();
        }

        /**
         * Serves ids 0 to 14. Cases that need an API call into singletonCImpl; cases that need a
         * data source read this component's memoized fields.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {

            private final SingletonCImpl singletonCImpl;

            private final ActivityRetainedCImpl activityRetainedCImpl;

            private final int id;

            SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                    int id) {
              this.singletonCImpl = singletonCImpl;
              this.activityRetainedCImpl = activityRetainedCImpl;
              this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
              switch (id) {
                case 0: // dagger.hilt.android.ActivityRetainedLifecycle
                // Lifecycle object from the library's LifecycleModule factory, cached by the
                // DoubleCheck wrapper around id 0.
                return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

                case 1: // net.sydelor.notification.data.NotificationAlertRepositoryImpl
                return (T) new NotificationAlertRepositoryImpl(activityRetainedCImpl.notificationAlertRemoteDataSourceImplProvider.get());

                case 2: // net.sydelor.notification.data.NotificationAlertRemoteDataSourceImpl
                // Reached once per retained component, because id 2 is memoized.
                return (T) new NotificationAlertRemoteDataSourceImpl(singletonCImpl.notificationAlertApi());

                case 3: // net.sydelor.videolibrary.data.VideoLibraryRepositoryImpl
                return (T) new VideoLibraryRepositoryImpl(activityRetainedCImpl.videoLibraryRemoteDataSourceImplProvider.get());

                case 4: // net.sydelor.videolibrary.data.VideoLibraryRemoteDataSourceImpl
                return (T) new VideoLibraryRemoteDataSourceImpl(singletonCImpl.videoLibraryApi());

                case 5: // net.sydelor.clientlist.data.ListRepositoryImpl
                return (T) new ListRepositoryImpl(activityRetainedCImpl.listRemoteDataSourceImplProvider.get());

                case 6: // net.sydelor.clientlist.data.ListRemoteDataSourceImpl
                // ListRemoteDataSourceImpl and OptionListRemoteDataSourceImpl (id 11) both use
                // CommonApi, each from its own commonApi() call.
                return (T) new ListRemoteDataSourceImpl(singletonCImpl.commonApi());

                case 7: // net.sydelor.timetracking.data.repo.TimeTrackingRepositoryImpl
                return (T) new TimeTrackingRepositoryImpl(activityRetainedCImpl.timeTrackingRemoteDataSourceImplProvider.get());

                case 8: // net.sydelor.timetracking.data.TimeTrackingRemoteDataSourceImpl
                return (T) new TimeTrackingRemoteDataSourceImpl(singletonCImpl.timeTrackingApi());

                case 9: // net.sydelor.core.location.LocationService
                return (T) new net.sydelor.core.location.LocationService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                case 10: // net.sydelor.clientlist.data.selector.OptionListRepositoryImpl
                return (T) new OptionListRepositoryImpl(activityRetainedCImpl.optionListRemoteDataSourceImplProvider.get());

                case 11: // net.sydelor.clientlist.data.selector.OptionListRemoteDataSourceImpl
                return (T) new OptionListRemoteDataSourceImpl(singletonCImpl.commonApi());

                case 12: // net.sydelor.pfin.ui.searchresult.TransactionSearchResult
                // Takes no arguments; the PFin module factory supplies the object, and DoubleCheck
                // keeps one per retained component.
                return (T) PFinDiModule_Companion_ProvidesTransactionSearchResultFactory.providesTransactionSearchResult();

                case 13: // net.sydelor.passwordreset.data.repo.PasswordResetRepositoryImpl
                return (T) new PasswordResetRepositoryImpl(activityRetainedCImpl.passwordResetRemoteDataSourceImplProvider.get());

                case 14: // net.sydelor.passwordreset.data.PasswordResetRemoteDataSourceImpl
                return (T) new PasswordResetRemoteDataSourceImpl(singletonCImpl.passwordResetApi());

                // Reached only for an id outside 0 to 14.
                default: throw new AssertionError(id);
              }
            }
        }
    }

    /**
     * Builds one activity component under a given retained component. activity(...) must be called
     * before build().
     */
    private static final class ActivityCBuilder implements MainApplication_HiltComponents.ActivityC.Builder {

        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private Activity activity;

        private ActivityCBuilder(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl) {
            this. singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public MainApplication_HiltComponents.ActivityC build() {
            // Throws if activity(...) was never called.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
        }
    }

    /**
     * Injects activities and supplies the ViewModel keys and factory. It holds no memoized
     * bindings, so every value it injects comes from SingletonCImpl.
     */
    private static final class ActivityCImpl extends MainApplication_HiltComponents.ActivityC {

        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl = this;

        private ActivityCImpl(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;


        }

        /**
         * Each public injectXxx entry delegates to a private injectXxx2 method, which writes
         * fields through the matching MembersInjector.
         */
        @Override
        public void injectClientListActivity(ClientListActivity clientListActivity) {
            injectClientListActivity2(clientListActivity);
        }

        @Override
        public void injectDrugCountActivity(DrugCountActivity drugCountActivity) {
            injectDrugCountActivity2(drugCountActivity);
        }

        @Override
        public void injectNotificationAlertActivity(
                NotificationAlertActivity notificationAlertActivity) {
            injectNotificationAlertActivity2(notificationAlertActivity);
        }

        @Override
        public void injectPasswordResetActivity(PasswordResetActivity passwordResetActivity) {
            injectPasswordResetActivity2(passwordResetActivity);
        }

        @Override
        public void injectPFinActivity(PFinActivity pFinActivity) {
            injectPFinActivity2(pFinActivity);
        }

        @Override
        public void injectTimesheetActivity(TimesheetActivity timesheetActivity) {
            injectTimesheetActivity2(timesheetActivity);
        }

        @Override
        public void injectTimeTrackingActivity(TimeTrackingActivity timeTrackingActivity) {
            injectTimeTrackingActivity2(timeTrackingActivity);
        }

        @Override
        public void injectTLogActivity(TLogActivity tLogActivity) {
            injectTLogActivity2(tLogActivity);
        }

        @Override
        public void injectVideoLibraryActivity(VideoLibraryActivity videoLibraryActivity) {
            injectVideoLibraryActivity2(videoLibraryActivity);
        }

        /**
         * Pairs the key map with a new ViewModelCBuilder on every call. The builder lets a
         * ViewModelCImpl be created with a SavedStateHandle when a ViewModel is requested.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
        }

        /**
         * Lists 31 ViewModel classes keyed by class-name strings, so LazyClassKeyMap matches a
         * Class by its name. The entries correspond one to one with getHiltViewModelMap in
         * ViewModelCImpl, and the two ClientListViewModel classes from different packages have
         * distinct keys. ImmutableMap.build() throws on a duplicate key, so registering a
         * ViewModel twice fails when this method runs.
         */
        @Override
        public Map<Class<?>, Boolean> getViewModelKeys() {
            return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(31).put(ActivityOptionSelectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ActivityOptionSelectionViewModel_HiltModules.KeyModule.provide()).put(AlertDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AlertDetailsViewModel_HiltModules.KeyModule.provide()).put(AlertViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AlertViewModel_HiltModules.KeyModule.provide()).put(AttachedVideoDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AttachedVideoDetailsViewModel_HiltModules.KeyModule.provide()).put(ClientListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ClientListViewModel_HiltModules.KeyModule.provide()).put(net.sydelor.timetracking.ui.clientlist.ClientListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, net.sydelor.timetracking.ui.clientlist.ClientListViewModel_HiltModules.KeyModule.provide()).put(DailyDataEntryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DailyDataEntryViewModel_HiltModules.KeyModule.provide()).put(DrugCountEntryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DrugCountEntryViewModel_HiltModules.KeyModule.provide()).put(DrugCountListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DrugCountListViewModel_HiltModules.KeyModule.provide()).put(LocationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LocationViewModel_HiltModules.KeyModule.provide()).put(MedicationHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MedicationHistoryViewModel_HiltModules.KeyModule.provide()).put(OptionSelectorViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OptionSelectorViewModel_HiltModules.KeyModule.provide()).put(PFinViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PFinViewModel_HiltModules.KeyModule.provide()).put(PasswordResetViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PasswordResetViewModel_HiltModules.KeyModule.provide()).put(ProgramListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProgramListViewModel_HiltModules.KeyModule.provide()).put(TLogDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TLogDetailsViewModel_HiltModules.KeyModule.provide()).put(TLogEntryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TLogEntryViewModel_HiltModules.KeyModule.provide()).put(TLogListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TLogListViewModel_HiltModules.KeyModule.provide()).put(TemplateListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TemplateListViewModel_HiltModules.KeyModule.provide()).put(TimeTrackingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TimeTrackingViewModel_HiltModules.KeyModule.provide()).put(TimesheetDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TimesheetDetailViewModel_HiltModules.KeyModule.provide()).put(TimesheetListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TimesheetListViewModel_HiltModules.KeyModule.provide()).put(TransactionDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TransactionDetailsViewModel_HiltModules.KeyModule.provide()).put(TransactionSearchResultViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TransactionSearchResultViewModel_HiltModules.KeyModule.provide()).put(TransactionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TransactionViewModel_HiltModules.KeyModule.provide()).put(UserSelectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, UserSelectionViewModel_HiltModules.KeyModule.provide()).put(VideoFileDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VideoFileDetailsViewModel_HiltModules.KeyModule.provide()).put(VideoLibraryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VideoLibraryViewModel_HiltModules.KeyModule.provide()).put(VideoSearchResultViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VideoSearchResultViewModel_HiltModules.KeyModule.provide()).put(VideoUpdateViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VideoUpdateViewModel_HiltModules.KeyModule.provide()).put(VideoUploadViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VideoUploadViewModel_HiltModules.KeyModule.provide()).build());
        }

        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            // Returns a new builder on each call. Every ViewModelCImpl built from it reads
            // repositories from this activity's retained component.
            return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // The fragment builder receives this activity component, so fragments resolve through
            // the same retained component as their activity.
            return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }

        @Override
        public ViewComponentBuilder viewComponentBuilder() {
            return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }

        @CanIgnoreReturnValue
        private ClientListActivity injectClientListActivity2(ClientListActivity instance) {
            // Every activity injector here passes the singleton SessionManager, so all of these
            // activities share one instance. The first activity injected pays for building it and
            // its repository chain.
            ClientListActivity_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private DrugCountActivity injectDrugCountActivity2(DrugCountActivity instance) {
            DrugCountActivity_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private NotificationAlertActivity injectNotificationAlertActivity2(
                NotificationAlertActivity instance) {
            NotificationAlertActivity_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private PasswordResetActivity injectPasswordResetActivity2(PasswordResetActivity instance) {
            PasswordResetActivity_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private PFinActivity injectPFinActivity2(PFinActivity instance) {
            PFinActivity_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private TimesheetActivity injectTimesheetActivity2(TimesheetActivity instance) {
            TimesheetActivity_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private TimeTrackingActivity injectTimeTrackingActivity2(TimeTrackingActivity instance) {
            // Also passes the shared TimeTrackingStateManager, the same object
            // DailyDataEntryViewModel and TimeTrackingViewModel receive.
            TimeTrackingActivity_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            TimeTrackingActivity_MembersInjector.injectTimeTrackingStateManager(instance, singletonCImpl.timeTrackingStateManagerProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private TLogActivity injectTLogActivity2(TLogActivity instance) {
            TLogActivity_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private VideoLibraryActivity injectVideoLibraryActivity2(VideoLibraryActivity instance) {
            VideoLibraryActivity_MembersInjector.injectSessionManager(instance, singletonCImpl.sessionManagerProvider.get());
            return instance;
        }
    }

    /**
     * Builds a view component under an activity. view(...) must be called before build().
     */
    private static final class ViewCBuilder implements MainApplication_HiltComponents.ViewC.Builder {

        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private View view;

        private ViewCBuilder(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
            this. singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public ViewCBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public MainApplication_HiltComponents.ViewC build() {
            // Throws if view(...) was never called.
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
        }
    }

    /**
     * Has no bindings or inject methods; it keeps only references to its parent components.
     */
    private static final class ViewCImpl extends MainApplication_HiltComponents.ViewC {

        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private final ViewCImpl viewCImpl = this;

        private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                ActivityCImpl activityCImpl, View viewParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;


        }
    }

    /**
     * Builds a fragment component under an activity. fragment(...) must be called before build().
     */
    private static final class FragmentCBuilder implements MainApplication_HiltComponents.FragmentC.Builder {

        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private Fragment fragment;

        private FragmentCBuilder(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
            this. singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public MainApplication_HiltComponents.FragmentC build() {
            // Throws if fragment(...) was never called.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
        }
    }

    /**
     * Adds no bindings of its own. It forwards ViewModel lookups to the activity and builds
     * view-with-fragment components.
     */
    private static final class FragmentCImpl extends MainApplication_HiltComponents.FragmentC {

        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private final FragmentCImpl fragmentCImpl = this;

        private FragmentCImpl(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
                Fragment fragmentParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;


        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegates to the activity, so fragments resolve ViewModels against the same 31 keys
            // and the same retained component. Each call still produces a new factory object
            // through ActivityCImpl.
            return activityCImpl.getHiltInternalFactoryFactory();
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
            // Returns a new builder on each call, carrying this fragment component along with the
            // activity, retained and singleton components.
            return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
        }
    }

    /**
     * Builds a view component that belongs to a fragment. view(...) must be called before build().
     */
    private static final class ViewWithFragmentCBuilder implements MainApplication_HiltComponents.ViewWithFragmentC.Builder {

        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private final FragmentCImpl fragmentCImpl;

        private View view;

        private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
                FragmentCImpl fragmentCImpl) {
            this. singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCImpl = fragmentCImpl;
        }

        @Override
        public ViewWithFragmentCBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public MainApplication_HiltComponents.ViewWithFragmentC build() {
            // Throws if view(...) was never called.
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
        }
    }

    /**
     * Has no bindings; it keeps references to all four ancestor components.
     */
    private static final class ViewWithFragmentCImpl extends MainApplication_HiltComponents.ViewWithFragmentC {

        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private final FragmentCImpl fragmentCImpl;

        private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

        private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
                FragmentCImpl fragmentCImpl, View viewParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCImpl = fragmentCImpl;


        }
    }

    /**
     * Both a SavedStateHandle and a ViewModelLifecycle must be set before build().
     */
    private static final class ViewModelCBuilder implements MainApplication_HiltComponents.ViewModelC.Builder {

        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private SavedStateHandle savedStateHandle;

        private ViewModelLifecycle viewModelLifecycle;

        private ViewModelCBuilder(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl) {
            this. singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        @Override
        public MainApplication_HiltComponents.ViewModelC build() {
            // The handle is checked first, so when both inputs are missing the error names
            // SavedStateHandle.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
        }
    }

    /**
     * Providers here are not wrapped in DoubleCheck, so each get() constructs a new ViewModel.
     * Dependencies come from three places: this component's savedStateHandle, memoized or freshly
     * built objects from activityRetainedCImpl, and singletons from singletonCImpl.
     */
    private static final class ViewModelCImpl extends MainApplication_HiltComponents.ViewModelC {

        /**
         * Passed to the AlertViewModel, LocationViewModel, TLogDetails, TLogList, TimesheetDetail,
         * TimesheetList, Transaction and VideoLibrary ViewModels. The other ViewModels do not
         * receive it.
         */
        private final SavedStateHandle savedStateHandle;

        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ViewModelCImpl viewModelCImpl = this;

        private Provider<ActivityOptionSelectionViewModel> activityOptionSelectionViewModelProvider;

        private Provider<AlertDetailsViewModel> alertDetailsViewModelProvider;

        private Provider<AlertViewModel> alertViewModelProvider;

        private Provider<AttachedVideoDetailsViewModel> attachedVideoDetailsViewModelProvider;

        private Provider<ClientListViewModel> clientListViewModelProvider;

        /**
         * Field for net.sydelor.timetracking.ui.clientlist.ClientListViewModel, a different class
         * from the clientlist one above. It is built with TimeTrackingRepositoryImpl instead of
         * ListRepositoryImpl.
         */
        private Provider<net.sydelor.timetracking.ui.clientlist.ClientListViewModel> timeTrackingClientListViewModelProvider;

        private Provider<DailyDataEntryViewModel> dailyDataEntryViewModelProvider;

        private Provider<DrugCountEntryViewModel> drugCountEntryViewModelProvider;

        private Provider<DrugCountListViewModel> drugCountListViewModelProvider;

        private Provider<LocationViewModel> locationViewModelProvider;

        private Provider<MedicationHistoryViewModel> medicationHistoryViewModelProvider;

        private Provider<OptionSelectorViewModel> optionSelectorViewModelProvider;

        private Provider<PFinViewModel> pFinViewModelProvider;

        private Provider<PasswordResetViewModel> passwordResetViewModelProvider;

        private Provider<ProgramListViewModel> programListViewModelProvider;

        private Provider<TLogDetailsViewModel> tLogDetailsViewModelProvider;

        private Provider<TLogEntryViewModel> tLogEntryViewModelProvider;

        private Provider<TLogListViewModel> tLogListViewModelProvider;

        private Provider<TemplateListViewModel> templateListViewModelProvider;

        private Provider<TimeTrackingViewModel> timeTrackingViewModelProvider;

        private Provider<TimesheetDetailViewModel> timesheetDetailViewModelProvider;

        private Provider<TimesheetListViewModel> timesheetListViewModelProvider;

        private Provider<TransactionDetailsViewModel> transactionDetailsViewModelProvider;

        private Provider<TransactionSearchResultViewModel> transactionSearchResultViewModelProvider;

        private Provider<TransactionViewModel> transactionViewModelProvider;

        private Provider<UserSelectionViewModel> userSelectionViewModelProvider;

        private Provider<VideoFileDetailsViewModel> videoFileDetailsViewModelProvider;

        private Provider<VideoLibraryViewModel> videoLibraryViewModelProvider;

        private Provider<VideoSearchResultViewModel> videoSearchResultViewModelProvider;

        private Provider<VideoUpdateViewModel> videoUpdateViewModelProvider;

        private Provider<VideoUploadViewModel> videoUploadViewModelProvider;

        /**
         * Runs initialize and then initialize1. Together they set all 31 provider fields, ids 0 to
         * 24 and then 25 to 30, before getHiltViewModelMap can hand any of them out.
         */
        private ViewModelCImpl(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
                ViewModelLifecycle viewModelLifecycleParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.savedStateHandle = savedStateHandleParam;

            initialize(savedStateHandleParam, viewModelLifecycleParam);
            initialize1(savedStateHandleParam, viewModelLifecycleParam);

        }

        /**
         * Creates plain SwitchingProviders without DoubleCheck. The fields hold only ids at this
         * point, and no ViewModel is built yet.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final SavedStateHandle savedStateHandleParam,
                final ViewModelLifecycle viewModelLifecycleParam) {
            this.activityOptionSelectionViewModelProvider = new SwitchingProvider<ActivityOptionSelectionViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
            this.alertDetailsViewModelProvider = new SwitchingProvider<AlertDetailsViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
            this.alertViewModelProvider = new SwitchingProvider<AlertViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
            this.attachedVideoDetailsViewModelProvider = new SwitchingProvider<AttachedVideoDetailsViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
            this.clientListViewModelProvider = new SwitchingProvider<ClientListViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
            this.timeTrackingClientListViewModelProvider = new SwitchingProvider<net.sydelor.timetracking.ui.clientlist.ClientListViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
            this.dailyDataEntryViewModelProvider = new SwitchingProvider<DailyDataEntryViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
            this.drugCountEntryViewModelProvider = new SwitchingProvider<DrugCountEntryViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
            this.drugCountListViewModelProvider = new SwitchingProvider<DrugCountListViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
            this.locationViewModelProvider = new SwitchingProvider<LocationViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
            this.medicationHistoryViewModelProvider = new SwitchingProvider<MedicationHistoryViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
            this.optionSelectorViewModelProvider = new SwitchingProvider<OptionSelectorViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
            this.pFinViewModelProvider = new SwitchingProvider<PFinViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
            this.passwordResetViewModelProvider = new SwitchingProvider<PasswordResetViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
            this.programListViewModelProvider = new SwitchingProvider<ProgramListViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
            this.tLogDetailsViewModelProvider = new SwitchingProvider<TLogDetailsViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
            this.tLogEntryViewModelProvider = new SwitchingProvider<TLogEntryViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
            this.tLogListViewModelProvider = new SwitchingProvider<TLogListViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
            this.templateListViewModelProvider = new SwitchingProvider<TemplateListViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
            this.timeTrackingViewModelProvider = new SwitchingProvider<TimeTrackingViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
            this.timesheetDetailViewModelProvider = new SwitchingProvider<TimesheetDetailViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
            this.timesheetListViewModelProvider = new SwitchingProvider<TimesheetListViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
            this.transactionDetailsViewModelProvider = new SwitchingProvider<TransactionDetailsViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
            this.transactionSearchResultViewModelProvider = new SwitchingProvider<TransactionSearchResultViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
            this.transactionViewModelProvider = new SwitchingProvider<TransactionViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
        }

        /**
         * Continues with ids 25 to 30. A new ViewModel provider must be assigned in one of these
         * two methods; otherwise its entry in getHiltViewModelMap would be null, which
         * ImmutableMap rejects with an exception.
         */
        @SuppressWarnings("unchecked")
        private void initialize1(final SavedStateHandle savedStateHandleParam,
                final ViewModelLifecycle viewModelLifecycleParam) {
            this.userSelectionViewModelProvider = new SwitchingProvider<UserSelectionViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
            this.videoFileDetailsViewModelProvider = new SwitchingProvider<VideoFileDetailsViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
            this.videoLibraryViewModelProvider = new SwitchingProvider<VideoLibraryViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
            this.videoSearchResultViewModelProvider = new SwitchingProvider<VideoSearchResultViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
            this.videoUpdateViewModelProvider = new SwitchingProvider<VideoUpdateViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
            this.videoUploadViewModelProvider = new SwitchingProvider<VideoUploadViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
        }

        @Override
        public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
            // Maps the same 31 class-name keys as ActivityCImpl.getViewModelKeys to their
            // providers. The raw (Provider) casts let Provider<XViewModel> fields fit the
            // Provider<ViewModel> value type. Because the map holds providers and not instances,
            // no ViewModel is constructed until a caller invokes get() on its entry.
            return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(31).put(ActivityOptionSelectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) activityOptionSelectionViewModelProvider)).put(AlertDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) alertDetailsViewModelProvider)).put(AlertViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) alertViewModelProvider)).put(AttachedVideoDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) attachedVideoDetailsViewModelProvider)).put(ClientListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) clientListViewModelProvider)).put(net.sydelor.timetracking.ui.clientlist.ClientListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) timeTrackingClientListViewModelProvider)).put(DailyDataEntryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) dailyDataEntryViewModelProvider)).put(DrugCountEntryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) drugCountEntryViewModelProvider)).put(DrugCountListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) drugCountListViewModelProvider)).put(LocationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) locationViewModelProvider)).put(MedicationHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) medicationHistoryViewModelProvider)).put(OptionSelectorViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) optionSelectorViewModelProvider)).put(PFinViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) pFinViewModelProvider)).put(PasswordResetViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) passwordResetViewModelProvider)).put(ProgramListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) programListViewModelProvider)).put(TLogDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) tLogDetailsViewModelProvider)).put(TLogEntryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) tLogEntryViewModelProvider)).put(TLogListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) tLogListViewModelProvider)).put(TemplateListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) templateListViewModelProvider)).put(TimeTrackingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) timeTrackingViewModelProvider)).put(TimesheetDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) timesheetDetailViewModelProvider)).put(TimesheetListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) timesheetListViewModelProvider)).put(TransactionDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) transactionDetailsViewModelProvider)).put(TransactionSearchResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) transactionSearchResultViewModelProvider)).put(TransactionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) transactionViewModelProvider)).put(UserSelectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) userSelectionViewModelProvider)).put(VideoFileDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) videoFileDetailsViewModelProvider)).put(VideoLibraryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) videoLibraryViewModelProvider)).put(VideoSearchResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) videoSearchResultViewModelProvider)).put(VideoUpdateViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) videoUpdateViewModelProvider)).put(VideoUploadViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) videoUploadViewModelProvider)).build());
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            // Empty: no ViewModel in this graph is registered for assisted creation, so all of
            // them are built from the providers map alone.
            return ImmutableMap.<Class<?>, Object>of();
        }

        /**
         * Serves ids 0 to 30, one case per ViewModel. Each case gathers its arguments from the
         * three levels at the moment get() is called.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {

            private final SingletonCImpl singletonCImpl;

            private final ActivityRetainedCImpl activityRetainedCImpl;

            private final ViewModelCImpl viewModelCImpl;

            private final int id;

            SwitchingProvider(SingletonCImpl singletonCImpl,
                    ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl,
                    int id) {
              this.singletonCImpl = singletonCImpl;
              this.activityRetainedCImpl = activityRetainedCImpl;
              this.viewModelCImpl = viewModelCImpl;
              this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
              switch (id) {
                case 0: // net.sydelor.timesheet.ui.options.ActivityOptionSelectionViewModel
                // timesheetRepositoryImpl() is unscoped, so this ViewModel gets its own repository
                // and data source.
                return (T) new ActivityOptionSelectionViewModel(NetworkModule_Companion_ProvidesIODispatcherFactory.providesIODispatcher(), activityRetainedCImpl.timesheetRepositoryImpl());

                case 1: // net.sydelor.notification.ui.details.AlertDetailsViewModel
                // Reads memoized id 1 of the retained component, the same repository
                // AlertViewModel in case 2 receives.
                return (T) new AlertDetailsViewModel(NetworkModule_Companion_ProvidesIODispatcherFactory.providesIODispatcher(), activityRetainedCImpl.notificationAlertRepositoryImplProvider.get());

                case 2: // net.sydelor.notification.ui.alerts.AlertViewModel
                return (T) new AlertViewModel(viewModelCImpl.savedStateHandle, NetworkModule_Companion_ProvidesIODispatcherFactory.providesIODispatcher(), activityRetainedCImpl.notificationAlertRepositoryImplProvider.get());

                case 3: // net.sydelor.videolibrary.ui.attachment.AttachedVideoDetailsViewModel
                return (T) new AttachedVideoDetailsViewModel(NetworkModule_Companion_ProvidesIODispatcherFactory.providesIODispatcher(), activityRetainedCImpl.videoLibraryRepositoryImplProvider.get());

                case 4: // net.sydelor.clientlist.ui.clientlist.ClientListViewModel
                // This ClientListViewModel and ProgramListViewModel (case 14) share the memoized
                // ListRepositoryImpl from id 5.
                return (T) new ClientListViewModel(NetworkModule_Companion_ProvidesIODispatcherFactory.providesIODispatcher(), NetworkModule_Companion_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher(), activityRetainedCImpl.listRepositoryImplProvider.get());

                case 5: // net.sydelor.timetracking.ui.clientlist.ClientListViewModel
                // Uses the TimeTrackingRepositoryImpl from id 7, shared with the DailyDataEntry,
                // TemplateList and TimeTracking ViewModels in the same retained component.
                return (T) new net.sydelor.timetracking.ui.clientlist.ClientListViewModel(NetworkModule_Companion_ProvidesIODispatcherFactory.providesIODispatcher(), NetworkModule_Companion_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher(), activityRetainedCImpl.timeTrackingRepositoryImplProvider.get());

                case 6: // net.sydelor.timetracking.ui.dailydata.DailyDataEntryViewModel
                // Mixes scopes: the repository is retained-scoped and the state manager is a
                // singleton. Two DailyDataEntryViewModels in different retained components share
                // the state manager but not the repository.
                return (T) new DailyDataEntryViewModel(NetworkModule_Companion_ProvidesMainDispatcherFactory.providesMainDispatcher(), NetworkModule_Companion_ProvidesIODispatcherFactory.providesIODispatcher(), NetworkModule_Companion_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher(), activityRetainedCImpl.timeTrackingRepositoryImplProvider.get(), singletonCImpl.timeTrackingStateManagerProvider.get());

                case 7: // net.sydelor.mar.ui.drug.entry.DrugCountEntryViewModel
                // Receives a fresh UserContext and a new MAR repository chain on every
                // construction.
                return (T) new DrugCountEntryViewModel(NetworkModule_Companion_ProvidesIODispatcherFactory.providesIODispatcher(), activityRetainedCImpl.userContext(), activityRetainedCImpl.marDataRepositoryImpl());

                case 8: // net.sydelor.mar.ui.drug.list.DrugCountListViewModel
                return (T) new DrugCountListViewModel(NetworkModule_Companion_ProvidesIODispatcherFactory.providesIODispatcher(), activityRetainedCImpl.marDataRepositoryImpl());

                case 9: // net.sydelor.core.location.LocationViewModel
                // The core LocationService is memoized per retained component, so
                // LocationViewModels under one retained component share it.
                return (T) new LocationViewModel(viewModelCImpl.savedStateHandle, activityRetainedCImpl.locationServiceProvider.get());

                case 10: // net.sydelor.mar.ui.history.MedicationHistoryViewModel
                // The singleton SessionManager passed here is the same object injected into every
                // activity.
                return (T) new MedicationHistoryViewModel(NetworkModule_Companion_ProvidesIODispatcherFactory.providesIODispatcher(), activityRetainedCImpl.marDataRepositoryImpl(), singletonCImpl.sessionManagerProvider.get());

                case 11: // net.sydelor.clientlist.ui.selector.OptionSelectorViewModel
                // OptionSelectorViewModel and UserSelectionViewModel (case 25) share the memoized
                // OptionListRepositoryImpl from id 10.
                return (T) new OptionSelectorViewModel(NetworkModule_Companion_ProvidesIODispatcherFactory.providesIODispatcher(), NetworkModule_Companion_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher(), activityRetainedCImpl.optionListRepositoryImplProvider.get());

                case 12: // net.sydelor.pfin.ui.PFinViewModel
                // Gets a fresh PFinRepositoryImpl, but the memoized TransactionSearchResult it
                // receives is shared with TransactionSearchResultViewModel in case 23.
                return (T) new PFinViewModel(NetworkModule_Companion_ProvidesIODispatcherFactory.providesIODispatcher(), activityRetainedCImpl.pFinRepositoryImpl(), activityRetainedCImpl.providesTransactionSearchResultProvider.get());

                case 13: // net.sydelor.passwordreset.ui.reset.PasswordResetViewModel
                // UserContext is built fresh, while the repository is the memoized id 13 of the
                // retained component.
                return (T) new PasswordResetViewModel(NetworkModule_Companion_ProvidesIODispatcherFactory.providesIODispatcher(), activityRetainedCImpl.userContext(), activityRetainedCImpl.passwordResetRepositoryImplProvider.get());

                case 14: // net.sydelor.clientlist.ui.program.ProgramListViewModel
                return (T) new ProgramListViewModel(NetworkModule_Companion_ProvidesIODispatcherFactory.providesIODispatcher(), NetworkModule_Companion_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher(), activityRetainedCImpl.listRepositoryImplProvider.get());

                case 15: // net.sydelor.tlog.ui.details.TLogDetailsViewModel
                // settingsPrefUtils() and tLogRepositoryImpl() both build new objects for each
                // construction.
                return (T) new TLogDetailsViewModel(viewModelCImpl.savedStateHandle, NetworkModule_Companion_ProvidesIODispatcherFactory.providesIODispatcher(), activityRetainedCImpl.settingsPrefUtils(), activityRetainedCImpl.tLogRepositoryImpl());

                case 16: // net.sydelor.tlog.ui.entry.TLogEntryViewModel
                return (T) new TLogEntryViewModel(NetworkModule_Companion_ProvidesIODispatcherFactory.providesIODispatcher(), activityRetainedCImpl.tLogRepositoryImpl());

                case 17: // net.sydelor.tlog.ui.list.TLogListViewModel
                return (T) new TLogListViewModel(viewModelCImpl.savedStateHandle, NetworkModule_Companion_ProvidesIODispatcherFactory.providesIODispatcher(), activityRetainedCImpl.tLogRepositoryImpl());

                case 18: // net.sydelor.timetracking.ui.templatelist.TemplateListViewModel
                // Shares the retained TimeTrackingRepositoryImpl from id 7 with the other
                // time-tracking ViewModels.
                return (T) new TemplateListViewModel(NetworkModule_Companion_ProvidesIODispatcherFactory.providesIODispatcher(), NetworkModule_Companion_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher(), activityRetainedCImpl.timeTrackingRepositoryImplProvider.get());

                case 19: // net.sydelor.timetracking.ui.timetracking.TimeTrackingViewModel
                return (T) new TimeTrackingViewModel(NetworkModule_Companion_ProvidesIODispatcherFactory.providesIODispatcher(), activityRetainedCImpl.timeTrackingRepositoryImplProvider.get(), singletonCImpl.timeTrackingStateManagerProvider.get());

                case 20: // net.sydelor.timesheet.ui.detail.TimesheetDetailViewModel
                // Draws on all three levels: savedStateHandle from here, a UserContext and
                // TimesheetRepositoryImpl built fresh by the retained component, and the singleton
                // LocationRepositoryImpl.
                return (T) new TimesheetDetailViewModel(viewModelCImpl.savedStateHandle, NetworkModule_Companion_ProvidesIODispatcherFactory.providesIODispatcher(), activityRetainedCImpl.userContext(), activityRetainedCImpl.timesheetRepositoryImpl(), singletonCImpl.locationRepositoryImplProvider.get());

                case 21: // net.sydelor.timesheet.ui.list.TimesheetListViewModel
                // Also receives the singleton CommonRepositoryImpl from id 10, the same one
                // SessionManager holds.
                return (T) new TimesheetListViewModel(viewModelCImpl.savedStateHandle, NetworkModule_Companion_ProvidesIODispatcherFactory.providesIODispatcher(), NetworkModule_Companion_ProvidesMainDispatcherFactory.providesMainDispatcher(), activityRetainedCImpl.userContext(), activityRetainedCImpl.timesheetRepositoryImpl(), singletonCImpl.commonRepositoryImplProvider.get());

                case 22: // net.sydelor.pfin.ui.transaction.details.TransactionDetailsViewModel
                return (T) new TransactionDetailsViewModel(NetworkModule_Companion_ProvidesIODispatcherFactory.providesIODispatcher(), activityRetainedCImpl.pFinRepositoryImpl());

                case 23: // net.sydelor.pfin.ui.searchresult.TransactionSearchResultViewModel
                // Takes no repository. It works on the TransactionSearchResult shared with
                // PFinViewModel in the same retained component.
                return (T) new TransactionSearchResultViewModel(NetworkModule_Companion_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher(), activityRetainedCImpl.providesTransactionSearchResultProvider.get());

                case 24: // net.sydelor.pfin.ui.transaction.TransactionViewModel
                // pFinRepositoryImpl() is unscoped, so this repository is separate from the one
                // PFinViewModel and TransactionDetailsViewModel hold.
                return (T) new TransactionViewModel(viewModelCImpl.savedStateHandle, NetworkModule_Companion_ProvidesIODispatcherFactory.providesIODispatcher(), activityRetainedCImpl.userContext(), activityRetainedCImpl.pFinRepositoryImpl());

                case 25: // net.sydelor.clientlist.ui.user.UserSelectionViewModel
                return (T) new UserSelectionViewModel(NetworkModule_Companion_ProvidesIODispatcherFactory.providesIODispatcher(), NetworkModule_Companion_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher(), activityRetainedCImpl.optionListRepositoryImplProvider.get());

                case 26: // net.sydelor.videolibrary.ui.details.VideoFileDetailsViewModel
                return (T) new VideoFileDetailsViewModel(NetworkModule_Companion_ProvidesIODispatcherFactory.providesIODispatcher(), activityRetainedCImpl.videoLibraryRepositoryImplProvider.get());

                case 27: // net.sydelor.videolibrary.ui.videolibrary.VideoLibraryViewModel
                return (T) new VideoLibraryViewModel(viewModelCImpl.savedStateHandle, NetworkModule_Companion_ProvidesIODispatcherFactory.providesIODispatcher(), activityRetainedCImpl.userContext(), activityRetainedCImpl.videoLibraryRepositoryImplProvider.get());

                case 28: // net.sydelor.videolibrary.ui.searchresult.VideoSearchResultViewModel
                // Needs only the IO dispatcher and takes nothing from the retained or singleton
                // components.
                return (T) new VideoSearchResultViewModel(NetworkModule_Companion_ProvidesIODispatcherFactory.providesIODispatcher());

                case 29: // net.sydelor.videolibrary.ui.update.VideoUpdateViewModel
                // Shares the memoized VideoLibraryRepositoryImpl from id 3 with the other video
                // ViewModels in the same retained component.
                return (T) new VideoUpdateViewModel(NetworkModule_Companion_ProvidesIODispatcherFactory.providesIODispatcher(), activityRetainedCImpl.videoLibraryRepositoryImplProvider.get());

                case 30: // net.sydelor.videolibrary.ui.upload.VideoUploadViewModel
                return (T) new VideoUploadViewModel(NetworkModule_Companion_ProvidesIODispatcherFactory.providesIODispatcher(), NetworkModule_Companion_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher(), activityRetainedCImpl.videoLibraryRepositoryImplProvider.get());

                // Reached only for an id outside 0 to 30, for example if a provider field is
                // created with an id that has no case here.
                default: throw new AssertionError(id);
              }
            }
        }
    }
}
