/*
 * Pairs the class-name string that KeyModule uses as its lazy map key with a static field typed as
 * that same class.
 */
package net.sydelor.timetracking.ui.dailydata;

public final class DailyDataEntryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DailyDataEntryViewModel keepFieldType;

  public static String lazyClassKeyName = "net.sydelor.timetracking.ui.dailydata.DailyDataEntryViewModel";
}
