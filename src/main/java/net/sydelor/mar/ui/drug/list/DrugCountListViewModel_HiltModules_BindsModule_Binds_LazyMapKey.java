/*
 * Records DrugCountListViewModel's fully qualified name as the lazy map key for BindsModule.
 */
package net.sydelor.mar.ui.drug.list;

public final class DrugCountListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DrugCountListViewModel  keepFieldType;

  public static String lazyClassKeyName = "net.sydelor.mar.ui.drug.list.DrugCountListViewModel";
}
