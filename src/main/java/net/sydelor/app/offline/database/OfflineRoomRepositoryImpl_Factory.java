/*
 * Supplies OfflineRoomRepositoryImpl instances to the dependency graph from three providers: the
 * app database, a background coroutine scope and a main dispatcher. create wraps the providers
 * once. Each get call pulls a value from every provider and passes them, in that order, to
 * newInstance, which calls the repository constructor. Whether repositories are shared depends on
 * how this factory and its providers are scoped, not on this class.
 */
package net.sydelor.app.offline.database;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import net.sydelor.core.db.room.AppDatabase;

public final class OfflineRoomRepositoryImpl_Factory implements Factory<OfflineRoomRepositoryImpl> {
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<CoroutineScope> backgroundScopeProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private OfflineRoomRepositoryImpl_Factory(Provider<AppDatabase> appDatabaseProvider,
      Provider<CoroutineScope> backgroundScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.backgroundScopeProvider = backgroundScopeProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public OfflineRoomRepositoryImpl get() {
    return newInstance(appDatabaseProvider.get(), backgroundScopeProvider.get(), mainDispatcherProvider.get());
  }

  public static OfflineRoomRepositoryImpl_Factory create(
      Provider<AppDatabase> appDatabaseProvider,
      Provider<CoroutineScope> backgroundScopeProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new OfflineRoomRepositoryImpl_Factory(appDatabaseProvider, backgroundScopeProvider, mainDispatcherProvider);
  }

  /**
   * Builds the repository from values that are already resolved, without going through any
   * provider.
   */
  public static OfflineRoomRepositoryImpl newInstance(AppDatabase appDatabase,
      CoroutineScope backgroundScope, CoroutineDispatcher mainDispatcher) {
    return new OfflineRoomRepositoryImpl(appDatabase, backgroundScope, mainDispatcher);
  }
}
