/*
 * Builds VideoFileDetailsViewModel instances for Dagger from an IO coroutine dispatcher provider
 * and a VideoLibraryRepository provider. create stores both. Each get reads them again and hands
 * the values to newInstance, which calls the constructor. No view model is cached, so any sharing
 * of the dispatcher or repository comes from how those providers are scoped.
 */
package net.sydelor.videolibrary.ui.details;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.sydelor.videolibrary.data.VideoLibraryRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VideoFileDetailsViewModel_Factory implements Factory<VideoFileDetailsViewModel> {
  // Set once in the constructor and read only in get.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<VideoLibraryRepository> videoLibraryRepositoryProvider;

  private VideoFileDetailsViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<VideoLibraryRepository> videoLibraryRepositoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.videoLibraryRepositoryProvider = videoLibraryRepositoryProvider;
  }

  @Override
  public VideoFileDetailsViewModel get() {
    // The dispatcher is read before the repository, matching the constructor's parameter order.
    return newInstance(ioDispatcherProvider.get(), videoLibraryRepositoryProvider.get());
  }

  public static VideoFileDetailsViewModel_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<VideoLibraryRepository> videoLibraryRepositoryProvider) {
    return new VideoFileDetailsViewModel_Factory(ioDispatcherProvider, videoLibraryRepositoryProvider);
  }

  // Lets a caller holding both values build the view model directly.
  public static VideoFileDetailsViewModel newInstance(CoroutineDispatcher ioDispatcher,
      VideoLibraryRepository videoLibraryRepository) {
    return new VideoFileDetailsViewModel(ioDispatcher, videoLibraryRepository);
  }
}
