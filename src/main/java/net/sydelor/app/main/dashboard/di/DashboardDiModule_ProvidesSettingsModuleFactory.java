/*
 * Creates SettingsModule objects for the graph by combining a CommonService and the
 * DashboardActivity from their providers through DashboardDiModule.providesSettingsModule.
 */
package net.sydelor.app.main.dashboard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.main.dashboard.DashboardActivity;
import net.sydelor.app.settings.SettingsModule;

public final class DashboardDiModule_ProvidesSettingsModuleFactory implements Factory<SettingsModule> {
  private final Provider<CommonService> commonServiceProvider;

  private final Provider<DashboardActivity> activityProvider;

  private DashboardDiModule_ProvidesSettingsModuleFactory(Provider<CommonService> commonServiceProvider,
      Provider<DashboardActivity> activityProvider) {
    this.commonServiceProvider = commonServiceProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public SettingsModule get() {
    // Holds no result between calls: every get() constructs a new SettingsModule, so reuse of a
    // single instance has to be arranged by whatever wraps this factory.
    return providesSettingsModule(commonServiceProvider.get(), activityProvider.get());
  }

  public static DashboardDiModule_ProvidesSettingsModuleFactory create(
      Provider<CommonService> commonServiceProvider, Provider<DashboardActivity> activityProvider) {
    return new DashboardDiModule_ProvidesSettingsModuleFactory(commonServiceProvider, activityProvider);
  }

  public static SettingsModule providesSettingsModule(CommonService commonService,
      DashboardActivity activity) {
    // A null return from the module method becomes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(DashboardDiModule.providesSettingsModule(commonService, activity));
  }
}
