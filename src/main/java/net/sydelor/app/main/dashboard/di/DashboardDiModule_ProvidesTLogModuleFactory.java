/*
 * Produces TLogModule instances from three providers, CommonService, DashboardActivity and
 * SharedPrefsUtils, which get() reads and forwards to DashboardDiModule.providesTLogModule.
 */
package net.sydelor.app.main.dashboard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.featuremodules.TLogModule;
import net.sydelor.app.main.dashboard.DashboardActivity;
import net.sydelor.core.preferences.SharedPrefsUtils;

public final class DashboardDiModule_ProvidesTLogModuleFactory implements Factory<TLogModule> {
  private final Provider<CommonService> commonServiceProvider;

  private final Provider<DashboardActivity> activityProvider;

  /**
   * Needed because providesTLogModule takes the preferences helper as its third parameter.
   */
  private final Provider<SharedPrefsUtils> sharedPrefsUtilsProvider;

  private DashboardDiModule_ProvidesTLogModuleFactory(Provider<CommonService> commonServiceProvider,
      Provider<DashboardActivity> activityProvider,
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
    this.commonServiceProvider = commonServiceProvider;
    this.activityProvider = activityProvider;
    this.sharedPrefsUtilsProvider = sharedPrefsUtilsProvider;
  }

  @Override
  public TLogModule get() {
    // The argument order must match the module method's signature, commonService, then activity,
    // then sharedPrefsUtils, and each is fetched anew on every call.
    return providesTLogModule(commonServiceProvider.get(), activityProvider.get(), sharedPrefsUtilsProvider.get());
  }

  public static DashboardDiModule_ProvidesTLogModuleFactory create(
      Provider<CommonService> commonServiceProvider, Provider<DashboardActivity> activityProvider,
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
    return new DashboardDiModule_ProvidesTLogModuleFactory(commonServiceProvider, activityProvider, sharedPrefsUtilsProvider);
  }

  public static TLogModule providesTLogModule(CommonService commonService,
      DashboardActivity activity, SharedPrefsUtils sharedPrefsUtils) {
    // Callable without a factory object; a null from the module method is rejected with
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(DashboardDiModule.providesTLogModule(commonService, activity, sharedPrefsUtils));
  }
}
