/*
 * Exposes KeyModule.provide() to Dagger as a Factory<Boolean>, with get() boxing its true result.
 * create() returns one shared instance from a nested holder class, which the JVM initializes
 * lazily and once.
 */
package net.sydelor.clientlist.ui.program;

import dagger.internal.Factory;

public final class ProgramListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProgramListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProgramListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ProgramListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProgramListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
