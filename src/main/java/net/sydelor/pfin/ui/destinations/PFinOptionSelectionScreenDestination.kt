/*
 * Registers a destination that shows PFinOptionSelectionScreen for an OptionListBundle and the id
 * of the currently selected item. Both values are required path segments. A Direction serializes
 * them in route order, and the argument list plus the two argsFrom overloads turn them back into
 * NavArgs. Content destructures the args and builds a result back navigator. The screen uses that
 * navigator to return an OptionItemSelectionResult to the destination that opened it. Because the
 * result type is fixed here, callers must listen for OptionItemSelectionResult to receive it.
 */
package net.sydelor.pfin.ui.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.DestinationScopeWithNoDependencies
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.Direction
import net.sydelor.core.network.data.dto.common.OptionItemSelectionResult
import net.sydelor.core.network.data.dto.common.OptionListBundle
import net.sydelor.pfin.ui.navtype.optionListBundleNavType
import net.sydelor.pfin.ui.selection.PFinOptionSelectionScreen

object PFinOptionSelectionScreenDestination : TypedDestination<PFinOptionSelectionScreenDestination.NavArgs> {
    override val baseRoute = "p_fin_option_selection_screen"

    /**
     * Segment order is optionListBundle then selectedItemId, and invoke must append the serialized
     * values in that same order.
     */
    override val route = "$baseRoute/{optionListBundle}/{selectedItemId}"

    override operator fun invoke(navArgs: NavArgs) = invoke(navArgs.optionListBundle, navArgs.selectedItemId)

    /**
     * The bundle uses its own nav type and the id uses the library string type. These are the same
     * types declared in arguments, so each segment parses back with the serializer that wrote it.
     */
    operator fun invoke(optionListBundle: OptionListBundle, selectedItemId: String) = Direction(
        route = "$baseRoute/${optionListBundleNavType.serializeValue(optionListBundle)}/${DestinationsStringNavType.serializeValue("selectedItemId", selectedItemId)}",
    )

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument(name = "optionListBundle") {
                type = optionListBundleNavType
            },
            navArgument(name = "selectedItemId") {
                type = DestinationsStringNavType
            },
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        // This destructuring follows the order of the NavArgs constructor parameters, so
        // reordering those fields would swap the two values here.
        val (optionListBundle, selectedItemId) = navArgs

        PFinOptionSelectionScreen(
            resultNavigator = (this as DestinationScopeWithNoDependencies<*>).resultBackNavigator<OptionItemSelectionResult>(),
            optionListBundle = optionListBundle,
            selectedItemId = selectedItemId,
        )
    }

    /**
     * Arguments are read in declaration order, so if both are missing, the exception names
     * optionListBundle.
     */
    override fun argsFrom(bundle: Bundle?) = NavArgs(
        optionListBundle = optionListBundleNavType.safeGet(bundle, "optionListBundle")
            ?: throw RuntimeException("'optionListBundle' argument is mandatory, but was not present!"),
        selectedItemId = DestinationsStringNavType.safeGet(bundle, "selectedItemId")
            ?: throw RuntimeException("'selectedItemId' argument is mandatory, but was not present!"),
    )

    /**
     * Reading from SavedStateHandle applies the same mandatory checks, so NavArgs built for a view
     * model match those built from a Bundle.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle) = NavArgs(
        optionListBundle = optionListBundleNavType.get(savedStateHandle, "optionListBundle")
            ?: throw RuntimeException("'optionListBundle' argument is mandatory, but was not present!"),
        selectedItemId = DestinationsStringNavType.get(savedStateHandle, "selectedItemId")
            ?: throw RuntimeException("'selectedItemId' argument is mandatory, but was not present!"),
    )

    /**
     * Both fields are non-null, so NavArgs can only be created once both route values have been
     * found.
     */
    data class NavArgs(
        val optionListBundle: OptionListBundle,
        val selectedItemId: String,
    )
}
