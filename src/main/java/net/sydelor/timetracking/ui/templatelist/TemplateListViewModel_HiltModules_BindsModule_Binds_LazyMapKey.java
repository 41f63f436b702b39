/*
 * Pairs the class-name string that BindsModule uses as its lazy map key with a static field typed
 * as that same class.
 */
package net.sydelor.timetracking.ui.templatelist;

public final class TemplateListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static TemplateListViewModel keepFieldType;

  public static String lazyClassKeyName = "net.sydelor.timetracking.ui.templatelist.TemplateListViewModel";
}
