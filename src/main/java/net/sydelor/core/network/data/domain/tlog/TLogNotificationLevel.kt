/*
 * Notification levels, each holding the integer code that the raw level maps from.
 */
package net.sydelor.core.network.data.domain.tlog

enum class TLogNotificationLevel(val level: Int) {
    ALL(0),
    HIGH(3),
    MEDIUM(2),
    LOW(1)
}
