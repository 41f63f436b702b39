/*
 * Converts a channel enum to its lowercase name, which serves as the channel ID.
 */
@file:JvmName("AppNotificationManagerKt")

package net.sydelor.app.common.firebase

import net.sydelor.app.common.firebase.AppNotificationManager.NotificationChannelId

fun NotificationChannelId.toChannelId() = name.lowercase()
