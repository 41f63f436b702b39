/*
 * Declares the single root graph, which holds all five timesheet destinations and opens on the
 * list screen.
 */
package net.sydelor.timesheet.ui

import net.sydelor.timesheet.ui.destinations.ActivityOptionSelectionScreenDestination
import net.sydelor.timesheet.ui.destinations.ClockInOutLocationMapDestination
import net.sydelor.timesheet.ui.destinations.TimeOffTypeSelectionScreenDestination
import net.sydelor.timesheet.ui.destinations.TimesheetDetailScreenDestination
import net.sydelor.timesheet.ui.destinations.TimesheetListScreenDestination

object NavGraphs {

  /**
   * The start destination is also in the destinations list, so its route resolves through
   * destinationsByRoute. The graph uses NavGraph's default of no nested graphs.
   */
  val root = NavGraph(
    route = "root",
    startRoute = TimesheetListScreenDestination,
    destinations = listOf(
      TimeOffTypeSelectionScreenDestination,
      ActivityOptionSelectionScreenDestination,
      ClockInOutLocationMapDestination,
      TimesheetDetailScreenDestination,
      TimesheetListScreenDestination,
    )
  )
}
