/*
 * Describes one navigation graph for Compose Destinations: its route, start route, screens and
 * nested graphs, plus a lookup from route string to destination.
 */
package net.sydelor.passwordreset.ui.reset

import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.ramcosta.composedestinations.spec.Route
import net.sydelor.passwordreset.ui.reset.destinations.TypedDestination

data class NavGraph(
    override val route: String,
    override val startRoute: Route,
    val destinations: List<TypedDestination<*>>,
    override val nestedNavGraphs: List<NavGraph> = emptyList(),
) : NavGraphSpec {
    /**
     * Built once when the graph is created; if two destinations share a route, associateBy keeps
     * the last one.
     */
    override val destinationsByRoute: Map<String, TypedDestination<*>> = destinations.associateBy { it.route }
}
