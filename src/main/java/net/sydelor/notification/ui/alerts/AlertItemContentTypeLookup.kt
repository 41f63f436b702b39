/*
 * Maps a lazy-list index to a content type by applying contentType to the alert at that index.
 */
package net.sydelor.notification.ui.alerts

import net.sydelor.core.network.data.domain.alert.NotificationAlert

internal class AlertItemContentTypeLookup(
    private val contentType: (NotificationAlert) -> Any?,
    private val items: List<NotificationAlert>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = contentType(items[index])
}
