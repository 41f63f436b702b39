/*
 * Registers the password reset screen as a navigation destination that takes no arguments. Its
 * route is a fixed string, and its content takes an AppNavigator from the scope's dependencies and
 * passes it to the screen.
 */
package net.sydelor.passwordreset.ui.reset.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.passwordreset.ui.reset.PasswordResetScreen
import androidx.compose.material3.adaptive.ExperimentalMaterial3AdaptiveApi

// object
public object PasswordResetScreenDestination :
    DirectionDestination {
    // Properties
    override val baseRoute = "PasswordResetScreen"

    /**
     * With no arguments there is nothing to put in the route, so it equals the base route.
     */
    override val route = baseRoute

    // Functions
    operator fun invoke(): Direction {
        // The object itself serves as the Direction.
        return this
    }

    @OptIn(ExperimentalMaterial3AdaptiveApi::class)
    @Composable
    override fun DestinationScope<Unit>.Content() {
        val appNavigator = buildDependencies().require<AppNavigator>()
        PasswordResetScreen(appNavigator)
    }
}
