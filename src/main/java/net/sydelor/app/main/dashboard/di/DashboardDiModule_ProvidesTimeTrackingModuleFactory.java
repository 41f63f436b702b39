/*
 * Supplies TimeTrackingModule to the object graph: get() reads a CommonService, the
 * DashboardActivity and SharedPrefsUtils from the stored providers and passes them to
 * DashboardDiModule.providesTimeTrackingModule.
 */
package net.sydelor.app.main.dashboard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.featuremodules.TimeTrackingModule;
import net.sydelor.app.main.dashboard.DashboardActivity;
import net.sydelor.core.preferences.SharedPrefsUtils;

public final class DashboardDiModule_ProvidesTimeTrackingModuleFactory implements Factory<TimeTrackingModule> {
  private final Provider<CommonService> commonServiceProvider;

  private final Provider<DashboardActivity> activityProvider;

  private final Provider<SharedPrefsUtils> sharedPrefsUtilsProvider;

  /**
   * Private, so create() is the only way in; it stores the three providers without calling any of
   * them.
   */
  private DashboardDiModule_ProvidesTimeTrackingModuleFactory(
      Provider<CommonService> commonServiceProvider, Provider<DashboardActivity> activityProvider,
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
    this.commonServiceProvider = commonServiceProvider;
    this.activityProvider = activityProvider;
    this.sharedPrefsUtilsProvider = sharedPrefsUtilsProvider;
  }

  @Override
  public TimeTrackingModule get() {
    // Each call yields a distinct module, because the module method always constructs one and this
    // class keeps no reference to earlier results.
    return providesTimeTrackingModule(commonServiceProvider.get(), activityProvider.get(), sharedPrefsUtilsProvider.get());
  }

  public static DashboardDiModule_ProvidesTimeTrackingModuleFactory create(
      Provider<CommonService> commonServiceProvider, Provider<DashboardActivity> activityProvider,
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
    return new DashboardDiModule_ProvidesTimeTrackingModuleFactory(commonServiceProvider, activityProvider, sharedPrefsUtilsProvider);
  }

  public static TimeTrackingModule providesTimeTrackingModule(CommonService commonService,
      DashboardActivity activity, SharedPrefsUtils sharedPrefsUtils) {
    // Fails with NullPointerException if the module method returns null, so a caller that gets a
    // return value always gets a non-null one.
    return Preconditions.checkNotNullFromProvides(DashboardDiModule.providesTimeTrackingModule(commonService, activity, sharedPrefsUtils));
  }
}
