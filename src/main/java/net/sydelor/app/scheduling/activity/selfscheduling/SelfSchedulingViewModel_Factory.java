/*
 * Produces SelfSchedulingViewModel objects for Dagger from a coroutine context provider and a
 * scheduling repository provider. create stores the two providers. get asks each once and passes
 * the results to newInstance, which runs the constructor. newInstance is public so a view model
 * can also be built directly from objects already in hand.
 */
package net.sydelor.app.scheduling.activity.selfscheduling;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.app.common.util.handler.CoroutineContextProvider;
import net.sydelor.scheduling.data.SchedulingRepository;

public final class SelfSchedulingViewModel_Factory implements Factory<SelfSchedulingViewModel> {
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<SchedulingRepository> schedulingRepositoryProvider;

  private SelfSchedulingViewModel_Factory(Provider<CoroutineContextProvider> contextProvider,
      Provider<SchedulingRepository> schedulingRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.schedulingRepositoryProvider = schedulingRepositoryProvider;
  }

  /**
   * A new SelfSchedulingViewModel comes back on every call, since newInstance always uses new; the
   * context is requested before the repository.
   */
  @Override
  public SelfSchedulingViewModel get() {
    return newInstance(contextProvider.get(), schedulingRepositoryProvider.get());
  }

  public static SelfSchedulingViewModel_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<SchedulingRepository> schedulingRepositoryProvider) {
    return new SelfSchedulingViewModel_Factory(contextProvider, schedulingRepositoryProvider);
  }

  /**
   * Hands both arguments to the constructor unchanged, context first and repository second, with
   * no null check.
   */
  public static SelfSchedulingViewModel newInstance(CoroutineContextProvider context,
      SchedulingRepository schedulingRepository) {
    return new SelfSchedulingViewModel(context, schedulingRepository);
  }
}
