/*
 * Declares the argument-free navigation destination for the personal finance screen, which it
 * shows with two navigators and a recipient for results from the user-selection destination.
 */
package net.sydelor.pfin.ui.destinations

import androidx.compose.runtime.Composable

import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.resultRecipient

import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.pfin.ui.PersonalFinanceScreen

object PersonalFinanceScreenDestination : DirectionDestination {

    override val route : String =
        "PersonalFinanceScreen"

    override val baseRoute: String = "PersonalFinanceScreen"

    /**
     * With no arguments, the destination serves as its own Direction.
     */
    operator fun invoke() : com.ramcosta.composedestinations.spec.Direction = this

    @Composable
    override fun com.ramcosta.composedestinations.scope.DestinationScope<Unit>.Content() {
        // require expects each navigator to be present among the dependencies built here.
        val dependencies = buildDependencies()
        val _appDestinationsNavigator =
            dependencies.require<AppDestinationsNavigator>()
        val _appNavigator =
            dependencies.require<AppNavigator>()

        // Receives the UserSelectionDataBundle that PFinUserSelectionScreenDestination sends back,
        // matching the type of its resultBackNavigator.
        val resultRecipient =
            resultRecipient<net.sydelor.pfin.ui.destinations.PFinUserSelectionScreenDestination,net.sydelor.clientlist.ui.user.UserSelectionDataBundle>()

        PersonalFinanceScreen(
            navigator = _appDestinationsNavigator, appNavigator = _appNavigator, resultRecipient = resultRecipient)
    }
}
