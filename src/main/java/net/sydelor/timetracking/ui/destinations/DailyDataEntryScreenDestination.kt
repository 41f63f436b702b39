/*
 * Defines the navigation destination for the daily data entry screen, with an optional integer
 * titleRes query argument that defaults to the screen's title resource. The route template, the
 * Direction builders and the arguments list all use the same "titleRes" key. Both argsFrom
 * overloads read that key back into NavArgs. Content takes the AppNavigator from the built
 * dependencies, then renders the screen with a result recipient that receives a TimeTrackingCell
 * back from the option selector destination.
 */
package net.sydelor.timetracking.ui.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingCell
import net.sydelor.timetracking.ui.NavigationScreen
import net.sydelor.timetracking.ui.dailydata.DailyDataEntryScreen

public object DailyDataEntryScreenDestination : TypedDestination<DailyDataEntryScreenDestination.NavArgs> {
    public override val baseRoute: String = "daily-data-entry"

    public data class NavArgs(
        public val titleRes: Int = NavigationScreen.DailyDataEntry.title,
    )

    /**
     * The {titleRes} placeholder is filled from the arguments entry with the same name, so
     * renaming one requires renaming the other and both argsFrom keys.
     */
    public override val route: String = baseRoute + "?titleRes={titleRes}"

    public override operator fun invoke(navArgs: NavArgs): Direction = invoke(navArgs.titleRes)

    /**
     * The value is serialized through the same nav type declared in arguments, so the route parses
     * back to the same Int.
     */
    public operator fun invoke(titleRes: Int = NavigationScreen.DailyDataEntry.title): Direction = Direction(baseRoute + "?titleRes=${DestinationsIntNavType.serializeValue(titleRes)}")

    public override val arguments: List<NamedNavArgument> = listOf(
        navArgument("titleRes") {
            type = DestinationsIntNavType
            // Because of this default, a route without the query still carries a titleRes.
            defaultValue = NavigationScreen.DailyDataEntry.title
        }
    )

    @Composable
    public override fun DestinationScope<NavArgs>.Content() {
        val deps = buildDependencies()

        val titleResArg = navArgs.titleRes
        val destinationsNavigator = destinationsNavigator

        // require fails at composition if no AppNavigator was provided among the dependencies.
        val navigator = deps.require<AppNavigator>()
        DailyDataEntryScreen(
            destinationsNavigator,
            navigator,
            titleResArg,
            resultRecipient = resultRecipient<TimeTrackingOptionSelectorScreenDestination, TimeTrackingCell>(),
        )
    }

    /**
     * A missing value throws here instead of falling back to the default.
     */
    public override fun argsFrom(bundle: Bundle?): NavArgs = NavArgs(
        titleRes = DestinationsIntNavType.safeGet(bundle, "titleRes") ?: throw
            RuntimeException("'titleRes' argument is not mandatory and not nullable but was not present!")
    )

    public override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs = NavArgs(
        titleRes = DestinationsIntNavType.get(savedStateHandle, "titleRes") ?: throw
            RuntimeException("'titleRes' argument is not mandatory and not nullable but was not present!")
    )
}
