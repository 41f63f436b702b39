/*
 * Describes the navigation destination for a user-selection screen: its route pattern, how typed
 * arguments are written into a route and read back, and how the screen is shown. Callers build a
 * Direction through invoke. The navigation library matches that Direction against route, using the
 * types declared in arguments. argsFrom rebuilds NavArgs from a Bundle or a SavedStateHandle.
 * Content then renders the screen with a back navigator that returns a UserSelectionDataBundle to
 * the calling destination.
 */
package net.sydelor.pfin.ui.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument

import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.Direction

import net.sydelor.pfin.ui.selection.PFinUserSelectionScreen

object PFinUserSelectionScreenDestination : TypedDestination<PFinUserSelectionScreenDestination.NavArgs> {

    /**
     * titleRes and requestIdentifier are path segments and so must always be supplied, while
     * clientId and selectedId are query parameters; the placeholder names must match the keys used
     * in arguments and argsFrom.
     */
    override val route : String =
        "p_fin_user_selection_screen/{titleRes}/{requestIdentifier}?clientId={clientId}&selectedId={selectedId}"

    /**
     * Prefix that invoke builds concrete routes from; it must equal the leading segment of route,
     * or built directions will not match this destination.
     */
    override val baseRoute: String = "p_fin_user_selection_screen"

    /**
     * Typed form of the route arguments; the two ids default to null when the caller does not pass
     * them.
     */
    data class NavArgs(
        val titleRes: Int,
        val requestIdentifier: String,
        val clientId: Int? = null,
        val selectedId: Int? = null
    )

    /**
     * Unpacks NavArgs into the positional form, so both invoke forms produce the same route
     * string.
     */
    override operator fun invoke(
        navArgs: NavArgs
    ) : com.ramcosta.composedestinations.spec.Direction = invoke(navArgs.titleRes,navArgs.requestIdentifier, navArgs.clientId, navArgs.selectedId)
    operator fun invoke(
        titleRes: Int,
        requestIdentifier: String,
        clientId: Int? = null,
        selectedId: Int? = null
    ) : com.ramcosta.composedestinations.spec.Direction {
        /**
         * Each value is serialized by its nav type and placed in the same order as the
         * placeholders in route; for example titleRes 5, requestIdentifier "x", clientId 3 and
         * selectedId 7 give a route of the form
         * p_fin_user_selection_screen/5/x?clientId=3&selectedId=7, with the string segment written
         * by the string nav type.
         */
        return Direction(baseRoute +
                "/" + 
                com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType.serializeValue(titleRes) + 
                "/" + 
                com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType.serializeValue("requestIdentifier", requestIdentifier) + 
                "?clientId=" + 
                com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType.serializeValue(clientId) + 
                "&selectedId=" + 
                com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType.serializeValue(selectedId)
        )
    }

    /**
     * Declares the type of each placeholder so the navigation library can parse values out of a
     * matched route; only the two query ids are nullable.
     */
    override val arguments: List<NamedNavArgument> get() = listOf(
        navArgument("titleRes") {
            type = com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
        },
        navArgument("requestIdentifier") {
            type = com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
        },
        navArgument("clientId") {
            type = com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
            // Marking the id nullable with a null default lets it be absent from the route.
            nullable = true
            defaultValue = null
        },
        navArgument("selectedId") {
            type = com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
            nullable = true
            defaultValue = null
        }
        )

    /**
     * Destructuring is positional, following the property order of NavArgs, so reordering those
     * properties would swap these values without a compile error where types coincide.
     */
    @Composable
    override fun com.ramcosta.composedestinations.scope.DestinationScope<NavArgs>.Content() {
        val (
            titleRes,
            requestIdentifier,
            clientId,
            selectedId) = navArgs

        // Typed to UserSelectionDataBundle so the screen can send its selection back; the
        // receiving destination must expect the same type.
        val resultBackNavigator =
            resultBackNavigator<net.sydelor.clientlist.ui.user.UserSelectionDataBundle>()

        PFinUserSelectionScreen(
            resultNavigator = resultBackNavigator,
            titleRes = titleRes,
            requestIdentifier = requestIdentifier,
            clientId = clientId,
            selectedId = selectedId)
    }

    /**
     * Rebuilds the arguments from a Bundle; a missing titleRes or requestIdentifier throws a
     * RuntimeException, while missing ids simply become null.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
                titleRes = com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType.safeGet(bundle, "titleRes") ?: throw RuntimeException("'titleRes' argument is mandatory, but was not present!"), 
                requestIdentifier = com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType.safeGet(bundle, "requestIdentifier") ?: throw RuntimeException("'requestIdentifier' argument is mandatory, but was not present!"), 
                clientId = com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType.safeGet(bundle, "clientId"), 
                selectedId = com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType.safeGet(bundle, "selectedId"), 
        )
    }

    /**
     * Same reconstruction from a SavedStateHandle, with the same rule for mandatory and optional
     * values.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        return NavArgs(
            titleRes = com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType.get(savedStateHandle, "titleRes") ?: throw RuntimeException("'titleRes' argument is mandatory, but was not present!"), 
                requestIdentifier = com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType.get(savedStateHandle, "requestIdentifier") ?: throw RuntimeException("'requestIdentifier' argument is mandatory, but was not present!"), 
                clientId = com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType.get(savedStateHandle, "clientId"), 
                selectedId = com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType.get(savedStateHandle, "selectedId"), 
        )
    }
}
