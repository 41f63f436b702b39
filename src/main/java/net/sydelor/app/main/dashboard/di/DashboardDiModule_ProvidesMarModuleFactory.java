/*
 * Builds MarModule for the object graph: get() pulls a CommonService and a DashboardActivity from
 * the stored providers and hands them to DashboardDiModule.providesMarModule through the static
 * helper.
 */
package net.sydelor.app.main.dashboard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.main.dashboard.DashboardActivity;
import net.sydelor.app.mar.MarModule;

public final class DashboardDiModule_ProvidesMarModuleFactory implements Factory<MarModule> {
  private final Provider<CommonService> commonServiceProvider;

  private final Provider<DashboardActivity> activityProvider;

  /**
   * Private, so create() is the single entry point; the providers are only stored, and nothing is
   * fetched until get().
   */
  private DashboardDiModule_ProvidesMarModuleFactory(Provider<CommonService> commonServiceProvider,
      Provider<DashboardActivity> activityProvider) {
    this.commonServiceProvider = commonServiceProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public MarModule get() {
    return providesMarModule(commonServiceProvider.get(), activityProvider.get());
  }

  public static DashboardDiModule_ProvidesMarModuleFactory create(
      Provider<CommonService> commonServiceProvider, Provider<DashboardActivity> activityProvider) {
    return new DashboardDiModule_ProvidesMarModuleFactory(commonServiceProvider, activityProvider);
  }

  public static MarModule providesMarModule(CommonService commonService, DashboardActivity activity) {
    // checkNotNullFromProvides throws NullPointerException if providesMarModule returns null, so
    // callers of this static helper receive either a non-null module or an exception.
    return Preconditions.checkNotNullFromProvides(DashboardDiModule.providesMarModule(commonService, activity));
  }
}
