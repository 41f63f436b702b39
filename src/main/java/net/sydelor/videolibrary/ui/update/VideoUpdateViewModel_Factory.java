/*
 * Builds VideoUpdateViewModel instances for Dagger from two providers, one for a
 * CoroutineDispatcher and one for VideoLibraryRepository. create stores both providers. Each get
 * call pulls one value from each provider and passes them, in constructor order, to newInstance.
 */
package net.sydelor.videolibrary.ui.update;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.sydelor.videolibrary.data.VideoLibraryRepository;

public final class VideoUpdateViewModel_Factory implements Factory<VideoUpdateViewModel> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<VideoLibraryRepository> videoLibraryRepositoryProvider;

  private VideoUpdateViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<VideoLibraryRepository> videoLibraryRepositoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.videoLibraryRepositoryProvider = videoLibraryRepositoryProvider;
  }

  @Override
  public VideoUpdateViewModel get() {
    // The dispatcher is fetched before the repository, matching the constructor's parameter order,
    // and every call returns a new view model.
    return newInstance(ioDispatcherProvider.get(), videoLibraryRepositoryProvider.get());
  }

  public static VideoUpdateViewModel_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<VideoLibraryRepository> videoLibraryRepositoryProvider) {
    return new VideoUpdateViewModel_Factory(ioDispatcherProvider, videoLibraryRepositoryProvider);
  }

  /**
   * Takes ready values instead of providers, so it builds the view model without any Dagger graph.
   */
  public static VideoUpdateViewModel newInstance(CoroutineDispatcher ioDispatcher,
      VideoLibraryRepository videoLibraryRepository) {
    return new VideoUpdateViewModel(ioDispatcher, videoLibraryRepository);
  }
}
