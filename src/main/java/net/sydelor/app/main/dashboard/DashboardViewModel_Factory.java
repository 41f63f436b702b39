/*
 * Builds a DashboardViewModel from four providers. create stores them, and each get() call pulls
 * one value from each provider and passes the four to newInstance, which calls the constructor.
 * newInstance can also be called directly with ready values, which skips the providers.
 */
package net.sydelor.app.main.dashboard;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.app.auth.data.repository.AuthRepository;
import net.sydelor.app.common.util.handler.CoroutineContextProvider;
import net.sydelor.app.offline.database.OfflineRepository;
import net.sydelor.core.preferences.UserContext;

public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<OfflineRepository> offlineRepositoryProvider;

  private final Provider<UserContext> userContextProvider;

  private DashboardViewModel_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<OfflineRepository> offlineRepositoryProvider,
      Provider<UserContext> userContextProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.offlineRepositoryProvider = offlineRepositoryProvider;
    this.userContextProvider = userContextProvider;
  }

  @Override
  public DashboardViewModel get() {
    // The providers are read on every call and the constructor runs each time, so each get()
    // returns a new view model; argument order must match the constructor.
    return newInstance(coroutineContextProvider.get(), authRepositoryProvider.get(), offlineRepositoryProvider.get(), userContextProvider.get());
  }

  public static DashboardViewModel_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<OfflineRepository> offlineRepositoryProvider,
      Provider<UserContext> userContextProvider) {
    // Like the constructor, keeps the providers as given without reading them, so nothing is built
    // until get() is called.
    return new DashboardViewModel_Factory(coroutineContextProvider, authRepositoryProvider, offlineRepositoryProvider, userContextProvider);
  }

  /**
   * Does no checks; null arguments go straight to the constructor.
   */
  public static DashboardViewModel newInstance(CoroutineContextProvider coroutineContextProvider,
      AuthRepository authRepository, OfflineRepository offlineRepository, UserContext userContext) {
    return new DashboardViewModel(coroutineContextProvider, authRepository, offlineRepository, userContext);
  }
}
