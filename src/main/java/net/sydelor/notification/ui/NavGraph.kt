/*
 * Describes one navigation graph: its route, start route, destinations and nested graphs, with the
 * destinations indexed by route.
 */
package net.sydelor.notification.ui

import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.ramcosta.composedestinations.spec.Route

import net.sydelor.notification.ui.destinations.TypedDestination

data class NavGraph internal constructor(
    override val route: String,
    override val startRoute: Route,
    val destinations: List<TypedDestination<*>>,
    override val nestedNavGraphs: List<NavGraph> = emptyList(),
) : NavGraphSpec {
    /**
     * If two destinations share a route, associateBy keeps the last one.
     */
    override val destinationsByRoute: Map<String, TypedDestination<*>> = destinations.associateBy { it.route }
}
