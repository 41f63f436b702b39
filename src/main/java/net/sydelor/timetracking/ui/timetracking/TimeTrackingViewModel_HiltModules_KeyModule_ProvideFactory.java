/*
 * Supplies the KeyModule flag through Dagger's Factory interface. get boxes the result of provide,
 * which delegates to KeyModule.provide and returns true. create hands out one shared instance,
 * built lazily by the holder class.
 */
package net.sydelor.timetracking.ui.timetracking;

import dagger.internal.Factory;

public final class TimeTrackingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TimeTrackingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TimeTrackingViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TimeTrackingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimeTrackingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
