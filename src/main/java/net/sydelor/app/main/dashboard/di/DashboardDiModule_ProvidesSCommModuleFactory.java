/*
 * Builds SCommModule from a CommonService and the DashboardActivity, both fetched from providers
 * on each get() and forwarded to DashboardDiModule.providesSCommModule.
 */
package net.sydelor.app.main.dashboard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.main.dashboard.DashboardActivity;
import net.sydelor.app.scomm.SCommModule;

public final class DashboardDiModule_ProvidesSCommModuleFactory implements Factory<SCommModule> {
  private final Provider<CommonService> commonServiceProvider;

  private final Provider<DashboardActivity> activityProvider;

  private DashboardDiModule_ProvidesSCommModuleFactory(Provider<CommonService> commonServiceProvider,
      Provider<DashboardActivity> activityProvider) {
    this.commonServiceProvider = commonServiceProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public SCommModule get() {
    // No preferences dependency here, matching the two-parameter provider method; each call
    // fetches both values again and builds a new module.
    return providesSCommModule(commonServiceProvider.get(), activityProvider.get());
  }

  public static DashboardDiModule_ProvidesSCommModuleFactory create(
      Provider<CommonService> commonServiceProvider, Provider<DashboardActivity> activityProvider) {
    return new DashboardDiModule_ProvidesSCommModuleFactory(commonServiceProvider, activityProvider);
  }

  public static SCommModule providesSCommModule(CommonService commonService,
      DashboardActivity activity) {
    // Throws NullPointerException if the module method yields null; otherwise it returns the
    // freshly constructed module.
    return Preconditions.checkNotNullFromProvides(DashboardDiModule.providesSCommModule(commonService, activity));
  }
}
