/*
 * Defines the app's single root navigation graph, which lists the screen destinations and opens on
 * the list screen.
 */
package net.sydelor.tlog.ui

import net.sydelor.tlog.ui.destinations.TLogClientScreenDestination
import net.sydelor.tlog.ui.destinations.TLogDetailsFromSubmissionScreenDestination
import net.sydelor.tlog.ui.destinations.TLogDetailsScreenDestination
import net.sydelor.tlog.ui.destinations.TLogEntryScreenDestination
import net.sydelor.tlog.ui.destinations.TLogListScreenDestination
import net.sydelor.tlog.ui.destinations.TLogProgramScreenDestination
import net.sydelor.tlog.ui.destinations.TLogReporterSelectionScreenDestination

object NavGraphs {

    /**
     * A destination is found by route only if it is in this list, and the start route is listed
     * too. No nested graphs are passed, so the default empty list applies.
     */
    val root = NavGraph(
        route = "root",
        startRoute = TLogListScreenDestination,
        destinations = listOf(
            TLogReporterSelectionScreenDestination,
            TLogProgramScreenDestination,
            TLogClientScreenDestination,
            TLogEntryScreenDestination,
            TLogDetailsScreenDestination,
            TLogDetailsFromSubmissionScreenDestination,
            TLogListScreenDestination
        )
    )
}
