/*
 * Builds TemplateListViewModel instances for Dagger from providers of an I/O dispatcher, a default
 * dispatcher and the time-tracking repository. create stores the providers. Each get reads all
 * three and passes them to newInstance, which calls the constructor in the same order.
 */
package net.sydelor.timetracking.ui.templatelist;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.sydelor.timetracking.data.repo.TimeTrackingRepository;

public final class TemplateListViewModel_Factory implements Factory<TemplateListViewModel> {
  /**
   * The two dispatcher providers share a type, so only their order in create, the constructor and
   * newInstance keeps I/O and default from being swapped.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<TimeTrackingRepository> timeTrackingRepositoryProvider;

  private TemplateListViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<TimeTrackingRepository> timeTrackingRepositoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.timeTrackingRepositoryProvider = timeTrackingRepositoryProvider;
  }

  @Override
  public TemplateListViewModel get() {
    // Reads the providers each time, so every call returns a new view model.
    return newInstance(ioDispatcherProvider.get(), defaultDispatcherProvider.get(), timeTrackingRepositoryProvider.get());
  }

  public static TemplateListViewModel_Factory create(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<TimeTrackingRepository> timeTrackingRepositoryProvider) {
    return new TemplateListViewModel_Factory(ioDispatcherProvider, defaultDispatcherProvider, timeTrackingRepositoryProvider);
  }

  /**
   * Lets callers build the view model directly from ready dependencies, in I/O, default,
   * repository order.
   */
  public static TemplateListViewModel newInstance(CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher defaultDispatcher, TimeTrackingRepository timeTrackingRepository) {
    return new TemplateListViewModel(ioDispatcher, defaultDispatcher, timeTrackingRepository);
  }
}
