/*
 * Hands Dagger the CoroutineDispatcher returned by DBModule.Companion.provideDBMainCoroutineScope
 * and rejects a null result. It takes no inputs, so create returns a single shared instance
 * instead of a new object.
 */
package net.sydelor.app.common.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DBModule_Companion_ProvideDBMainCoroutineScopeFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideDBMainCoroutineScope();
  }

  public static DBModule_Companion_ProvideDBMainCoroutineScopeFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideDBMainCoroutineScope() {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a missing dispatcher.
    return Preconditions.checkNotNullFromProvides(DBModule.Companion.provideDBMainCoroutineScope());
  }

  private static final class InstanceHolder {
    static final DBModule_Companion_ProvideDBMainCoroutineScopeFactory INSTANCE = new DBModule_Companion_ProvideDBMainCoroutineScopeFactory();
  }
}
