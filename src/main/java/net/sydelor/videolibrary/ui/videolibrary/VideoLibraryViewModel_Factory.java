/*
 * Builds VideoLibraryViewModel instances for Dagger from four providers: a SavedStateHandle, a
 * CoroutineDispatcher, the UserContext and a VideoLibraryRepository. create stores them. Each get
 * call pulls one value from every provider in constructor order and passes them to newInstance, so
 * each call produces a new view model with freshly requested dependencies.
 */
package net.sydelor.videolibrary.ui.videolibrary;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.sydelor.core.preferences.UserContext;
import net.sydelor.videolibrary.data.VideoLibraryRepository;

public final class VideoLibraryViewModel_Factory implements Factory<VideoLibraryViewModel> {
  /**
   * The saved-state handle is requested on each get call, so every view model receives the value
   * the provider returns at that moment and does not reuse one captured when the factory was
   * created.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<UserContext> userContextProvider;

  private final Provider<VideoLibraryRepository> repositoryProvider;

  private VideoLibraryViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<UserContext> userContextProvider,
      Provider<VideoLibraryRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.userContextProvider = userContextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VideoLibraryViewModel get() {
    // Arguments are fetched left to right, with the saved state first and the repository last,
    // matching newInstance's parameters. Reordering here changes which value reaches which
    // constructor slot.
    return newInstance(savedStateHandleProvider.get(), ioDispatcherProvider.get(), userContextProvider.get(), repositoryProvider.get());
  }

  public static VideoLibraryViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<UserContext> userContextProvider,
      Provider<VideoLibraryRepository> repositoryProvider) {
    return new VideoLibraryViewModel_Factory(savedStateHandleProvider, ioDispatcherProvider, userContextProvider, repositoryProvider);
  }

  /**
   * Takes ready values, so the view model can be built directly, outside any Dagger graph, by
   * supplying all four dependencies.
   */
  public static VideoLibraryViewModel newInstance(SavedStateHandle savedStateHandle,
      CoroutineDispatcher ioDispatcher, UserContext userContext,
      VideoLibraryRepository repository) {
    return new VideoLibraryViewModel(savedStateHandle, ioDispatcher, userContext, repository);
  }
}
