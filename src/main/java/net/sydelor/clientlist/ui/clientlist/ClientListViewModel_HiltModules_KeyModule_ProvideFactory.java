/*
 * Exposes KeyModule.provide() to Dagger as a Factory<Boolean>, with get() boxing its true result.
 * create() returns one shared instance from a nested holder class, which the JVM initializes
 * lazily and once.
 */
package net.sydelor.clientlist.ui.clientlist;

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

  private static final class InstanceHolder {
    static final ClientListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ClientListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
