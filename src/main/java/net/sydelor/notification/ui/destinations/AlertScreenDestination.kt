/*
 * Registers the alert list screen as a route with no arguments. Its Content gives AlertScreen the
 * destinations navigator, a notification manager taken from the dependencies, and a recipient for
 * ResolvedAlertFormId results sent back from AlertDetailsScreenDestination.
 */
package net.sydelor.notification.ui.destinations

import androidx.compose.runtime.Composable

import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

import net.sydelor.notification.data.model.ResolvedAlertFormId
import net.sydelor.notification.ui.alerts.AlertScreen

/// This is the routing box for AlertScreen
object AlertScreenDestination : DirectionDestination {

    override val baseRoute: String = "AlertScreen"
    override val route: String = baseRoute

    /**
     * Returns the object itself, since there are no arguments to encode.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val deps = buildDependencies()
        AlertScreen(
            navigator = destinationsNavigator,
            alertSuccessRecipient = resultRecipient<AlertDetailsScreenDestination, ResolvedAlertFormId>(),
            notificationManager = deps.require(),
        )
    }

}
