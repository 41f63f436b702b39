/*
 * Pairs ClientListViewModel's class name, the key for KeyModule's entry, with a static field of
 * that type.
 */
package net.sydelor.timetracking.ui.clientlist;

public final class ClientListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ClientListViewModel keepFieldType;

  public static String lazyClassKeyName = "net.sydelor.timetracking.ui.clientlist.ClientListViewModel";

}
