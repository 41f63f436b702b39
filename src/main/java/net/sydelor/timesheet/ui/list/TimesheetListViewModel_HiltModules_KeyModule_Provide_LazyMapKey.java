package net.sydelor.timesheet.ui.list;

/**
 * The key string below must equal TimesheetListViewModel's fully qualified name. Moving or
 * renaming the class requires changing it.
 */
public final class TimesheetListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static TimesheetListViewModel keepFieldType;

  /**
   * The lazy map key based on the fully qualified class name of the @HiltViewModel annotated class.
   */
  public static String lazyClassKeyName = "net.sydelor.timesheet.ui.list.TimesheetListViewModel";
}
