/*
 * Maps a lazy-list index to a key by applying key to the alert at that index.
 */
package net.sydelor.notification.ui.alerts

import net.sydelor.core.network.data.domain.alert.NotificationAlert

internal class AlertItemKeyLookup(
    private val key: (NotificationAlert) -> Any,
    private val items: List<NotificationAlert>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any = key(items[index])
}
