/*
 * Copies one value from each of four providers into an ImageViewerActivity whenever injectMembers
 * runs. The injector is built through create and keeps the providers for its lifetime. On each
 * injection it asks every provider for a value. Three of the values go into fields declared by
 * SydelorSessionActivity, through that class's static setters, and the fourth goes into
 * imageHolder through the setter here.
 */
package net.sydelor.app.common.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.helper.CommonActivityActions;
import net.sydelor.app.ispdata.service.ImageHolder;
import net.sydelor.app.util.PermissionHandler;

/**
 * Dagger members injector for ImageViewerActivity. It fills the three fields inherited from
 * SydelorSessionActivity, then the activity's own imageHolder.
 */
public final class ImageViewerActivity_MembersInjector
        implements MembersInjector<ImageViewerActivity> {
  /**
   * Providers are held rather than values, so each injectMembers call fetches its values anew;
   * whether those are new objects or shared ones depends on how each type is bound.
   */
  private final Provider<CommonActivityActions> commonActivityActionsProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<PermissionHandler> permissionHandlerProvider;

  private final Provider<ImageHolder> imageHolderProvider;

  /**
   * Private, so an injector can only be built through create.
   */
  private ImageViewerActivity_MembersInjector(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<ImageHolder> imageHolderProvider) {
    this.commonActivityActionsProvider = commonActivityActionsProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.permissionHandlerProvider = permissionHandlerProvider;
    this.imageHolderProvider = imageHolderProvider;
  }

  @Override
  public void injectMembers(ImageViewerActivity instance) {
    // Inherited fields are set first, through SydelorSessionActivity's static setters. Each
    // provider is asked for one value per injection.
    SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, commonActivityActionsProvider.get());
    SydelorSessionActivity_MembersInjector.injectLocationService(instance, locationServiceProvider.get());
    SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, permissionHandlerProvider.get());
    injectImageHolder(instance, imageHolderProvider.get());
  }

  public static MembersInjector<ImageViewerActivity> create(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<ImageHolder> imageHolderProvider) {
    // Arguments are passed on in the same order they are taken, and that order must match the
    // constructor's parameters.
    return new ImageViewerActivity_MembersInjector(commonActivityActionsProvider, locationServiceProvider, permissionHandlerProvider, imageHolderProvider);
  }

  /**
   * Static and public, so it can be called without an injector instance; it writes the field
   * directly, so imageHolder must stay visible to this package.
   */
  public static void injectImageHolder(ImageViewerActivity instance, ImageHolder imageHolder) {
    instance.imageHolder = imageHolder;
  }
}
