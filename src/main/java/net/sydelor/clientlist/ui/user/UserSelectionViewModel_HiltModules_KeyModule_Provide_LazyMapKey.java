/*
 * Holds the same class-name string as the binds key, so the KeyModule marker entry shares that
 * key.
 */
package net.sydelor.clientlist.ui.user;

public final class UserSelectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static UserSelectionViewModel keepFieldType;

  public static String lazyClassKeyName = "net.sydelor.clientlist.ui.user.UserSelectionViewModel";
}
