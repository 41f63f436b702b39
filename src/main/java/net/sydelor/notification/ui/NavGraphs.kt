/*
 * Defines the single root navigation graph, which opens at the alert screen and also holds the
 * alert details screen.
 */
package net.sydelor.notification.ui

import net.sydelor.notification.ui.destinations.AlertDetailsScreenDestination
import net.sydelor.notification.ui.destinations.AlertScreenDestination

object NavGraphs {
    val root = NavGraph(
        route = "root",
        startRoute = AlertScreenDestination,
        destinations = listOf(
            AlertDetailsScreenDestination,
            AlertScreenDestination
        )
    )
}
