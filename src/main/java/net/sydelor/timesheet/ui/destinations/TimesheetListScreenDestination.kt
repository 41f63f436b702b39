/*
 * Declares the argument-free navigation entry for the timesheet list screen, whose route is just
 * its base route. Content takes both navigators from the dependency container and passes a
 * recipient for the TimesheetCreateSuccess that TimesheetDetailScreenDestination sends back
 * through its result-back navigator.
 */
package net.sydelor.timesheet.ui.destinations

import androidx.compose.runtime.Composable

import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.timesheet.ui.common.TimesheetCreateSuccess
import net.sydelor.timesheet.ui.list.TimesheetListScreen

object TimesheetListScreenDestination : DirectionDestination {

    /**
     * The object itself serves as the Direction, so navigating here needs no arguments and always
     * gives the same route.
     */
    operator fun invoke(): Direction = this

    override val baseRoute = "timesheet_list_screen"

    /**
     * With no arguments, route and baseRoute are identical.
     */
    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependenciesContainer = buildDependencies()
        TimesheetListScreen(
            dependenciesContainer.require<AppNavigator>(),
            dependenciesContainer.require<AppDestinationsNavigator>(),
            resultRecipient<TimesheetDetailScreenDestination, TimesheetCreateSuccess>()
        )
    }
}
