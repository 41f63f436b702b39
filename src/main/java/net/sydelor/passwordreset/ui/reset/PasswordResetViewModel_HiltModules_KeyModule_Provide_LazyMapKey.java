/*
 * Holds the class name that keys KeyModule's LazyClassKey entry for PasswordResetViewModel; it is
 * the same string that BindsModule's key uses.
 */
package net.sydelor.passwordreset.ui.reset;

public final class PasswordResetViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PasswordResetViewModel keepFieldType;

  public static String lazyClassKeyName = "net.sydelor.passwordreset.ui.reset.PasswordResetViewModel";
}
