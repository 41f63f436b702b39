/*
 * Records the fully qualified AlertDetailsViewModel class name that keys the BindsModule map
 * entry.
 */
package net.sydelor.notification.ui.details;

public final class AlertDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "net.sydelor.notification.ui.details.AlertDetailsViewModel";

  static AlertDetailsViewModel keepFieldType;
}
