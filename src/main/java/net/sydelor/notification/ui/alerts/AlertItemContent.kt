/*
 * Renders the lazy-list row at index: it takes that alert from items and passes it to
 * NotificationAlertItem with the scope's animateItem modifier and a click callback bound to it.
 */
package net.sydelor.notification.ui.alerts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import net.sydelor.core.network.data.domain.alert.NotificationAlert

internal class AlertItemContent(
    private val items: List<NotificationAlert>,
    private val onAlertClick: (NotificationAlert) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {

        val alert = items[index]

        // The remembered lambda is rebuilt only when the callback or the alert changes.
        NotificationAlertItem(
            scope.run { Modifier.animateItem() },
            alert,
            remember(onAlertClick, alert) { { onAlertClick(alert) } }
        )
    }
}
