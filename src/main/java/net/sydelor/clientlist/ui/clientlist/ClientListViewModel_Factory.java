/*
 * Builds ClientListViewModel instances for the Dagger graph. It holds three providers, two
 * yielding coroutine dispatchers and one yielding the list repository. Each get() call takes a
 * value from every provider and passes them to the constructor through newInstance.
 */
package net.sydelor.clientlist.ui.clientlist;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.sydelor.clientlist.data.ListRepository;

public final class ClientListViewModel_Factory implements Factory<ClientListViewModel> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<ListRepository> repositoryProvider;

  private ClientListViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<ListRepository> repositoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ClientListViewModel get() {
    // Both dispatcher providers share one type, so only argument order keeps them apart: the first
    // goes to ioDispatcher, the second to defaultDispatcher.
    return newInstance(ioDispatcherProvider.get(), defaultDispatcherProvider.get(), repositoryProvider.get());
  }

  public static ClientListViewModel_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<ListRepository> repositoryProvider) {
    return new ClientListViewModel_Factory(ioDispatcherProvider, defaultDispatcherProvider, repositoryProvider);
  }

  /**
   * Static, so code that already holds the three values can build the ViewModel without providers.
   */
  public static ClientListViewModel newInstance(CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher defaultDispatcher, ListRepository repository) {
    return new ClientListViewModel(ioDispatcher, defaultDispatcher, repository);
  }
}
