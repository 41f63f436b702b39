/*
 * Builds AttachedVideoDetailsViewModel instances for Dagger from two providers: an IO coroutine
 * dispatcher and a VideoLibraryRepository. create stores the providers. Each get reads both again
 * and passes them to newInstance, which calls the constructor. The view model therefore receives
 * whatever implementation and scope the graph binds for the repository interface.
 */
package net.sydelor.videolibrary.ui.attachment;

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
public final class AttachedVideoDetailsViewModel_Factory implements Factory<AttachedVideoDetailsViewModel> {
  // Both providers are fixed at construction and read only in get.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<VideoLibraryRepository> videoLibraryRepositoryProvider;

  private AttachedVideoDetailsViewModel_Factory(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<VideoLibraryRepository> videoLibraryRepositoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.videoLibraryRepositoryProvider = videoLibraryRepositoryProvider;
  }

  @Override
  public AttachedVideoDetailsViewModel get() {
    // Each call builds a new view model. The dispatcher is read before the repository, matching
    // the constructor's parameter order.
    return newInstance(ioDispatcherProvider.get(), videoLibraryRepositoryProvider.get());
  }

  public static AttachedVideoDetailsViewModel_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<VideoLibraryRepository> videoLibraryRepositoryProvider) {
    return new AttachedVideoDetailsViewModel_Factory(ioDispatcherProvider, videoLibraryRepositoryProvider);
  }

  // Lets a caller that already holds a dispatcher and repository skip the providers.
  public static AttachedVideoDetailsViewModel newInstance(CoroutineDispatcher ioDispatcher,
      VideoLibraryRepository videoLibraryRepository) {
    return new AttachedVideoDetailsViewModel(ioDispatcher, videoLibraryRepository);
  }
}
