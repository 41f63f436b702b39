/*
 * Builds PFinViewModel objects for Dagger from a coroutine dispatcher, a PFinRepository and a
 * TransactionSearchResult. create stores a provider for each one, get resolves all three every
 * time it is called, and newInstance passes them to the constructor in the same order as its
 * parameters.
 */
package net.sydelor.pfin.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.sydelor.pfin.data.PFinRepository;
import net.sydelor.pfin.ui.searchresult.TransactionSearchResult;

public final class PFinViewModel_Factory implements Factory<PFinViewModel> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<PFinRepository> repositoryProvider;

  private final Provider<TransactionSearchResult> transactionSearchResultProvider;

  private PFinViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<PFinRepository> repositoryProvider,
      Provider<TransactionSearchResult> transactionSearchResultProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.repositoryProvider = repositoryProvider;
    this.transactionSearchResultProvider = transactionSearchResultProvider;
  }

  @Override
  public PFinViewModel get() {
    // Arguments are evaluated left to right, so the dispatcher is fetched first. Whether the
    // TransactionSearchResult is shared with other objects depends on how its binding is scoped,
    // not on this factory.
    return newInstance(ioDispatcherProvider.get(), repositoryProvider.get(), transactionSearchResultProvider.get());
  }

  public static PFinViewModel_Factory create(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<PFinRepository> repositoryProvider,
      Provider<TransactionSearchResult> transactionSearchResultProvider) {
    return new PFinViewModel_Factory(ioDispatcherProvider, repositoryProvider, transactionSearchResultProvider);
  }

  public static PFinViewModel newInstance(CoroutineDispatcher ioDispatcher,
      PFinRepository repository, TransactionSearchResult transactionSearchResult) {
    return new PFinViewModel(ioDispatcher, repository, transactionSearchResult);
  }
}
