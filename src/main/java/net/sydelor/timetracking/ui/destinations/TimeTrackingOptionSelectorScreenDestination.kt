/*
 * Declares the navigation destination for picking a time-tracking option, with a required options
 * holder and an optional cell that is already selected. invoke serializes both values through
 * their custom nav types into a route of the form base/holder?selectedTimeTrackingCell=cell.
 * argsFrom decodes them again from a Bundle or SavedStateHandle, and Content hands them to
 * TimeTrackingOptionSelectorScreen. Its navigator is a result-back navigator typed to
 * TimeTrackingCell, so the screen sends its choice back to the destination that opened it.
 */
package net.sydelor.timetracking.ui.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.Direction
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingCell
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingOptionsHolder
import net.sydelor.timetracking.ui.navtype.timeTrackingCellNavType
import net.sydelor.timetracking.ui.navtype.timeTrackingOptionsHolderNavType
import net.sydelor.timetracking.ui.timetrackingoptions.TimeTrackingOptionSelectorScreen

object TimeTrackingOptionSelectorScreenDestination :
    TypedDestination<TimeTrackingOptionSelectorScreenDestination.NavArgs> {

    override val baseRoute: String = "time-tracking-option-selector"
    /**
     * The holder is a path segment, so the route only matches when it is present. The selected
     * cell is a query parameter and may be left out.
     */
    override val route: String = baseRoute +
            "/{timeTrackingOptionsHolder}?selectedTimeTrackingCell={selectedTimeTrackingCell}"

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val dependencies = buildDependencies()
        val (timeTrackingOptionsHolder, selectedTimeTrackingCell) = navArgs

        TimeTrackingOptionSelectorScreen(
            navController = resultBackNavigator<TimeTrackingCell>(),
            appNavigator = dependencies.require(),
            timeTrackingOptionsHolder = timeTrackingOptionsHolder,
            selectedTimeTrackingCell = selectedTimeTrackingCell
        )
    }

    data class NavArgs(
        val timeTrackingOptionsHolder: TimeTrackingOptionsHolder,
        val selectedTimeTrackingCell: TimeTrackingCell?
    )

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("timeTrackingOptionsHolder") {
                /**
                 * The holder has no default and is not nullable, which makes it mandatory and
                 * matches its place in the path.
                 */
                type = timeTrackingOptionsHolderNavType
            },
            navArgument("selectedTimeTrackingCell") {
                type = timeTrackingCellNavType
                // Being nullable lets a caller open the selector with no cell pre-selected;
                // argsFrom then returns null for this argument.
                nullable = true
            }
        )

    operator fun invoke(
        timeTrackingOptionsHolder: TimeTrackingOptionsHolder,
        selectedTimeTrackingCell: TimeTrackingCell?
    ): Direction =
        Direction(
            baseRoute + "/" + timeTrackingOptionsHolderNavType.serializeValue(timeTrackingOptionsHolder) + "?selectedTimeTrackingCell=" + timeTrackingCellNavType.serializeValue(
                selectedTimeTrackingCell
            )
        )

    override operator fun invoke(navArgs: NavArgs): Direction =
        invoke(navArgs.timeTrackingOptionsHolder, navArgs.selectedTimeTrackingCell)

    /**
     * A missing holder throws a RuntimeException, while a missing cell just becomes null in
     * NavArgs.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs =
        NavArgs(
            timeTrackingOptionsHolder = timeTrackingOptionsHolderNavType.get(savedStateHandle, "timeTrackingOptionsHolder")
                ?: throw RuntimeException("'timeTrackingOptionsHolder' argument is mandatory, but was not present!"),
            selectedTimeTrackingCell = timeTrackingCellNavType.get(savedStateHandle, "selectedTimeTrackingCell")
        )

    /**
     * Same rules as the SavedStateHandle variant. safeGet takes a nullable Bundle, so a null
     * bundle reaches the mandatory-holder check and throws.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs =
        NavArgs(
            timeTrackingOptionsHolder = timeTrackingOptionsHolderNavType.safeGet(
                bundle,
                "timeTrackingOptionsHolder"
            ) ?: throw RuntimeException("'timeTrackingOptionsHolder' argument is mandatory, but was not present!"),
            selectedTimeTrackingCell = timeTrackingCellNavType.safeGet(bundle, "selectedTimeTrackingCell")
        )
}
