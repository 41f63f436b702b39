/*
 * Supplies the KeyModule flag through Dagger's Factory interface. get boxes the result of provide,
 * which delegates to KeyModule.provide and so returns true. create returns one shared instance,
 * built on first use by the holder class's static initializer.
 */
package net.sydelor.timetracking.ui.dailydata;

import dagger.internal.Factory;

public final class DailyDataEntryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DailyDataEntryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DailyDataEntryViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final DailyDataEntryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DailyDataEntryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
