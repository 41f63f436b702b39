/*
 * Describes the navigation destination for the client list screen: its route pattern, its typed
 * arguments with their defaults, and how to build, read back and render them. Callers get a
 * Direction from invoke, which serializes each argument into the route. The argument list tells
 * the navigation library how to parse that route, and argsFrom rebuilds NavArgs from either a
 * Bundle or a SavedStateHandle. Content reads those NavArgs, takes an AppNavigator from the
 * destination's dependencies, and passes everything to ClientListScreen. The route string,
 * argument names, defaults and NavArgs fields must stay in step, or parsing and rebuilding will
 * disagree.
 */
package net.sydelor.clientlist.ui.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
import com.ramcosta.composedestinations.navigation.DestinationDependenciesContainerImpl
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import net.sydelor.clientlist.R
import net.sydelor.clientlist.data.model.ClientURLModule
import net.sydelor.clientlist.ui.clientlist.ClientListScreen
import net.sydelor.clientlist.ui.navtype.clientURLModuleEnumNavType
import net.sydelor.core.common.navigator.AppNavigator

object ClientListScreenDestination : ClientlistTypedDestination<ClientListScreenDestination.NavArgs> {
    override val baseRoute: String = "client_list_screen"

    /**
     * clientURLModule is a path segment, so every route must carry it. The other four arguments
     * are query parameters, which lets the defaults declared in arguments fill in for any that a
     * route leaves out.
     */
    override val route: String = baseRoute + "/{clientURLModule}?titleRes={titleRes}&selectedClientId={selectedClientId}&existingClientId={existingClientId}&showTrailingIcon={showTrailingIcon}"

    override operator fun invoke(navArgs: NavArgs): Direction {
        // Forwards to the parameter-based invoke, so both entry points build exactly the same
        // route.
        return this(navArgs.titleRes, navArgs.selectedClientId, navArgs.existingClientId, navArgs.clientURLModule, navArgs.showTrailingIcon)
    }

    override val arguments: List<NamedNavArgument>
        get() {
            return listOf(
                navArgument("titleRes") {
                    type = DestinationsIntNavType
                    // Used when a route has no titleRes. It matches the defaults in NavArgs and in
                    // invoke.
                    defaultValue = R.string.select_individual
                },
                navArgument("selectedClientId") {
                    type = DestinationsIntNavType
                    // -1 is used when no selection is passed. It is the same default as in NavArgs
                    // and invoke.
                    defaultValue = -1
                },
                navArgument("existingClientId") {
                    type = DestinationsIntNavType
                    // This is the only nullable argument. For that reason, both argsFrom overloads
                    // leave it null instead of throwing when it is missing.
                    nullable = true
                    defaultValue = null
                },
                navArgument("clientURLModule") {
                    // It has no default value. That is why argsFrom treats it as mandatory and
                    // throws when it is absent.
                    type = clientURLModuleEnumNavType
                },
                navArgument("showTrailingIcon") {
                    type = DestinationsBooleanNavType
                    defaultValue = false
                }
            )
        }

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val dependencies = buildDependencies()
        val args = navArgs
        // The cast assumes buildDependencies returns a DestinationDependenciesContainerImpl. If it
        // returns anything else, a ClassCastException is thrown before the screen is composed.
        ClientListScreen(
            (dependencies as DestinationDependenciesContainerImpl<*>).require<AppNavigator>(AppNavigator::class, false),
            args.titleRes,
            args.selectedClientId,
            args.existingClientId,
            args.clientURLModule,
            args.showTrailingIcon
        )
    }

    override fun argsFrom(bundle: Bundle?): NavArgs {
        // A null from safeGet throws for each of the four non-nullable arguments. Only
        // existingClientId is allowed to stay null.
        val titleRes = DestinationsIntNavType.safeGet(bundle, "titleRes")
            ?: throw RuntimeException("'titleRes' argument is not mandatory and not nullable but was not present!")
        val selectedClientId = DestinationsIntNavType.safeGet(bundle, "selectedClientId")
            ?: throw RuntimeException("'selectedClientId' argument is not mandatory and not nullable but was not present!")
        val existingClientId = DestinationsIntNavType.safeGet(bundle, "existingClientId")
        val clientURLModule = clientURLModuleEnumNavType.safeGet(bundle, "clientURLModule")
            ?: throw RuntimeException("'clientURLModule' argument is mandatory, but was not present!")
        val showTrailingIcon = DestinationsBooleanNavType.safeGet(bundle, "showTrailingIcon")
            ?: throw RuntimeException("'showTrailingIcon' argument is not mandatory and not nullable but was not present!")
        return NavArgs(titleRes = titleRes, selectedClientId = selectedClientId, existingClientId = existingClientId, clientURLModule = clientURLModule, showTrailingIcon = showTrailingIcon)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        // Applies the same rules as the Bundle overload, but reads from a SavedStateHandle. Keep
        // both overloads in step when adding or renaming an argument.
        val titleRes = DestinationsIntNavType.get(savedStateHandle, "titleRes")
            ?: throw RuntimeException("'titleRes' argument is not mandatory and not nullable but was not present!")
        val selectedClientId = DestinationsIntNavType.get(savedStateHandle, "selectedClientId")
            ?: throw RuntimeException("'selectedClientId' argument is not mandatory and not nullable but was not present!")
        val existingClientId = DestinationsIntNavType.get(savedStateHandle, "existingClientId")
        val clientURLModule = clientURLModuleEnumNavType.get(savedStateHandle, "clientURLModule")
            ?: throw RuntimeException("'clientURLModule' argument is mandatory, but was not present!")
        val showTrailingIcon = DestinationsBooleanNavType.get(savedStateHandle, "showTrailingIcon")
            ?: throw RuntimeException("'showTrailingIcon' argument is not mandatory and not nullable but was not present!")
        return NavArgs(titleRes = titleRes, selectedClientId = selectedClientId, existingClientId = existingClientId, clientURLModule = clientURLModule, showTrailingIcon = showTrailingIcon)
    }

    /**
     * Builds the route with clientURLModule as the path segment and the remaining four as query
     * parameters, each passed through its nav type's serializeValue. existingClientId is written
     * even when null, so the key is always present. With only clientURLModule given, titleRes,
     * selectedClientId and showTrailingIcon take the values R.string.select_individual, -1 and
     * false.
     */
    operator fun invoke(titleRes: Int = R.string.select_individual, selectedClientId: Int = -1, existingClientId: Int? = null, clientURLModule: ClientURLModule, showTrailingIcon: Boolean = false): Direction = Direction(baseRoute + "/" + clientURLModuleEnumNavType.serializeValue(clientURLModule) + "?" + "titleRes" + "=" + DestinationsIntNavType.serializeValue(titleRes) + "&" + "selectedClientId" + "=" + DestinationsIntNavType.serializeValue(selectedClientId) + "&" + "existingClientId" + "=" + DestinationsIntNavType.serializeValue(existingClientId) + "&" + "showTrailingIcon" + "=" + DestinationsBooleanNavType.serializeValue(showTrailingIcon))

    /**
     * Typed form of the five arguments. Its defaults mirror those in arguments and invoke, and
     * only clientURLModule has to be supplied.
     */
    data class NavArgs(val titleRes: Int = R.string.select_individual, val selectedClientId: Int = -1, val existingClientId: Int? = null, val clientURLModule: ClientURLModule, val showTrailingIcon: Boolean = false)
}
