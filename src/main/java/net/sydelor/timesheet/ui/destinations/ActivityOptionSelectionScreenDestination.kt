/*
 * Defines the navigation destination for the activity option selection screen. It takes a required
 * event type and an optional already-selected option, and hands a chosen StaffActivityOption back
 * to the previous screen. The route pattern, the argument list, both argsFrom readers and the
 * invoke builders must all use the same keys, "eventType" and "selectedActivityOption". invoke
 * writes the concrete path that argsFrom later parses back into NavArgs.
 */
package net.sydelor.timesheet.ui.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument

import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.DestinationScopeWithNoDependencies
import com.ramcosta.composedestinations.spec.Direction

import net.sydelor.core.network.data.domain.timesheet.EventActivityType
import net.sydelor.core.network.data.domain.timesheet.StaffActivityOption
import net.sydelor.timesheet.ui.navtype.eventActivityTypeEnumNavType
import net.sydelor.timesheet.ui.navtype.staffActivityOptionNavType
import net.sydelor.timesheet.ui.options.ActivityOptionSelectionScreen

object ActivityOptionSelectionScreenDestination : TypedDestination<ActivityOptionSelectionScreenDestination.NavArgs> {

    override val baseRoute: String = "activity_option_selection_screen"

    /**
     * eventType is a path segment, so a route without it cannot match. selectedActivityOption is a
     * query parameter, so callers may leave it out.
     */
    override val route: String = "$baseRoute/{eventType}?selectedActivityOption={selectedActivityOption}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("eventType") {
                type = eventActivityTypeEnumNavType
            },
            navArgument("selectedActivityOption") {
                type = staffActivityOptionNavType
                // Allows the query parameter to carry no value, which matches the nullable
                // selectedActivityOption field in NavArgs.
                nullable = true
            }
        )

    @Composable
    override fun DestinationScope<ActivityOptionSelectionScreenDestination.NavArgs>.Content() {
        val (eventType, selectedActivityOption) = navArgs
        // The cast requires the scope to be a DestinationScopeWithNoDependencies; any other scope
        // type throws ClassCastException. The navigator is typed to StaffActivityOption, which is
        // the result type the caller must listen for.
        val navigator =
            (this as DestinationScopeWithNoDependencies<*>).resultBackNavigator<StaffActivityOption>()
        ActivityOptionSelectionScreen(
            resultBackNavigator = navigator,
            eventType = eventType,
            selectedActivityOption = selectedActivityOption
        )
    }

    override fun argsFrom(
        bundle: Bundle?
    ): ActivityOptionSelectionScreenDestination.NavArgs {
        // A missing eventType throws, naming the key. selectedActivityOption gets no such check,
        // so its absence becomes a null field.
        return ActivityOptionSelectionScreenDestination.NavArgs(
            eventType = eventActivityTypeEnumNavType.safeGet(bundle, "eventType")
                ?: throw RuntimeException("'eventType' argument is mandatory, but was not present!"),
            selectedActivityOption = staffActivityOptionNavType.safeGet(bundle, "selectedActivityOption")
        )
    }

    override fun argsFrom(
        savedStateHandle: SavedStateHandle
    ): ActivityOptionSelectionScreenDestination.NavArgs {
        // Same rules as the Bundle reader, but the values are read from a SavedStateHandle with
        // get instead of safeGet.
        return ActivityOptionSelectionScreenDestination.NavArgs(
            eventType = eventActivityTypeEnumNavType.get(savedStateHandle, "eventType")
                ?: throw RuntimeException("'eventType' argument is mandatory, but was not present!"),
            selectedActivityOption =
            staffActivityOptionNavType.get(savedStateHandle, "selectedActivityOption")
        )
    }

    /**
     * Delegates to the operator below, so a Direction built from NavArgs and one built from
     * separate values produce the same string.
     */
    override fun invoke(navArgs: ActivityOptionSelectionScreenDestination.NavArgs): Direction =
        invoke(navArgs.eventType, navArgs.selectedActivityOption)

    /**
     * The query parameter is always appended, even for a null option. The null case is left to
     * staffActivityOptionNavType.serializeValue.
     */
    operator fun invoke(eventType: EventActivityType, selectedActivityOption: StaffActivityOption?): Direction =
        Direction(
            "$baseRoute/${eventActivityTypeEnumNavType.serializeValue(eventType)}" +
                "?selectedActivityOption=${staffActivityOptionNavType.serializeValue(selectedActivityOption)}"
        )

    data class NavArgs(
        val eventType: EventActivityType,
        val selectedActivityOption: StaffActivityOption?
    )
}
