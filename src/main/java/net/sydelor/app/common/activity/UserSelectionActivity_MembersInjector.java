/*
 * Fills a UserSelectionActivity with four provided values when injectMembers runs. The three
 * fields declared by SydelorSessionActivity are written through that class's public static
 * setters, and commonService through the setter here. Because the constructor is private, create
 * is the only way to build the injector. Each injection calls get once on every provider.
 */
package net.sydelor.app.common.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.helper.CommonActivityActions;
import net.sydelor.app.util.PermissionHandler;

/**
 * Dagger members injector for UserSelectionActivity. Inherited fields are set through
 * SydelorSessionActivity's helpers, and commonService is set last.
 */
public final class UserSelectionActivity_MembersInjector
        implements MembersInjector<UserSelectionActivity> {
  private final Provider<CommonActivityActions> commonActivityActionsProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<PermissionHandler> permissionHandlerProvider;

  /**
   * The one provider here whose field is declared by UserSelectionActivity itself.
   */
  private final Provider<CommonService> commonServiceProvider;

  private UserSelectionActivity_MembersInjector(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<CommonService> commonServiceProvider) {
    this.commonActivityActionsProvider = commonActivityActionsProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.permissionHandlerProvider = permissionHandlerProvider;
    this.commonServiceProvider = commonServiceProvider;
  }

  @Override
  public void injectMembers(UserSelectionActivity instance) {
    SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, commonActivityActionsProvider.get());
    SydelorSessionActivity_MembersInjector.injectLocationService(instance, locationServiceProvider.get());
    SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, permissionHandlerProvider.get());
    // If this assignment is skipped, commonService stays null and retrieveUserList throws
    // NullPointerException when onStart calls it.
    injectCommonService(instance, commonServiceProvider.get());
  }

  public static MembersInjector<UserSelectionActivity> create(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<CommonService> commonServiceProvider) {
    return new UserSelectionActivity_MembersInjector(commonActivityActionsProvider, locationServiceProvider, permissionHandlerProvider, commonServiceProvider);
  }

  /**
   * Writes the protected field directly, which works because this class is in the activity's
   * package.
   */
  public static void injectCommonService(UserSelectionActivity instance,
      CommonService commonService) {
    instance.commonService = commonService;
  }
}
