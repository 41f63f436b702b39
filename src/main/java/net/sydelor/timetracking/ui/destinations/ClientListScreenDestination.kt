/*
 * Defines the navigation destination for the client list screen, with one integer argument,
 * titleRes, that defaults to the client list title. The invoke overloads build a Direction by
 * adding titleRes to the base route as a query parameter that fits the route pattern. The argsFrom
 * methods rebuild NavArgs from a Bundle or a SavedStateHandle. Content reads NavArgs and passes
 * the destinations navigator, an AppNavigator from the dependency container, and titleRes to the
 * screen.
 */
package net.sydelor.timetracking.ui.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.timetracking.ui.NavigationScreen
import net.sydelor.timetracking.ui.clientlist.ClientListScreen

object ClientListScreenDestination : TypedDestination<ClientListScreenDestination.NavArgs> {

    override operator fun invoke(navArgs: NavArgs): Direction = with(navArgs) {
        invoke(titleRes)
    }

    operator fun invoke(
        titleRes: Int = NavigationScreen.ClientList.title
    ): Direction {
        // Yields "clients?titleRes=" followed by the serialized value, which fills the {titleRes}
        // placeholder in route.
        return Direction(
            baseRoute + "?titleRes=" + DestinationsIntNavType.serializeValue(titleRes)
        )
    }

    override val baseRoute = "clients"

    override val route = "$baseRoute?titleRes={titleRes}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("titleRes") {
                type = DestinationsIntNavType
                // With this default, the route can be reached without the query parameter.
                defaultValue = NavigationScreen.ClientList.title
            }
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val dependencyContainer = buildDependencies()
        // NavArgs has a single component, so this destructuring takes only titleRes.
        val (titleRes) = navArgs
        ClientListScreen(
            navController = destinationsNavigator,
            appNavigator = dependencyContainer.require<AppNavigator>(),
            titleRes = titleRes
        )
    }

    override fun argsFrom(bundle: Bundle?): NavArgs {
        // If the bundle gives no value, a RuntimeException is thrown instead of falling back to
        // the NavArgs default.
        val titleRes = DestinationsIntNavType.safeGet(bundle, "titleRes")
            ?: throw RuntimeException("'titleRes' argument is not mandatory and not nullable but was not present!")
        return NavArgs(titleRes = titleRes)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        val titleRes = DestinationsIntNavType.get(savedStateHandle, "titleRes")
            ?: throw RuntimeException("'titleRes' argument is not mandatory and not nullable but was not present!")
        return NavArgs(titleRes = titleRes)
    }

    data class NavArgs(
        val titleRes: Int = NavigationScreen.ClientList.title
    )
}
