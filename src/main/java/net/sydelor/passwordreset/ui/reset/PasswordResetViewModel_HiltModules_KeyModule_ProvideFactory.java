/*
 * Exposes KeyModule's constant true entry as a Dagger Factory of Boolean. create always returns
 * one shared instance, built on first access through the nested holder class. get and the static
 * provide both delegate to KeyModule.provide, and get boxes the result.
 */
package net.sydelor.passwordreset.ui.reset;

import dagger.internal.Factory;

public final class PasswordResetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PasswordResetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PasswordResetViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PasswordResetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PasswordResetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
