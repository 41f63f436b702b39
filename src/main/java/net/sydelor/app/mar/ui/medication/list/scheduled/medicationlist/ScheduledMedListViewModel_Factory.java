/*
 * Creates ScheduledMedListViewModel instances on demand for Dagger. create wraps providers for a
 * coroutine context provider and the MAR data repository. get asks each provider for a value and
 * routes both through newInstance, whose constructor call fixes the argument order.
 */
package net.sydelor.app.mar.ui.medication.list.scheduled.medicationlist;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.app.common.util.handler.CoroutineContextProvider;
import net.sydelor.mar.data.repo.MarDataRepository;

public final class ScheduledMedListViewModel_Factory implements Factory<ScheduledMedListViewModel> {
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<MarDataRepository> marDataRepositoryProvider;

  /**
   * Private; create is the public entry point. Holding providers instead of resolved objects means
   * construction of the dependencies waits until get.
   */
  private ScheduledMedListViewModel_Factory(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<MarDataRepository> marDataRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.marDataRepositoryProvider = marDataRepositoryProvider;
  }

  @Override
  public ScheduledMedListViewModel get() {
    // Every invocation re-queries the providers and returns a newly constructed view model, not a
    // cached one.
    return newInstance(contextProvider.get(), marDataRepositoryProvider.get());
  }

  public static ScheduledMedListViewModel_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<MarDataRepository> marDataRepositoryProvider) {
    return new ScheduledMedListViewModel_Factory(contextProvider, marDataRepositoryProvider);
  }

  /**
   * Direct construction path from resolved values; get funnels into it.
   */
  public static ScheduledMedListViewModel newInstance(CoroutineContextProvider contextProvider,
      MarDataRepository marDataRepository) {
    return new ScheduledMedListViewModel(contextProvider, marDataRepository);
  }
}
