/*
 * Defines the navigation entry for the timesheet detail screen, keyed by a required
 * TimesheetScreenType carried in the route path. The type is serialized into the path by
 * timesheetScreenTypeNavType and read back by the same nav type from a Bundle or SavedStateHandle,
 * and reading throws when no value comes back. Content wires the screen to navigators from the
 * dependency container and to result recipients for the activity option and time off type pickers.
 * It also passes a back navigator that returns a TimesheetCreateSuccess to whichever screen opened
 * it.
 */
package net.sydelor.timesheet.ui.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument

import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.network.data.domain.timesheet.StaffActivityOption
import net.sydelor.timesheet.ui.common.TimesheetCreateSuccess
import net.sydelor.timesheet.ui.common.TimesheetScreenType
import net.sydelor.timesheet.ui.detail.TimesheetDetailScreen
import net.sydelor.timesheet.ui.navtype.timesheetScreenTypeNavType
import net.sydelor.timesheet.ui.options.TimeOffType

object TimesheetDetailScreenDestination : TypedDestination<TimesheetDetailScreenDestination.NavArgs> {

    /**
     * Delegates to the operator form, so both entry points build the same path.
     */
    override fun invoke(navArgs: NavArgs): Direction = invoke(navArgs.screenType)

    operator fun invoke(
        screenType: TimesheetScreenType
    ): Direction {
        // The value is a path segment rather than a query parameter, so the route only matches
        // when a screen type is present, giving timesheet_detail_screen followed by a slash and
        // the serialized type.
        return Direction(
            "$baseRoute/${timesheetScreenTypeNavType.serializeValue(screenType)}"
        )
    }

    override val baseRoute = "timesheet_detail_screen"

    // The screen type is a mandatory path argument
    override val route = "$baseRoute/{screenType}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("screenType") {
                // Not marked nullable, which matches the non-null NavArgs field and the throws in
                // both argsFrom overloads.
                type = timesheetScreenTypeNavType
            }
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        // The container must supply both AppNavigator and AppDestinationsNavigator, since each is
        // looked up by type with require.
        val dependenciesContainer = buildDependencies()
        val (screenType) = navArgs
        // Each resultRecipient receives what the named picker destination sends back through its
        // result-back navigator. The TimeOffType type here must match the one
        // TimeOffTypeSelectionScreenDestination returns.
        TimesheetDetailScreen(
            dependenciesContainer.require<AppNavigator>(),
            dependenciesContainer.require<AppDestinationsNavigator>(),
            resultRecipient<ActivityOptionSelectionScreenDestination, StaffActivityOption>(),
            resultRecipient<TimeOffTypeSelectionScreenDestination, TimeOffType>(),
            resultBackNavigator<TimesheetCreateSuccess>(),
            screenType
        )
    }

    /**
     * A missing screenType fails fast with an exception, because NavArgs cannot be built without
     * one.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            timesheetScreenTypeNavType.safeGet(bundle, "screenType")
                ?: throw RuntimeException("'screenType' argument is mandatory, but was not present!")
        )
    }

    /**
     * Applies the same mandatory rule when restoring from saved state, so both construction paths
     * behave alike.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        return NavArgs(
            timesheetScreenTypeNavType.get(savedStateHandle, "screenType")
                ?: throw RuntimeException("'screenType' argument is mandatory, but was not present!")
        )
    }

    data class NavArgs(
        val screenType: TimesheetScreenType
    )
}
