/*
 * Declares the app's single root graph, which starts at the client list and holds the same six
 * destinations that navArgs can decode. It has no nested graphs, so nestedNavGraphs stays at its
 * empty default.
 */
package net.sydelor.timetracking.ui

import net.sydelor.timetracking.ui.destinations.ClientListScreenDestination
import net.sydelor.timetracking.ui.destinations.DailyDataEntryScreenDestination
import net.sydelor.timetracking.ui.destinations.TemplateListScreenDestination
import net.sydelor.timetracking.ui.destinations.TimeTrackingOptionSelectorScreenDestination
import net.sydelor.timetracking.ui.destinations.TimeTrackingScreenDestination
import net.sydelor.timetracking.ui.destinations.TimeTrackingTemplateDetailsScreenDestination

object NavGraphs {
    /**
     * Built once, when NavGraphs is first accessed, as with any Kotlin object.
     */
    val root = NavGraph(
            route = "root",
            startRoute = ClientListScreenDestination,
            destinations = listOf(
                ClientListScreenDestination,
                TemplateListScreenDestination,
                TimeTrackingTemplateDetailsScreenDestination,
                TimeTrackingOptionSelectorScreenDestination,
                DailyDataEntryScreenDestination,
                TimeTrackingScreenDestination
            )
        )
}
