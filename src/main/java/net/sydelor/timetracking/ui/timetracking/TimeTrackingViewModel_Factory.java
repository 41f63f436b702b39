/*
 * Builds TimeTrackingViewModel instances for Dagger from providers of an I/O dispatcher, the
 * time-tracking repository and the state manager. create stores the providers once. Each get reads
 * all three and hands them to newInstance, which calls the constructor. Unlike the daily-data
 * factory, only one dispatcher is injected here.
 */
package net.sydelor.timetracking.ui.timetracking;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.sydelor.timetracking.common.TimeTrackingStateManager;
import net.sydelor.timetracking.data.repo.TimeTrackingRepository;

public final class TimeTrackingViewModel_Factory implements Factory<TimeTrackingViewModel> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<TimeTrackingRepository> timeTrackingRepositoryProvider;

  private final Provider<TimeTrackingStateManager> timeTrackingStateManagerProvider;

  private TimeTrackingViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<TimeTrackingRepository> timeTrackingRepositoryProvider,
      Provider<TimeTrackingStateManager> timeTrackingStateManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.timeTrackingRepositoryProvider = timeTrackingRepositoryProvider;
    this.timeTrackingStateManagerProvider = timeTrackingStateManagerProvider;
  }

  @Override
  public TimeTrackingViewModel get() {
    // Every call builds a new view model. Because the providers are read each time, any sharing of
    // the repository or state manager comes from how those providers are scoped.
    return newInstance(ioDispatcherProvider.get(), timeTrackingRepositoryProvider.get(), timeTrackingStateManagerProvider.get());
  }

  public static TimeTrackingViewModel_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<TimeTrackingRepository> timeTrackingRepositoryProvider,
      Provider<TimeTrackingStateManager> timeTrackingStateManagerProvider) {
    return new TimeTrackingViewModel_Factory(ioDispatcherProvider, timeTrackingRepositoryProvider, timeTrackingStateManagerProvider);
  }

  /**
   * Can be called directly with ready dependencies, bypassing the providers.
   */
  public static TimeTrackingViewModel newInstance(CoroutineDispatcher ioDispatcher,
      TimeTrackingRepository timeTrackingRepository,
      TimeTrackingStateManager timeTrackingStateManager) {
    return new TimeTrackingViewModel(ioDispatcher, timeTrackingRepository, timeTrackingStateManager);
  }
}
