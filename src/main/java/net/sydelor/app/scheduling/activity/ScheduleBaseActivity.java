/*
 * Runs a checkout request for a schedule slot through a chain of checks that ends by handing a
 * bundle to ScheduleLocationHelper. handleRequestActionCheckout first blocks checkout when client
 * verification is required but missing. The attestation step then either continues at once or
 * waits for a yes on a confirmation dialog. The data collection method step picks GPS, telehealth
 * or FVV, and asks the user only when the client has telehealth locations or FVV devices. The last
 * step either launches directly or, for GPS, checks location permission and the location service
 * first. Each step passes config, slot, slot staff id, the action value and the launcher on to the
 * next by parameter or lambda, so the activity keeps no state beyond the lazily built
 * subcomponent.
 */
package net.sydelor.app.scheduling.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.sydelor.app.R;
import net.sydelor.app.application.MainApplication;
import net.sydelor.app.common.activity.CommonAppCompatActivity;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.scheduling.di.ScheduleSubcomponent;
import net.sydelor.app.scheduling.domain.DataCollectionMethod;
import net.sydelor.app.scheduling.domain.EvvLocation;
import net.sydelor.app.scheduling.domain.FvvDevice;
import net.sydelor.app.scheduling.domain.ScheduleConfig;
import net.sydelor.app.scheduling.domain.Slot;
import net.sydelor.app.scheduling.domain.SlotStaff;
import net.sydelor.app.scheduling.util.ScheduleLocationHelper;
import net.sydelor.app.util.CollectionUtils;
import net.sydelor.app.util.PermissionHandler;
import net.sydelor.app.util.StringUtils;
import net.sydelor.app.util.view.DialogBuilder;
import net.sydelor.app.util.view.selector.SelectorDialog;

/**
 * Base for schedule screens such as ScheduleLocationActivity, which injects itself through
 * getScheduleSubcomponent in onCreate.
 */
public class ScheduleBaseActivity extends CommonAppCompatActivity {
    /**
     * Stays null until the first getScheduleSubcomponent call, then holds one instance for the
     * activity's lifetime.
     */
    private ScheduleSubcomponent scheduleSubcomponent;

    /**
     * @return Manually injected {@link ScheduleSubcomponent}
     */
    public ScheduleSubcomponent getScheduleSubcomponent() {
        // Built on first use only, so every later injection or lookup from this activity gets the
        // same subcomponent instance.
        if (scheduleSubcomponent == null) {
            scheduleSubcomponent = ((MainApplication) getApplication()).getAppComponent()
                    .getScheduleSubcomponentFactory()
                    .create();
        }

        return scheduleSubcomponent;
    }

    /**
     * Entry point for checkout: the verification gate runs first, and only if it passes does the
     * flow move on to the attestation dialog and location capture.
     */
    protected void handleRequestActionCheckout(ScheduleConfig config, Slot slot,
            SlotStaff slotStaff,
            ActivityResultLauncher<Intent> locationAction) {

        // When verification is required but not done, the user only sees an OK dialog, and the
        // flow stops with nothing launched.
        if (isVerifyBeforeCheckoutRequiredForIndividualType(config, slot, slotStaff)) {

            DialogBuilder.buildOkDialog(this, R.string.checkout_not_allowed_without_verify)
                    .show();
            return;
        }

        // locationService and permissionHandler are not declared here; they are inherited fields.
        checkAttestationMessageAndPerformAction(locationService, permissionHandler, config, slot,
                slotStaff.getSlotStaffId(), locationAction);
    }

    /**
     * True only when all three conditions hold. For example, a group slot, or a config with
     * verification before checkout turned off, always yields false whatever the staff entry holds.
     */
    protected boolean isVerifyBeforeCheckoutRequiredForIndividualType(ScheduleConfig config,
            Slot slot, SlotStaff slotStaff) {
        return config.isVerificationBeforeCheckoutEnabled() &&
               slot.isIndividualBasedSlot() &&
               !isClientVerificationDone(slotStaff);
    }

    /**
     * Either a non-empty voice recording file id or a non-empty signature image id counts as a
     * finished verification; both being empty or null means it is not done.
     */
    private boolean isClientVerificationDone(SlotStaff slotStaff) {
        return StringUtils.isNotEmpty(slotStaff.getVoiceRecordingFileId()) ||
               StringUtils.isNotEmpty(slotStaff.getSignatureImageId());
    }

