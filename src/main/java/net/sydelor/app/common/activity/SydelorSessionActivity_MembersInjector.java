/*
 * Assigns the three injected fields of SydelorSessionActivity from three providers. create wraps
 * the providers in an injector, and injectMembers fetches one value from each provider. The public
 * static setters perform the assignment, and subclass injectors call them too, so a change to
 * these fields reaches every one of those injectors.
 */
package net.sydelor.app.common.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.helper.CommonActivityActions;
import net.sydelor.app.util.PermissionHandler;

/**
 * Dagger members injector for SydelorSessionActivity. Subclass injectors reuse its static setters
 * to fill the three inherited fields.
 */
public final class SydelorSessionActivity_MembersInjector
        implements MembersInjector<SydelorSessionActivity> {
  /**
   * Held for the injector's lifetime; get is called again on each injection.
   */
  private final Provider<CommonActivityActions> commonActivityActionsProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<PermissionHandler> permissionHandlerProvider;

  private SydelorSessionActivity_MembersInjector(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider) {
    this.commonActivityActionsProvider = commonActivityActionsProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.permissionHandlerProvider = permissionHandlerProvider;
  }

  @Override
  public void injectMembers(SydelorSessionActivity instance) {
    // The three setters are plain, independent assignments, so the order of these calls does not
    // affect the result.
    injectCommonActivityActions(instance, commonActivityActionsProvider.get());
    injectLocationService(instance, locationServiceProvider.get());
    injectPermissionHandler(instance, permissionHandlerProvider.get());
  }

  public static MembersInjector<SydelorSessionActivity> create(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider) {
    return new SydelorSessionActivity_MembersInjector(commonActivityActionsProvider, locationServiceProvider, permissionHandlerProvider);
  }

  /**
   * Takes the base type, so subclass instances can be passed in, and that is how subclass
   * injectors reuse it; it writes the public field directly.
   */
  public static void injectCommonActivityActions(SydelorSessionActivity instance,
      CommonActivityActions commonActivityActions) {
    instance.commonActivityActions = commonActivityActions;
  }

  public static void injectLocationService(SydelorSessionActivity instance,
      LocationService locationService) {
    instance.locationService = locationService;
  }

  public static void injectPermissionHandler(SydelorSessionActivity instance,
      PermissionHandler permissionHandler) {
    instance.permissionHandler = permissionHandler;
  }
}
