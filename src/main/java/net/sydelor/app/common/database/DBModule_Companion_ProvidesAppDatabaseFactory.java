/*
 * Builds the AppDatabase for Dagger. Each get call pulls a Context from its provider and passes it
 * to DBModule.Companion.providesAppDatabase. The factory itself keeps no database, so every get
 * invokes the module method again.
 */
package net.sydelor.app.common.database;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.core.db.room.AppDatabase;

public final class DBModule_Companion_ProvidesAppDatabaseFactory implements Factory<AppDatabase> {
  private final Provider<Context> contextProvider;

  private DBModule_Companion_ProvidesAppDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    // The Context is fetched here, not in create, so the provider is only consulted when a
    // database is actually requested.
    return providesAppDatabase(contextProvider.get());
  }

  public static DBModule_Companion_ProvidesAppDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new DBModule_Companion_ProvidesAppDatabaseFactory(contextProvider);
  }

  public static AppDatabase providesAppDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(DBModule.Companion.providesAppDatabase(context));
  }
}
