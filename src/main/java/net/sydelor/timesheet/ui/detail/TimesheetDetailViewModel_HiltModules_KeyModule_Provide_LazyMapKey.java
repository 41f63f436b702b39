package net.sydelor.timesheet.ui.detail;

/**
 * The key string below must equal TimesheetDetailViewModel's fully qualified name. Moving or
 * renaming the class requires changing it.
 */
public final class TimesheetDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static TimesheetDetailViewModel keepFieldType;

  /**
   * The lazy map key based on the fully qualified class name of the @HiltViewModel annotated class.
   */
  public static String lazyClassKeyName = "net.sydelor.timesheet.ui.detail.TimesheetDetailViewModel";
}
