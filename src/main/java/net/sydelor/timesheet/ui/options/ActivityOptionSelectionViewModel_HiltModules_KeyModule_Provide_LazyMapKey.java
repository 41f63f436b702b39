/*
 * Pairs the view model's class name, the lazy map key for KeyModule's entry, with a static field
 * of that type.
 */
package net.sydelor.timesheet.ui.options;

public final class ActivityOptionSelectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ActivityOptionSelectionViewModel keepFieldType;

  public static String lazyClassKeyName = "net.sydelor.timesheet.ui.options.ActivityOptionSelectionViewModel";

}
