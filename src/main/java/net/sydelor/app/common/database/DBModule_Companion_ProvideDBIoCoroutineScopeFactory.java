/*
 * Supplies the CoroutineScope returned by DBModule.Companion.provideDBIoCoroutineScope to Dagger.
 * Both get and the static provider method go through the same null check, and create hands back
 * one shared, stateless instance.
 */
package net.sydelor.app.common.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class DBModule_Companion_ProvideDBIoCoroutineScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return provideDBIoCoroutineScope();
  }

  public static DBModule_Companion_ProvideDBIoCoroutineScopeFactory create(
      ) {
    // The factory holds no state, so one lazily created instance serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope provideDBIoCoroutineScope() {
    return Preconditions.checkNotNullFromProvides(DBModule.Companion.provideDBIoCoroutineScope());
  }

  private static final class InstanceHolder {
    static final DBModule_Companion_ProvideDBIoCoroutineScopeFactory INSTANCE = new DBModule_Companion_ProvideDBIoCoroutineScopeFactory();
  }
}
