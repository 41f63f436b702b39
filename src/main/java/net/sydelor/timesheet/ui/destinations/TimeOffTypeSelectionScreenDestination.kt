/*
 * Describes the navigation entry for picking a time off type. It builds a route with an optional
 * query argument, declares that argument as nullable with the custom enum nav type, and rebuilds
 * the typed NavArgs from either a Bundle or a SavedStateHandle. The value is written by
 * timeOffTypeEnumNavType and read back by the same nav type under the same "timeOffType" key, so
 * those must stay in step. Content gives the screen the current selection and a result-back
 * navigator, so the chosen TimeOffType goes back to the caller.
 */
package net.sydelor.timesheet.ui.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument

import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.Direction

import net.sydelor.timesheet.ui.navtype.timeOffTypeEnumNavType
import net.sydelor.timesheet.ui.options.TimeOffType
import net.sydelor.timesheet.ui.options.TimeOffTypeSelectionScreen

object TimeOffTypeSelectionScreenDestination : TypedDestination<TimeOffTypeSelectionScreenDestination.NavArgs> {

    /**
     * Delegates to the operator form, so both entry points build the same route.
     */
    override fun invoke(navArgs: NavArgs): Direction = invoke(navArgs.timeOffType)

    operator fun invoke(
        timeOffType: TimeOffType?
    ): Direction {
        // Serializing through the same nav type that the arguments list declares keeps the written
        // value readable by safeGet and get.
        return Direction(
            "$baseRoute?timeOffType=${timeOffTypeEnumNavType.serializeValue(timeOffType)}"
        )
    }

    override val baseRoute = "time_off_type_selection_screen"

    // The time off type is an optional query argument
    override val route = "$baseRoute?timeOffType={timeOffType}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("timeOffType") {
                type = timeOffTypeEnumNavType
                // Lets the destination open with no preselected type, in which case
                // NavArgs.timeOffType is null.
                nullable = true
            }
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        // The single component is the preselected type, possibly null.
        val (timeOffType) = navArgs
        TimeOffTypeSelectionScreen(
            resultBackNavigator<TimeOffType>(),
            timeOffType
        )
    }

    /**
     * Whatever safeGet yields is passed straight through because the field is nullable, so unlike
     * a mandatory argument there is no missing-value check.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            timeOffTypeEnumNavType.safeGet(bundle, "timeOffType")
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        return NavArgs(
            timeOffTypeEnumNavType.get(savedStateHandle, "timeOffType")
        )
    }

    data class NavArgs(
        val timeOffType: TimeOffType?
    )
}
