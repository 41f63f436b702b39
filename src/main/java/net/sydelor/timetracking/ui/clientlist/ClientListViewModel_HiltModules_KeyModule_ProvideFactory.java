/*
 * Supplies the Boolean entry for KeyModule's map binding by delegating to KeyModule.provide(). The
 * factory is stateless, so create() always returns one shared instance.
 */
package net.sydelor.timetracking.ui.clientlist;

import dagger.internal.Factory;

public final class ClientListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ClientListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ClientListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The shared instance is created when create() first loads this holder class.
   */
  private static final class InstanceHolder {
    static final ClientListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ClientListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
