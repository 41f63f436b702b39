/*
 * Exposes KeyModule's marker as a Dagger factory. get() and the static provide() both delegate to
 * KeyModule.provide(), so each call returns true.
 */
package net.sydelor.pfin.ui.transaction.details;

import dagger.internal.Factory;

/**
 * Only creates a Boolean in the Map
 */
public final class TransactionDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Hands out a single stateless instance. The nested holder class creates it lazily on first
   * access, relying on the JVM's thread-safe class initialisation.
   */
  public static TransactionDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TransactionDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TransactionDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransactionDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
