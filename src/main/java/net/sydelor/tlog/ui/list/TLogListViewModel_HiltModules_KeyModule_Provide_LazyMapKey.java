/*
 * Names the KeyModule map key as a string, with a field typed to the keyed view model.
 */
package net.sydelor.tlog.ui.list;

public final class TLogListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "net.sydelor.tlog.ui.list.TLogListViewModel";

  @SuppressWarnings("unused")
  static TLogListViewModel keepFieldType;
}
