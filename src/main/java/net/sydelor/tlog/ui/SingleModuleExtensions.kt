/*
 * Extensions that return this module's TypedDestination by casting what the navigation library's
 * destination lookups give back. They cover a route's start destination, a back stack entry's
 * destination, and the current destination as a Flow or as Compose State. The deprecated members
 * forward to the newer names.
 */
package net.sydelor.tlog.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.ramcosta.composedestinations.spec.Route
import com.ramcosta.composedestinations.utils.currentDestinationFlow
import com.ramcosta.composedestinations.utils.destination
import com.ramcosta.composedestinations.utils.startDestination
import kotlin.ReplaceWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.sydelor.tlog.ui.destinations.TypedDestination

/**
 * The cast throws ClassCastException if the start destination is not a TypedDestination.
 */
val Route.startAppDestination: TypedDestination<*>
    get() = this.startDestination as TypedDestination<*>

fun NavBackStackEntry.appDestination(): TypedDestination<*> = destination() as TypedDestination<*>

/**
 * Each emitted destination is cast as it passes through, so a non-TypedDestination fails on
 * emission, not on collection start.
 */
val NavController.appCurrentDestinationFlow: Flow<TypedDestination<*>>
    get() = this.currentDestinationFlow.map { it as TypedDestination<*> }

/**
 * collectAsState starts at null, so callers see null until the flow emits its first destination.
 */
@Composable
fun NavController.appCurrentDestinationAsState(): State<TypedDestination<*>?> {
    val flow = appCurrentDestinationFlow
    return flow.collectAsState(initial = null)
}

@Deprecated(message = "Api will be removed! Use `startAppDestination` instead.",
    replaceWith = ReplaceWith("startAppDestination"))
val Route.startDestination: TypedDestination<*>
    get() = this.startAppDestination

@Deprecated(message = "Api will be removed! Use `appDestination()` instead.",
    replaceWith = ReplaceWith("appDestination()"))
val NavBackStackEntry.navDestination: TypedDestination<*>
    get() = this.appDestination()

@Deprecated(message = "Api will be removed! Use `appDestination()` instead.",
    replaceWith = ReplaceWith("appDestination"))
/**
 * Forwards to the graph-taking appDestination below, not to the no-argument one.
 */
fun NavBackStackEntry.navDestination(navGraph: NavGraph = NavGraphs.root): TypedDestination<*> =
    this.appDestination(navGraph)

@Deprecated(message = "Api will be removed! Use `appDestination()` instead.",
    replaceWith = ReplaceWith("appDestination"))
/**
 * Looks the entry's destination up in the given graph, by default the root graph.
 */
fun NavBackStackEntry.appDestination(navGraph: NavGraph = NavGraphs.root): TypedDestination<*> =
    this.destination(navGraph) as TypedDestination<*>
