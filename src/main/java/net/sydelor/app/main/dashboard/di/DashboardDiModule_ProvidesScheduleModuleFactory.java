/*
 * Supplies ScheduleModule instances: get() queries the CommonService and DashboardActivity
 * providers, in that order, and passes the results to DashboardDiModule.providesScheduleModule.
 */
package net.sydelor.app.main.dashboard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.main.dashboard.DashboardActivity;
import net.sydelor.app.scheduling.ScheduleModule;

public final class DashboardDiModule_ProvidesScheduleModuleFactory implements Factory<ScheduleModule> {
  private final Provider<CommonService> commonServiceProvider;

  private final Provider<DashboardActivity> activityProvider;

  /**
   * The constructor is private; create() is the factory's only entry point and performs no
   * lookups.
   */
  private DashboardDiModule_ProvidesScheduleModuleFactory(
      Provider<CommonService> commonServiceProvider, Provider<DashboardActivity> activityProvider) {
    this.commonServiceProvider = commonServiceProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public ScheduleModule get() {
    return providesScheduleModule(commonServiceProvider.get(), activityProvider.get());
  }

  public static DashboardDiModule_ProvidesScheduleModuleFactory create(
      Provider<CommonService> commonServiceProvider, Provider<DashboardActivity> activityProvider) {
    return new DashboardDiModule_ProvidesScheduleModuleFactory(commonServiceProvider, activityProvider);
  }

  public static ScheduleModule providesScheduleModule(CommonService commonService,
      DashboardActivity activity) {
    // A static path to the same module method, guarded so that a null return raises
    // NullPointerException rather than reaching the consumer.
    return Preconditions.checkNotNullFromProvides(DashboardDiModule.providesScheduleModule(commonService, activity));
  }
}
