/*
 * Supplies ScheduledMedSlotListViewModel objects to Dagger's graph. Two providers, one for the
 * coroutine context provider and one for the MAR data repository, are captured by create. When get
 * is called they are resolved and forwarded through newInstance to the view model constructor,
 * context first.
 */
package net.sydelor.app.mar.ui.medication.list.scheduled.slotlist;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.app.common.util.handler.CoroutineContextProvider;
import net.sydelor.mar.data.repo.MarDataRepository;

public final class ScheduledMedSlotListViewModel_Factory implements Factory<ScheduledMedSlotListViewModel> {
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<MarDataRepository> marDataRepositoryProvider;

  /**
   * Accessible only via create; it only stores the providers, so building the factory triggers no
   * dependency lookup.
   */
  private ScheduledMedSlotListViewModel_Factory(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<MarDataRepository> marDataRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.marDataRepositoryProvider = marDataRepositoryProvider;
  }

  @Override
  public ScheduledMedSlotListViewModel get() {
    // Resolution happens here on each call, so repeated gets produce separate view model
    // instances.
    return newInstance(contextProvider.get(), marDataRepositoryProvider.get());
  }

  public static ScheduledMedSlotListViewModel_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<MarDataRepository> marDataRepositoryProvider) {
    return new ScheduledMedSlotListViewModel_Factory(contextProvider, marDataRepositoryProvider);
  }

  /**
   * Constructs the view model straight from resolved dependencies; both get and external callers
   * end up at this single constructor call.
   */
  public static ScheduledMedSlotListViewModel newInstance(CoroutineContextProvider contextProvider,
      MarDataRepository marDataRepository) {
    return new ScheduledMedSlotListViewModel(contextProvider, marDataRepository);
  }
}
