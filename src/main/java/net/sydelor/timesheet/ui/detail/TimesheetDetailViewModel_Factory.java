/*
 * Supplies TimesheetDetailViewModel instances by resolving five providers (saved state, an IO
 * dispatcher, the user context, the timesheet repository and the location repository) and passing
 * their values to the view model's constructor. create() only stores the providers; nothing is
 * resolved until get() runs.
 */
package net.sydelor.timesheet.ui.detail;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.sydelor.core.location.data.LocationRepository;
import net.sydelor.core.preferences.UserContext;
import net.sydelor.timesheet.data.TimesheetRepository;

public final class TimesheetDetailViewModel_Factory implements Factory<TimesheetDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<UserContext> userContextProvider;

  private final Provider<TimesheetRepository> repositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private TimesheetDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<UserContext> userContextProvider, Provider<TimesheetRepository> repositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.userContextProvider = userContextProvider;
    this.repositoryProvider = repositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public TimesheetDetailViewModel get() {
    // Each call resolves all five providers again and always returns a new view model, so two
    // calls never share one instance; the arguments follow the constructor's parameter order.
    return newInstance(savedStateHandleProvider.get(), ioDispatcherProvider.get(), userContextProvider.get(), repositoryProvider.get(), locationRepositoryProvider.get());
  }

  public static TimesheetDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<UserContext> userContextProvider, Provider<TimesheetRepository> repositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new TimesheetDetailViewModel_Factory(savedStateHandleProvider, ioDispatcherProvider, userContextProvider, repositoryProvider, locationRepositoryProvider);
  }

  /**
   * Lets callers that already hold the five values build the view model without providers; get()
   * routes through here, so both paths use the same constructor call.
   */
  public static TimesheetDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      CoroutineDispatcher ioDispatcher, UserContext userContext, TimesheetRepository repository,
      LocationRepository locationRepository) {
    return new TimesheetDetailViewModel(savedStateHandle, ioDispatcher, userContext, repository, locationRepository);
  }
}
