/*
 * Records the AlertViewModel class name that keys the KeyModule map entry.
 */
package net.sydelor.notification.ui.alerts;

public final class AlertViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "net.sydelor.notification.ui.alerts.AlertViewModel";

  static AlertViewModel keepFieldType;
}
