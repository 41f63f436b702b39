/*
 * Defines the argument-free destination for the drug count start screen. Its route is only the
 * base name, so invoke returns the object itself as the Direction. Content passes two navigators
 * from the dependency container to DrugCountStartScreen.
 */
package net.sydelor.mar.destinations

import androidx.compose.runtime.Composable

import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.mar.DrugCountStartScreen
import com.ramcosta.composedestinations.navigation.require

public object DrugCountStartScreenDestination : DirectionDestination {
    override val baseRoute: String = "DrugCountStartScreen"
    override val route: String = baseRoute
    public operator fun invoke(): Direction = this

    @Composable
    public override fun DestinationScope<Unit>.Content() {
        val container = buildDependencies()
        DrugCountStartScreen(navigator = container.require<AppDestinationsNavigator>(),appNavigator = container.require<AppNavigator>())
    }
}
