/*
 * Builds OptionSelectorViewModel instances for the Dagger graph. It holds providers for two
 * coroutine dispatchers and an option list repository. Each get() call takes a value from every
 * provider and passes them, in order, to the constructor through newInstance.
 */
package net.sydelor.clientlist.ui.selector;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.sydelor.clientlist.data.selector.OptionListRepository;

public final class OptionSelectorViewModel_Factory implements Factory<OptionSelectorViewModel> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<OptionListRepository> repositoryProvider;

  private OptionSelectorViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<OptionListRepository> repositoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OptionSelectorViewModel get() {
    // Both dispatcher providers share one type, so only argument order keeps them apart: the first
    // goes to ioDispatcher, the second to defaultDispatcher.
    return newInstance(ioDispatcherProvider.get(), defaultDispatcherProvider.get(), repositoryProvider.get());
  }

  public static OptionSelectorViewModel_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<OptionListRepository> repositoryProvider) {
    return new OptionSelectorViewModel_Factory(ioDispatcherProvider, defaultDispatcherProvider, repositoryProvider);
  }

  /**
   * Static, so code that already holds the three values can build the ViewModel without providers
   * or the factory instance.
   */
  public static OptionSelectorViewModel newInstance(CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher defaultDispatcher, OptionListRepository repository) {
    return new OptionSelectorViewModel(ioDispatcher, defaultDispatcher, repository);
  }
}
