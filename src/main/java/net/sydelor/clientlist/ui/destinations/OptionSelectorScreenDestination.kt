/*
 * Declares the navigation destination for a screen that lets the user pick one OptionItem and send
 * it back to the previous screen. The urlResId argument is a mandatory path segment. titleRes and
 * selectedItemId are optional query arguments with defaults. Content gathers two things for
 * OptionSelectorScreen: a result back navigator typed to OptionItem, and an AppNavigator taken
 * from the dependency container. invoke and argsFrom convert between NavArgs and the route or
 * saved state. Their argument keys must match the route placeholders.
 */
package net.sydelor.clientlist.ui.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.result.resultBackNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.DestinationScopeWithNoDependencies
import com.ramcosta.composedestinations.spec.Direction
import net.sydelor.clientlist.R
import net.sydelor.clientlist.ui.selector.OptionSelectorScreen
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.network.data.dto.common.OptionItem

object OptionSelectorScreenDestination :
    ClientlistTypedDestination<OptionSelectorScreenDestination.NavArgs> {

    /**
     * urlResId has no default, so callers must always supply it; the other two may be omitted.
     */
    data class NavArgs(
        val urlResId: Int,
        val titleRes: Int = R.string.select_option,
        val selectedItemId: String = "",
    )

    override val baseRoute: String
        get() = "option_selector_screen"

    /**
     * urlResId is a path segment, not a query parameter, so a route without it does not match this
     * destination.
     */
    override val route: String
        get() = "option_selector_screen/{urlResId}?titleRes={titleRes}&selectedItemId={selectedItemId}"

    /**
     * urlResId gets no defaultValue, which matches its being required in the path.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("urlResId") { type = DestinationsIntNavType },
            navArgument("titleRes") { type = DestinationsIntNavType; defaultValue = R.string.select_option },
            navArgument("selectedItemId") {
                type = DestinationsStringNavType
                defaultValue = ""
            },
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        // AppNavigator must be registered in this container, because Content requires it below.
        val dependenciesContainer = buildDependencies()
        val navArgs = this.navArgs

        val urlResId = navArgs.urlResId
        val titleRes = navArgs.titleRes
        val selectedItemId = navArgs.selectedItemId

        // This unchecked cast throws ClassCastException if the scope is any other implementation;
        // the destination, controller and back stack entry are read from it.
        val destinationDependency =
            this as DestinationScopeWithNoDependencies<*>
        // The result navigator is bound to this destination and back stack entry and typed to
        // OptionItem, so whatever the screen returns goes to the screen that opened it.
        val resultNavigator = resultBackNavigator(
            destinationDependency.destination,
            OptionItem::class.java,
            destinationDependency.navController,
            destinationDependency.navBackStackEntry
        )

        val navigator: AppNavigator = dependenciesContainer.require<AppNavigator>()

        // The result navigator goes in as appNavigator, for returning the choice, while the
        // injected AppNavigator is passed separately as navigator.
        OptionSelectorScreen(
            appNavigator = resultNavigator,
            navigator = navigator,
            urlResId = urlResId,
            titleRes = titleRes,
            selectedItemId = selectedItemId,
        )
    }

    override operator fun invoke(
        navArgs: NavArgs
    ): Direction {
        return invoke(navArgs.urlResId, navArgs.titleRes, navArgs.selectedItemId)
    }

    /**
     * Only urlResId is truly mandatory, but every key throws when absent because none is nullable.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            urlResId = DestinationsIntNavType.safeGet(bundle, "urlResId") ?: throw RuntimeException(
                "'urlResId' argument is mandatory, but was not present!"
            ),
            titleRes = DestinationsIntNavType.safeGet(bundle, "titleRes") ?: throw RuntimeException(
                "'titleRes' argument is not mandatory and not nullable but was not present!"
            ),
            selectedItemId = DestinationsStringNavType.safeGet(bundle, "selectedItemId")
                ?: throw RuntimeException(
                    "'selectedItemId' argument is not mandatory and not nullable but was not present!"
                )
        )
    }

    /**
     * Mirrors the Bundle overload key for key, so saved-state restoration rebuilds the same
     * NavArgs or fails with the same messages.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        return NavArgs(
            urlResId = DestinationsIntNavType.get(
                savedStateHandle,
                "urlResId"
            ) ?: throw RuntimeException("'urlResId' argument is mandatory, but was not present!"),
            titleRes = DestinationsIntNavType.get(
                savedStateHandle,
                "titleRes"
            ) ?: throw RuntimeException(
                "'titleRes' argument is not mandatory and not nullable but was not present!"
            ),
            selectedItemId = DestinationsStringNavType.get(
                savedStateHandle,
                "selectedItemId"
            ) ?: throw RuntimeException(
                "'selectedItemId' argument is not mandatory and not nullable but was not present!"
            )
        )
    }

    operator fun invoke(
        urlResId: Int,
        titleRes: Int = R.string.select_option,
        selectedItemId: String = "",
    ): Direction {
        // For example, invoke(urlResId = id, selectedItemId = "42") yields
        // "option_selector_screen/" plus the serialized id, then "?titleRes=" plus the serialized
        // default title id, then "&selectedItemId=" plus the serialized "42".
        val routeBuilder = StringBuilder(baseRoute)
        // The path segment is appended before any query text, matching the order of the route
        // pattern.
        routeBuilder.append("/")
            .append(DestinationsIntNavType.serializeValue(urlResId))

        routeBuilder.append("?titleRes=")
            .append(DestinationsIntNavType.serializeValue(titleRes))
        // The string serializer receives the argument name along with the value, while the int
        // serializer takes only the value.
        routeBuilder.append("&selectedItemId=")
            .append(DestinationsStringNavType.serializeValue("selectedItemId", selectedItemId))

        return Direction(routeBuilder.toString())
    }
}
