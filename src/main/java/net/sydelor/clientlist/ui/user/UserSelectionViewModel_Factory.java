/*
 * Supplies UserSelectionViewModel objects to the dependency graph. create stores three providers,
 * and every get() asks each provider for its current value and passes the results to newInstance,
 * which calls the constructor.
 */
package net.sydelor.clientlist.ui.user;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.sydelor.clientlist.data.selector.OptionListRepository;

public final class UserSelectionViewModel_Factory implements Factory<UserSelectionViewModel> {
  /**
   * Both dispatcher providers have the same type, so only their position in the constructor and in
   * create tells them apart.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<OptionListRepository> repositoryProvider;

  private UserSelectionViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<OptionListRepository> repositoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserSelectionViewModel get() {
    // The argument order must match the constructor: io, then default, then repository. Swapping
    // the two dispatchers would still compile.
    return newInstance(ioDispatcherProvider.get(), defaultDispatcherProvider.get(), repositoryProvider.get());
  }

  public static UserSelectionViewModel_Factory create(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<OptionListRepository> repositoryProvider) {
    return new UserSelectionViewModel_Factory(ioDispatcherProvider, defaultDispatcherProvider, repositoryProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build the ViewModel without wrapping
   * them in providers.
   */
  public static UserSelectionViewModel newInstance(CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher defaultDispatcher, OptionListRepository repository) {
    return new UserSelectionViewModel(ioDispatcher, defaultDispatcher, repository);
  }
}
