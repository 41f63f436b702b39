/*
 * Pairs ProgramListViewModel's fully qualified name with a static field of that type.
 */
package net.sydelor.clientlist.ui.program;

public final class ProgramListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ProgramListViewModel keepFieldType;

  public static String lazyClassKeyName = "net.sydelor.clientlist.ui.program.ProgramListViewModel";
}
