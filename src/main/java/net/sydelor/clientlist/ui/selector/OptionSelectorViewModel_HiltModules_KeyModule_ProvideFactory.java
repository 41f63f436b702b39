/*
 * Exposes KeyModule.provide() to Dagger as a Factory<Boolean>, with get() boxing its true result.
 * create() returns one shared instance from a nested holder class, which the JVM initializes
 * lazily and only once.
 */
package net.sydelor.clientlist.ui.selector;

import dagger.internal.Factory;

public final class OptionSelectorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OptionSelectorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OptionSelectorViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final OptionSelectorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OptionSelectorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
