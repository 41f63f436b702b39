/*
 * Registers the "TLogProgramScreen" route, which takes no arguments, and shows the program screen
 * with a navigator taken from the dependency container.
 */
package net.sydelor.tlog.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.tlog.ui.entry.program.TLogProgramScreen

object TLogProgramScreenDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute: String = "TLogProgramScreen"

    /**
     * The route has no placeholders, so the route pattern and the concrete route are the same
     * string.
     */
    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependencyContainer = buildDependencies()
        val navigator = dependencyContainer.require<AppDestinationsNavigator>()
        TLogProgramScreen(navigator = navigator)
    }
}
