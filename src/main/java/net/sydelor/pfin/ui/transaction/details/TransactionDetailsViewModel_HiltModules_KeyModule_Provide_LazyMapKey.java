/*
 * Holds, as a string, the class name behind the KeyModule lazy map key, with a static field of
 * that type.
 */
package net.sydelor.pfin.ui.transaction.details;

public final class TransactionDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "net.sydelor.pfin.ui.transaction.details.TransactionDetailsViewModel";

  static TransactionDetailsViewModel keepFieldType;
}
