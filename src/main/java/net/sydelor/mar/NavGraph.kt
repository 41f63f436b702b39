/*
 * A navigation graph specification holding a route, a start route and its destinations, and
 * indexing those destinations by route for lookup.
 */
package net.sydelor.mar

import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.ramcosta.composedestinations.spec.Route
import net.sydelor.mar.destinations.TypedDestination

data class NavGraph(
    override val route: String,
    override val startRoute: Route,
    val destinations: List<TypedDestination<*>>,
    override val nestedNavGraphs: List<NavGraph> = listOf()
) : NavGraphSpec {
    /**
     * If two destinations share a route, associateBy keeps the last one in the list.
     */
    override val destinationsByRoute: Map<String, TypedDestination<*>> =
        destinations.associateBy { dest -> dest.route }
}
