/*
 * Builds TransactionSearchResultViewModel instances for Dagger. The factory keeps one provider per
 * constructor argument: a default coroutine dispatcher and a TransactionSearchResult. Each get()
 * pulls a value from both providers and passes them to newInstance, which calls the view model
 * constructor. The constructor is private, so create() is the only way to obtain a factory.
 * newInstance can also be called on its own with ready values.
 */
package net.sydelor.pfin.ui.searchresult;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TransactionSearchResultViewModel_Factory implements Factory<TransactionSearchResultViewModel> {
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<TransactionSearchResult> transactionSearchResultProvider;

  private TransactionSearchResultViewModel_Factory(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<TransactionSearchResult> transactionSearchResultProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.transactionSearchResultProvider = transactionSearchResultProvider;
  }

  @Override
  public TransactionSearchResultViewModel get() {
    // Both providers are asked again on every call. Whether the view model gets shared or fresh
    // arguments therefore depends on the providers, not on this factory.
    return newInstance(defaultDispatcherProvider.get(), transactionSearchResultProvider.get());
  }

  public static TransactionSearchResultViewModel_Factory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<TransactionSearchResult> transactionSearchResultProvider) {
    return new TransactionSearchResultViewModel_Factory(defaultDispatcherProvider, transactionSearchResultProvider);
  }

  public static TransactionSearchResultViewModel newInstance(
      CoroutineDispatcher defaultDispatcher, TransactionSearchResult transactionSearchResult) {
    return new TransactionSearchResultViewModel(defaultDispatcher, transactionSearchResult);
  }
}
