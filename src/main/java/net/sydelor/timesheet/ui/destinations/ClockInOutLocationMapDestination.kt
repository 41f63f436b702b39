/*
 * Defines the navigation destination for a map screen that shows a clock-in/out location. The
 * location travels as three path segments: latitude, longitude and address. Content gets an
 * AppNavigator from the destination's dependencies and passes it, with the decoded arguments, to
 * ClockInOutLocationMap. invoke writes the segments in the same order as the route pattern, so
 * argsFrom can read them back.
 */
package net.sydelor.timesheet.ui.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument

import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.timesheet.ui.location.ClockInOutLocationMap
import net.sydelor.timesheet.ui.navtype.doubleNavType

object ClockInOutLocationMapDestination : TypedDestination<ClockInOutLocationMapDestination.NavArgs> {

    override val baseRoute: String = "clock_in_out_location_map"

    /**
     * All three arguments are path segments, so none can be omitted. invoke must emit them in this
     * exact order.
     */
    override val route: String = "$baseRoute/{latitude}/{longitude}/{address}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("latitude") {
                type = doubleNavType
            },
            navArgument("longitude") {
                type = doubleNavType
            },
            navArgument("address") {
                type = DestinationsStringNavType
            }
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        // require() fails when no AppNavigator was registered among this scope's dependencies.
        val appNavigation: AppNavigator = buildDependencies().require()
        // Destructuring follows the declaration order of NavArgs. Because latitude and longitude
        // are both Double, reordering those fields would swap them without any compile error.
        val (latitude, longitude, address) = navArgs
        ClockInOutLocationMap(
            appNavigator = appNavigation,
            latitude = latitude,
            longitude = longitude,
            address = address
        )
    }

    override fun argsFrom(
        bundle: Bundle?
    ): NavArgs {
        // Each argument is mandatory. A missing one throws a RuntimeException naming its key, and
        // the first absent key in this order is the one reported.
        return NavArgs(
            latitude = doubleNavType.safeGet(bundle, "latitude")
                ?: throw RuntimeException("'latitude' argument is mandatory, but was not present!"),
            longitude = doubleNavType.safeGet(bundle, "longitude")
                ?: throw RuntimeException("'longitude' argument is mandatory, but was not present!"),
            address = DestinationsStringNavType.safeGet(bundle, "address")
                ?: throw RuntimeException("'address' argument is mandatory, but was not present!")
        )
    }

    /**
     * Same checks as the Bundle reader, with the values read from a SavedStateHandle via get.
     */
    override fun argsFrom(
        savedStateHandle: SavedStateHandle
    ): NavArgs {
        return NavArgs(
            latitude = doubleNavType.get(savedStateHandle, "latitude")
                ?: throw RuntimeException("'latitude' argument is mandatory, but was not present!"),
            longitude = doubleNavType.get(savedStateHandle, "longitude")
                ?: throw RuntimeException("'longitude' argument is mandatory, but was not present!"),
            address = DestinationsStringNavType.get(savedStateHandle, "address")
                ?: throw RuntimeException("'address' argument is mandatory, but was not present!")
        )
    }

    override fun invoke(navArgs: NavArgs): Direction =
        invoke(navArgs.latitude, navArgs.longitude, navArgs.address)

    /**
     * Unlike the double segments, the address serializer also receives the argument name "address"
     * alongside the value.
     */
    operator fun invoke(latitude: Double, longitude: Double, address: String): Direction =
        Direction(
            "$baseRoute/${doubleNavType.serializeValue(latitude)}" +
                "/${doubleNavType.serializeValue(longitude)}" +
                "/${DestinationsStringNavType.serializeValue("address", address)}"
        )

    /**
     * Field order matters here, because Content destructures this class positionally.
     */
    data class NavArgs(
        val latitude: Double,
        val longitude: Double,
        val address: String,
    )
}
