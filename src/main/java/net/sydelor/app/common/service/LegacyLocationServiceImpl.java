/*
 * Tracks the device's best known location from the GPS and network providers through the platform
 * LocationManager. startLocationUpdates registers one listener on both providers. Each fix it
 * receives is compared by isBetterLocation with the location stored in the LocationService parent,
 * and only a better fix replaces it. The first accepted fix also notifies the single registered
 * RetrieveLocationCallback with SUCCESS. stopLocationUpdates unregisters the listener, and the
 * callback can be set or cleared at any time.
 */
package net.sydelor.app.common.service;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.annotation.MainThread;
import androidx.annotation.VisibleForTesting;
import androidx.core.app.ActivityCompat;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.sydelor.core.analytics.Logger;

@Singleton
public class LegacyLocationServiceImpl extends LocationService {

    /**
     * Logs under the LocationService class, not this one.
     */
    private static final Logger log = Logger.getLogger(LocationService.class);
    private final LocationManager locationManager;
    private final LocationListener mLocationListener;
    /**
     * Holds at most one callback; a new registration replaces the previous one.
     */
    private RetrieveLocationCallback retrieveLocationCallback;

    /**
     * 60,000 milliseconds, compared against differences between Location.getTime values.
     */
    private static final int ONE_MINUTE = 1000 * 60;
    /**
     * Compared with accuracy differences, which Location reports in meters.
     */
    private static final int HUNDRED_METERS = 100;

    @Inject
    public LegacyLocationServiceImpl(LocationManager locationManager, CommonService commonService) {
        super(locationManager, commonService);
        this.locationManager = locationManager;
        this.mLocationListener = new LocationListener() {

            @Override
            @MainThread
            public void onLocationChanged(final Location location) {
                if (location != null) {
                    log.info("onLocationChanged. longitude={}, latitude={}, provider={}",
                            location.getLongitude(), location.getLatitude(), location.getProvider());
                    if (isBetterLocation(location, getCurrentLocation())) {
                        // The check runs before setCurrentLocation, so SUCCESS fires only for the
                        // first accepted fix, while no location was stored yet.
                        if (getCurrentLocation() == null && retrieveLocationCallback != null) {
                            retrieveLocationCallback.onRetrieve(RetrieveLocationStatus.SUCCESS);
                        }
                        setCurrentLocation(location);
                    } else {
                        log.info("Discarded new location for not being better from current best location.");
                    }
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }

        };
    }


    @Override
    public void stopLocationUpdates() {
        super.stopLocationUpdates();
        // removeUpdates detaches the listener from both the GPS and the network registrations at
        // once.
        locationManager.removeUpdates(mLocationListener);
    }


    @Override
    public void addRetrieveLocationCallback(RetrieveLocationCallback retrieveLocationCallback) {
        this.retrieveLocationCallback = retrieveLocationCallback;
    }

    @Override
    public void removeLocationCallback() {
        retrieveLocationCallback = null;
    }


    @Override
    public void startLocationUpdates(Activity activity) {
        promptLocationServiceActivationDialog(activity);
        try {
            // Without fine-location permission, no listener is registered.
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                log.info("Start listening for location updates, location={}.", getCurrentLocation());
                // Zero interval and zero distance ask for every update the provider produces, and
                // both providers feed the same listener.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, mLocationListener);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0f, mLocationListener);
            }
        } catch (Exception e) {
            log.warn("Error while starting location listening feature", e);
        }
    }

    @VisibleForTesting
    boolean isBetterLocation(Location location, Location currentBestLocation) {
        if (currentBestLocation == null) {
            return true;
        }

        // Worked example: a fix 90 s newer than the current one wins outright, and one 90 s older
        // loses outright. Within a minute, accuracy decides: 15 m against 20 m wins. A fix 30 s
        // newer from the same provider wins at 60 m against 20 m, but loses at 150 m against 20 m,
        // because the delta of 130 exceeds 100.
        long timeDelta = location.getTime() - currentBestLocation.getTime();
        boolean isSignificantlyNewer = timeDelta > ONE_MINUTE;
        boolean isSignificantlyOlder = timeDelta < -ONE_MINUTE;
        boolean isNewer = timeDelta > 0;

        if (isSignificantlyNewer) {
            return true;
        } else if (isSignificantlyOlder) {
            return false;
        }

        // The cast truncates toward zero, so a difference of 0.8 m counts as equal accuracy, and a
        // newer fix then wins.
        int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > HUNDRED_METERS;

        boolean isFromSameProvider = isSameProvider(
                location.getProvider(),
                currentBestLocation.getProvider()
        );

        // A more accurate fix wins even if it is slightly older, as long as it falls within one
        // minute.
        if (isMoreAccurate) {
            return true;
        } else if (isNewer && !isLessAccurate) {
            return true;
        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks whether two providers are the same
     */
    private boolean isSameProvider(String provider1, String provider2) {
        // Two null providers count as the same; one null and one non-null do not.
        if (provider1 == null) {
            return provider2 == null;
        }
        return provider1.equals(provider2);
    }
}
