/*
 * Builds ClientAllergiesViewModel objects for Dagger from two providers: one for the coroutine
 * context and one for MarDataRepository. create() wraps the providers, and get() resolves both and
 * passes the values to newInstance(), which calls the view model constructor directly.
 */
package net.sydelor.app.mar.ui.client.details.allergis;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.app.common.util.handler.CoroutineContextProvider;
import net.sydelor.mar.data.repo.MarDataRepository;

public final class ClientAllergiesViewModel_Factory implements Factory<ClientAllergiesViewModel> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<MarDataRepository> marDataRepositoryProvider;

  /**
   * Private, so a factory can only be obtained through create().
   */
  private ClientAllergiesViewModel_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<MarDataRepository> marDataRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.marDataRepositoryProvider = marDataRepositoryProvider;
  }

  @Override
  public ClientAllergiesViewModel get() {
    // Both providers are queried on every call rather than once at construction, so each call
    // yields a separate view model object.
    return newInstance(coroutineContextProvider.get(), marDataRepositoryProvider.get());
  }

  public static ClientAllergiesViewModel_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<MarDataRepository> marDataRepositoryProvider) {
    return new ClientAllergiesViewModel_Factory(coroutineContextProvider, marDataRepositoryProvider);
  }

  public static ClientAllergiesViewModel newInstance(CoroutineContextProvider coroutineContextProvider,
      MarDataRepository marDataRepository) {
    return new ClientAllergiesViewModel(coroutineContextProvider, marDataRepository);
  }
}
