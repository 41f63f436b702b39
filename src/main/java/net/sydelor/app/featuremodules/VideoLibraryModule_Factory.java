/*
 * Supplies VideoLibraryModule instances for dependency injection, keeping providers for the
 * CommonService, Context and SharedPrefsUtils that the constructor needs. create stores them, and
 * get resolves all three and hands them to newInstance.
 */
package net.sydelor.app.featuremodules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.app.common.service.CommonService;
import net.sydelor.core.preferences.SharedPrefsUtils;

public final class VideoLibraryModule_Factory implements Factory<VideoLibraryModule> {
  private final Provider<CommonService> commonServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPrefsUtils> sharedPrefsUtilsProvider;

  private VideoLibraryModule_Factory(Provider<CommonService> commonServiceProvider,
      Provider<Context> contextProvider, Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
    this.commonServiceProvider = commonServiceProvider;
    this.contextProvider = contextProvider;
    this.sharedPrefsUtilsProvider = sharedPrefsUtilsProvider;
  }

  @Override
  public VideoLibraryModule get() {
    // Each call resolves the providers again and constructs a new module; the argument order must
    // match the VideoLibraryModule constructor.
    return newInstance(commonServiceProvider.get(), contextProvider.get(), sharedPrefsUtilsProvider.get());
  }

  public static VideoLibraryModule_Factory create(Provider<CommonService> commonServiceProvider,
      Provider<Context> contextProvider, Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
    return new VideoLibraryModule_Factory(commonServiceProvider, contextProvider, sharedPrefsUtilsProvider);
  }

  public static VideoLibraryModule newInstance(CommonService commonService, Context context,
      SharedPrefsUtils sharedPrefsUtils) {
    // Usable directly when the three dependencies are already at hand, bypassing the providers.
    return new VideoLibraryModule(commonService, context, sharedPrefsUtils);
  }
}
