/*
 * Produces NotificationAlertModule instances from three providers, CommonService,
 * DashboardActivity and SharedPrefsUtils, by calling DashboardDiModule.providesNotificationModule.
 * The class and the static helper are named after that provider method, not after the returned
 * type.
 */
package net.sydelor.app.main.dashboard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.featuremodules.NotificationAlertModule;
import net.sydelor.app.main.dashboard.DashboardActivity;
import net.sydelor.core.preferences.SharedPrefsUtils;

public final class DashboardDiModule_ProvidesNotificationModuleFactory implements Factory<NotificationAlertModule> {
  private final Provider<CommonService> commonServiceProvider;

  private final Provider<DashboardActivity> activityProvider;

  private final Provider<SharedPrefsUtils> sharedPrefsUtilsProvider;

  /**
   * Private; create() is the only way to obtain this factory, and the constructor stores the three
   * providers without calling them.
   */
  private DashboardDiModule_ProvidesNotificationModuleFactory(
      Provider<CommonService> commonServiceProvider, Provider<DashboardActivity> activityProvider,
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
    this.commonServiceProvider = commonServiceProvider;
    this.activityProvider = activityProvider;
    this.sharedPrefsUtilsProvider = sharedPrefsUtilsProvider;
  }

  @Override
  public NotificationAlertModule get() {
    // No caching happens in this class: every call fetches all three dependencies anew and builds
    // a new module through the static helper, so any reuse of a single instance has to come from
    // outside this class.
    return providesNotificationModule(commonServiceProvider.get(), activityProvider.get(), sharedPrefsUtilsProvider.get());
  }

  public static DashboardDiModule_ProvidesNotificationModuleFactory create(
      Provider<CommonService> commonServiceProvider, Provider<DashboardActivity> activityProvider,
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
    return new DashboardDiModule_ProvidesNotificationModuleFactory(commonServiceProvider, activityProvider, sharedPrefsUtilsProvider);
  }

  public static NotificationAlertModule providesNotificationModule(CommonService commonService,
      DashboardActivity activity, SharedPrefsUtils sharedPrefsUtils) {
    // Converts a null return from the module method into a NullPointerException at this call.
    return Preconditions.checkNotNullFromProvides(DashboardDiModule.providesNotificationModule(commonService, activity, sharedPrefsUtils));
  }
}
