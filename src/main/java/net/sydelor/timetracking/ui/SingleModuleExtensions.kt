/*
 * Extension helpers that turn the generic destinations returned by Compose Destinations into the
 * app's own `TypedDestination<*>`. They cover a graph's start destination, a back stack entry's
 * destination and the controller's current destination as a Flow and as Compose State. Every
 * helper uses an unchecked `as` cast, so a destination of any other type throws
 * `ClassCastException`. The deprecated members delegate or cast the same way and are kept as
 * aliases.
 */
package net.sydelor.timetracking.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.ramcosta.composedestinations.spec.Route
import com.ramcosta.composedestinations.utils.currentDestinationFlow
import com.ramcosta.composedestinations.utils.destination
import com.ramcosta.composedestinations.utils.startDestination
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.sydelor.timetracking.ui.destinations.TypedDestination

/**
 * The start destination of the route, cast to the app type.
 */
internal val Route.startAppDestination: TypedDestination<*>
    get() = startDestination as TypedDestination<*>

internal fun NavBackStackEntry.appDestination(): TypedDestination<*> {
    return destination() as TypedDestination<*>
}

/**
 * Each emission of the library flow is cast on the fly, so a failing cast surfaces inside the
 * collector, not here.
 */
internal val NavController.appCurrentDestinationFlow: Flow<TypedDestination<*>>
    get() = currentDestinationFlow.map { it as TypedDestination<*> }

@Composable
internal fun NavController.appCurrentDestinationAsState(): State<TypedDestination<*>?> {
    // `null` is the initial value shown until the flow first emits, which is why the State type is
    // nullable.
    return appCurrentDestinationFlow.collectAsState(null)
}

@Deprecated(
    message = "Api will be removed! Use `startAppDestination` instead.",
    replaceWith = ReplaceWith("startAppDestination")
)
internal val Route.startDestination: TypedDestination<*>
    get() = startDestination as TypedDestination<*>

@Deprecated(
    message = "Api will be removed! Use `appDestination()` instead.",
    replaceWith = ReplaceWith("appDestination()")
)
internal val NavBackStackEntry.navDestination: TypedDestination<*>
    get() = appDestination()

@Deprecated(
    message = "Api will be removed! Use `appDestination()` instead.",
    replaceWith = ReplaceWith("appDestination")
)
/**
 * Resolves the destination against the given graph, which defaults to the root graph.
 */
internal fun NavBackStackEntry.navDestination(navGraph: NavGraph = NavGraphs.root): TypedDestination<*> {
    return destination(navGraph) as TypedDestination<*>
}

@Deprecated(
    message = "Api will be removed! Use `appDestination()` instead.",
    replaceWith = ReplaceWith("appDestination")
)
/**
 * Same lookup as `navDestination(navGraph)`, overloading `appDestination()` with an explicit graph
 * parameter.
 */
internal fun NavBackStackEntry.appDestination(navGraph: NavGraph = NavGraphs.root): TypedDestination<*> {
    return destination(navGraph) as TypedDestination<*>
}
