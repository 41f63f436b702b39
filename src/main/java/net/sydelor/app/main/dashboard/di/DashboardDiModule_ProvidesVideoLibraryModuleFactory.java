/*
 * Builds a VideoLibraryModule for Dagger by taking a CommonService, the DashboardActivity and
 * SharedPrefsUtils from three providers and passing them to
 * DashboardDiModule.providesVideoLibraryModule. The static create method stores the providers
 * once; each get call then reads all three and runs the module method through the static
 * providesVideoLibraryModule. That static method also rejects a null result.
 */
package net.sydelor.app.main.dashboard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.featuremodules.VideoLibraryModule;
import net.sydelor.app.main.dashboard.DashboardActivity;
import net.sydelor.core.preferences.SharedPrefsUtils;

public final class DashboardDiModule_ProvidesVideoLibraryModuleFactory implements Factory<VideoLibraryModule> {
  private final Provider<CommonService> commonServiceProvider;

  private final Provider<DashboardActivity> activityProvider;

  private final Provider<SharedPrefsUtils> sharedPrefsUtilsProvider;

  private DashboardDiModule_ProvidesVideoLibraryModuleFactory(
      Provider<CommonService> commonServiceProvider, Provider<DashboardActivity> activityProvider,
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
    this.commonServiceProvider = commonServiceProvider;
    this.activityProvider = activityProvider;
    this.sharedPrefsUtilsProvider = sharedPrefsUtilsProvider;
  }

  @Override
  public VideoLibraryModule get() {
    // The providers are read in the order of the module method's parameters. Whether each get
    // returns a shared or new instance depends on the providers given to create.
    return providesVideoLibraryModule(commonServiceProvider.get(), activityProvider.get(), sharedPrefsUtilsProvider.get());
  }

  public static DashboardDiModule_ProvidesVideoLibraryModuleFactory create(
      Provider<CommonService> commonServiceProvider, Provider<DashboardActivity> activityProvider,
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
    return new DashboardDiModule_ProvidesVideoLibraryModuleFactory(commonServiceProvider, activityProvider, sharedPrefsUtilsProvider);
  }

  public static VideoLibraryModule providesVideoLibraryModule(CommonService commonService,
      DashboardActivity activity, SharedPrefsUtils sharedPrefsUtils) {
    // checkNotNullFromProvides throws if the module method returns null, so a null
    // VideoLibraryModule never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(DashboardDiModule.providesVideoLibraryModule(commonService, activity, sharedPrefsUtils));
  }
}
