/*
 * Exposes KeyModule's constant true marker as a Factory by delegating to KeyModule.provide() on
 * each call.
 */
package net.sydelor.timesheet.ui.detail;

import dagger.internal.Factory;

public final class TimesheetDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TimesheetDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TimesheetDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Defers creating the single shared factory until create() first touches this holder; the
   * factory keeps no state, so one instance serves every caller.
   */
  private static final class InstanceHolder {
    static final TimesheetDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimesheetDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
