/*
 * Wraps KeyModule.provide, which returns true, as a Dagger factory; create returns one shared
 * instance that the JVM builds only when InstanceHolder is first loaded.
 */
package net.sydelor.notification.ui.details;

import dagger.internal.Factory;

public final class AlertDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AlertDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AlertDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AlertDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AlertDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
