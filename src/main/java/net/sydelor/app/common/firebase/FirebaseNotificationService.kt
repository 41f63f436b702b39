/*
 * Receives Firebase Cloud Messaging traffic and turns it into local notifications through
 * AppNotificationManager. handleIntent intercepts incoming intents that carry extras, except token
 * refreshes. It copies every extra into a data-only RemoteMessage flagged as clicked and hands it
 * straight to onMessageReceived. onMessageReceived logs the message and posts a notification only
 * when a notification channel ID is present.
 */
package net.sydelor.app.common.firebase

import android.content.Intent
import android.util.Log

import com.google.firebase.messaging.RemoteMessage

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import net.sydelor.core.preferences.UserContext

@AndroidEntryPoint
class FirebaseNotificationService : Hilt_FirebaseNotificationService() {

    @Inject
    lateinit var appNotificationManager: AppNotificationManager

    @Inject
    lateinit var userContext: UserContext

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // The token value itself is neither logged nor stored here.
        Log.d("FirebaseToken", "New token received")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "\n\n==========================\n\n")
        Log.d(TAG, "From: ${remoteMessage.data}")
        Log.d(TAG, "Title: ${remoteMessage.notification?.title}")
        Log.d(TAG, "body: ${remoteMessage.notification?.body}")
        Log.d(TAG, "Channel ID = ${remoteMessage.notification?.channelId}")
        Log.d(TAG, "Sound Name = ${remoteMessage.notification?.sound}")
        val channel = remoteMessage.notification?.channelId
        // Messages without a channel ID are only logged, and a missing title or body becomes an
        // empty string.
        if (channel != null) {
            appNotificationManager.createNotification(
                remoteMessage.notification?.title ?: "",
                remoteMessage.notification?.body ?: "",
                remoteMessage.data,
                channel,
            )
        } else Log.d(TAG, "Channel ID is Null, not creating notification")

        Log.d(TAG, "\n\n==========================\n\n")
    }

    /**
     * Any intent with extras, other than a token refresh, becomes a data-only RemoteMessage and goes to onMessageReceived
     * instead of the default handling.
     */
    override fun handleIntent(intent: Intent?) {
        if (intent != null && intent.action != "com.google.firebase.messaging.NEW_TOKEN") {
            intent.extras?.let {
                val messageBuilder = RemoteMessage.Builder("MessageService")
                // The flag goes into the extras bundle before copying, so every rebuilt message
                // carries it as the string "true".
                it.putBoolean("BundleKey_redirect_from_notification_clicked", true)
                // Each value is turned into a string, so a null extra becomes "null" and other
                // objects use toString.
                it.keySet()?.forEach { key ->
                    messageBuilder.addData(key, "${it.get(key)}")
                }
                val message = messageBuilder.build()
                onMessageReceived(message)
                return
            }
        }
        // Intents without extras, and token refreshes, keep the default Firebase handling.
        super.handleIntent(intent)
    }

    companion object {
        private const val TAG = "FirebaseNotification"
    }
}
