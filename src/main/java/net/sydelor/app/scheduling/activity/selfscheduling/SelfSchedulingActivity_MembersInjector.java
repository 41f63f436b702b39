/*
 * Fills the dependency fields of a SelfSchedulingActivity from five Dagger providers. create keeps
 * the providers without calling them. injectMembers asks each provider in turn. Three results go
 * to the SydelorSessionActivity injector's static setters, and the user context and view-model
 * factory go through this class's two public setters, which can also be called apart from
 * injectMembers.
 */
package net.sydelor.app.scheduling.activity.selfscheduling;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.common.activity.SydelorSessionActivity_MembersInjector;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.helper.CommonActivityActions;
import net.sydelor.app.util.PermissionHandler;
import net.sydelor.core.preferences.UserContext;

public final class SelfSchedulingActivity_MembersInjector implements MembersInjector<SelfSchedulingActivity> {
  private final Provider<CommonActivityActions> commonActivityActionsProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<PermissionHandler> permissionHandlerProvider;

  /**
   * Feeds the activity's own userContext field rather than a base-class field.
   */
  private final Provider<UserContext> userContextProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private SelfSchedulingActivity_MembersInjector(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<UserContext> userContextProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.commonActivityActionsProvider = commonActivityActionsProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.permissionHandlerProvider = permissionHandlerProvider;
    this.userContextProvider = userContextProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Fields from SydelorSessionActivity are set first, then userContext, then viewModelFactory.
   * Every dependency is fetched again from its provider on each call.
   */
  @Override
  public void injectMembers(SelfSchedulingActivity instance) {
    SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, commonActivityActionsProvider.get());
    SydelorSessionActivity_MembersInjector.injectLocationService(instance, locationServiceProvider.get());
    SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, permissionHandlerProvider.get());
    injectUserContext(instance, userContextProvider.get());
    // If viewModelFactoryProvider.get() throws, every earlier field including userContext is
    // already set, and viewModelFactory keeps its previous value.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Callers obtain an injector only through this method, since the constructor is private;
   * providers are stored as given and not checked for null.
   */
  public static MembersInjector<SelfSchedulingActivity> create(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<UserContext> userContextProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SelfSchedulingActivity_MembersInjector(commonActivityActionsProvider, locationServiceProvider, permissionHandlerProvider, userContextProvider, viewModelFactoryProvider);
  }

  /**
   * Writes the field directly, so it must not be private; a null instance throws
   * NullPointerException, and a null userContext is stored as is.
   */
  public static void injectUserContext(SelfSchedulingActivity instance,
      UserContext userContext) {
    instance.userContext = userContext;
  }

  /**
   * Same direct write as injectUserContext, for the factory the activity uses to obtain its view
   * models.
   */
  public static void injectViewModelFactory(SelfSchedulingActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
