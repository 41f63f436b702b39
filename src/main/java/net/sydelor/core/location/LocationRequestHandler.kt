/*
 * Permission state comes from Accompanist and location state from the model's locationState flow.
 * The handler checks permission first and reads the model only once permission is granted. Two
 * saveable flags survive recreation: whether a permission request has been answered, and whether
 * the user declined the dialog that turns location on. These flags decide which buttons
 * RequestMessage shows. PermissionRequestUI and GpsRequestUI only pick the texts and which buttons
 * are visible, and RequestMessage lays out the message with up to two buttons.
 */
package net.sydelor.core.location

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import net.sydelor.core.location.LocationService.LocationState.Error
import net.sydelor.core.location.LocationService.LocationState.GpsDisabled
import net.sydelor.core.location.LocationService.LocationState.Loading
import net.sydelor.core.location.LocationService.LocationState.Success
import net.sydelor.core.location.LocationService.LocationState.Unavailable

/**
 * Gets the device location for [content]. The location permission is asked for on first
 * composition; while [isLocationRequired], the screen shows what is missing (the permission, or
 * location services turned off) with a way to grant it, and [content] is composed only once a
 * location (or the last known one) is there. When the location is not required, a denied
 * permission or an unavailable location hands null to [content].
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun LocationRequestHandler(
    isLocationRequired: Boolean,
    model: LocationViewModel = hiltViewModel(),
    content: @Composable (Location?) -> Unit,
) {
    val context = LocalContext.current
    // Set once the user has answered a request, so a refusal can be told from "not asked yet".
    var permissionAsked by rememberSaveable { mutableStateOf(false) }
    // The callback runs whenever the system permission dialog returns, whatever the answer, which
    // marks the request as answered.
    val permissionState = rememberMultiplePermissionsState(
        listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    ) { permissionAsked = true }
    // This is set when the user declines the dialog that turns on location services; from then on
    // the settings button is offered as well.
    var gpsDeniedOnce by rememberSaveable { mutableStateOf(false) }

    val gpsLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // With location services now on, the model is asked to refresh.
            model.refresh()
        } else {
            gpsDeniedOnce = true
        }
    }

    // Keyed on Unit, the request launches once when the handler enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        if (!permissionState.allPermissionsGranted) {
            permissionState.launchMultiplePermissionRequest()
        }
    }

    // allPermissionsGranted needs both coarse and fine location, so a user who grants only
    // approximate location still lands in this branch.
    if (!permissionState.allPermissionsGranted) {
        if (!isLocationRequired) {
            content(null)
        } else {
            // shouldShowRationale is false both before the first request and after a permanent
            // refusal, so permissionAsked tells the two apart. Not yet asked gives false/false,
            // which shows the request button only. Refused once gives true/false, which shows both
            // buttons. Refused for good gives false/true, which shows the settings button only.
            PermissionRequestUI(
                isPermissionDeniedOnce = permissionAsked && permissionState.shouldShowRationale,
                isPermissionDeniedForever = permissionAsked && !permissionState.shouldShowRationale,
                onRequestClick = { permissionState.launchMultiplePermissionRequest() },
                onOpenSettingsClick = {
                    context.startActivity(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                    )
                }
            )
        }
        // Returning here means the model's state is not collected until both permissions are
        // granted.
        return
    }

    when (val state = model.locationState.collectAsStateWithLifecycle().value) {
        // While loading, only a centred spinner shows and content is not composed.
        Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        is Success -> content(state.location)
        is Unavailable -> if (state.lastLocation != null || !isLocationRequired) content(state.lastLocation)
        is Error -> content(null)
        is GpsDisabled -> if (!isLocationRequired) {
            content(null)
        } else {
            // The state's exception carries a resolution PendingIntent. It is launched through
            // gpsLauncher so that the user's answer comes back to the callback above.
            GpsRequestUI(
                gpsDeniedOnce = gpsDeniedOnce,
                onRequestClick = {
                    gpsLauncher.launch(IntentSenderRequest.Builder(state.exception.resolution).build())
                },
                onOpenSettingsClick = {
                    context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
            )
        }
    }
}

/**
 * Asks for the location permission. After a refusal the request can be made again; once it is
 * refused for good, only the app settings can grant it.
 */
@Composable
fun PermissionRequestUI(
    isPermissionDeniedOnce: Boolean,
    isPermissionDeniedForever: Boolean,
    onRequestClick: () -> Unit,
    onOpenSettingsClick: () -> Unit,
) {
    // A permanent refusal swaps the message and hides the request button, because a new request
    // would show no dialog.
    RequestMessage(
        message = stringResource(
            if (isPermissionDeniedForever) R.string.location_permission_denied_forever
            else R.string.location_permission_required
        ),
        requestText = stringResource(R.string.allow_location),
        showRequest = !isPermissionDeniedForever,
        showSettings = isPermissionDeniedOnce || isPermissionDeniedForever,
        onRequestClick = onRequestClick,
        onOpenSettingsClick = onOpenSettingsClick,
    )
}

/**
 * Asks for location services to be turned on; after one refusal the system settings are offered
 * too.
 */
@Composable
fun GpsRequestUI(
    gpsDeniedOnce: Boolean,
    onRequestClick: () -> Unit,
    onOpenSettingsClick: () -> Unit,
) {
    // showRequest is always true, so the turn-on dialog can be requested again after every
    // refusal.
    RequestMessage(
        message = stringResource(R.string.gps_required),
        requestText = stringResource(R.string.turn_on_location),
        showRequest = true,
        showSettings = gpsDeniedOnce,
        onRequestClick = onRequestClick,
        onOpenSettingsClick = onOpenSettingsClick,
    )
}

/**
 * showSettings defaults to true, but both callers pass a value.
 */
@Composable
private fun RequestMessage(
    message: String,
    requestText: String,
    showRequest: Boolean,
    showSettings: Boolean = true,
    onRequestClick: () -> Unit,
    onOpenSettingsClick: () -> Unit,
) {
    // The column fills the screen and centres the message and buttons vertically, with 16 dp
    // between them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = message, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyLarge)
        if (showRequest) {
            Button(onClick = onRequestClick) { Text(requestText) }
        }
        if (showSettings) {
            OutlinedButton(onClick = onOpenSettingsClick) { Text(stringResource(R.string.open_settings)) }
        }
    }
}
