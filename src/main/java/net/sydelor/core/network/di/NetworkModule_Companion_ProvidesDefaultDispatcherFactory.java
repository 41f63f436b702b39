/*
 * Supplies the default CoroutineDispatcher by delegating to
 * NetworkModule.Companion.providesDefaultDispatcher and rejecting a null result. The factory holds
 * no fields, so one shared instance serves all callers.
 */
package net.sydelor.core.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class NetworkModule_Companion_ProvidesDefaultDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return providesDefaultDispatcher();
  }

  public static NetworkModule_Companion_ProvidesDefaultDispatcherFactory create() {
    // InstanceHolder is initialized by the JVM on first access, so the shared factory is created
    // lazily and only once.
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesDefaultDispatcher() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.providesDefaultDispatcher());
  }

  private static final class InstanceHolder {
    static final NetworkModule_Companion_ProvidesDefaultDispatcherFactory INSTANCE = new NetworkModule_Companion_ProvidesDefaultDispatcherFactory();
  }
}
