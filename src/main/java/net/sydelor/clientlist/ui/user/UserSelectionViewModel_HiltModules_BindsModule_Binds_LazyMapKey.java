/*
 * Holds UserSelectionViewModel's fully qualified class name as the string key for its ViewModel
 * map binding.
 */
package net.sydelor.clientlist.ui.user;

public final class UserSelectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static UserSelectionViewModel keepFieldType;

  public static String lazyClassKeyName = "net.sydelor.clientlist.ui.user.UserSelectionViewModel";
}
