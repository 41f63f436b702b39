/*
 * Creates PFinModule instances by reading CommonService, DashboardActivity and SharedPrefsUtils
 * from their providers and passing them, in that order, to DashboardDiModule.providesPFinModule.
 */
package net.sydelor.app.main.dashboard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.featuremodules.PFinModule;
import net.sydelor.app.main.dashboard.DashboardActivity;
import net.sydelor.core.preferences.SharedPrefsUtils;

public final class DashboardDiModule_ProvidesPFinModuleFactory implements Factory<PFinModule> {
  private final Provider<CommonService> commonServiceProvider;

  private final Provider<DashboardActivity> activityProvider;

  private final Provider<SharedPrefsUtils> sharedPrefsUtilsProvider;

  /**
   * Only stores the three providers. create() is the sole way to obtain a factory, and no
   * dependency is fetched until get().
   */
  private DashboardDiModule_ProvidesPFinModuleFactory(Provider<CommonService> commonServiceProvider,
      Provider<DashboardActivity> activityProvider,
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
    this.commonServiceProvider = commonServiceProvider;
    this.activityProvider = activityProvider;
    this.sharedPrefsUtilsProvider = sharedPrefsUtilsProvider;
  }

  @Override
  public PFinModule get() {
    // Each call re-reads all three providers and builds a new PFinModule, because the module
    // method always invokes the constructor.
    return providesPFinModule(commonServiceProvider.get(), activityProvider.get(), sharedPrefsUtilsProvider.get());
  }

  public static DashboardDiModule_ProvidesPFinModuleFactory create(
      Provider<CommonService> commonServiceProvider, Provider<DashboardActivity> activityProvider,
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
    return new DashboardDiModule_ProvidesPFinModuleFactory(commonServiceProvider, activityProvider, sharedPrefsUtilsProvider);
  }

  public static PFinModule providesPFinModule(CommonService commonService,
      DashboardActivity activity, SharedPrefsUtils sharedPrefsUtils) {
    // Wraps the module call so that a null result fails fast with NullPointerException.
    return Preconditions.checkNotNullFromProvides(DashboardDiModule.providesPFinModule(commonService, activity, sharedPrefsUtils));
  }
}
