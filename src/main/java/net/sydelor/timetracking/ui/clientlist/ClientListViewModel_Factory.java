/*
 * Creates ClientListViewModel from two coroutine dispatchers and a TimeTrackingRepository, each
 * taken from its own provider when get() runs. Both dispatchers share the CoroutineDispatcher
 * type, so only argument position tells them apart: io first, default second. create(), the
 * constructor and newInstance all keep that order.
 */
package net.sydelor.timetracking.ui.clientlist;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.sydelor.timetracking.data.repo.TimeTrackingRepository;

public final class ClientListViewModel_Factory implements Factory<ClientListViewModel> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * It has the same type as the io provider, so swapping the two at a call site would compile but
   * give the view model the wrong dispatcher.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<TimeTrackingRepository> timeTrackingRepositoryProvider;

  private ClientListViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<TimeTrackingRepository> timeTrackingRepositoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.timeTrackingRepositoryProvider = timeTrackingRepositoryProvider;
  }

  @Override
  public ClientListViewModel get() {
    // The argument order must match newInstance and the view model's constructor parameter order.
    return newInstance(ioDispatcherProvider.get(), defaultDispatcherProvider.get(), timeTrackingRepositoryProvider.get());
  }

  public static ClientListViewModel_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<TimeTrackingRepository> timeTrackingRepositoryProvider) {
    return new ClientListViewModel_Factory(ioDispatcherProvider, defaultDispatcherProvider, timeTrackingRepositoryProvider);
  }

  public static ClientListViewModel newInstance(CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher defaultDispatcher, TimeTrackingRepository timeTrackingRepository) {
    return new ClientListViewModel(ioDispatcher, defaultDispatcher, timeTrackingRepository);
  }
}
