/*
 * Creates OfflineModule objects: each get() asks the CommonService and DashboardActivity providers
 * for their current values and passes them to DashboardDiModule.providesOfflineModule via the
 * static helper below.
 */
package net.sydelor.app.main.dashboard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.main.dashboard.DashboardActivity;
import net.sydelor.app.offline.OfflineModule;

public final class DashboardDiModule_ProvidesOfflineModuleFactory implements Factory<OfflineModule> {
  private final Provider<CommonService> commonServiceProvider;

  private final Provider<DashboardActivity> activityProvider;

  private DashboardDiModule_ProvidesOfflineModuleFactory(Provider<CommonService> commonServiceProvider,
      Provider<DashboardActivity> activityProvider) {
    this.commonServiceProvider = commonServiceProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public OfflineModule get() {
    // Nothing is stored between calls, and the module method always calls new, so two get() calls
    // produce two module objects unless the caller wraps this factory.
    return providesOfflineModule(commonServiceProvider.get(), activityProvider.get());
  }

  public static DashboardDiModule_ProvidesOfflineModuleFactory create(
      Provider<CommonService> commonServiceProvider, Provider<DashboardActivity> activityProvider) {
    return new DashboardDiModule_ProvidesOfflineModuleFactory(commonServiceProvider, activityProvider);
  }

  public static OfflineModule providesOfflineModule(CommonService commonService,
      DashboardActivity activity) {
    // The static form lets code build the module without a factory instance. The null check throws
    // NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(DashboardDiModule.providesOfflineModule(commonService, activity));
  }
}
