/*
 * Constructs DrugCountEntryViewModel from three providers. create stores a coroutine dispatcher
 * provider, a UserContext provider and a MarDataRepository provider, and each get call resolves
 * all three and forwards them to newInstance. The argument order in newInstance must match the
 * view model constructor: dispatcher first, then user context, then repository.
 */
package net.sydelor.mar.ui.drug.entry;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.sydelor.core.preferences.UserContext;
import net.sydelor.mar.data.repo.MarDataRepository;

public final class DrugCountEntryViewModel_Factory implements Factory<DrugCountEntryViewModel> {
  /**
   * Supplies the dispatcher that the view model receives as its ioDispatcher argument.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<UserContext> userContextProvider;

  private final Provider<MarDataRepository> repositoryProvider;

  private DrugCountEntryViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<UserContext> userContextProvider,
      Provider<MarDataRepository> repositoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.userContextProvider = userContextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DrugCountEntryViewModel get() {
    // Resolves the providers left to right on every call, so each view model gets its own fresh
    // lookup.
    return newInstance(ioDispatcherProvider.get(), userContextProvider.get(), repositoryProvider.get());
  }

  public static DrugCountEntryViewModel_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<UserContext> userContextProvider, Provider<MarDataRepository> repositoryProvider) {
    return new DrugCountEntryViewModel_Factory(ioDispatcherProvider, userContextProvider, repositoryProvider);
  }

  public static DrugCountEntryViewModel newInstance(CoroutineDispatcher ioDispatcher,
      UserContext userContext, MarDataRepository repository) {
    return new DrugCountEntryViewModel(ioDispatcher, userContext, repository);
  }
}
