/*
 * Shows a Google map filling the screen, centred on the given coordinate, with one marker whose
 * popup shows the address. The map sits inside a scaffold whose app bar has a back button and the
 * shared option menu. The camera state is kept with rememberSaveable so it survives configuration
 * changes. An effect animates the camera to zoom 15 on the point each time the composable enters
 * composition. A preview supplies a navigator that does nothing and sample coordinates.
 */
package net.sydelor.core.location.ui

import android.app.Activity
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberUpdatedMarkerState
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.location.R
import net.sydelor.core.ui.components.ThAppBar
import net.sydelor.core.ui.components.ThDefaultOptionMenu

@Composable
fun GoogleMapView(appNavigator: AppNavigator, latitude: Double, longitude: Double, address: String) {
    val latLng = LatLng(latitude, longitude)
    // The initializer runs only when no saved state exists, so a restored camera keeps its last
    // position until the effect below moves it again.
    val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver) {
        CameraPositionState().apply {
            position = CameraPosition.fromLatLngZoom(latLng, 15f)
        }
    }

    // Keyed on Unit, so it does not restart when latitude or longitude change: the marker follows
    // new values but the camera stays where it was.
    LaunchedEffect(Unit) {
        cameraPositionState.animate(
            update = CameraUpdateFactory.newLatLngZoom(latLng, 15f),
        )
    }

    // With no owner in scope this is null, and the back button then does nothing.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    Scaffold(
        topBar = {
            ThAppBar(
                title = stringResource(R.string.google_map),
                showBackButton = true,
                onBackClick = { dispatcher?.onBackPressed() },
                actions = {
                    ThDefaultOptionMenu(
                        appNavigator = appNavigator
                    )
                }
            )
        },
        content = { padding ->
            GoogleMap(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding),
                cameraPositionState = cameraPositionState
            ) {
                // rememberUpdatedMarkerState moves the existing marker to the current latLng on
                // every recomposition instead of keeping the first position.
                Marker(
                    state = rememberUpdatedMarkerState(position = latLng),
                    title = stringResource(R.string.location),
                    snippet = address
                )
            }
        }
    )
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun GoogleMapViewPreview() {
    // Every navigator method is an empty body, so tapping menu entries in the preview does
    // nothing.
    GoogleMapView(
        appNavigator = object : AppNavigator {
            override fun continueToAuthEntryAction(activity: Activity) {
            }

            override fun navigateToAgendaRecord(activity: Activity, slotId: Int, dateInt: Int) {
            }

            override fun navigateToMar(
                activity: Activity,
                formId: String,
                clientId: Int,
                clientFirstName: String,
                clientLastName: String,
                date: String,
                tz: String
            ) {
            }

            override fun onManualLogout(activity: Activity) {
            }

            override fun onNavigateToDashboard(activity: Activity) {
            }

            override fun onSessionLogout(activity: Activity) {
            }
        },
        latitude = 23.75,
        longitude = 90.39,
        address = "Sample Office Ltd."
    )
}
