/*
 * Declares the single method Hilt calls to inject members into a NotificationAlertActivity.
 */
package net.sydelor.notification.ui;

public interface NotificationAlertActivity_GeneratedInjector {
  void injectNotificationAlertActivity(NotificationAlertActivity notificationAlertActivity);
}
