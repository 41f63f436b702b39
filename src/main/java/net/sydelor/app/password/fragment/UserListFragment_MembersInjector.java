/*
 * Assigns UserListFragment's two @Inject fields, the Application and the CommonService, from
 * Dagger providers. injectMembers fetches one instance from each provider, the application first,
 * and stores it through a static inject method that writes the fragment's package-private field
 * directly. The fragment triggers this in onAttach through the activity's password reset
 * subcomponent.
 */
package net.sydelor.app.password.fragment;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.sydelor.app.common.service.CommonService;

public final class UserListFragment_MembersInjector implements MembersInjector<UserListFragment> {
  private final Provider<Application> applicationProvider;

  private final Provider<CommonService> commonServiceProvider;

  public UserListFragment_MembersInjector(Provider<Application> applicationProvider,
      Provider<CommonService> commonServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.commonServiceProvider = commonServiceProvider;
  }

  public static MembersInjector<UserListFragment> create(Provider<Application> applicationProvider,
      Provider<CommonService> commonServiceProvider) {
    return new UserListFragment_MembersInjector(applicationProvider, commonServiceProvider);
  }

  /**
   * Runs on every call, so injecting the same fragment again replaces both fields with whatever
   * the providers return then.
   */
  @Override
  public void injectMembers(UserListFragment instance) {
    injectApplication(instance, applicationProvider.get());
    injectCommonService(instance, commonServiceProvider.get());
  }

  public static void injectApplication(UserListFragment instance, Application application) {
    instance.application = application;
  }

  public static void injectCommonService(UserListFragment instance, CommonService commonService) {
    instance.commonService = commonService;
  }
}
