/*
 * Builds NotificationAlertModule instances for dependency injection from three providers of its
 * constructor arguments. create wraps the providers in a factory, and get pulls a value from each
 * provider on every call and passes them to newInstance, which also serves callers that already
 * hold the values.
 */
package net.sydelor.app.featuremodules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.app.common.service.CommonService;
import net.sydelor.core.preferences.SharedPrefsUtils;

public final class NotificationAlertModule_Factory implements Factory<NotificationAlertModule> {
  private final Provider<CommonService> commonServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPrefsUtils> sharedPrefsUtilsProvider;

  private NotificationAlertModule_Factory(Provider<CommonService> commonServiceProvider,
      Provider<Context> contextProvider, Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
    this.commonServiceProvider = commonServiceProvider;
    this.contextProvider = contextProvider;
    this.sharedPrefsUtilsProvider = sharedPrefsUtilsProvider;
  }

  @Override
  public NotificationAlertModule get() {
    // Providers are read in constructor order; each get builds a new module, so whether modules
    // share arguments depends on how the providers are scoped.
    return newInstance(commonServiceProvider.get(), contextProvider.get(), sharedPrefsUtilsProvider.get());
  }

  public static NotificationAlertModule_Factory create(
      Provider<CommonService> commonServiceProvider, Provider<Context> contextProvider,
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
    return new NotificationAlertModule_Factory(commonServiceProvider, contextProvider, sharedPrefsUtilsProvider);
  }

  public static NotificationAlertModule newInstance(CommonService commonService, Context context,
      SharedPrefsUtils sharedPrefsUtils) {
    return new NotificationAlertModule(commonService, context, sharedPrefsUtils);
  }
}
