/*
 * Describes one navigation graph for the destinations library and indexes its destinations by
 * route string.
 */
package net.sydelor.timesheet.ui

import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.ramcosta.composedestinations.spec.Route
import net.sydelor.timesheet.ui.destinations.TypedDestination

data class NavGraph(
  override val route: String,
  override val startRoute: Route,
  val destinations: List<TypedDestination<*>>,
  override val nestedNavGraphs: List<NavGraph> = emptyList(),
) : NavGraphSpec {
  /**
   * If two destinations share a route, only the last one listed is kept.
   */
  override val destinationsByRoute = destinations.associateBy { it.route }
}
