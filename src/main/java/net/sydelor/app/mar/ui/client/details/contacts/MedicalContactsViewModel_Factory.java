/*
 * Supplies MedicalContactsViewModel objects to Dagger. The factory keeps a coroutine context
 * provider and a MarDataRepository provider. Its get() method takes one value from each and hands
 * them to newInstance(), which calls the constructor directly.
 */
package net.sydelor.app.mar.ui.client.details.contacts;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.app.common.util.handler.CoroutineContextProvider;
import net.sydelor.mar.data.repo.MarDataRepository;

public final class MedicalContactsViewModel_Factory implements Factory<MedicalContactsViewModel> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<MarDataRepository> marDataRepositoryProvider;

  /**
   * Kept private so the only public way to build the factory is create().
   */
  private MedicalContactsViewModel_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<MarDataRepository> marDataRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.marDataRepositoryProvider = marDataRepositoryProvider;
  }

  @Override
  public MedicalContactsViewModel get() {
    // Lookups happen at call time, so two calls produce two distinct view models, each with
    // whatever the providers return at that moment.
    return newInstance(coroutineContextProvider.get(), marDataRepositoryProvider.get());
  }

  public static MedicalContactsViewModel_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<MarDataRepository> marDataRepositoryProvider) {
    return new MedicalContactsViewModel_Factory(coroutineContextProvider, marDataRepositoryProvider);
  }

  public static MedicalContactsViewModel newInstance(CoroutineContextProvider coroutineContextProvider,
      MarDataRepository marDataRepository) {
    return new MedicalContactsViewModel(coroutineContextProvider, marDataRepository);
  }
}
