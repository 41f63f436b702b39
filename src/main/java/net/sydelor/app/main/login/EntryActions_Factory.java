/*
 * Creates EntryActions for Dagger from four providers, one per constructor argument. The static
 * create method stores the providers; each get call reads them in constructor order and builds a
 * new EntryActions through newInstance. Reuse across the login scope comes from the component that
 * holds this factory, since the factory itself keeps no instance.
 */
package net.sydelor.app.main.login;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.main.login.Service.LoginService;
import net.sydelor.core.preferences.SharedPrefsUtils;
import net.sydelor.core.preferences.UserContext;

public final class EntryActions_Factory implements Factory<EntryActions> {
  private final Provider<CommonService> commonServiceProvider;

  private final Provider<LoginService> loginServiceProvider;

  private final Provider<UserContext> userContextProvider;

  private final Provider<SharedPrefsUtils> sharedPrefsUtilsProvider;

  private EntryActions_Factory(Provider<CommonService> commonServiceProvider,
      Provider<LoginService> loginServiceProvider, Provider<UserContext> userContextProvider,
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
    this.commonServiceProvider = commonServiceProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.userContextProvider = userContextProvider;
    this.sharedPrefsUtilsProvider = sharedPrefsUtilsProvider;
  }

  @Override
  public EntryActions get() {
    // Each call reads all four providers and constructs a new object; nothing is cached in this
    // class.
    return newInstance(commonServiceProvider.get(), loginServiceProvider.get(), userContextProvider.get(), sharedPrefsUtilsProvider.get());
  }

  public static EntryActions_Factory create(Provider<CommonService> commonServiceProvider,
      Provider<LoginService> loginServiceProvider, Provider<UserContext> userContextProvider,
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
    return new EntryActions_Factory(commonServiceProvider, loginServiceProvider, userContextProvider, sharedPrefsUtilsProvider);
  }

  public static EntryActions newInstance(CommonService commonService, LoginService loginService,
      UserContext userContext, SharedPrefsUtils sharedPrefsUtils) {
    // newInstance only calls the constructor, so changes to the EntryActions constructor's
    // parameters must be matched here and in create.
    return new EntryActions(commonService, loginService, userContext, sharedPrefsUtils);
  }
}
