/*
 * Records MedicationHistoryViewModel's fully qualified name as the lazy map key for BindsModule's
 * binding.
 */
package net.sydelor.mar.ui.history;

public final class MedicationHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MedicationHistoryViewModel  keepFieldType;

  public static String lazyClassKeyName = "net.sydelor.mar.ui.history.MedicationHistoryViewModel";
}
