/*
 * Turns fused location updates into a shared state flow. Each new counter value restarts a
 * callback flow that checks location permission and asks the settings client whether the request
 * can be met. Only then does it register a callback that emits Success or Unavailable, while
 * settings failures emit GpsDisabled or Error instead. The result is shared in an IO scope while
 * subscribed and starts from Loading; the last fix is kept in a mutable field so Unavailable can
 * carry it. refresh re-runs the checks, for example after permission is granted.
 */
package net.sydelor.core.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location

import androidx.core.app.ActivityCompat

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.concurrent.Executors

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn

import net.sydelor.core.analytics.Logger

class LocationService @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    companion object {

        private val log = Logger.getLogger("LocationService")

        /**
         * Used as both the desired and the minimum update interval, so updates arrive no faster
         * than every ten seconds.
         */
        private const val LOCATION_REQUEST_INTERVAL_MILLIS: Long = 10000
    }

    val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

    /**
     * Location callbacks run on this single thread, not the main thread, so currentLocation is
     * written from it.
     */
    private val locationExecutor = Executors.newSingleThreadExecutor()

    private val locationRequest = LocationRequest.Builder(
        Priority.PRIORITY_HIGH_ACCURACY,
        LOCATION_REQUEST_INTERVAL_MILLIS
    )
        .setMinUpdateIntervalMillis(LOCATION_REQUEST_INTERVAL_MILLIS)
        .build()

    private val settingsRequest = LocationSettingsRequest.Builder()
        .addLocationRequest(locationRequest)
        .setAlwaysShow(true)
        .build()

    /**
     * Its value is never read; each change makes flatMapLatest cancel the previous callback flow
     * and start a new one.
     */
    private val permissionTrigger = MutableStateFlow(0)

    var currentLocation: Location? = null

    /**
     * The upstream stays active for ten seconds after the last subscriber leaves, so a brief gap
     * keeps the same registration; after that, awaitClose unregisters the callback.
     */
    val locationState = permissionTrigger
        .flatMapLatest {
            createLocationFlow()
        }.stateIn(
            ioScope,
            SharingStarted.WhileSubscribed(10000),
            LocationState.Loading
        )

    internal fun createLocationFlow(): Flow<LocationState> = callbackFlow {
        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                if (locationResult.locations.isNotEmpty()) {
                    // Only the first location of a batch is used, and empty batches are ignored.
                    val location = locationResult.locations.first()
                    log.info(
                        "onLocationChanged. longitude={}, latitude={}, provider={}",
                        location.longitude,
                        location.latitude,
                        location.provider
                    )
                    trySend(LocationState.Success(location))
                    // Stored after sending, so a later Unavailable carries the newest fix.
                    currentLocation = location
                }
            }

            override fun onLocationAvailability(availability: LocationAvailability) {
                if (!availability.isLocationAvailable) {
                    // When location becomes available again, nothing is sent; the state stays
                    // Unavailable until the next result arrives.
                    trySend(LocationState.Unavailable(currentLocation))
                }
            }
        }

        // If both permissions are denied, nothing is registered or emitted, so the state stays
        // Loading until refresh restarts the flow.
        if (!isPermissionDenied()) {
            checkResolutionAndRequestUpdates(
                onGpsEnabled = {
                    if (!isPermissionDenied()) {
                        fusedLocationClient.requestLocationUpdates(
                            locationRequest,
                            locationExecutor,
                            locationCallback
                        )
                    }
                },
                onGpsDisabled = { e -> trySend(LocationState.GpsDisabled(e)) },
                onError = { msg -> trySend(LocationState.Error(msg)) }
            )
        }

        // Keeps the producer open until the collector cancels, for example on refresh or when
        // sharing stops, and then removes the callback.
        awaitClose {
            fusedLocationClient.removeLocationUpdates(locationCallback)
        }
    }

    fun refresh() {
        log.info("Manually refreshing location flow")
        // StateFlow drops equal values, so incrementing, for example from 0 to 1, always yields a
        // new value and a fresh permission and settings check.
        permissionTrigger.value += 1
    }

    private fun checkResolutionAndRequestUpdates(
        onGpsEnabled: () -> Unit,
        onGpsDisabled: (ResolvableApiException) -> Unit,
        onError: (String?) -> Unit
    ) {
        val settingsClient = LocationServices.getSettingsClient(context)
        val task = settingsClient.checkLocationSettings(settingsRequest)

        task.addOnSuccessListener {
            log.info("Location settings satisfied, starting updates")
            onGpsEnabled()
        }

        task.addOnFailureListener { exception ->
            if (exception is ResolvableApiException) {
                log.warn("GPS disabled, resolution available")
                onGpsDisabled(exception)
            } else {
                log.error("Location settings check failed: ${exception.message}")
                onError(exception.message)
            }
        }
    }

    private fun isPermissionDenied(): Boolean {
        // True only when neither fine nor coarse location is granted; coarse alone counts as
        // allowed.
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
    }

    sealed interface LocationState {

        data object Loading : LocationState

        data class Success(val location: Location) : LocationState

        data class GpsDisabled(val exception: ResolvableApiException) : LocationState

        data class Unavailable(val lastLocation: Location?) : LocationState

        data class Error(val message: String?) : LocationState
    }
}
