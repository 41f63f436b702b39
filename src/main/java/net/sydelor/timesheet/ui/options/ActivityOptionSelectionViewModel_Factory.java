/*
 * Builds ActivityOptionSelectionViewModel objects by taking a coroutine dispatcher and a
 * TimesheetRepository from two providers and passing them, in that order, to the view model's
 * constructor. create() stores the providers in a new factory, get() reads both providers at call
 * time, and newInstance performs the construction.
 */
package net.sydelor.timesheet.ui.options;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.sydelor.timesheet.data.TimesheetRepository;

public final class ActivityOptionSelectionViewModel_Factory implements Factory<ActivityOptionSelectionViewModel> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<TimesheetRepository> repositoryProvider;

  private ActivityOptionSelectionViewModel_Factory(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<TimesheetRepository> repositoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ActivityOptionSelectionViewModel get() {
    // Both providers are queried again on every call, so each call returns a new view model whose
    // dependencies come from the providers' current bindings.
    return newInstance(ioDispatcherProvider.get(), repositoryProvider.get());
  }

  public static ActivityOptionSelectionViewModel_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<TimesheetRepository> repositoryProvider) {
    return new ActivityOptionSelectionViewModel_Factory(ioDispatcherProvider, repositoryProvider);
  }

  public static ActivityOptionSelectionViewModel newInstance(CoroutineDispatcher ioDispatcher,
      TimesheetRepository repository) {
    return new ActivityOptionSelectionViewModel(ioDispatcher, repository);
  }
}
