/*
 * Wraps KeyModule.provide as a stateless Factory of Boolean. create returns a single instance from
 * a holder class initialized on first access, and get boxes the constant true that provide
 * returns.
 */
package net.sydelor.pfin.ui;

import dagger.internal.Factory;

public final class PFinViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PFinViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PFinViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PFinViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PFinViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
