/*
 * Pairs the fully qualified name of OptionSelectorViewModel with a static field of that type.
 */
package net.sydelor.clientlist.ui.selector;

public final class OptionSelectorViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static OptionSelectorViewModel keepFieldType;

  public static String lazyClassKeyName = "net.sydelor.clientlist.ui.selector.OptionSelectorViewModel";
}
