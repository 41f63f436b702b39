/*
 * Exposes KeyModule's constant true marker as a Factory by delegating to KeyModule.provide() on
 * each call.
 */
package net.sydelor.timesheet.ui.list;

import dagger.internal.Factory;

public final class TimesheetListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TimesheetListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TimesheetListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Defers creating the single shared factory until create() first touches this holder; the
   * factory keeps no state, so one instance serves every caller.
   */
  private static final class InstanceHolder {
    static final TimesheetListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimesheetListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
