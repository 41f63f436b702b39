/*
 * Supplies the lazy class-key name for the BindsModule map entry as a plain string.
 */
package net.sydelor.core.location;

@SuppressWarnings("unchecked")
public final class LocationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "net.sydelor.core.location.LocationViewModel";

  static LocationViewModel keepFieldType;
}
