/*
 * Constructs MedicationHistoryViewModel from three providers: a coroutine dispatcher, a
 * MarDataRepository and a SessionManager. create keeps the providers, and get resolves each one
 * and passes the values to newInstance. newInstance calls the constructor in that same order.
 */
package net.sydelor.mar.ui.history;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.sydelor.core.network.session.SessionManager;
import net.sydelor.mar.data.repo.MarDataRepository;

public final class MedicationHistoryViewModel_Factory implements Factory<MedicationHistoryViewModel> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<MarDataRepository> repositoryProvider;

  /**
   * Unlike the two drug count view model factories, this one also supplies a SessionManager.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  private MedicationHistoryViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<MarDataRepository> repositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public MedicationHistoryViewModel get() {
    // Each call resolves all three providers afresh and builds a new view model, with nothing
    // cached here.
    return newInstance(ioDispatcherProvider.get(), repositoryProvider.get(), sessionManagerProvider.get());
  }

  public static MedicationHistoryViewModel_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<MarDataRepository> repositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new MedicationHistoryViewModel_Factory(ioDispatcherProvider, repositoryProvider, sessionManagerProvider);
  }

  /**
   * Parameter order matches the constructor: dispatcher, repository, session manager.
   */
  public static MedicationHistoryViewModel newInstance(CoroutineDispatcher ioDispatcher,
      MarDataRepository repository, SessionManager sessionManager) {
    return new MedicationHistoryViewModel(ioDispatcher, repository, sessionManager);
  }
}
