/*
 * Provides PasswordResetModule to the object graph: three stored providers supply a CommonService,
 * the DashboardActivity and SharedPrefsUtils, and get() forwards them to
 * DashboardDiModule.providesPasswordResetModule.
 */
package net.sydelor.app.main.dashboard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.featuremodules.PasswordResetModule;
import net.sydelor.app.main.dashboard.DashboardActivity;
import net.sydelor.core.preferences.SharedPrefsUtils;

public final class DashboardDiModule_ProvidesPasswordResetModuleFactory implements Factory<PasswordResetModule> {
  private final Provider<CommonService> commonServiceProvider;

  private final Provider<DashboardActivity> activityProvider;

  private final Provider<SharedPrefsUtils> sharedPrefsUtilsProvider;

  /**
   * Private; callers use create(), which wires in the providers without resolving them.
   */
  private DashboardDiModule_ProvidesPasswordResetModuleFactory(
      Provider<CommonService> commonServiceProvider, Provider<DashboardActivity> activityProvider,
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
    this.commonServiceProvider = commonServiceProvider;
    this.activityProvider = activityProvider;
    this.sharedPrefsUtilsProvider = sharedPrefsUtilsProvider;
  }

  @Override
  public PasswordResetModule get() {
    // Dependencies are resolved lazily here and again on every call, so a provider that yields
    // different objects over time is reflected in each new module.
    return providesPasswordResetModule(commonServiceProvider.get(), activityProvider.get(), sharedPrefsUtilsProvider.get());
  }

  public static DashboardDiModule_ProvidesPasswordResetModuleFactory create(
      Provider<CommonService> commonServiceProvider, Provider<DashboardActivity> activityProvider,
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
    return new DashboardDiModule_ProvidesPasswordResetModuleFactory(commonServiceProvider, activityProvider, sharedPrefsUtilsProvider);
  }

  public static PasswordResetModule providesPasswordResetModule(CommonService commonService,
      DashboardActivity activity, SharedPrefsUtils sharedPrefsUtils) {
    // Usable without a factory object; a null from the module method is reported as
    // NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(DashboardDiModule.providesPasswordResetModule(commonService, activity, sharedPrefsUtils));
  }
}
