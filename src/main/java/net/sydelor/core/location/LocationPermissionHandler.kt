/*
 * Shows the given content only once location permission is granted and a location is available. It
 * asks for coarse and fine location permission. Once both are granted, it collects the view
 * model's location state and picks the UI for that state. That UI is either the content with a
 * current or last known location, a system prompt to turn on disabled location settings, or an
 * error dialog. Error text lives in local Compose state, which the dialog clears when closed.
 */
package net.sydelor.core.location

import android.Manifest
import android.app.Activity
import android.location.Location
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import net.sydelor.core.location.LocationService.LocationState.Error
import net.sydelor.core.location.LocationService.LocationState.GpsDisabled
import net.sydelor.core.location.LocationService.LocationState.Loading
import net.sydelor.core.location.LocationService.LocationState.Success
import net.sydelor.core.location.LocationService.LocationState.Unavailable

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun LocationPermissionHandler(
    model: LocationViewModel = hiltViewModel(),
    content: @Composable (Location) -> Unit
) {
    val permissionState = rememberMultiplePermissionsState(
        listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    )
    // An empty or null value means no dialog, so the starting empty string shows nothing and
    // dismissing sets null.
    var error by remember { mutableStateOf<String?>("") }

    // Only an OK result from the settings prompt calls refresh; any other result leaves the
    // current state as it is.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            model.refresh()
        }
    }

    // Ask for the location permissions on first composition
    LaunchedEffect(Unit) {
        permissionState.launchMultiplePermissionRequest()
    }

    if (permissionState.allPermissionsGranted) {
        // This local name hides the view model parameter, so below it `model` is the collected
        // state value.
        val model = model.locationState.collectAsStateWithLifecycle().value
        when (model) {
            // Nothing is drawn while loading.
            Loading -> { }
            is Error -> {
                // Keyed on the state, so the error text is copied again only when the Error value
                // changes, not on every recomposition.
                LaunchedEffect(model) {
                    error = model.message
                }
            }

            is GpsDisabled -> {
                // Keyed on the exception, so the prompt is launched once for each new exception.
                LaunchedEffect(model.exception) {
                    val intentSenderRequest =
                        IntentSenderRequest.Builder(model.exception.resolution).build()
                    launcher.launch(intentSenderRequest)
                }
            }
            is Success -> {
                content(model.location)
            }
            is Unavailable -> {
                // With no last known location, nothing is drawn.
                model.lastLocation?.let { content(it) }
            }
        }
    } else {
        // When permission is denied and no rationale is due, nothing is drawn and no further
        // request is made.
        if (permissionState.shouldShowRationale) {
            LaunchedEffect(Unit) {
                permissionState.launchMultiplePermissionRequest()
            }
        }
    }

    if (error.isNullOrEmpty().not()) {
        // The check above ensures the error text is non-empty here, so requireNotNull cannot
        // throw.
        LocationDialog(
            title = stringResource(R.string.error),
            bodyText = requireNotNull(error),
            onDismiss = { error = null },
            onConfirm = { error = null }
        )
    }
}


/**
 * Wraps AlertDialog and leaves the title slot empty when no title is given; both the retry button
 * and dismissal call the caller's callbacks.
 */
@Composable
private fun LocationDialog(
    title: String? = null,
    bodyText: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(text = stringResource(id = R.string.retry))
            }
        },
        title = {
            if (title != null) {
                Text(text = title)
            }
        },
        text = {
            Text(text = bodyText)
        }
    )
}
