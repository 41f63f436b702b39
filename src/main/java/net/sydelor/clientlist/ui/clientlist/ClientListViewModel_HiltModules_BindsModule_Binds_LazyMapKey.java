/*
 * Pairs the fully qualified name of ClientListViewModel with a static field of that type.
 */
package net.sydelor.clientlist.ui.clientlist;

public final class ClientListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ClientListViewModel keepFieldType;

  public static String lazyClassKeyName = "net.sydelor.clientlist.ui.clientlist.ClientListViewModel";
}
