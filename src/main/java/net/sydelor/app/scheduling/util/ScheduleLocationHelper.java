/*
 * Fetches the device's current address and opens the schedule location picker with the results, or
 * opens the same picker with a fixed list of EVV locations instead. locationReverseGeoCoding asks
 * LocationService for a reverse-geocoded LocationAddress. A failure shows an OK dialog. A success
 * goes to startActivity, which checks, de-duplicates and packs the addresses into an intent. The
 * activity, config, request code and extra bundle are fixed at construction and shared by every
 * launch. The caller's ActivityResultLauncher receives the picker's result.
 */
package net.sydelor.app.scheduling.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.sydelor.app.R;
import net.sydelor.app.common.domain.GeoAddress;
import net.sydelor.app.common.domain.LocationAddress;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.handler.RequestStatus;
import net.sydelor.app.scheduling.activity.ScheduleLocationActivity;
import net.sydelor.app.scheduling.domain.EvvLocation;
import net.sydelor.app.scheduling.domain.ScheduleConfig;
import net.sydelor.app.util.GeoAddressUtils;
import net.sydelor.app.util.LocationFailure;
import net.sydelor.app.util.view.DialogBuilder;
import net.sydelor.app.util.view.dialog.SydelorDialogFragment;

public class ScheduleLocationHelper {

    private AppCompatActivity context;
    private LocationService locationService;
    private ScheduleConfig scheduleConfig;
    /**
     * Extras added last to every intent this class builds, so any key it shares with an extra set
     * earlier in the chain replaces that value.
     */
    private Bundle bundle;
    /**
     * Action code handed to ScheduleUtils.getActionValue, which names the action inside the
     * invalid-address message.
     */
    private int request;

    public ScheduleLocationHelper(AppCompatActivity context, LocationService locationService, int request, Bundle bundle,
                                  ScheduleConfig scheduleConfig) {
        this.context = context;
        this.locationService = locationService;
        this.request = request;
        this.bundle = bundle;
        this.scheduleConfig = scheduleConfig;
    }

    public void locationReverseGeoCoding(ActivityResultLauncher<Intent> scheduleLocationLauncher) {
        // Both outcomes are posted with runOnUiThread, so the dialog and the activity launch
        // always happen on the UI thread, whichever thread delivers the callback.
        locationService.doReverseGeoCoding((requestStatus, data) -> {
            if (requestStatus == RequestStatus.FAILURE) {

                // On failure, data holds a LocationFailure: LOCATION_NOT_FOUND gets the try-again
                // message and any other value gets the invalid-location message.
                int msgId = (LocationFailure.LOCATION_NOT_FOUND == data) ? R.string.msg_location_not_found_try_again :
                        R.string.msg_invalid_location;

                context.runOnUiThread(() -> DialogBuilder.buildOkDialog(context, context.getResources().getString(msgId),
                        false).show());
                return;
            }

            context.runOnUiThread(() -> startActivity((LocationAddress) data, scheduleLocationLauncher));
        }, context, false, scheduleConfig.isAddressValidationRequired());
    }

    /**
     * Entry 0 is always the "select" prompt, so EVV location i sits at index i+1; for locations
     * named A and B the result is [prompt, A, B], sized evvLocations.size() + 1.
     */
    private static String[] getFormattedAddresses(Context context, List<? extends EvvLocation> evvLocations) {
        List<String> readableAddresses = new ArrayList<>();
        readableAddresses.add(context.getString(R.string.select_evv_location));

        for (EvvLocation evvLocation : evvLocations) {
            readableAddresses.add(evvLocation.getLocationName());
        }

        return readableAddresses.toArray(new String[evvLocations.size() + 1]);
    }

    /**
     * Skips geocoding and offers the given EVV locations instead; the list is cast to
     * Serializable, so an implementation that is not Serializable throws ClassCastException here.
     */
    public void startLocationActivity(List<? extends EvvLocation> evvLocations,
                                      ActivityResultLauncher<Intent> scheduleLocationLauncher) {
        Intent intent = new Intent(context, ScheduleLocationActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("gps_location_addresses", getFormattedAddresses(context, evvLocations))
                .putExtra("tele_health_locations", (Serializable) evvLocations)
                .putExtras(bundle);

        scheduleLocationLauncher.launch(intent);
    }

    private void startActivity(LocationAddress locationAddress, ActivityResultLauncher<Intent> scheduleLocationLauncher) {

        // When the config requires validation and geocoding produced no schedule addresses, a
        // message naming the action (for example the check-in label) is shown and nothing is
        // launched.
        if (scheduleConfig.isAddressValidationRequired() && locationAddress.getScheduleGeoAddress().isEmpty()) {
            String actionValue = ScheduleUtils.getActionValue(context, request);
            String message = context.getResources().getString(net.sydelor.app.R.string.msg_not_a_valid_address,
                    actionValue);

            SydelorDialogFragment.showOkDialogWithFallbackToast(context, message, false, null);
            return;
        }

        // getReadAbleAddresses also drops repeated formatted addresses with an insertion-ordered
        // set, so the display names follow the order of this list.
        List<GeoAddress> locationAddresses =
                GeoAddressUtils.distinctByFormattedAddress(locationAddress.getScheduleGeoAddress());

        Intent intent = new Intent(context, ScheduleLocationActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("gps_location_addresses", getReadAbleAddresses(locationAddresses))
                .putExtra("locked_location", locationAddress.getLockedLocation())
                .putExtra("location_addresses", (Serializable) locationAddresses)
                .putExtras(bundle);

        // The launch runs from a posted UI-thread task that may execute after the activity has
        // been destroyed; in that state the launch is skipped.
        if (context.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }

        scheduleLocationLauncher.launch(intent);
    }

    /**
     * Keeps the first occurrence of each formatted address in order, so ["X","Y","X"] yields
     * ["X","Y"].
     */
    private String[] getReadAbleAddresses(List<GeoAddress> geoAddresses) {
        Set<String> readableAddresses = new LinkedHashSet<>();
        for (GeoAddress geoAddress : geoAddresses) {
            readableAddresses.add(geoAddress.getFormattedAddress());
        }

        return readableAddresses.toArray(new String[readableAddresses.size()]);
    }
}
