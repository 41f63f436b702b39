/*
 * Supplies KeyModule's true marker through one shared factory instance. create returns the
 * singleton held in InstanceHolder, and get boxes the result of provide.
 */
package net.sydelor.mar.ui.drug.entry;

import dagger.internal.Factory;

public final class DrugCountEntryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DrugCountEntryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DrugCountEntryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Defers building the instance until create first touches this holder.
   */
  private static final class InstanceHolder {
    static final DrugCountEntryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DrugCountEntryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
