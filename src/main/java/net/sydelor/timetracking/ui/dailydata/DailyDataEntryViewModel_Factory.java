/*
 * Builds DailyDataEntryViewModel instances for Dagger from five providers: three coroutine
 * dispatchers, the time-tracking repository and the state manager. create wraps the providers
 * once. Each get call asks every provider for a value and passes the results to newInstance, which
 * calls the view-model constructor. The three dispatchers share one type, so only argument
 * position tells them apart, and that order must match the constructor's parameters.
 */
package net.sydelor.timetracking.ui.dailydata;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.sydelor.timetracking.common.TimeTrackingStateManager;
import net.sydelor.timetracking.data.repo.TimeTrackingRepository;

public final class DailyDataEntryViewModel_Factory implements Factory<DailyDataEntryViewModel> {
  /**
   * Main, I/O and default dispatcher providers all have the same type. Swapping two of these
   * fields or arguments would still compile but would hand the view model the wrong dispatcher.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<TimeTrackingRepository> timeTrackingRepositoryProvider;

  private final Provider<TimeTrackingStateManager> timeTrackingStateManagerProvider;

  private DailyDataEntryViewModel_Factory(
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<TimeTrackingRepository> timeTrackingRepositoryProvider,
      Provider<TimeTrackingStateManager> timeTrackingStateManagerProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.timeTrackingRepositoryProvider = timeTrackingRepositoryProvider;
    this.timeTrackingStateManagerProvider = timeTrackingStateManagerProvider;
  }

  @Override
  public DailyDataEntryViewModel get() {
    // The providers are read on every call and nothing is cached here, so each get builds a new
    // view model. Whether the dependencies inside it are shared depends on how those providers are
    // scoped.
    return newInstance(mainDispatcherProvider.get(), ioDispatcherProvider.get(), defaultDispatcherProvider.get(), timeTrackingRepositoryProvider.get(), timeTrackingStateManagerProvider.get());
  }

  public static DailyDataEntryViewModel_Factory create(
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<TimeTrackingRepository> timeTrackingRepositoryProvider,
      Provider<TimeTrackingStateManager> timeTrackingStateManagerProvider) {
    return new DailyDataEntryViewModel_Factory(mainDispatcherProvider, ioDispatcherProvider, defaultDispatcherProvider, timeTrackingRepositoryProvider, timeTrackingStateManagerProvider);
  }

  /**
   * Takes ready dependencies and skips the providers. The argument order is main, I/O, default,
   * then repository and state manager.
   */
  public static DailyDataEntryViewModel newInstance(CoroutineDispatcher mainDispatcher,
      CoroutineDispatcher ioDispatcher, CoroutineDispatcher defaultDispatcher,
      TimeTrackingRepository timeTrackingRepository,
      TimeTrackingStateManager timeTrackingStateManager) {
    return new DailyDataEntryViewModel(mainDispatcher, ioDispatcher, defaultDispatcher, timeTrackingRepository, timeTrackingStateManager);
  }
}
