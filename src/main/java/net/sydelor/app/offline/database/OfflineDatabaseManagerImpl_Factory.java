/*
 * Dagger factory for OfflineDatabaseManagerImpl. It keeps a DatabaseManager provider and resolves
 * it on every get to construct a new manager.
 */
package net.sydelor.app.offline.database;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.sydelor.app.common.database.DatabaseManager;

public final class OfflineDatabaseManagerImpl_Factory implements Factory<OfflineDatabaseManagerImpl> {
  private final Provider<DatabaseManager> databaseManagerProvider;

  public OfflineDatabaseManagerImpl_Factory(Provider<DatabaseManager> databaseManagerProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public OfflineDatabaseManagerImpl get() {
    // The factory itself caches nothing; each call resolves the provider and builds a new manager.
    return newInstance(databaseManagerProvider.get());
  }

  public static OfflineDatabaseManagerImpl_Factory create(
      Provider<DatabaseManager> databaseManagerProvider) {
    return new OfflineDatabaseManagerImpl_Factory(databaseManagerProvider);
  }

  public static OfflineDatabaseManagerImpl newInstance(DatabaseManager databaseManager) {
    return new OfflineDatabaseManagerImpl(databaseManager);
  }
}
