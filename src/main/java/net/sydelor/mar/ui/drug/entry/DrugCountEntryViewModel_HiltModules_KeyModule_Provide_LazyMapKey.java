/*
 * Records DrugCountEntryViewModel's fully qualified name as the lazy map key for KeyModule's
 * marker entry.
 */
package net.sydelor.mar.ui.drug.entry;

public final class DrugCountEntryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DrugCountEntryViewModel  keepFieldType;

  public static String lazyClassKeyName = "net.sydelor.mar.ui.drug.entry.DrugCountEntryViewModel";
}
