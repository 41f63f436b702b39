/*
 * Defines the time-tracking screen's navigation destination. It turns typed arguments into a route
 * string, declares those arguments to the navigation graph, and reads them back from a Bundle or a
 * SavedStateHandle into NavArgs. Content then renders TimeTrackingScreen with the decoded
 * arguments and an AppNavigator taken from the dependency container. The route template, the
 * arguments list, invoke and both argsFrom functions must all use the same three keys, or values
 * will not round-trip.
 */
package net.sydelor.timetracking.ui.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument

import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingCriteria
import net.sydelor.core.network.data.dto.timetracking.Template
import net.sydelor.timetracking.ui.NavigationScreen
import net.sydelor.timetracking.ui.navtype.templateNavType
import net.sydelor.timetracking.ui.navtype.timeTrackingCriteriaNavType
import net.sydelor.timetracking.ui.timetracking.TimeTrackingScreen

object TimeTrackingScreenDestination : TypedDestination<TimeTrackingScreenDestination.NavArgs> {
    /**
     * Each placeholder in braces must match a navArgument name below so the graph can fill it from
     * a concrete route.
     */
    override val route = "time-tracking?titleRes={titleRes}&timeTrackingCriteria={timeTrackingCriteria}&selectedTemplate={selectedTemplate}"

    override val baseRoute: String = "time-tracking"

    /**
     * Only titleRes has a default, so callers must still pass the criteria and template
     * explicitly, even when the value is null.
     */
    data class NavArgs(
        val titleRes: Int = NavigationScreen.TimeTracking.title,
        val timeTrackingCriteria: TimeTrackingCriteria?,
        val selectedTemplate: Template?
    )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        /**
         * The container built here is used only to supply the AppNavigator passed to the screen.
         */
        val dependenciesContainer = buildDependencies()
        TimeTrackingScreen(
            navController = destinationsNavigator,
            appNavigator = dependenciesContainer.require<AppNavigator>(),
            titleRes = navArgs.titleRes,
            timeTrackingCriteria = navArgs.timeTrackingCriteria,
            selectedTemplate = navArgs.selectedTemplate,
        )
    }

    /**
     * Each value is serialized by the same nav type that argsFrom later uses to decode it, so a
     * Direction built here parses back into equal NavArgs.
     */
    operator fun invoke(
        titleRes: Int = NavigationScreen.TimeTracking.title,
        timeTrackingCriteria: TimeTrackingCriteria?,
        selectedTemplate: Template?,
    ): Direction = Direction(
        baseRoute +
            "?titleRes=${DestinationsIntNavType.serializeValue(titleRes)}" +
            "&timeTrackingCriteria=${timeTrackingCriteriaNavType.serializeValue(timeTrackingCriteria)}" +
            "&selectedTemplate=${templateNavType.serializeValue(selectedTemplate)}"
    )

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("titleRes") {
                type = DestinationsIntNavType
                // This default lets a route without titleRes still resolve, so the throw in
                // argsFrom is reached only if the value is absent even after defaults apply.
                defaultValue = NavigationScreen.TimeTracking.title
            },
            navArgument("timeTrackingCriteria") {
                type = timeTrackingCriteriaNavType
                // Marked nullable so a null criteria passed to invoke is accepted rather than
                // rejected by the graph.
                nullable = true
            },
            navArgument("selectedTemplate") {
                type = templateNavType
                nullable = true
            }
        )

    /**
     * Delegates to the parameter form so both entry points build identical routes.
     */
    override fun invoke(navArgs: NavArgs): Direction = invoke(
        titleRes = navArgs.titleRes,
        timeTrackingCriteria = navArgs.timeTrackingCriteria,
        selectedTemplate = navArgs.selectedTemplate,
    )

    /**
     * If titleRes cannot be read, this throws a RuntimeException, while the two nullable arguments
     * simply come back as null.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs = NavArgs(
        titleRes = DestinationsIntNavType.safeGet(bundle, "titleRes")
            ?: throw RuntimeException("'titleRes' argument is not mandatory and not nullable but was not present!"),
        timeTrackingCriteria = timeTrackingCriteriaNavType.safeGet(bundle, "timeTrackingCriteria"),
        selectedTemplate = templateNavType.safeGet(bundle, "selectedTemplate"),
    )

    /**
     * Mirrors the Bundle version key for key, but reads through each nav type's get on the
     * SavedStateHandle.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs = NavArgs(
        titleRes = DestinationsIntNavType.get(savedStateHandle, "titleRes")
            ?: throw RuntimeException("'titleRes' argument is not mandatory and not nullable but was not present!"),
        timeTrackingCriteria = timeTrackingCriteriaNavType.get(savedStateHandle, "timeTrackingCriteria"),
        selectedTemplate = templateNavType.get(savedStateHandle, "selectedTemplate"),
    )
}
