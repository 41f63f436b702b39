/*
 * Dagger factory for PrnFollowupListViewModel. It holds providers for the coroutine context and
 * the MAR data repository, resolves both on every get and passes them to the constructor, so no
 * view model is cached here. The static create builds the factory from providers, and newInstance
 * builds the view model from ready instances.
 */
package net.sydelor.app.mar.ui.followup.list;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.sydelor.app.common.util.handler.CoroutineContextProvider;
import net.sydelor.app.mar.data.repository.MarDataRepository;

public final class PrnFollowupListViewModel_Factory implements Factory<PrnFollowupListViewModel> {
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<MarDataRepository> marDataRepositoryProvider;

  public PrnFollowupListViewModel_Factory(Provider<CoroutineContextProvider> contextProvider,
      Provider<MarDataRepository> marDataRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.marDataRepositoryProvider = marDataRepositoryProvider;
  }

  @Override
  public PrnFollowupListViewModel get() {
    // The coroutine context is resolved first, then the repository, matching the constructor's
    // parameter order.
    return newInstance(contextProvider.get(), marDataRepositoryProvider.get());
  }

  public static PrnFollowupListViewModel_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<MarDataRepository> marDataRepositoryProvider) {
    return new PrnFollowupListViewModel_Factory(contextProvider, marDataRepositoryProvider);
  }

  /**
   * Skips the providers entirely; it takes dependencies that are already built.
   */
  public static PrnFollowupListViewModel newInstance(CoroutineContextProvider contextProvider,
      MarDataRepository marDataRepository) {
    return new PrnFollowupListViewModel(contextProvider, marDataRepository);
  }
}
