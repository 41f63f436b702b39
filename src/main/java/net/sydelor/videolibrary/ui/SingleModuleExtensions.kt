package net.sydelor.videolibrary.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.ramcosta.composedestinations.spec.Route
import com.ramcosta.composedestinations.utils.destination as specDestination
import com.ramcosta.composedestinations.utils.currentDestinationFlow as specCurrentDestinationFlow
import com.ramcosta.composedestinations.utils.startDestination as specStartDestination

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import net.sydelor.videolibrary.ui.destinations.TypedDestination

/**
 * Helper extension function to retrieve the start destination of a [Route]
 * that is part of your nav graph.
 *
 * @param this the [Route] of the nav graph.
 *
 * @return the start destination.
 */
fun Route.getStartAppDestination(): TypedDestination<*> =
    specStartDestination as TypedDestination<*>

/**
 * Helper extension function to convert a [NavBackStackEntry] into a [TypedDestination]
 * present in your nav graph.
 *
 * @return the [TypedDestination] this entry belongs to.
 */
fun NavBackStackEntry.appDestination(): TypedDestination<*> =
    specDestination() as TypedDestination<*>

/**
 * Helper extension function to retrieve the current [TypedDestination]'s flow from a [NavController]
 *
 * @return the current [TypedDestination]'s flow.
 */
fun NavController.getAppCurrentDestinationFlow(): Flow<TypedDestination<*>> =
    specCurrentDestinationFlow.map { it as TypedDestination<*> }

/**
 * Helper extension function to retrieve the current [TypedDestination] from a [NavController]
 * as state.
 *
 * @return the current [TypedDestination] as state.
 */
@Composable
fun NavController.appCurrentDestinationAsState(): State<TypedDestination<*>?> =
    getAppCurrentDestinationFlow().collectAsState(null)

/**
 * Calls [com.ramcosta.composedestinations.utils.startDestination]
 *
 * @return the start destination.
 *
 * @see [com.ramcosta.composedestinations.utils.startDestination]
 */
@Deprecated(
    message = "Api will be removed! Use `startAppDestination` instead.",
    replaceWith = ReplaceWith("startAppDestination"),
)
/**
 * Same body as getStartAppDestination(). The cast throws ClassCastException when the resolved
 * start destination is not a TypedDestination.
 */
val Route.startDestination: TypedDestination<*>
    get() = specStartDestination as TypedDestination<*>

/**
 * Calls [appDestination]
 *
 * @return the [TypedDestination] this entry belongs to.
 */
@Deprecated(
    message = "Api will be removed! Use `appDestination()` instead.",
    replaceWith = ReplaceWith("appDestination()"),
)
/**
 * Delegates to the no-argument appDestination(), so it never takes a nav graph.
 */
val NavBackStackEntry.navDestination: TypedDestination<*>
    get() = appDestination()

/**
 * Calls [com.ramcosta.composedestinations.utils.destination]
 *
 * @return the [TypedDestination] this entry belongs to.
 *
 * @see [com.ramcosta.composedestinations.utils.destination]
 */
@Deprecated(
    message = "Api will be removed! Use `appDestination()` instead.",
    replaceWith = ReplaceWith("appDestination"),
)
/**
 * Resolves the entry against the given graph, NavGraphs.root by default. The cast throws when the
 * result is not a TypedDestination.
 */
fun NavBackStackEntry.navDestination(
    navGraph: NavGraph = NavGraphs.root,
): TypedDestination<*> = specDestination(navGraph) as TypedDestination<*>

/**
 * Calls [com.ramcosta.composedestinations.utils.destination]
 *
 * @return the [TypedDestination] this entry belongs to.
 *
 * @see [com.ramcosta.composedestinations.utils.destination]
 */
@Deprecated(
    message = "Api will be removed! Use `appDestination()` instead.",
    replaceWith = ReplaceWith("appDestination"),
)
/**
 * A plain call to appDestination() picks the overload without parameters, since Kotlin prefers a
 * candidate that needs no default arguments. This version runs only when a graph is passed
 * explicitly.
 */
fun NavBackStackEntry.appDestination(
    navGraph: NavGraph = NavGraphs.root,
): TypedDestination<*> = specDestination(navGraph) as TypedDestination<*>