    /**
     * A null or empty attestation message skips the dialog. Otherwise the flow continues only from
     * the dialog's positive button, because the negative listener is null. Both paths pass the
     * action value 2, whatever the caller intends.
     */
    public void checkAttestationMessageAndPerformAction(LocationService locationService,
            PermissionHandler permissionHandler, ScheduleConfig config, Slot slot, int slotStaffId,
            ActivityResultLauncher<Intent> locationAction) {

        if (TextUtils.isEmpty(config.getAttestationMessage())) {
            checkDataCollectionMethodAndPerformAction(2, locationService,
                    permissionHandler, config, slot, slotStaffId, locationAction);

        } else {
            DialogBuilder.buildYesNoDialog(this,
                    config.getAttestationMessage(), false, (dialog1, which) ->
                            checkDataCollectionMethodAndPerformAction(2,
                            locationService, permissionHandler, config, slot, slotStaffId,
                            locationAction), null)
                    .show();
        }
    }

    /**
     * A slot without a client has no client id for looking up telehealth locations or FVV devices,
     * so it goes straight to the GPS path with no location list.
     */
    public void checkDataCollectionMethodAndPerformAction(int reqAction,
            LocationService locationService, PermissionHandler permissionHandler,
            ScheduleConfig config, Slot slot, int slotStaffId,
            ActivityResultLauncher<Intent> locationAction) {

        if (slot.getClient() == null) {
            checkLocationPermission(DataCollectionMethod.GPS, null,
                    reqAction, locationService, permissionHandler, config, slot, slotStaffId,
                    locationAction);
            return;
        }

        // The listener lambda is the continuation: it runs later, either at once or after the user
        // picks an item in the selector dialog.
        checkDataCollectionMethod(config, slot.getClient().getId(),
                ((selectedMethod, evvLocationList) -> checkLocationPermission(selectedMethod,
                        evvLocationList, reqAction, locationService, permissionHandler, config,
                        slot, slotStaffId, locationAction)));

    }

    /**
     * Looks up the client's telehealth locations and FVV devices. When both lists are empty, the
     * listener is called synchronously with GPS and no dialog is shown. Otherwise GPS is always
     * offered first, followed by whichever other methods have entries. For example, a client with
     * two telehealth locations and no devices gets the options GPS and TELEHEALTH.
     */
    public void checkDataCollectionMethod(ScheduleConfig config, int clientId,
            DataCollectionMethodListener listener) {

        List<EvvLocation> teleHealthLocations = config.getTelehealthLocationList(clientId);
        List<FvvDevice> fvvDevices = config.getFvvDeviceList(clientId);

        if (CollectionUtils.isEmpty(teleHealthLocations) &&
            CollectionUtils.isEmpty(fvvDevices)) {
            listener.selectedMethod(DataCollectionMethod.GPS, null);
            return;
        }

        List<DataCollectionMethod> methods = new ArrayList<>();
        methods.add(DataCollectionMethod.GPS);

        if (CollectionUtils.isNotEmpty(teleHealthLocations)) {
            methods.add(DataCollectionMethod.TELEHEALTH);
        }

        if (CollectionUtils.isNotEmpty(fvvDevices)) {
            methods.add(DataCollectionMethod.FVV);
        }

        showOptionDataCollectionMethod(methods, fvvDevices, teleHealthLocations, listener);
    }

    /**
     * Adds one item per method plus a cancel item. The TELEHEALTH item passes teleHealthLocations,
     * and every other item, GPS included, passes fvvDevices. On the GPS path,
     * checkLocationPermission does not use the list.
     */
    private void showOptionDataCollectionMethod(List<DataCollectionMethod> methodList,
            List<FvvDevice> fvvDevices, List<EvvLocation> teleHealthLocations,
            DataCollectionMethodListener listener) {
        SelectorDialog selectorDialog = new SelectorDialog(this);
        selectorDialog.setTitle(R.string.data_collection_method);
        selectorDialog.setMessage(R.string.msg_choose_action);
        selectorDialog.setCancelable(true);

        for (DataCollectionMethod method : methodList) {
            selectorDialog.addItem(method.getTitle(), v -> listener.selectedMethod(method,
                    ((method != DataCollectionMethod.TELEHEALTH) ? fvvDevices : teleHealthLocations)));
        }

        // Cancel only dismisses the dialog and never calls the listener, so the checkout flow ends
        // there.
        selectorDialog.addItem(R.string.cancel, v -> selectorDialog.dismiss());
        selectorDialog.show();
    }

