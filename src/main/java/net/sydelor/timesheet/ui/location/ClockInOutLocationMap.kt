/*
 * Renders a map for the given latitude, longitude and address by handing every argument, along
 * with the navigator, unchanged to the shared GoogleMapView composable.
 */
package net.sydelor.timesheet.ui.location

import androidx.compose.runtime.Composable
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.location.ui.GoogleMapView

@Composable
fun ClockInOutLocationMap(
    appNavigator: AppNavigator,
    latitude: Double,
    longitude: Double,
    address: String
) {
    GoogleMapView(
        appNavigator = appNavigator,
        latitude = latitude,
        longitude = longitude,
        address = address
    )
}
