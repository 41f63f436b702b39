/*
 * Creates PrnFollowupViewModel objects for Dagger from a coroutine context provider and a
 * MarDataRepository provider. The providers are stored by create(). Each get() call resolves them
 * and delegates to newInstance(), which calls the view model constructor.
 */
package net.sydelor.app.mar.ui.followup;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.app.common.util.handler.CoroutineContextProvider;
import net.sydelor.mar.data.repo.MarDataRepository;

public final class PrnFollowupViewModel_Factory implements Factory<PrnFollowupViewModel> {
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<MarDataRepository> marDataRepositoryProvider;

  private PrnFollowupViewModel_Factory(Provider<CoroutineContextProvider> contextProvider,
      Provider<MarDataRepository> marDataRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.marDataRepositoryProvider = marDataRepositoryProvider;
  }

  @Override
  public PrnFollowupViewModel get() {
    // One lookup per provider per call, followed by construction of a new view model.
    return newInstance(contextProvider.get(), marDataRepositoryProvider.get());
  }

  public static PrnFollowupViewModel_Factory create(Provider<CoroutineContextProvider> contextProvider,
      Provider<MarDataRepository> marDataRepositoryProvider) {
    return new PrnFollowupViewModel_Factory(contextProvider, marDataRepositoryProvider);
  }

  /**
   * Callers that already hold a context provider and a repository can use this to skip the
   * providers entirely.
   */
  public static PrnFollowupViewModel newInstance(CoroutineContextProvider contextProvider,
      MarDataRepository marDataRepository) {
    return new PrnFollowupViewModel(contextProvider, marDataRepository);
  }
}
