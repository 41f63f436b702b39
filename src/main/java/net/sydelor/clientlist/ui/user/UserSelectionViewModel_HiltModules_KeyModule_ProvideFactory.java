/*
 * Supplies the Boolean marker from KeyModule.provide, which always returns true. create returns
 * one shared factory instance.
 */
package net.sydelor.clientlist.ui.user;

import dagger.internal.Factory;

public final class UserSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UserSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UserSelectionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder class, and so INSTANCE, once and only when create first reads
   * it.
   */
  private static final class InstanceHolder {
    static final UserSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserSelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
