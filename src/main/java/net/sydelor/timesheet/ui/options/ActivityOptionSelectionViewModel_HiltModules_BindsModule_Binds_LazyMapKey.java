/*
 * Pairs the view model's class name, used as the lazy map key, with a static field of that type.
 */
package net.sydelor.timesheet.ui.options;

public final class ActivityOptionSelectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ActivityOptionSelectionViewModel keepFieldType;

  public static String lazyClassKeyName = "net.sydelor.timesheet.ui.options.ActivityOptionSelectionViewModel";

}
