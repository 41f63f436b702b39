/*
 * Sets the @Inject fields of an AbstractClientListActivity after the instance exists, since the
 * platform, not the object graph, constructs activities. create() captures four providers.
 * injectMembers passes the inherited fields to the static methods of the parent's injector, then
 * sets the one field this class adds.
 */
package net.sydelor.app.common.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.helper.CommonActivityActions;
import net.sydelor.app.util.PermissionHandler;

/**
 * Injects AbstractClientListActivity. The three fields declared on SydelorSessionActivity are set
 * through that class's injector, then its own commonService. Each call draws a new value from
 * every provider.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class AbstractClientListActivity_MembersInjector implements MembersInjector<AbstractClientListActivity> {
  private final Provider<CommonActivityActions> commonActivityActionsProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<PermissionHandler> permissionHandlerProvider;

  private final Provider<CommonService> commonServiceProvider;

  private AbstractClientListActivity_MembersInjector(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<CommonService> commonServiceProvider) {
    this.commonActivityActionsProvider = commonActivityActionsProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.permissionHandlerProvider = permissionHandlerProvider;
    this.commonServiceProvider = commonServiceProvider;
  }

  public static MembersInjector<AbstractClientListActivity> create(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<CommonService> commonServiceProvider) {
    return new AbstractClientListActivity_MembersInjector(commonActivityActionsProvider,
        locationServiceProvider, permissionHandlerProvider, commonServiceProvider);
  }

  @Override
  public void injectMembers(AbstractClientListActivity instance) {
    // Parent-class fields are set first and the subclass's own field last, following the hierarchy
    // down from SydelorSessionActivity.
    SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, commonActivityActionsProvider.get());
    SydelorSessionActivity_MembersInjector.injectLocationService(instance, locationServiceProvider.get());
    SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, permissionHandlerProvider.get());
    injectCommonService(instance, commonServiceProvider.get());
  }

  // The annotation records the fully qualified field that this method writes. Because the method
  // is public and static, injectors for subclasses can call it, just as this class calls
  // SydelorSessionActivity_MembersInjector.
  @InjectedFieldSignature("net.sydelor.app.common.activity.AbstractClientListActivity.commonService")
  public static void injectCommonService(AbstractClientListActivity instance,
      CommonService commonService) {
    // Direct assignment works because commonService is protected and this class is in the same
    // package.
    instance.commonService = commonService;
  }
}
