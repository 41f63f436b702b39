/*
 * Pairs ClientListViewModel's class name, the lazy map key, with a static field of that type.
 */
package net.sydelor.timetracking.ui.clientlist;

public final class ClientListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ClientListViewModel keepFieldType;

  public static String lazyClassKeyName = "net.sydelor.timetracking.ui.clientlist.ClientListViewModel";

}
