/*
 * Produces AlertViewModel instances for Dagger from three providers: a SavedStateHandle, a
 * CoroutineDispatcher used as the io dispatcher, and a NotificationAlertRepository. create records
 * the providers, and get pulls one value from each and hands them to newInstance, which calls the
 * constructor.
 */
package net.sydelor.notification.ui.alerts;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.sydelor.notification.data.NotificationAlertRepository;

public final class AlertViewModel_Factory implements Factory<AlertViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<NotificationAlertRepository> repositoryProvider;

  private AlertViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<NotificationAlertRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AlertViewModel get() {
    // Values are read in the order savedStateHandle, ioDispatcher, repository to match the
    // constructor, and each get yields a new view model.
    return newInstance(savedStateHandleProvider.get(), ioDispatcherProvider.get(), repositoryProvider.get());
  }

  public static AlertViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<NotificationAlertRepository> repositoryProvider) {
    return new AlertViewModel_Factory(savedStateHandleProvider, ioDispatcherProvider, repositoryProvider);
  }

  /**
   * Lets a caller build the view model directly when all three dependencies are already at hand.
   */
  public static AlertViewModel newInstance(SavedStateHandle savedStateHandle,
      CoroutineDispatcher ioDispatcher, NotificationAlertRepository repository) {
    return new AlertViewModel(savedStateHandle, ioDispatcher, repository);
  }
}
