/*
 * Holds the class-name string behind the BindsModule lazy key, with a field of that type.
 */
package net.sydelor.pfin.ui.transaction;

public final class TransactionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "net.sydelor.pfin.ui.transaction.TransactionViewModel";

  static TransactionViewModel keepFieldType;
}
