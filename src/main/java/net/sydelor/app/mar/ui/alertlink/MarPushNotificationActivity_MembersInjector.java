/*
 * Injects seven dependencies into a MarPushNotificationActivity. create stores one provider per
 * field, and injectMembers reads each provider once and writes the value. The first three go
 * through SydelorSessionActivity_MembersInjector and the other four through this class's static
 * setters. Those setters assign fields of MarPushNotificationActivity directly, so the fields must
 * be reachable from this package.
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
import net.sydelor.core.preferences.SharedPrefsUtils;
import net.sydelor.core.preferences.UserContext;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MarPushNotificationActivity_MembersInjector implements MembersInjector<MarPushNotificationActivity> {
  private final Provider<CommonActivityActions> commonActivityActionsProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<PermissionHandler> permissionHandlerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<UserContext> userContextProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  // This is the one provider that MarAlertLinkActivity_MembersInjector in this package lacks; the
  // other six match that injector's fields.
  private final Provider<SharedPrefsUtils> sharedPrefsUtilsProvider;

  // Private, so instances come only from create; the providers are only stored here, and none is
  // read until injectMembers runs.
  private MarPushNotificationActivity_MembersInjector(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserContext> userContextProvider, Provider<ObjectMapper> objectMapperProvider,
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
    this.commonActivityActionsProvider = commonActivityActionsProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.permissionHandlerProvider = permissionHandlerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userContextProvider = userContextProvider;
    this.objectMapperProvider = objectMapperProvider;
    this.sharedPrefsUtilsProvider = sharedPrefsUtilsProvider;
  }

  @Override
  public void injectMembers(MarPushNotificationActivity instance) {
    // The SydelorSessionActivity fields come first, then this class's four fields. Each provider is
    // read once, and an exception from one leaves every later field unset.
    SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, commonActivityActionsProvider.get());
    SydelorSessionActivity_MembersInjector.injectLocationService(instance, locationServiceProvider.get());
    SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, permissionHandlerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserContext(instance, userContextProvider.get());
    injectObjectMapper(instance, objectMapperProvider.get());
    // Injecting the same activity twice runs every provider again and overwrites all seven fields
    // with the new values.
    injectSharedPrefsUtils(instance, sharedPrefsUtilsProvider.get());
  }

  // Returns the injector typed as MembersInjector; the seven arguments map one to one onto the
  // constructor's parameters in the same order.
  public static MembersInjector<MarPushNotificationActivity> create(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserContext> userContextProvider, Provider<ObjectMapper> objectMapperProvider,
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
    return new MarPushNotificationActivity_MembersInjector(commonActivityActionsProvider, locationServiceProvider, permissionHandlerProvider, viewModelFactoryProvider, userContextProvider, objectMapperProvider, sharedPrefsUtilsProvider);
  }

  // A plain assignment: a null factory is stored as null, and any earlier value is replaced.
  public static void injectViewModelFactory(MarPushNotificationActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  // Sets userContext with no check, as do the object-mapper and shared-preferences setters below.
  public static void injectUserContext(MarPushNotificationActivity instance,
      UserContext userContext) {
    instance.userContext = userContext;
  }

  public static void injectObjectMapper(MarPushNotificationActivity instance,
      ObjectMapper objectMapper) {
    instance.objectMapper = objectMapper;
  }

  // Being public and static, this setter can fill the field with a SharedPrefsUtils taken from
  // outside any provider.
  public static void injectSharedPrefsUtils(MarPushNotificationActivity instance,
      SharedPrefsUtils sharedPrefsUtils) {
    instance.sharedPrefsUtils = sharedPrefsUtils;
  }
}
