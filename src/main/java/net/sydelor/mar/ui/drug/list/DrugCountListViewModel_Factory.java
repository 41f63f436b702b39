/*
 * Constructs DrugCountListViewModel from a coroutine dispatcher provider and a MarDataRepository
 * provider. create stores both, and get resolves them and forwards the values to newInstance,
 * which calls the constructor with the dispatcher first and the repository second.
 */
package net.sydelor.mar.ui.drug.list;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.sydelor.mar.data.repo.MarDataRepository;

public final class DrugCountListViewModel_Factory implements Factory<DrugCountListViewModel> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<MarDataRepository> repositoryProvider;

  private DrugCountListViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<MarDataRepository> repositoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DrugCountListViewModel get() {
    // Both providers are resolved on every call and no result is cached, so each request builds a
    // separate view model.
    return newInstance(ioDispatcherProvider.get(), repositoryProvider.get());
  }

  public static DrugCountListViewModel_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<MarDataRepository> repositoryProvider) {
    return new DrugCountListViewModel_Factory(ioDispatcherProvider, repositoryProvider);
  }

  public static DrugCountListViewModel newInstance(CoroutineDispatcher ioDispatcher,
      MarDataRepository repository) {
    return new DrugCountListViewModel(ioDispatcher, repository);
  }
}
