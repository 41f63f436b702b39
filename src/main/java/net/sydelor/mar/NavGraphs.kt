/*
 * Declares the single root graph for the drug count activity. DrugCountActivity hands this graph
 * to its nav host, and the graph starts at the start screen that chooses between the list and
 * history views.
 */
package net.sydelor.mar

import net.sydelor.mar.destinations.DrugCountEntryScreenDestination
import net.sydelor.mar.destinations.DrugCountInformationScreenDestination
import net.sydelor.mar.destinations.DrugCountListScreenDestination
import net.sydelor.mar.destinations.DrugCountStartScreenDestination
import net.sydelor.mar.destinations.DrugCountedBySelectionScreenDestination

object NavGraphs {
    /**
     * The start route also appears in destinations, so its route is included in
     * destinationsByRoute.
     */
    val root = NavGraph(
        route = "root",
        startRoute = DrugCountStartScreenDestination,
        destinations = listOf(
            DrugCountInformationScreenDestination,
            DrugCountedBySelectionScreenDestination,
            DrugCountEntryScreenDestination,
            DrugCountListScreenDestination,
            DrugCountStartScreenDestination
        )
    )
}
