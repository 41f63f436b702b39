/*
 * Defines the argument-free navigation destination for the transaction search results screen. Its
 * Content takes both navigators from the destination's dependency container and hands them to the
 * screen composable, and invoking the object returns it as a Direction.
 */
package net.sydelor.pfin.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.pfin.ui.searchresult.TransactionSearchResultScreen

object TransactionSearchResultScreenDestination : DirectionDestination {
    override val baseRoute = "transaction_search_result_screen"
    /**
     * Route equals the base route because this destination takes no arguments.
     */
    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependenciesContainer = buildDependencies()
        val navigator = dependenciesContainer.require<AppDestinationsNavigator>(false)
        val appNavigator = dependenciesContainer.require<AppNavigator>(false)

        TransactionSearchResultScreen(
            navigator = navigator,
            appNavigator = appNavigator
        )
    }

    operator fun invoke() = this as Direction
}
