/*
 * Produces AlertDetailsViewModel instances for Dagger from a CoroutineDispatcher provider and a
 * NotificationAlertRepository provider; get pulls one value from each and passes them to
 * newInstance, which calls the constructor with the dispatcher first.
 */
package net.sydelor.notification.ui.details;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.sydelor.notification.data.NotificationAlertRepository;

public final class AlertDetailsViewModel_Factory implements Factory<AlertDetailsViewModel> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<NotificationAlertRepository> repositoryProvider;

  private AlertDetailsViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<NotificationAlertRepository> repositoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AlertDetailsViewModel get() {
    // Unlike the alerts view model factory, no SavedStateHandle is involved here; each get builds
    // a new view model.
    return newInstance(ioDispatcherProvider.get(), repositoryProvider.get());
  }

  public static AlertDetailsViewModel_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<NotificationAlertRepository> repositoryProvider) {
    return new AlertDetailsViewModel_Factory(ioDispatcherProvider, repositoryProvider);
  }

  /**
   * Lets a caller build the view model directly from dependencies it already has.
   */
  public static AlertDetailsViewModel newInstance(CoroutineDispatcher ioDispatcher,
      NotificationAlertRepository repository) {
    return new AlertDetailsViewModel(ioDispatcher, repository);
  }
}
