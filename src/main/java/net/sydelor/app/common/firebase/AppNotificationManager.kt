/*
 * Builds and posts local notifications. Each one opens MarPushNotificationActivity with the
 * message data serialized as JSON. createNotification derives an ID from the clock, and
 * sendNotification checks the POST_NOTIFICATIONS permission. It then builds the launch intent,
 * registers the channel and posts through the injected NotificationManager. The class also clears
 * every posted notification and reports whether notifications are enabled, app-wide and for each
 * channel.
 */
package net.sydelor.app.common.firebase

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat

import javax.inject.Inject
import javax.inject.Singleton

import net.sydelor.app.R
import net.sydelor.app.mar.ui.alertlink.MarPushNotificationActivity
import net.sydelor.app.mar.ui.alertlink.PushNotificationPayload
import net.sydelor.core.common.ObjectMapper

@Singleton
class AppNotificationManager @Inject constructor(
    private val context: Context,
    private val notificationManager: NotificationManager,
    private val mapper: ObjectMapper
) {
    fun createNotification(
        title: String,
        body: String,
        data: Map<String, String>? = null,
        channelId: String,
    ) {
        // Masking with 0xfffffff keeps the low 28 bits of the clock, so the ID is a non-negative
        // Int. For example, millis 0x18F00000001 becomes 1, and values wrap about every 74.6
        // hours.
        sendNotification((System.currentTimeMillis() and 0xfffffff).toInt(), title, body, data, channelId)
    }

    fun clearAllNotifications() {
        notificationManager.cancelAll()
    }

    private fun sendNotification(
        notificationId: Int,
        title: String,
        body: String,
        data: Map<String, String>? = null,
        channelId: String,
    ) {
        // Without the grant the message is dropped quietly and no channel is created.
        if (ActivityCompat.checkSelfPermission(this.context, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        val payload = PushNotificationPayload(data.orEmpty().toMap())
        // A null map gives a null module extra, while a map without "module" gives an empty
        // string.
        val redirectModule = data?.getOrDefault("module", "")
        val intent = Intent(this.context, MarPushNotificationActivity::class.java).apply {
            putExtra("BundleKey_notification_id", notificationId.toString())
            putExtra("BundleKey_redirect_notification_module", redirectModule)
            putExtra("BundleKey_redirect_from_notification_clicked", true)
            putExtra("BundleKey_redirect_from_notification_payload", mapper.writeValueAsString(payload))
            // A unique action makes each Intent differ under Intent.filterEquals. Later
            // notifications then get their own PendingIntent instead of overwriting earlier
            // extras.
            action = System.currentTimeMillis().toString()
        }

        // The payload hash is the request code. FLAG_UPDATE_CURRENT replaces extras only if an
        // equal PendingIntent already exists.
        val pendingIntent = PendingIntent.getActivity(
            this.context,
            payload.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // The channel is registered on every send. Android leaves the importance and vibration of
        // an existing channel ID unchanged, so only the first registration sets them.
        val id: String = createNotificationChannel(channelId)
        // The channel ID also serves as the big-text summary line, and PRIORITY_MAX applies on
        // devices that ignore channels.
        val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(this.context, id)
            .setSmallIcon(R.drawable.ic_stat_name)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().setSummaryText(channelId))
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    /**
     * toChannelId lowercases the names, so GENERAL becomes "general".
     */
    enum class NotificationChannelId {
        GENERAL
    }

    private fun createNotificationChannel(channelId: String): String {
        // The general channel gets a nine-step pattern and every other ID a five-step one. The
        // millisecond values alternate between a wait and a vibration, starting with a wait.
        val vibrationPattern: LongArray? =
            if (channelId == NotificationChannelId.GENERAL.toChannelId()) {
                longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            } else {
                longArrayOf(100, 200, 300, 400, 500)
            }


        // The ID doubles as the channel name shown to the user.
        val channel = NotificationChannel(
            channelId,
            channelId,
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.enableVibration(true)
        channel.enableLights(true)
        channel.vibrationPattern = vibrationPattern
        notificationManager.createNotificationChannel(channel)
        return channelId
    }

    fun areNotificationsEnabled(): Boolean {
        if (!notificationManager.areNotificationsEnabled()) {
            return false
        }

        // Any one channel set to IMPORTANCE_NONE fails the whole check, while an empty list
        // passes.
        val channels = notificationManager.notificationChannels
        for (channel in channels) {
            if (channel.importance == NotificationManager.IMPORTANCE_NONE) {
                return false
            }
        }
        return true
    }
}
