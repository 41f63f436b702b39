/*
 * Fills the four @Inject fields of a TLogDetailsFragment from providers. injectMembers calls get
 * on each provider and assigns the image holder, T-log service, common service and video library
 * module in that order. The static inject methods each write one field and can also be called on
 * their own. Those fields are package-private, and the assignments compile because this class is
 * in the same package.
 */
package net.sydelor.app.tlog.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.featuremodules.VideoLibraryModule;
import net.sydelor.app.ispdata.service.ImageHolder;
import net.sydelor.app.tlog.service.TLogService;

@SuppressWarnings("all")
public final class TLogDetailsFragment_MembersInjector implements MembersInjector<TLogDetailsFragment> {
  private final Provider<ImageHolder> imageHolderProvider;

  private final Provider<TLogService> tlogServiceProvider;

  private final Provider<CommonService> commonServiceProvider;

  private final Provider<VideoLibraryModule> videoLibraryModuleProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public TLogDetailsFragment_MembersInjector(Provider<ImageHolder> imageHolderProvider,
      Provider<TLogService> tlogServiceProvider, Provider<CommonService> commonServiceProvider,
      Provider<VideoLibraryModule> videoLibraryModuleProvider) {
    this.imageHolderProvider = imageHolderProvider;
    this.tlogServiceProvider = tlogServiceProvider;
    this.commonServiceProvider = commonServiceProvider;
    this.videoLibraryModuleProvider = videoLibraryModuleProvider;
  }

  /**
   * Takes the same four providers, in the same order, as the constructor.
   */
  public static MembersInjector<TLogDetailsFragment> create(
      Provider<ImageHolder> imageHolderProvider, Provider<TLogService> tlogServiceProvider,
      Provider<CommonService> commonServiceProvider,
      Provider<VideoLibraryModule> videoLibraryModuleProvider) {
    return new TLogDetailsFragment_MembersInjector(imageHolderProvider, tlogServiceProvider, commonServiceProvider, videoLibraryModuleProvider);
  }

  @Override
  public void injectMembers(TLogDetailsFragment instance) {
    // A scoped binding such as TLogService returns the same instance to every fragment injected
    // through one subcomponent.
    injectImageHolder(instance, imageHolderProvider.get());
    injectTlogService(instance, tlogServiceProvider.get());
    injectCommonService(instance, commonServiceProvider.get());
    injectVideoLibraryModule(instance, videoLibraryModuleProvider.get());
  }

  public static void injectImageHolder(TLogDetailsFragment instance, ImageHolder imageHolder) {
    instance.imageHolder = imageHolder;
  }

  public static void injectTlogService(TLogDetailsFragment instance, TLogService tlogService) {
    instance.tlogService = tlogService;
  }

  public static void injectCommonService(TLogDetailsFragment instance,
      CommonService commonService) {
    instance.commonService = commonService;
  }

  public static void injectVideoLibraryModule(TLogDetailsFragment instance,
      VideoLibraryModule videoLibraryModule) {
    instance.videoLibraryModule = videoLibraryModule;
  }
}
