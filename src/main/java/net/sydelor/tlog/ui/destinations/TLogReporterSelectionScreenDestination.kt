package net.sydelor.tlog.ui.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import net.sydelor.clientlist.ui.user.UserSelectionDataBundle
import net.sydelor.tlog.ui.entry.reporter.TLogReporterSelectionScreen

object TLogReporterSelectionScreenDestination :
    TypedDestination<TLogReporterSelectionScreenDestination.NavArgs> {

    /**
     * Delegates so that both entry points build the same route string.
     */
    override fun invoke(navArgs: NavArgs): Direction = with(navArgs) {
        invoke(selectedId)
    }

    operator fun invoke(
        selectedId: Int? = null,
    ): Direction {
        return Direction(
            route = "$baseRoute?selectedId=${DestinationsIntNavType.serializeValue(selectedId)}"
        )
    }

    override val baseRoute: String = "TLogReporterSelectionScreen"

    /**
     * The placeholder name must match the navArgument name and the keys read in argsFrom, or
     * selectedId is lost.
     */
    override val route: String = "$baseRoute?selectedId={selectedId}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument(name = "selectedId") {
                type = DestinationsIntNavType
                // Nullable with a null default, so the screen opens with nothing preselected when
                // selectedId is left out.
                nullable = true
                defaultValue = null
            },
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val navArgs: NavArgs = navArgs
        val selectedId = navArgs.selectedId
        // The chosen user goes back to the caller as a UserSelectionDataBundle.
        val resultNavigator = resultBackNavigator<UserSelectionDataBundle>()
        TLogReporterSelectionScreen(
            navigator = resultNavigator,
            selectedId = selectedId
        )
    }

    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            selectedId = DestinationsIntNavType.safeGet(bundle, "selectedId"),
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        return NavArgs(
            selectedId = DestinationsIntNavType.get(savedStateHandle, "selectedId"),
        )
    }

    data class NavArgs(
        val selectedId: Int? = null,
    )
}
