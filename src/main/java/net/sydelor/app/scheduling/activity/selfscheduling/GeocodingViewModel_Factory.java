/*
 * Creates GeocodingViewModel objects for Dagger. Two providers, one for a coroutine context and
 * one for a scheduling repository, are stored by create. get obtains a value from each and passes
 * both to newInstance, which is public and can also build a view model straight from objects the
 * caller already holds.
 */
package net.sydelor.app.scheduling.activity.selfscheduling;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.app.common.util.handler.CoroutineContextProvider;
import net.sydelor.scheduling.data.SchedulingRepository;

public final class GeocodingViewModel_Factory implements Factory<GeocodingViewModel> {
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<SchedulingRepository> schedulingRepositoryProvider;

  private GeocodingViewModel_Factory(Provider<CoroutineContextProvider> contextProvider,
      Provider<SchedulingRepository> schedulingRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.schedulingRepositoryProvider = schedulingRepositoryProvider;
  }

  /**
   * Each call yields a separate GeocodingViewModel, since newInstance runs new every time; the
   * context is fetched first, then the repository.
   */
  @Override
  public GeocodingViewModel get() {
    return newInstance(contextProvider.get(), schedulingRepositoryProvider.get());
  }

  public static GeocodingViewModel_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<SchedulingRepository> schedulingRepositoryProvider) {
    return new GeocodingViewModel_Factory(contextProvider, schedulingRepositoryProvider);
  }

  /**
   * Passes both values to the constructor unchanged and in the same order, so a null from either
   * provider reaches the view model as null.
   */
  public static GeocodingViewModel newInstance(CoroutineContextProvider context,
      SchedulingRepository schedulingRepository) {
    return new GeocodingViewModel(context, schedulingRepository);
  }
}
