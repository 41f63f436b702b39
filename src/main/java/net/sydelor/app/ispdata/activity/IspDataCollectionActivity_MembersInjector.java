/*
 * Fills the injected fields of IspDataCollectionActivity from seven providers. Inherited fields
 * are set through the static setters of the two superclass injectors, and the rest through this
 * class's own setters. create builds the injector with the providers in a fixed order that the
 * constructor and injectMembers both depend on. The static inject methods assign the fields
 * directly, so those fields must be visible to this package.
 */
package net.sydelor.app.ispdata.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.common.activity.SydelorSessionActivity_MembersInjector;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.helper.CommonActivityActions;
import net.sydelor.app.ispdata.activity.common.AbstractIspDataActivity_MembersInjector;
import net.sydelor.app.ispdata.service.ImageHolder;
import net.sydelor.app.ispdata.service.IspDataService;
import net.sydelor.app.util.PermissionHandler;

/**
 * Fields are set from the superclass down: SydelorSessionActivity fields first, then
 * AbstractIspDataActivity, then this activity's own.
 */
public final class IspDataCollectionActivity_MembersInjector implements MembersInjector<IspDataCollectionActivity> {
  private final Provider<CommonActivityActions> commonActivityActionsProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<PermissionHandler> permissionHandlerProvider;

  /**
   * Feeds the IspDataService field set through AbstractIspDataActivity_MembersInjector;
   * ispDataServiceProvider2 below feeds the one set by this class's own setter.
   */
  private final Provider<IspDataService> ispDataServiceProvider;

  private final Provider<IspDataService> ispDataServiceProvider2;

  /**
   * This is the second LocationService provider, for the activity's own locationService field,
   * which is set apart from the SydelorSessionActivity one.
   */
  private final Provider<LocationService> locationServiceProvider2;

  private final Provider<ImageHolder> imageHolderProvider;

  /**
   * Private, so instances come only from create.
   */
  private IspDataCollectionActivity_MembersInjector(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<IspDataService> ispDataServiceProvider,
      Provider<IspDataService> ispDataServiceProvider2,
      Provider<LocationService> locationServiceProvider2,
      Provider<ImageHolder> imageHolderProvider) {
    this.commonActivityActionsProvider = commonActivityActionsProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.permissionHandlerProvider = permissionHandlerProvider;
    this.ispDataServiceProvider = ispDataServiceProvider;
    this.ispDataServiceProvider2 = ispDataServiceProvider2;
    this.locationServiceProvider2 = locationServiceProvider2;
    this.imageHolderProvider = imageHolderProvider;
  }

  @Override
  public void injectMembers(IspDataCollectionActivity instance) {
    // Each provider is resolved separately, so the two IspDataService fields and the two
    // LocationService fields receive the same instance only if their providers return one.
    SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, commonActivityActionsProvider.get());
    SydelorSessionActivity_MembersInjector.injectLocationService(instance, locationServiceProvider.get());
    SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, permissionHandlerProvider.get());
    AbstractIspDataActivity_MembersInjector.injectIspDataService(instance, ispDataServiceProvider.get());
    // These unqualified calls reach the static setters declared below rather than those of the
    // superclass injectors.
    injectIspDataService(instance, ispDataServiceProvider2.get());
    injectLocationService(instance, locationServiceProvider2.get());
    injectImageHolder(instance, imageHolderProvider.get());
  }

  /**
   * Arguments must come in the same order the constructor takes them; two pairs share a type, so
   * swapping them would still compile but inject the wrong provider's value.
   */
  public static MembersInjector<IspDataCollectionActivity> create(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<IspDataService> ispDataServiceProvider,
      Provider<IspDataService> ispDataServiceProvider2,
      Provider<LocationService> locationServiceProvider2,
      Provider<ImageHolder> imageHolderProvider) {
    return new IspDataCollectionActivity_MembersInjector(commonActivityActionsProvider, locationServiceProvider, permissionHandlerProvider, ispDataServiceProvider, ispDataServiceProvider2, locationServiceProvider2, imageHolderProvider);
  }

  /**
   * Writes the field directly with no null check, so a null from the provider is stored as is.
   */
  public static void injectIspDataService(IspDataCollectionActivity instance,
      IspDataService ispDataService) {
    instance.ispDataService = ispDataService;
  }

  public static void injectLocationService(IspDataCollectionActivity instance,
      LocationService locationService) {
    instance.locationService = locationService;
  }

  public static void injectImageHolder(IspDataCollectionActivity instance, ImageHolder imageHolder) {
    instance.imageHolder = imageHolder;
  }
}
