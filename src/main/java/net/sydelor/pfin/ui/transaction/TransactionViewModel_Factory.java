/*
 * Builds TransactionViewModel instances for Dagger from four providers: a saved-state handle, an
 * IO coroutine dispatcher, the user context and the PFin repository. The private constructor only
 * stores the providers, and create() is the public way to obtain a factory. Each get() fetches one
 * value from every provider and hands them to newInstance, which calls the view model constructor
 * with the arguments in the same order.
 */
package net.sydelor.pfin.ui.transaction;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.sydelor.core.preferences.UserContext;
import net.sydelor.pfin.data.PFinRepository;

public final class TransactionViewModel_Factory implements Factory<TransactionViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<UserContext> userContextProvider;

  private final Provider<PFinRepository> repositoryProvider;

  private TransactionViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<UserContext> userContextProvider, Provider<PFinRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.userContextProvider = userContextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TransactionViewModel get() {
    // Providers are read on every call, in the constructor's parameter order. Adding a constructor
    // parameter means adding a matching provider field, create() argument and newInstance
    // parameter, or the call will not compile.
    return newInstance(savedStateHandleProvider.get(), ioDispatcherProvider.get(), userContextProvider.get(), repositoryProvider.get());
  }

  public static TransactionViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<UserContext> userContextProvider, Provider<PFinRepository> repositoryProvider) {
    return new TransactionViewModel_Factory(savedStateHandleProvider, ioDispatcherProvider, userContextProvider, repositoryProvider);
  }

  /**
   * Bypasses the providers entirely. This lets a view model be built directly from values already
   * in hand, for example a SavedStateHandle created by hand.
   */
  public static TransactionViewModel newInstance(SavedStateHandle savedStateHandle,
      CoroutineDispatcher ioDispatcher, UserContext userContext, PFinRepository repository) {
    return new TransactionViewModel(savedStateHandle, ioDispatcher, userContext, repository);
  }
}
