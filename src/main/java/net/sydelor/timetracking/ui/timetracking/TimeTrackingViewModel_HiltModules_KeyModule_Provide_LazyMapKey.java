/*
 * Pairs the class-name string that KeyModule uses as its lazy map key with a static field typed as
 * that same class.
 */
package net.sydelor.timetracking.ui.timetracking;

public final class TimeTrackingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static TimeTrackingViewModel keepFieldType;

  public static String lazyClassKeyName = "net.sydelor.timetracking.ui.timetracking.TimeTrackingViewModel";
}
