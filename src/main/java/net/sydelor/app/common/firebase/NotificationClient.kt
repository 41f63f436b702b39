/*
 * Wraps Firebase Messaging and Installations in one injectable singleton that hands their
 * asynchronous results to caller-supplied listeners. It also forwards notification clearing and
 * the enablement check to AppNotificationManager.
 */
package net.sydelor.app.common.firebase

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging

import java.util.concurrent.Executor

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NotificationClient @Inject constructor(
    private val appNotificationManager: AppNotificationManager,
    private val messagingClient: FirebaseMessaging,
    private val firebaseInstallations: FirebaseInstallations,
) {
    fun generateDeviceToken(executor: Executor, onSuccessListener: OnSuccessListener<String>) {
        // The success listener runs on the supplied executor.
        messagingClient.token.addOnSuccessListener(executor, onSuccessListener)
    }

    fun getInstallationsID(onSuccessListener: OnSuccessListener<String>) {
        // Without an executor, the Tasks API runs the listener on the main thread.
        firebaseInstallations.id.addOnSuccessListener(onSuccessListener)
    }

    fun getDeviceTokenAndInstallationId(
        executor: Executor,
        listener: OnDeviceTokenAndInstallationIdSuccessListener
    ) {
        // Chains the two lookups: the installation ID is requested only after the token arrives.
        // The combined listener fires once on the main thread, and a failure in either lookup
        // leaves it uncalled.
        generateDeviceToken(executor) { deviceToken ->
            getInstallationsID { installationId ->
                listener.onSuccess(deviceToken, installationId)
            }
        }
    }

    fun clearAllNotifications() {
        appNotificationManager.clearAllNotifications()
    }

    fun areNotificationsEnabled(): Boolean = appNotificationManager.areNotificationsEnabled()
}
