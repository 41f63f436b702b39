/*
 * Supplies the device location through the fused location provider. startLocationUpdates checks
 * permission and location settings, then requests high-accuracy updates every 10 seconds,
 * delivered to locationCallback on the main looper. locationCallback stores each fix in
 * currentLocation and reports LOADING, SUCCESS or FAILED to a single RetrieveLocationCallback,
 * which must be registered before starting in order to see these statuses. stopLocationUpdates
 * detaches locationCallback from the provider.
 */
package net.sydelor.app.common.service

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import androidx.core.app.ActivityCompat
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.Priority
import javax.inject.Inject
import net.sydelor.core.analytics.Logger

class FusedLocationServiceImpl @Inject constructor(
    context: Context,
    locationManager: LocationManager,
    commonService: CommonService
) : LocationService(locationManager, commonService) {

    /**
     * Holds only one listener; it is replaced by each add call and cleared after the first
     * successful fix.
     */
    private var retrieveLocationCallback: RetrieveLocationCallback? = null

    private val fusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    /**
     * Interval and minimum interval are both 10,000 ms, so this request asks for roughly one fix
     * every 10 seconds and no faster.
     */
    private val locationRequest: LocationRequest = LocationRequest.Builder(
        Priority.PRIORITY_HIGH_ACCURACY,
        LOCATION_REQUEST_INTERVAL_MILLIS
    )
        .setMinUpdateIntervalMillis(LOCATION_REQUEST_INTERVAL_MILLIS)
        .build()

    /**
     * Built from the same request, so checkLocationSettings verifies that the device settings can
     * satisfy it.
     */
    private val locationSettingsRequest: LocationSettingsRequest = LocationSettingsRequest.Builder()
        .addLocationRequest(locationRequest)
        .setAlwaysShow(true)
        .build()

    override fun addRetrieveLocationCallback(retrieveLocationCallback: RetrieveLocationCallback) {
        this.retrieveLocationCallback = retrieveLocationCallback
    }

    override fun removeLocationCallback() {
        retrieveLocationCallback = null
    }

    private val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            val locations = locationResult.locations
            // An empty batch is ignored, so currentLocation keeps its last value.
            if (locations.isEmpty()) {
                return
            }
            // Only the first location of a batch is used.
            locations.first().let { location ->
                log.info(
                    "onLocationChanged. longitude={}, latitude={}, provider={}",
                    location.longitude, location.latitude, location.provider
                )
                // SUCCESS fires only on the first fix and the listener is then dropped. A second
                // fix ten seconds later just updates currentLocation silently.
                if (currentLocation == null) {
                    retrieveLocationCallback?.onRetrieve(RetrieveLocationStatus.SUCCESS)
                    removeLocationCallback()
                }
                currentLocation = location
            }
        }

        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
            super.onLocationAvailability(locationAvailability)
            log.info("onLocationAvailability. location Availability={}", locationAvailability.isLocationAvailable)
            // FAILED is reported only while no fix exists. The listener is kept, so it can still
            // receive SUCCESS if a fix arrives later.
            if (!locationAvailability.isLocationAvailable) {
                if (currentLocation == null) {
                    retrieveLocationCallback?.onRetrieve(RetrieveLocationStatus.FAILED)
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun startLocationUpdates(activity: Activity) {
        // Either fine or coarse permission is enough. With neither, the method returns without any
        // status callback.
        if (ActivityCompat.checkSelfPermission(
                activity, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
            ActivityCompat.checkSelfPermission(
                activity, Manifest.permission.ACCESS_COARSE_LOCATION
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            val settingsClient = LocationServices.getSettingsClient(activity)
            val task = settingsClient.checkLocationSettings(locationSettingsRequest)
            task.addOnSuccessListener { _: LocationSettingsResponse? ->
                log.info("Start listening for location updates, location={}.", currentLocation)
                // LOADING is shown only when no earlier fix exists.
                if (currentLocation == null) {
                    retrieveLocationCallback?.onRetrieve(RetrieveLocationStatus.LOADING)
                }

                fusedLocationClient.requestLocationUpdates(
                    locationRequest, locationCallback,
                    Looper.getMainLooper()
                )
            }.addOnFailureListener { e: Exception ->
                retrieveLocationCallback?.onRetrieve(RetrieveLocationStatus.FAILED)

                if (e is ResolvableApiException) {
                    try {
                        // Shows the system settings dialog, and its outcome returns to the
                        // activity under REQ_CHECK_LOCATION_SETTINGS.
                        e.startResolutionForResult(activity, REQ_CHECK_LOCATION_SETTINGS)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        log.warn("Error while starting location listening feature", sendEx)
                    }
                } else {
                    log.warn("Error while starting location listening feature", e)
                }
            }
        }
    }

    override fun stopLocationUpdates() {
        // Stops provider updates so locationCallback no longer changes currentLocation.
        fusedLocationClient.removeLocationUpdates(locationCallback)
        super.stopLocationUpdates()
    }

    companion object {
        private val log = Logger.getLogger(FusedLocationServiceImpl::class.java)

        /**
         * Public so the activity can match the settings-resolution result.
         */
        const val REQ_CHECK_LOCATION_SETTINGS = 2004
        private const val LOCATION_REQUEST_INTERVAL_MILLIS: Long = 10000
    }
}
