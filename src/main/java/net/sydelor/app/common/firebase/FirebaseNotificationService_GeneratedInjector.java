/*
 * Declares the hook that fills a FirebaseNotificationService's injected fields.
 */
package net.sydelor.app.common.firebase;

public interface FirebaseNotificationService_GeneratedInjector {
  void injectFirebaseNotificationService(FirebaseNotificationService firebaseNotificationService);
}
