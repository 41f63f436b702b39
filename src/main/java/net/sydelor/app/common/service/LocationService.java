package net.sydelor.app.common.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.sydelor.app.R;
import net.sydelor.app.common.domain.GeoAddress;
import net.sydelor.app.common.domain.LocationAddress;
import net.sydelor.app.common.util.handler.Handler;
import net.sydelor.app.common.util.handler.RequestStatus;
import net.sydelor.app.util.AddressUtils;
import net.sydelor.app.util.LocationFailure;
import net.sydelor.app.util.view.DialogBuilder;
import net.sydelor.core.analytics.Logger;

/**
 * The legacy screens' location source: keeps the best position found since updates started and
 * turns it into addresses. The two implementations get positions from Google's fused provider
 * ({@link FusedLocationServiceImpl}) or from the platform's LocationManager
 * ({@link LegacyLocationServiceImpl}).
 */
public abstract class LocationService {

    private static final Logger log = Logger.getLogger(LocationService.class);

    /** At most this many addresses are asked of the geocoder for one position. */
    private static final int MAX_GEOCODER_RESULTS = 5;

    protected final LocationManager locationManager;
    protected final CommonService commonService;

    private volatile Location currentLocation;

    protected LocationService(LocationManager locationManager, CommonService commonService) {
        this.locationManager = locationManager;
        this.commonService = commonService;
    }

    public static boolean isGooglePlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * Starts listening for positions; needs the location permission (nothing starts without it).
     */
    public abstract void startLocationUpdates(Activity activity);

    public abstract void addRetrieveLocationCallback(RetrieveLocationCallback retrieveLocationCallback);

    public abstract void removeLocationCallback();

    /**
     * Stops listening. The last position is kept until {@link #cleanup()}.
     */
    public void stopLocationUpdates() {
        log.info("Stop listening for location updates.");
    }

    /**
     * Stops listening and forgets the position and the callback (e.g. on logout).
     */
    public void cleanup() {
        stopLocationUpdates();
        removeLocationCallback();
        currentLocation = null;
    }

    public Location getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(Location currentLocation) {
        this.currentLocation = currentLocation;
    }

    /**
     * True when neither GPS nor network location is switched on.
     */
    public boolean isLocationServiceDisabled() {
        return !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Metres from the current position to the given one; Double.MAX_VALUE without a current position.
     */
    public double measureLocationDistance(Location location) {
        Location current = currentLocation;
        if (current == null || location == null) {
            return Double.MAX_VALUE;
        }
        return current.distanceTo(location);
    }

    /**
     * When location is switched off, asks the user to switch it on (opens the system's location
     * settings on yes).
     */
    public void promptLocationServiceActivationDialog(Activity activity) {
        if (!isLocationServiceDisabled() || activity.isFinishing()) {
            return;
        }
        DialogBuilder.buildYesNoDialog(activity, R.string.msg_location_service_disabled, (dialog, which) ->
                activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))).show();
    }

    /**
     * Looks up the addresses of the current position on a background thread and hands the handler
     * a {@link LocationAddress} (SUCCESS) or a {@link LocationFailure} (FAILURE): LOCATION_NOT_FOUND
     * without a position or address, MOCK_LOCATION for a position from a mock provider. For ISP data
     * the address lines are given as text; otherwise as GeoAddress values, only valid ones (street,
     * city, state, zip) when the address must be validated.
     */
    public void doReverseGeoCoding(Handler handler, Activity activity, boolean isIspData, boolean addressValidationRequired) {
        final Location location = currentLocation;
        if (location == null) {
            handler.handleMessage(RequestStatus.FAILURE, LocationFailure.LOCATION_NOT_FOUND);
            return;
        }
        if (location.isFromMockProvider()) {
            handler.handleMessage(RequestStatus.FAILURE, LocationFailure.MOCK_LOCATION);
            return;
        }
        final Context context = activity.getApplicationContext();
        new Thread(() -> {
            List<Address> addresses;
            try {
                addresses = new Geocoder(context, Locale.US)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), MAX_GEOCODER_RESULTS);
            } catch (IOException | IllegalArgumentException e) {
                log.warn("Reverse geocoding failed", e);
                addresses = null;
            }
            if (addresses == null || addresses.isEmpty()) {
                handler.handleMessage(RequestStatus.FAILURE, LocationFailure.LOCATION_NOT_FOUND);
                return;
            }

            LocationAddress locationAddress = new LocationAddress();
            locationAddress.setLockedLocation(location);
            if (isIspData) {
                String[] lines = new String[addresses.size()];
                for (int i = 0; i < addresses.size(); i++) {
                    lines[i] = addresses.get(i).getAddressLine(0);
                }
                locationAddress.setIspDataAddresses(lines);
            } else {
                List<GeoAddress> geoAddresses = new ArrayList<>();
                for (Address address : addresses) {
                    if (!addressValidationRequired || AddressUtils.isValidAddress(address)) {
                        geoAddresses.add(AddressUtils.convertToValidAddress(address));
                    }
                }
                locationAddress.setScheduleGeoAddress(geoAddresses);
            }
            handler.handleMessage(RequestStatus.SUCCESS, locationAddress);
        }, "reverse-geocoding").start();
    }
}
