/*
 * Supplies IspDataModule instances to the object graph by reading a CommonService and a
 * DashboardActivity from their providers and passing them to
 * DashboardDiModule.providesIspDataModule. Instances of the factory come only from create(), and
 * get() repeats the whole lookup on each call without keeping the result.
 */
package net.sydelor.app.main.dashboard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.ispdata.IspDataModule;
import net.sydelor.app.main.dashboard.DashboardActivity;

public final class DashboardDiModule_ProvidesIspDataModuleFactory implements Factory<IspDataModule> {
  private final Provider<CommonService> commonServiceProvider;

  private final Provider<DashboardActivity> activityProvider;

  private DashboardDiModule_ProvidesIspDataModuleFactory(Provider<CommonService> commonServiceProvider,
      Provider<DashboardActivity> activityProvider) {
    this.commonServiceProvider = commonServiceProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public IspDataModule get() {
    // Arguments are evaluated left to right, so the CommonService provider is queried before the
    // activity provider.
    return providesIspDataModule(commonServiceProvider.get(), activityProvider.get());
  }

  public static DashboardDiModule_ProvidesIspDataModuleFactory create(
      Provider<CommonService> commonServiceProvider, Provider<DashboardActivity> activityProvider) {
    return new DashboardDiModule_ProvidesIspDataModuleFactory(commonServiceProvider, activityProvider);
  }

  public static IspDataModule providesIspDataModule(CommonService commonService,
      DashboardActivity activity) {
    // A null returned by the module method raises NullPointerException here instead of flowing
    // into the graph.
    return Preconditions.checkNotNullFromProvides(DashboardDiModule.providesIspDataModule(commonService, activity));
  }
}
