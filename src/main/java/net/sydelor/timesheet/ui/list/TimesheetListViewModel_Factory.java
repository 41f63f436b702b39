/*
 * Supplies TimesheetListViewModel instances by resolving six providers (saved state, IO and main
 * dispatchers, the user context, the timesheet repository and a common repository) and passing
 * their values to the view model's constructor. create() only stores the providers; nothing is
 * resolved until get() runs.
 */
package net.sydelor.timesheet.ui.list;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.sydelor.core.network.data.source.repo.CommonRepository;
import net.sydelor.core.preferences.UserContext;
import net.sydelor.timesheet.data.TimesheetRepository;

public final class TimesheetListViewModel_Factory implements Factory<TimesheetListViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Has the same type as ioDispatcherProvider, so the type system cannot tell the two apart; only
   * argument position keeps the IO and main dispatchers from being swapped.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<UserContext> userContextProvider;

  private final Provider<TimesheetRepository> repositoryProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private TimesheetListViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<UserContext> userContextProvider, Provider<TimesheetRepository> repositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.userContextProvider = userContextProvider;
    this.repositoryProvider = repositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public TimesheetListViewModel get() {
    // Resolves every provider on each call and always returns a new view model; the argument order
    // must match the constructor's, above all for the two dispatchers.
    return newInstance(savedStateHandleProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get(), userContextProvider.get(), repositoryProvider.get(), commonRepositoryProvider.get());
  }

  public static TimesheetListViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<UserContext> userContextProvider, Provider<TimesheetRepository> repositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new TimesheetListViewModel_Factory(savedStateHandleProvider, ioDispatcherProvider, mainDispatcherProvider, userContextProvider, repositoryProvider, commonRepositoryProvider);
  }

  /**
   * Lets callers that already hold the six values build the view model directly; get() routes
   * through here, so both paths share one constructor call.
   */
  public static TimesheetListViewModel newInstance(SavedStateHandle savedStateHandle,
      CoroutineDispatcher ioDispatcher, CoroutineDispatcher mainDispatcher, UserContext userContext,
      TimesheetRepository repository, CommonRepository commonRepository) {
    return new TimesheetListViewModel(savedStateHandle, ioDispatcher, mainDispatcher, userContext, repository, commonRepository);
  }
}
