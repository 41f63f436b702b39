/*
 * Builds AddressAndLocationViewModel objects for Dagger from a coroutine context provider and a
 * scheduling repository provider. get asks both providers and hands the results to newInstance,
 * which calls the constructor. create wraps the providers, and newInstance can be called directly
 * when both dependencies are already in hand.
 */
package net.sydelor.app.scheduling.activity.selfscheduling;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.app.common.util.handler.CoroutineContextProvider;
import net.sydelor.scheduling.data.SchedulingRepository;

public final class AddressAndLocationViewModel_Factory implements Factory<AddressAndLocationViewModel> {
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<SchedulingRepository> schedulingRepositoryProvider;

  private AddressAndLocationViewModel_Factory(Provider<CoroutineContextProvider> contextProvider,
      Provider<SchedulingRepository> schedulingRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.schedulingRepositoryProvider = schedulingRepositoryProvider;
  }

  /**
   * Returns a new view model on every call because newInstance always uses new; the context
   * provider is asked before the repository provider.
   */
  @Override
  public AddressAndLocationViewModel get() {
    return newInstance(contextProvider.get(), schedulingRepositoryProvider.get());
  }

  public static AddressAndLocationViewModel_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<SchedulingRepository> schedulingRepositoryProvider) {
    return new AddressAndLocationViewModel_Factory(contextProvider, schedulingRepositoryProvider);
  }

  /**
   * Arguments are passed to the constructor in the same order, context first, repository second,
   * with no null check here.
   */
  public static AddressAndLocationViewModel newInstance(CoroutineContextProvider context,
      SchedulingRepository schedulingRepository) {
    return new AddressAndLocationViewModel(context, schedulingRepository);
  }
}
