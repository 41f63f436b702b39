/*
 * Extensions that turn a log's raw level number into a TLogNotificationLevel and turn a level into
 * an ARGB color.
 */
@file:JvmName("TLogKt")

package net.sydelor.core.network.data.domain.tlog

/**
 * Any value outside 1 to 3, including 0, falls to ALL.
 */
fun TLog.getNotificationLevel() = when (notificationLevel) {
    1 -> TLogNotificationLevel.LOW
    2 -> TLogNotificationLevel.MEDIUM
    3 -> TLogNotificationLevel.HIGH
    else -> TLogNotificationLevel.ALL
}

// ARGB color values
fun TLogNotificationLevel.colorLong() = when (this) {
    // ALL reaches the else branch and gets the same red as HIGH.
    TLogNotificationLevel.HIGH -> 0xFFCE1F1F
    TLogNotificationLevel.MEDIUM -> 0xFFFF9900
    TLogNotificationLevel.LOW -> 0xFFE4B600
    else -> 0xFFCE1F1F
}
