/*
 * Assigns ChangePasswordFragment's five @Inject fields (password reset service, common service,
 * user context, entry actions and logout helper) from Dagger providers. create wraps the
 * providers, and injectMembers asks each provider for one instance and stores it through the
 * matching static inject method. Those methods write the fragment's package-private fields
 * directly, which only works because this class shares the fragment's package. The fragment
 * triggers this from onAttach, through the activity's password reset subcomponent.
 */
package net.sydelor.app.password.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.common.util.helper.LogoutHelper;
import net.sydelor.app.main.login.EntryActions;
import net.sydelor.app.password.service.PasswordResetService;
import net.sydelor.core.preferences.UserContext;

/**
 * Holds providers, not instances, so every injectMembers call fetches fresh values according to
 * each provider's scope.
 */
public final class ChangePasswordFragment_MembersInjector
        implements MembersInjector<ChangePasswordFragment> {
  private final Provider<PasswordResetService> passwordResetServiceProvider;

  private final Provider<CommonService> commonServiceProvider;

  private final Provider<UserContext> userContextProvider;

  private final Provider<EntryActions> entryActionsProvider;

  private final Provider<LogoutHelper> logoutHelperProvider;

  public ChangePasswordFragment_MembersInjector(
      Provider<PasswordResetService> passwordResetServiceProvider,
      Provider<CommonService> commonServiceProvider,
      Provider<UserContext> userContextProvider,
      Provider<EntryActions> entryActionsProvider,
      Provider<LogoutHelper> logoutHelperProvider) {
    this.passwordResetServiceProvider = passwordResetServiceProvider;
    this.commonServiceProvider = commonServiceProvider;
    this.userContextProvider = userContextProvider;
    this.entryActionsProvider = entryActionsProvider;
    this.logoutHelperProvider = logoutHelperProvider;
  }

  /**
   * Static factory equivalent to the constructor; it keeps the same provider order.
   */
  public static MembersInjector<ChangePasswordFragment> create(
      Provider<PasswordResetService> passwordResetServiceProvider,
      Provider<CommonService> commonServiceProvider,
      Provider<UserContext> userContextProvider,
      Provider<EntryActions> entryActionsProvider,
      Provider<LogoutHelper> logoutHelperProvider) {
    return new ChangePasswordFragment_MembersInjector(passwordResetServiceProvider,
        commonServiceProvider, userContextProvider, entryActionsProvider, logoutHelperProvider);
  }

  /**
   * Calls get once per provider for each fragment instance, in field order, overwriting any
   * earlier values.
   */
  @Override
  public void injectMembers(ChangePasswordFragment instance) {
    injectPasswordResetService(instance, passwordResetServiceProvider.get());
    injectCommonService(instance, commonServiceProvider.get());
    injectUserContext(instance, userContextProvider.get());
    injectEntryActions(instance, entryActionsProvider.get());
    injectLogoutHelper(instance, logoutHelperProvider.get());
  }

  /**
   * Each static inject method assigns one field and can also be called on its own to set a single
   * dependency, for example in tests.
   */
  public static void injectPasswordResetService(ChangePasswordFragment instance,
      PasswordResetService passwordResetService) {
    instance.passwordResetService = passwordResetService;
  }

  public static void injectCommonService(ChangePasswordFragment instance,
      CommonService commonService) {
    instance.commonService = commonService;
  }

  public static void injectUserContext(ChangePasswordFragment instance, UserContext userContext) {
    instance.userContext = userContext;
  }

  public static void injectEntryActions(ChangePasswordFragment instance,
      EntryActions entryActions) {
    instance.entryActions = entryActions;
  }

  public static void injectLogoutHelper(ChangePasswordFragment instance,
      LogoutHelper logoutHelper) {
    instance.logoutHelper = logoutHelper;
  }
}
