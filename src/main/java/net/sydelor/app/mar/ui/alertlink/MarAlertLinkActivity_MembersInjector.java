/*
 * Injects six dependencies into a MarAlertLinkActivity. create keeps one provider per field, and
 * injectMembers reads each once and stores its value, in the order the constructor lists them. The
 * three static setters for this class's fields are public, so they can also be called with values
 * obtained elsewhere.
 */
package net.sydelor.app.mar.ui.alertlink;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.common.activity.SydelorSessionActivity_MembersInjector;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.helper.CommonActivityActions;
import net.sydelor.app.util.PermissionHandler;
import net.sydelor.core.common.ObjectMapper;
import net.sydelor.core.preferences.UserContext;

/**
 * Fills MarAlertLinkActivity's fields. Three are set through SydelorSessionActivity's setters, then
 * viewModelFactory, userContext and objectMapper are set on this class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MarAlertLinkActivity_MembersInjector implements MembersInjector<MarAlertLinkActivity> {
  private final Provider<CommonActivityActions> commonActivityActionsProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<PermissionHandler> permissionHandlerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<UserContext> userContextProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  // Private, so create is the only entry point; the six providers are stored unchanged and none is
  // read here.
  private MarAlertLinkActivity_MembersInjector(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserContext> userContextProvider, Provider<ObjectMapper> objectMapperProvider) {
    this.commonActivityActionsProvider = commonActivityActionsProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.permissionHandlerProvider = permissionHandlerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userContextProvider = userContextProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public void injectMembers(MarAlertLinkActivity instance) {
    // Each get happens just before its setter. A provider that throws leaves its own field and all
    // later ones unset, while the earlier ones stay filled.
    SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, commonActivityActionsProvider.get());
    SydelorSessionActivity_MembersInjector.injectLocationService(instance, locationServiceProvider.get());
    SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, permissionHandlerProvider.get());
    // viewModelFactory, userContext and objectMapper are written straight into fields of
    // MarAlertLinkActivity, so those fields must be visible from this package.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserContext(instance, userContextProvider.get());
    injectObjectMapper(instance, objectMapperProvider.get());
  }

  // Returns the injector as a MembersInjector; nothing is read from the providers until
  // injectMembers runs.
  public static MembersInjector<MarAlertLinkActivity> create(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserContext> userContextProvider, Provider<ObjectMapper> objectMapperProvider) {
    return new MarAlertLinkActivity_MembersInjector(commonActivityActionsProvider, locationServiceProvider, permissionHandlerProvider, viewModelFactoryProvider, userContextProvider, objectMapperProvider);
  }

  // No null check: whatever the factory provider returns, including null, is stored.
  public static void injectViewModelFactory(MarAlertLinkActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  // Overwrites any userContext already on the instance, so injecting the same activity twice
  // replaces the first value.
  public static void injectUserContext(MarAlertLinkActivity instance, UserContext userContext) {
    instance.userContext = userContext;
  }

  // Like the other setters, a plain assignment with no validation or copying of the ObjectMapper.
  public static void injectObjectMapper(MarAlertLinkActivity instance, ObjectMapper objectMapper) {
    instance.objectMapper = objectMapper;
  }
}
