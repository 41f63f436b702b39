/*
 * Supplies the main CoroutineDispatcher through NetworkModule.Companion.providesMainDispatcher,
 * turning a null result into an exception. The factory has no fields, so a single shared instance
 * is enough.
 */
package net.sydelor.core.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class NetworkModule_Companion_ProvidesMainDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return providesMainDispatcher();
  }

  public static NetworkModule_Companion_ProvidesMainDispatcherFactory create() {
    // The nested holder class is initialized once on first access, which makes the shared factory
    // lazy and unique without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesMainDispatcher() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.providesMainDispatcher());
  }

  private static final class InstanceHolder {
    static final NetworkModule_Companion_ProvidesMainDispatcherFactory INSTANCE = new NetworkModule_Companion_ProvidesMainDispatcherFactory();
  }
}
