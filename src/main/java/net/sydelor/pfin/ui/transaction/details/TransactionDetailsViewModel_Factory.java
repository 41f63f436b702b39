/*
 * Builds TransactionDetailsViewModel instances for Dagger from two providers, an IO coroutine
 * dispatcher and the PFin repository. create() wraps the providers in a factory. Each get() pulls
 * both values and forwards them through newInstance to the constructor.
 */
package net.sydelor.pfin.ui.transaction.details;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.sydelor.pfin.data.PFinRepository;

public final class TransactionDetailsViewModel_Factory implements Factory<TransactionDetailsViewModel> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<PFinRepository> repositoryProvider;

  private TransactionDetailsViewModel_Factory(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<PFinRepository> repositoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TransactionDetailsViewModel get() {
    // Both providers are asked again on every call. Whether two view models share a repository is
    // therefore decided by the provider's scoping, not here.
    return newInstance(ioDispatcherProvider.get(), repositoryProvider.get());
  }

  public static TransactionDetailsViewModel_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<PFinRepository> repositoryProvider) {
    return new TransactionDetailsViewModel_Factory(ioDispatcherProvider, repositoryProvider);
  }

  /**
   * Calls the constructor directly, with the dispatcher before the repository, and needs no
   * providers.
   */
  public static TransactionDetailsViewModel newInstance(CoroutineDispatcher ioDispatcher,
      PFinRepository repository) {
    return new TransactionDetailsViewModel(ioDispatcher, repository);
  }
}
