/*
 * Builds TLogListViewModel instances for Dagger from three providers: a saved-state handle, an IO
 * coroutine dispatcher and a repository. create wraps the providers once. Each get then reads all
 * three afresh and passes them to newInstance, which calls the constructor. Whether those values
 * are shared between view models depends on how the providers are scoped, not on this class.
 */
package net.sydelor.tlog.ui.list;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.sydelor.tlog.data.TLogRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TLogListViewModel_Factory implements Factory<TLogListViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<TLogRepository> repositoryProvider;

  // Private, so instances come only through create, which keeps the provider set fixed for the
  // factory's lifetime.
  private TLogListViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<TLogRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TLogListViewModel get() {
    // No view model is cached here, so every call returns a new TLogListViewModel. Provider values
    // are passed in constructor order: saved state, dispatcher, repository.
    return newInstance(savedStateHandleProvider.get(), ioDispatcherProvider.get(), repositoryProvider.get());
  }

  public static TLogListViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<TLogRepository> repositoryProvider) {
    return new TLogListViewModel_Factory(savedStateHandleProvider, ioDispatcherProvider, repositoryProvider);
  }

  // Lets a caller that already holds the three values build the view model without going through
  // providers.
  public static TLogListViewModel newInstance(SavedStateHandle savedStateHandle,
      CoroutineDispatcher ioDispatcher, TLogRepository repository) {
    return new TLogListViewModel(savedStateHandle, ioDispatcher, repository);
  }
}
