/*
 * Alert statuses, each paired with an integer code; None uses -1.
 */
package net.sydelor.core.network.data.domain.alert

enum class NotificationAlertStatus(val status: Int) {
    None(-1),
    OPEN(52),
    Resolved(53),
}