    /**
     * Non-GPS methods skip the permission and service checks and launch with the chosen locations.
     * For GPS, missing permission triggers a request and a return. With permission granted and the
     * service enabled, the flow launches. When the service is disabled, location updates are
     * started and nothing is launched.
     */
    private void checkLocationPermission(DataCollectionMethod dataCollectionMethod,
            List<? extends EvvLocation> selectedLocations, int checkinCheckout,
            LocationService locationService, PermissionHandler permissionHandler,
            ScheduleConfig config, Slot slot, int slotStaffId,
            ActivityResultLauncher<Intent> locationAction) {
        if (dataCollectionMethod != DataCollectionMethod.GPS) {
            startLocationActivity(dataCollectionMethod, selectedLocations, locationService, slot,
                    config, slotStaffId, checkinCheckout, locationAction);
            return;
        }

        if (!permissionHandler.hasLocationPermission(this)) {
            // Returns after asking with request code 101; nothing in this method resumes the
            // action once the permission result arrives.
            permissionHandler.requestLocationPermission(this, 101);
            return;
        }

        if (permissionHandler.hasLocationPermission(this) && !locationService.isLocationServiceDisabled()) {
            startLocationActivity(dataCollectionMethod, locationService, slot, config, slotStaffId,
                    checkinCheckout, locationAction);
            return;
        }

        // Reached only when permission is granted but the location service reports disabled; no
        // location activity starts from this call.
        locationService.startLocationUpdates(this);
    }

    /**
     * GPS overload, which forwards a null location list to the full version.
     */
    private void startLocationActivity(DataCollectionMethod dataCollectionMethod,
            LocationService locationService, Slot slot, ScheduleConfig config, int slotStaffId,
            int checkinCheckout, ActivityResultLauncher<Intent> locationAction) {
        startLocationActivity(dataCollectionMethod, null, locationService, slot, config, slotStaffId,
                checkinCheckout, locationAction);
    }

    /**
     * Builds the extras that ScheduleLocationActivity reads. Key names come from that class's
     * constants, except "slot" and the two boolean flags, which are string literals that any
     * reader must match exactly.
     */
    private void startLocationActivity(DataCollectionMethod dataCollectionMethod,
            List<? extends EvvLocation> selectedLocations, LocationService locationService, Slot slot,
            ScheduleConfig config, int slotStaffId, int checkinCheckout,
            ActivityResultLauncher<Intent> locationAction) {
        Bundle bundle = new Bundle();
        bundle.putInt(ScheduleLocationActivity.EXTRA_REQ_ACTION, checkinCheckout);
        bundle.putInt(ScheduleLocationActivity.EXTRA_STAFF_ID, slotStaffId);
        bundle.putSerializable("slot", slot);
        // True only for a multi-service slot that is already self checked in and the action value
        // 2.
        bundle.putBoolean("service_1_duration_enabled",
                isService1DurationRequired(checkinCheckout, slot));
        bundle.putBoolean("travel_distance_enabled",
                config.isTravelDistanceEnabled());
        bundle.putSerializable(ScheduleLocationActivity.EXTRA_DATA_COLLECTION_METHOD,
                dataCollectionMethod);

        // Location types are added only for an individual-based slot that requires a location type
        // and only when the config list is non-empty. The cast throws ClassCastException if the
        // returned list is not Serializable, and the same applies to the rates below.
        if (slot.isIndividualBasedSlot() && slot.isLocationTypeRequired()
                && CollectionUtils.isNotEmpty(config.getEvvLocationTypeList())) {
            bundle.putSerializable(ScheduleLocationActivity.EXTRA_EVV_LOCATION_TYPES,
                    (Serializable) config.getEvvLocationTypeList());
        }

        if (CollectionUtils.isNotEmpty(config.getRdRates())) {
            bundle.putSerializable(ScheduleLocationActivity.EXTRA_RURAL_DIFFERENTIAL_RATES,
                    (Serializable) config.getRdRates());
        }

        // The helper receives the finished bundle, so every extra must be added before this line.
        ScheduleLocationHelper scheduleLocationHelper =
                new ScheduleLocationHelper(this, locationService, checkinCheckout, bundle, config);

        // Non-GPS methods pass the selected locations to the helper. GPS goes through
        // locationReverseGeoCoding instead, using only the bundle and the location service.
        if (dataCollectionMethod != DataCollectionMethod.GPS) {
            scheduleLocationHelper.startLocationActivity(selectedLocations, locationAction);
            return;
        }

        scheduleLocationHelper.locationReverseGeoCoding(locationAction);
    }

    /**
     * Example: a multi-service, self-checked-in slot gives true for action value 2 and false for
     * any other value.
     */
    private boolean isService1DurationRequired(int checkinCheckout, Slot slot) {
        return slot.isMultiService() && slot.isSelfCheckedIn() && checkinCheckout == 2;
    }

    /**
     * Receives the chosen method and its location list; the list is null whenever GPS is chosen
     * automatically.
     */
    public interface DataCollectionMethodListener {
        void selectedMethod(DataCollectionMethod method, List<? extends EvvLocation> locations);
    }
}
