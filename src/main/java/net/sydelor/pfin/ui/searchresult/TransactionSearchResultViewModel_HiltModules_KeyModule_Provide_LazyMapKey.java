/*
 * Holds, as a string, the class name behind the KeyModule lazy map key, with a static field typed
 * to that class.
 */
package net.sydelor.pfin.ui.searchresult;

public final class TransactionSearchResultViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "net.sydelor.pfin.ui.searchresult.TransactionSearchResultViewModel";

  static TransactionSearchResultViewModel keepFieldType;
}
