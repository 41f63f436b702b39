/*
 * Declares how the dashboard's activity-level object graph builds its feature modules, an
 * OfflineService and the dashboard ViewModel. Thirteen static provider methods each construct one
 * feature module from the shared CommonService and the DashboardActivity, and seven of them also
 * take SharedPrefsUtils. All thirteen carry @ActivityScope, while the OfflineService provider does
 * not. The ViewModel is contributed by an abstract @Binds method into a map keyed by class. The
 * factory classes in this package call these static methods and reject a null result.
 */
package net.sydelor.app.main.dashboard.di;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

import net.sydelor.app.common.di.ActivityScope;
import net.sydelor.app.common.network.HttpClient;
import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.common.viewmodel.ViewModelKey;
import net.sydelor.app.featuremodules.NotificationAlertModule;
import net.sydelor.app.featuremodules.PFinModule;
import net.sydelor.app.featuremodules.PasswordResetModule;
import net.sydelor.app.featuremodules.TLogModule;
import net.sydelor.app.featuremodules.TimeTrackingModule;
import net.sydelor.app.featuremodules.TimesheetModule;
import net.sydelor.app.featuremodules.VideoLibraryModule;
import net.sydelor.app.ispdata.IspDataModule;
import net.sydelor.app.main.dashboard.DashboardActivity;
import net.sydelor.app.main.dashboard.DashboardViewModel;
import net.sydelor.app.mar.MarModule;
import net.sydelor.app.offline.OfflineModule;
import net.sydelor.app.offline.service.OfflineService;
import net.sydelor.app.scheduling.ScheduleModule;
import net.sydelor.app.scomm.SCommModule;
import net.sydelor.app.settings.SettingsModule;
import net.sydelor.core.preferences.SharedPrefsUtils;

@Module
public abstract class DashboardDiModule {

    @Provides
    @ActivityScope
    static IspDataModule providesIspDataModule(CommonService commonService, DashboardActivity activity) {

        // Two-argument form: only the CommonService and the activity are passed, so this module
        // receives no SharedPrefsUtils.
        return new IspDataModule(commonService, activity);
    }

    @Provides
    @ActivityScope
    static MarModule providesMarModule(CommonService commonService, DashboardActivity activity) {

        return new MarModule(commonService, activity);
    }

    @Provides
    @ActivityScope
    static OfflineModule providesOfflineModule(CommonService commonService, DashboardActivity activity) {

        return new OfflineModule(commonService, activity);
    }

    /**
     * SharedPrefsUtils is resolved from the graph as well, so that type must have a binding
     * reachable from the component that installs this module, or Dagger fails at build time.
     */
    @Provides
    @ActivityScope
    static PasswordResetModule providesPasswordResetModule(CommonService commonService,
                                                           DashboardActivity activity,
                                                           SharedPrefsUtils sharedPrefsUtils) {

        return new PasswordResetModule(commonService, activity, sharedPrefsUtils);
    }

    @Provides
    @ActivityScope
    static ScheduleModule providesScheduleModule(CommonService commonService, DashboardActivity activity) {

        return new ScheduleModule(commonService, activity);
    }

    @Provides
    @ActivityScope
    static TimesheetModule providesTimesheetModule(CommonService commonService,
                                                   DashboardActivity activity,
                                                   SharedPrefsUtils sharedPrefsUtils) {

        return new TimesheetModule(commonService, activity, sharedPrefsUtils);
    }

    @Provides
    @ActivityScope
    static TLogModule providesTLogModule(CommonService commonService,
                                         DashboardActivity activity,
                                         SharedPrefsUtils sharedPrefsUtils) {

        return new TLogModule(commonService, activity, sharedPrefsUtils);
    }

    @Provides
    @ActivityScope
    static SCommModule providesSCommModule(CommonService commonService, DashboardActivity activity) {

        return new SCommModule(commonService, activity);
    }

    @Provides
    @ActivityScope
    static TimeTrackingModule providesTimeTrackingModule(CommonService commonService,
                                                         DashboardActivity activity,
                                                         SharedPrefsUtils sharedPrefsUtils) {

        return new TimeTrackingModule(commonService, activity, sharedPrefsUtils);
    }

    @Provides
    @ActivityScope
    static VideoLibraryModule providesVideoLibraryModule(CommonService commonService,
                                                         DashboardActivity activity,
                                                         SharedPrefsUtils sharedPrefsUtils) {

        return new VideoLibraryModule(commonService, activity, sharedPrefsUtils);
    }

    /**
     * The method is named for Notification while the returned type is NotificationAlertModule; its
     * factory class takes the method's name, DashboardDiModule_ProvidesNotificationModuleFactory.
     */
    @Provides
    @ActivityScope
    static NotificationAlertModule providesNotificationModule(CommonService commonService,
                                                              DashboardActivity activity,
                                                              SharedPrefsUtils sharedPrefsUtils) {

        return new NotificationAlertModule(commonService, activity, sharedPrefsUtils);
    }

    @Provides
    @ActivityScope
    static PFinModule providesPFinModule(CommonService commonService,
                                         DashboardActivity activity,
                                         SharedPrefsUtils sharedPrefsUtils) {

        return new PFinModule(commonService, activity, sharedPrefsUtils);
    }

    @Provides
    @ActivityScope
    static SettingsModule providesSettingsModule(CommonService commonService, DashboardActivity activity) {

        return new SettingsModule(commonService, activity);
    }

    /**
     * Unscoped, unlike the feature modules: each injection point or Provider.get() receives a new
     * OfflineService built on the graph's HttpClient.
     */
    @Provides
    static OfflineService providesOfflineService(HttpClient httpClient) {

        return new OfflineService(httpClient);
    }

    @Binds
    @IntoMap
    @ViewModelKey(DashboardViewModel.class)
    abstract ViewModel dashboardViewModel(DashboardViewModel dashboardViewModel);
}
