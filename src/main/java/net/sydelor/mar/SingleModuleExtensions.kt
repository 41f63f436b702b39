/*
 * Narrows the Compose Destinations navigation helpers to this module's TypedDestination. Each
 * extension calls the library lookup and casts the result with `as`, so a destination of any other
 * type throws ClassCastException instead of giving null. The flow property feeds the composable
 * state helper, and the deprecated members stay on as aliases for the newer names.
 */
package net.sydelor.mar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.ramcosta.composedestinations.spec.Route
import com.ramcosta.composedestinations.utils.destination
import com.ramcosta.composedestinations.utils.currentDestinationFlow
import com.ramcosta.composedestinations.utils.startDestination
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.sydelor.mar.destinations.TypedDestination

val Route.startAppDestination: TypedDestination<*>
    get() = startDestination as TypedDestination<*>

fun NavBackStackEntry.appDestination(): TypedDestination<*> =
    destination() as TypedDestination<*>

/**
 * Each read of this property builds a new mapped flow. The cast runs per emission, so a
 * destination of the wrong type fails inside the collector, not here.
 */
val NavController.appCurrentDestinationFlow: Flow<TypedDestination<*>>
    get() =
        currentDestinationFlow
            .map { it as TypedDestination<*> }

/**
 * The state holds null until the flow emits its first destination, so callers must handle null on
 * the first composition.
 */
@Composable
fun NavController.appCurrentDestinationAsState(
): State<TypedDestination<*>?> {
    return appCurrentDestinationFlow.collectAsState(initial = null)
}

@Deprecated(
    message = "Api will be removed! Use `startAppDestination` instead.",
    replaceWith = ReplaceWith("startAppDestination"),
)
val Route.startDestination: TypedDestination<*>
    get() = startDestination as TypedDestination<*>

@Deprecated(
    message = "Api will be removed! Use `appDestination()` instead.",
    replaceWith = ReplaceWith("appDestination()"),
)
val NavBackStackEntry.navDestination: TypedDestination<*>
    get() = appDestination()

@Deprecated(
    message = "Api will be removed! Use `appDestination()` instead.",
    replaceWith = ReplaceWith("appDestination"),
)
/**
 * navGraph defaults to NavGraphs.root and is cast to NavGraphSpec before the lookup, so a value of
 * any other type throws.
 */
fun NavBackStackEntry.navDestination(
    navGraph: NavGraph = NavGraphs.root
): TypedDestination<*> =
    destination(navGraph as NavGraphSpec) as TypedDestination<*>

@Deprecated(
    message = "Api will be removed! Use `appDestination()` instead.",
    replaceWith = ReplaceWith("appDestination"),
)
/**
 * The navGraph parameter makes this a separate overload from the parameterless appDestination(),
 * and it does the same graph-scoped lookup as navDestination(navGraph).
 */
fun NavBackStackEntry.appDestination(
    navGraph: NavGraph = NavGraphs.root
): TypedDestination<*> =
    destination(navGraph as NavGraphSpec) as TypedDestination<*>
