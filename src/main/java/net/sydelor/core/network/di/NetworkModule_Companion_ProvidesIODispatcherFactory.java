/*
 * Supplies the IO CoroutineDispatcher by calling NetworkModule.Companion.providesIODispatcher and
 * failing on a null result. Having no state, the factory is shared as a single instance.
 */
package net.sydelor.core.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class NetworkModule_Companion_ProvidesIODispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return providesIODispatcher();
  }

  public static NetworkModule_Companion_ProvidesIODispatcherFactory create() {
    // Reading InstanceHolder.INSTANCE triggers that class's one-time initialization, so every
    // create() call returns the same object.
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesIODispatcher() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.providesIODispatcher());
  }

  private static final class InstanceHolder {
    static final NetworkModule_Companion_ProvidesIODispatcherFactory INSTANCE = new NetworkModule_Companion_ProvidesIODispatcherFactory();
  }
}
