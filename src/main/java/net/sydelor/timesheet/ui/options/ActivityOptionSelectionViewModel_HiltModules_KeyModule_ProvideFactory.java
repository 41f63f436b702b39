/*
 * Supplies the Boolean entry for KeyModule's map binding by delegating to KeyModule.provide(). The
 * factory holds no state, so create() always returns one shared instance.
 */
package net.sydelor.timesheet.ui.options;

import dagger.internal.Factory;

public final class ActivityOptionSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true from provide() into the Boolean that Factory requires.
    return provide();
  }

  public static ActivityOptionSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ActivityOptionSelectionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The single instance is built on first use, when create() triggers this holder's class
   * initialization.
   */
  private static final class InstanceHolder {
    static final ActivityOptionSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ActivityOptionSelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
