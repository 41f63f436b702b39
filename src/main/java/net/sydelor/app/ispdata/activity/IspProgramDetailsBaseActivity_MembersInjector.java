/*
 * Dagger members injector for IspProgramDetailsBaseActivity. It keeps one Provider for each
 * injected field, inherited or declared, and asks none of them for a value until injectMembers
 * runs. injectMembers fills the SydelorSessionActivity fields first, then the
 * AbstractIspDataActivity field, and this class's own three fields last. The three public static
 * inject methods each write one field, so they can also be called one at a time.
 */
package net.sydelor.app.ispdata.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.common.activity.SydelorSessionActivity_MembersInjector;
import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.helper.CommonActivityActions;
import net.sydelor.app.featuremodules.VideoLibraryModule;
import net.sydelor.app.ispdata.activity.common.AbstractIspDataActivity_MembersInjector;
import net.sydelor.app.ispdata.service.ImageHolder;
import net.sydelor.app.ispdata.service.IspDataService;
import net.sydelor.app.util.PermissionHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IspProgramDetailsBaseActivity_MembersInjector implements MembersInjector<IspProgramDetailsBaseActivity> {
  // Stored as given by create and left unresolved until injectMembers, which calls get() on each
  // provider once per injection.
  private final Provider<CommonActivityActions> commonActivityActionsProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<PermissionHandler> permissionHandlerProvider;

  private final Provider<IspDataService> ispDataServiceProvider;

  private final Provider<CommonService> commonServiceProvider;

  private final Provider<VideoLibraryModule> videoLibraryModuleProvider;

  private final Provider<ImageHolder> imageHolderProvider;

  // Private, so instances are made only through create, which passes the seven providers on in the
  // same order.
  private IspProgramDetailsBaseActivity_MembersInjector(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<IspDataService> ispDataServiceProvider,
      Provider<CommonService> commonServiceProvider,
      Provider<VideoLibraryModule> videoLibraryModuleProvider,
      Provider<ImageHolder> imageHolderProvider) {
    this.commonActivityActionsProvider = commonActivityActionsProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.permissionHandlerProvider = permissionHandlerProvider;
    this.ispDataServiceProvider = ispDataServiceProvider;
    this.commonServiceProvider = commonServiceProvider;
    this.videoLibraryModuleProvider = videoLibraryModuleProvider;
    this.imageHolderProvider = imageHolderProvider;
  }

  @Override
  public void injectMembers(IspProgramDetailsBaseActivity instance) {
    // Superclass fields are set before subclass fields, following the class hierarchy from
    // SydelorSessionActivity down to this activity.
    SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, commonActivityActionsProvider.get());
    SydelorSessionActivity_MembersInjector.injectLocationService(instance, locationServiceProvider.get());
    SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, permissionHandlerProvider.get());
    AbstractIspDataActivity_MembersInjector.injectIspDataService(instance, ispDataServiceProvider.get());
    // These three calls fill the fields declared on IspProgramDetailsBaseActivity itself, with the
    // static helpers below.
    injectCommonService(instance, commonServiceProvider.get());
    injectVideoLibraryModule(instance, videoLibraryModuleProvider.get());
    injectImageHolder(instance, imageHolderProvider.get());
  }

  public static MembersInjector<IspProgramDetailsBaseActivity> create(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<IspDataService> ispDataServiceProvider,
      Provider<CommonService> commonServiceProvider,
      Provider<VideoLibraryModule> videoLibraryModuleProvider,
      Provider<ImageHolder> imageHolderProvider) {
    return new IspProgramDetailsBaseActivity_MembersInjector(commonActivityActionsProvider, locationServiceProvider, permissionHandlerProvider, ispDataServiceProvider, commonServiceProvider, videoLibraryModuleProvider, imageHolderProvider);
  }

  // Assigns the field directly, which works because the @Inject fields are package-private and
  // this injector is in the same package as the activity.
  public static void injectCommonService(IspProgramDetailsBaseActivity instance,
      CommonService commonService) {
    instance.commonService = commonService;
  }

  public static void injectVideoLibraryModule(IspProgramDetailsBaseActivity instance,
      VideoLibraryModule videoLibraryModule) {
    instance.videoLibraryModule = videoLibraryModule;
  }

  public static void injectImageHolder(IspProgramDetailsBaseActivity instance,
      ImageHolder imageHolder) {
    instance.imageHolder = imageHolder;
  }
}
