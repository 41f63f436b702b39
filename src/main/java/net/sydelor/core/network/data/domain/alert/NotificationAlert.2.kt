package net.sydelor.core.network.data.domain.alert

/**
 * Only OPEN can be resolved. None and Resolved return false.
 */
fun NotificationAlertStatus.canResolve(): Boolean = this == NotificationAlertStatus.OPEN
