/*
 * Builds VideoUploadViewModel instances for Dagger from three providers: two CoroutineDispatchers
 * and a VideoLibraryRepository. create stores the providers in a fixed order. Each get call pulls
 * one value from each provider and passes them positionally to newInstance and then to the
 * constructor.
 */
package net.sydelor.videolibrary.ui.upload;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.sydelor.videolibrary.data.VideoLibraryRepository;

public final class VideoUploadViewModel_Factory implements Factory<VideoUploadViewModel> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Has the same type as ioDispatcherProvider, so the compiler cannot catch a swap. The io
   * provider must stay first and the default provider second in create, in the constructor and in
   * each call.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<VideoLibraryRepository> videoLibraryRepositoryProvider;

  private VideoUploadViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<VideoLibraryRepository> videoLibraryRepositoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.videoLibraryRepositoryProvider = videoLibraryRepositoryProvider;
  }

  @Override
  public VideoUploadViewModel get() {
    // Every call builds a new view model; the argument order here must match the order of
    // newInstance's parameters.
    return newInstance(ioDispatcherProvider.get(), defaultDispatcherProvider.get(), videoLibraryRepositoryProvider.get());
  }

  public static VideoUploadViewModel_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<VideoLibraryRepository> videoLibraryRepositoryProvider) {
    return new VideoUploadViewModel_Factory(ioDispatcherProvider, defaultDispatcherProvider, videoLibraryRepositoryProvider);
  }

  /**
   * Takes ready values, so the view model can be built without providers; both dispatcher
   * arguments share a type, so pass them in the order io then default.
   */
  public static VideoUploadViewModel newInstance(CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher defaultDispatcher, VideoLibraryRepository videoLibraryRepository) {
    return new VideoUploadViewModel(ioDispatcher, defaultDispatcher, videoLibraryRepository);
  }
}
