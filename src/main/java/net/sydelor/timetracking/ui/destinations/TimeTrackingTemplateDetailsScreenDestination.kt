/*
 * Defines the navigation destination for the time-tracking template details screen. The operator
 * invoke builds a route that puts the serialized options holder in the path and titleRes and note
 * in the query string. The arguments list declares how each value is typed. The two argsFrom
 * overloads read the same keys back from a Bundle or a SavedStateHandle into NavArgs, which
 * Content destructures to render the screen with both navigators. Route placeholders, argument
 * names and lookup keys must all match.
 */
package net.sydelor.timetracking.ui.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument

import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingOptionsHolder
import net.sydelor.timetracking.ui.NavigationScreen
import net.sydelor.timetracking.ui.navtype.timeTrackingOptionsHolderNavType
import net.sydelor.timetracking.ui.templatedetails.TimeTrackingTemplateDetailsScreen

object TimeTrackingTemplateDetailsScreenDestination :
    TypedDestination<TimeTrackingTemplateDetailsScreenDestination.NavArgs> {
    override val baseRoute: String = "time-tracking-template-details"
    /**
     * The options holder is a required path segment, while titleRes and note are query parameters
     * that the pattern lets a caller leave out.
     */
    override val route: String = "$baseRoute/{timeTrackingOptionsHolder}" +
            "?titleRes={titleRes}" +
            "&note={note}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("titleRes") {
                type = DestinationsIntNavType
                // If titleRes is missing from the query, this default title resource is supplied.
                defaultValue = NavigationScreen.TimeTrackingTemplateDetails.title
            },
            navArgument("note") {
                type = DestinationsStringNavType
                // Being nullable lets a null or absent note reach NavArgs as null instead of
                // failing in argsFrom.
                nullable = true
            },
            navArgument("timeTrackingOptionsHolder") {
                type = timeTrackingOptionsHolderNavType
            }
        )

    operator fun invoke(
        titleRes: Int = NavigationScreen.TimeTrackingTemplateDetails.title,
        note: String?,
        timeTrackingOptionsHolder: TimeTrackingOptionsHolder
    ): Direction {
        // Each value is serialized by the same nav type that later parses it. For example, a
        // holder, the default title and a note give
        // "time-tracking-template-details/<holder>?titleRes=<int>&note=<note>".
        return Direction(
            route = baseRoute +
                    "/${
                        timeTrackingOptionsHolderNavType.serializeValue(
                            timeTrackingOptionsHolder
                        )
                    }" +
                    "?titleRes=${
                        DestinationsIntNavType.serializeValue(
                            titleRes
                        )
                    }" +
                    "&note=${
                        DestinationsStringNavType.serializeValue(
                            "note",
                            note
                        )
                    }"
        )
    }

    /**
     * Delegates to the operator overload so that typed NavArgs and direct calls produce an
     * identical route.
     */
    override fun invoke(navArgs: NavArgs): Direction {
        return with(navArgs) {
            invoke(
                titleRes = titleRes,
                note = note,
                timeTrackingOptionsHolder = timeTrackingOptionsHolder
            )
        }
    }

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        // AppNavigator is taken from this container by require, next to the library's own
        // destinationsNavigator.
        val dependenciesContainer = buildDependencies()
        // Destructuring follows the order of the NavArgs constructor parameters, so reordering
        // those parameters changes which value each name receives here.
        val (titleRes, note, timeTrackingOptionsHolder) = navArgs
        TimeTrackingTemplateDetailsScreen(
            destinationsNavigator,
            dependenciesContainer.require<AppNavigator>(),
            titleRes = titleRes,
            note = note,
            timeTrackingOptionsHolder = timeTrackingOptionsHolder
        )
    }

    /**
     * Built only by the argsFrom overloads here. titleRes shares the route's default, and the
     * holder has no default because the route requires it.
     */
    data class NavArgs(
        val titleRes: Int = NavigationScreen.TimeTrackingTemplateDetails.title,
        val note: String?,
        val timeTrackingOptionsHolder: TimeTrackingOptionsHolder,
    )

    /**
     * A missing note becomes null, but a missing titleRes or holder throws a RuntimeException.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            titleRes = DestinationsIntNavType.safeGet(bundle, "titleRes")
                ?: throw RuntimeException("'titleRes' argument is not mandatory and not nullable but was not present!"),
            note = DestinationsStringNavType.safeGet(bundle, "note"),
            timeTrackingOptionsHolder = timeTrackingOptionsHolderNavType.safeGet(
                    bundle,
                    "timeTrackingOptionsHolder",
                ) ?: throw RuntimeException("'timeTrackingOptionsHolder' argument is " +
                        "mandatory, but was not present!"),
        )
    }

    /**
     * Mirrors the Bundle overload key for key over a SavedStateHandle, so any new argument must be
     * added to both.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        return NavArgs(
            titleRes = DestinationsIntNavType.get(savedStateHandle, "titleRes")
                ?: throw RuntimeException("'titleRes' argument is not mandatory and not nullable but was not present!"),
            note = DestinationsStringNavType.get(savedStateHandle, "note"),
            timeTrackingOptionsHolder = timeTrackingOptionsHolderNavType.get(
                    savedStateHandle,
                    "timeTrackingOptionsHolder",
                ) ?: throw RuntimeException("'timeTrackingOptionsHolder' argument is " +
                        "mandatory, but was not present!"),
        )
    }
}
