/*
 * Holds the class name string that keys KeyModule's entry for PFinViewModel.
 */
package net.sydelor.pfin.ui;

public final class PFinViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PFinViewModel keepFieldType;

  public static String lazyClassKeyName = "net.sydelor.pfin.ui.PFinViewModel";
}
