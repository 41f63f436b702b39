/*
 * Supplies MarClientListViewModel objects to Dagger. The factory holds a coroutine context
 * provider and a MarDataRepository provider. get() pulls one value from each and passes them, in
 * constructor order, to newInstance(), which builds the view model.
 */
package net.sydelor.app.mar.ui.client.list;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.app.common.util.handler.CoroutineContextProvider;
import net.sydelor.mar.data.repo.MarDataRepository;

public final class MarClientListViewModel_Factory implements Factory<MarClientListViewModel> {
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<MarDataRepository> marDataRepositoryProvider;

  private MarClientListViewModel_Factory(Provider<CoroutineContextProvider> contextProvider,
      Provider<MarDataRepository> marDataRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.marDataRepositoryProvider = marDataRepositoryProvider;
  }

  @Override
  public MarClientListViewModel get() {
    // Dependencies are fetched at call time, and every call constructs a new view model, so two
    // calls never return the same object.
    return newInstance(contextProvider.get(), marDataRepositoryProvider.get());
  }

  public static MarClientListViewModel_Factory create(Provider<CoroutineContextProvider> contextProvider,
      Provider<MarDataRepository> marDataRepositoryProvider) {
    return new MarClientListViewModel_Factory(contextProvider, marDataRepositoryProvider);
  }

  public static MarClientListViewModel newInstance(CoroutineContextProvider contextProvider,
      MarDataRepository marDataRepository) {
    return new MarClientListViewModel(contextProvider, marDataRepository);
  }
}
