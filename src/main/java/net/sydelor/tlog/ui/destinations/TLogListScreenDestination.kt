/*
 * Registers the "TLogListScreen" route, which takes no arguments, and renders the list screen. The
 * screen gets a navigator from the dependency container and a recipient for TLogFormIDListHolder
 * results sent back by TLogDetailsScreenDestination.
 */
package net.sydelor.tlog.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.network.data.domain.tlog.TLogFormIDListHolder
import net.sydelor.tlog.ui.list.TLogListScreen

object TLogListScreenDestination : DirectionDestination {

    /**
     * Calling the object returns the object itself as the Direction, because the route has no
     * arguments to fill.
     */
    operator fun invoke(): Direction = this

    override val baseRoute: String = "TLogListScreen"

    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependencyContainer = buildDependencies()
        val navigator = dependencyContainer.require<AppDestinationsNavigator>()
        // Lets the list screen receive the holder that the details destination returns when it
        // navigates back.
        val resultRecipient = resultRecipient<TLogDetailsScreenDestination, TLogFormIDListHolder>()
        TLogListScreen(
            navigator = navigator,
            resultRecipient = resultRecipient
        )
    }
}
