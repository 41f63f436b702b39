/*
 * Describes one navigation graph by its route, start route, destinations and nested graphs.
 * destinationsByRoute is built once from destinations, and if two destinations share a route,
 * associateBy keeps the last one.
 */
package net.sydelor.timetracking.ui

import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.ramcosta.composedestinations.spec.Route
import net.sydelor.timetracking.ui.destinations.TypedDestination

data class NavGraph(
        override val route: String,

        override val startRoute: Route,

        val destinations: List<TypedDestination<*>>,

        override val nestedNavGraphs: List<NavGraph> = emptyList()
) : NavGraphSpec {
    override val destinationsByRoute: Map<String, TypedDestination<*>> = destinations.associateBy { it.route }
}
