/*
 * Describes a navigation destination whose route carries a serialized user-selection payload in
 * the path and an optional selected id as a query parameter. The invoke functions build the route
 * string, the two argsFrom overloads read the same two keys back from a SavedStateHandle or a
 * Bundle, and Content passes the decoded arguments plus a result navigator for
 * UserSelectionDataBundle to the screen.
 */
package net.sydelor.mar.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import net.sydelor.clientlist.ui.user.UserSelectionData
import net.sydelor.clientlist.ui.user.UserSelectionDataBundle
import net.sydelor.mar.navtype.userSelectionDataNavType
import net.sydelor.mar.ui.drug.entry.countedby.DrugCountedBySelectionScreen

object DrugCountedBySelectionScreenDestination : TypedDestination<DrugCountedBySelectionScreenDestination.NavArgs> {

    override val baseRoute = "DrugCountedBySelectionScreen"

    /**
     * The placeholder names must match the argument names declared in arguments and read in
     * argsFrom, or the values will not be found.
     */
    override val route =
        "$baseRoute/{userSelectionData}?selectedId={selectedId}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("userSelectionData") {
                type = userSelectionDataNavType
            },
            navArgument("selectedId") {
                type = DestinationsIntNavType
                // Being nullable with a null default lets callers omit selectedId, in which case
                // argsFrom yields null.
                nullable = true
                defaultValue = null
            },
        )

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        // A missing payload fails hard with a RuntimeException, while selectedId may be absent.
        val userSelectionData = userSelectionDataNavType.get(savedStateHandle, "userSelectionData")
            ?: throw RuntimeException("'userSelectionData' argument is mandatory, but was not present!")
        val selectedId = DestinationsIntNavType.get(savedStateHandle, "selectedId")
        return NavArgs(
            userSelectionData = userSelectionData,
            selectedId = selectedId,
        )
    }

    override fun argsFrom(bundle: Bundle?): NavArgs {
        val userSelectionData = userSelectionDataNavType.safeGet(bundle, "userSelectionData")
            ?: throw RuntimeException("'userSelectionData' argument is mandatory, but was not present!")
        val selectedId = DestinationsIntNavType.safeGet(bundle, "selectedId")
        return NavArgs(
            userSelectionData = userSelectionData,
            selectedId = selectedId,
        )
    }

    /**
     * With selectedId left null, the route is the base route, a slash, the serialized payload,
     * then "?selectedId=" followed by whatever the int nav type serializes null to.
     */
    operator fun invoke(
        userSelectionData: UserSelectionData,
        selectedId: Int? = null,
    ): Direction = Direction(
        route = "$baseRoute/" +
            userSelectionDataNavType.serializeValue(userSelectionData) +
            "?selectedId=" + DestinationsIntNavType.serializeValue(selectedId),
    )

    override operator fun invoke(
        navArgs: NavArgs,
    ): Direction = invoke(
        userSelectionData = navArgs.userSelectionData,
        selectedId = navArgs.selectedId,
    )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val userSelectionData = navArgs.userSelectionData
        val selectedId = navArgs.selectedId
        // The screen sends its result back to the previous destination as a
        // UserSelectionDataBundle through this navigator.
        val resultNavigator = resultBackNavigator<UserSelectionDataBundle>()
        DrugCountedBySelectionScreen(
            resultNavigator = resultNavigator,
            userSelectionData = userSelectionData,
            selectedId = selectedId,
        )
    }

    data class NavArgs(
        val userSelectionData: UserSelectionData,
        val selectedId: Int? = null,
    )
}
