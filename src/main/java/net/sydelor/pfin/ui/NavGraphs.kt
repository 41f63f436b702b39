/*
 * Defines the single root graph, starting at PersonalFinanceScreenDestination and holding eight
 * destinations with no nested graphs.
 */
package net.sydelor.pfin.ui

import net.sydelor.pfin.ui.destinations.AttachmentViewerScreenDestination
import net.sydelor.pfin.ui.destinations.PFinIndividualSelectionDestination
import net.sydelor.pfin.ui.destinations.PFinOptionSelectionScreenDestination
import net.sydelor.pfin.ui.destinations.PFinUserSelectionScreenDestination
import net.sydelor.pfin.ui.destinations.PersonalFinanceScreenDestination
import net.sydelor.pfin.ui.destinations.TransactionDetailsScreenDestination
import net.sydelor.pfin.ui.destinations.TransactionScreenDestination
import net.sydelor.pfin.ui.destinations.TransactionSearchResultScreenDestination

public object NavGraphs {

    /**
     * The start destination also appears in the list, so destinationsByRoute can resolve it.
     * Listing a destination here does not make navArgs recognise its arguments class; that needs a
     * branch in both navArgs overloads.
     */
    public val root: NavGraph = NavGraph(
        route = "root",
        startRoute = PersonalFinanceScreenDestination,
        destinations = listOf(
            TransactionScreenDestination,
            AttachmentViewerScreenDestination,
            TransactionDetailsScreenDestination,
            PersonalFinanceScreenDestination,
            TransactionSearchResultScreenDestination,
            PFinUserSelectionScreenDestination,
            PFinOptionSelectionScreenDestination,
            PFinIndividualSelectionDestination,
        )
    )
}
