/*
 * Records a check-in or check-out for one schedule slot and hands the saved slot back to the
 * calling activity. getBundleExtra supplies the staff id, slot, feature flags and rate options.
 * onCreateView registers a submit callback that routes action 1 to check-in and 2 to check-out,
 * and onDestroy removes it. On the check-out screen, extra inputs are shown according to the flags
 * and the slot, and their values go into the checkout request. A RecordCheckInCheckOutHandler
 * finishes with the returned slot on success and reloads, reports validation errors or defers to
 * default handling on failure.
 */
package net.sydelor.app.scheduling.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sydelor.app.R;
import net.sydelor.app.common.domain.GeoAddress;
import net.sydelor.app.common.util.error.ErrorDetails;
import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.app.scheduling.activity.ScheduleLocationActivity;
import net.sydelor.app.scheduling.domain.DataCollectionMethod;
import net.sydelor.app.scheduling.domain.EvvLocation;
import net.sydelor.app.scheduling.domain.FvvDevice;
import net.sydelor.app.scheduling.domain.FvvDeviceInfo;
import net.sydelor.app.scheduling.domain.RdRate;
import net.sydelor.app.scheduling.domain.Slot;
import net.sydelor.app.util.view.DialogBuilder;
import net.sydelor.app.util.view.Utils;

/**
 * A fragment for recording check-in, check-out of a schedule slot
 *
 */
public class ScheduleLocationFragment extends BaseScheduleLocationFragment implements AdapterView.OnItemSelectedListener {

    private int mStaffId;
    /**
     * onViewCreated reads this slot straight away, so the "slot" argument is required.
     */
    private Slot mSlot;
    private boolean service1DurationEnabled;
    private boolean travelDistanceEnable;
    private List<RdRate> rdRates;
    /**
     * Maps each spinner label to the rate value sent on check-out; only setupRdRatesSpinner builds
     * it.
     */
    private Map<String, String> rdRatesMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered before the base view is built; removeCallback in onDestroy is its
        // counterpart.
        setEVVSubmitCallback();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each setup step reads mSlot or the flags, so getBundleExtra must already have run.
        setAgendaNote();
        setupService1DurationUi();
        setupTimeDistanceUi();

        if (isResidingCaregiverEnabled()) {
            setupResidingCaregiverUI();
        }

        if (isSecondaryStaffIdentificationEnabled()) {
            setupSecondaryStaffIdentificationUI();
        }

        if (isRdRateEnabled()) {
            setupRdRatesSpinner();
        }
    }

    /**
     * Each value is copied only when its key is present; missing keys leave the defaults 0, null
     * or false.
     */
    @Override
    public void getBundleExtra(Bundle bundle) {
        if (bundle.containsKey("staff_id")) {
            mStaffId = bundle.getInt("staff_id");
        }

        if (bundle.containsKey("slot")) {
            mSlot = (Slot) bundle.getSerializable("slot");
        }

        if (bundle.containsKey("service_1_duration_enabled")) {
            service1DurationEnabled = bundle.getBoolean("service_1_duration_enabled", false);
        }

        if (bundle.containsKey("travel_distance_enabled")) {
            travelDistanceEnable = bundle.getBoolean("travel_distance_enabled", false);
        }

        if (bundle.containsKey("rd_rates")) {
            rdRates = (List<RdRate>) bundle.getSerializable("rd_rates");
        }
    }

    @Override
    public void showOnFailureGlobalErrorMsg(String errorMsg) {
        // Sets RESULT_CANCELED with "reload" 4 but does not finish, so the user stays on this
        // screen after the dialog.
        Intent intent = new Intent();
        intent.putExtra("reload", 4);
        mActivity.setResult(Activity.RESULT_CANCELED, intent);

        DialogBuilder.buildOkDialog(mActivity,errorMsg).show();
    }

    @Override
    public void onDestroy() {
        removeCallback();
        super.onDestroy();
    }

    private void setupService1DurationUi() {
        // The duration input appears only when the flag is on and the screen is not a check-in.
        getLayoutService1Duration().setVisibility(service1DurationEnabled && !isCheckinAction() ? View.VISIBLE : View.GONE);
    }

    private void setupTimeDistanceUi() {
        getLayoutTravelDistance().setVisibility(isTravelDistanceEnable() && !isCheckinAction() ? View.VISIBLE : View.GONE);
    }

    private boolean isTravelDistanceEnable() {
        // Either the argument flag or a travel slot enables distance; with the flag false but
        // mSlot.isTravel() true, the field still shows and its text is still sent on check-out.
        return travelDistanceEnable || mSlot.isTravel();
    }

    /**
     * The cast assumes the host is a ScheduleLocationActivity and throws otherwise.
     */
    private void setAgendaNote() {
        ((ScheduleLocationActivity)mActivity).setScheduleNote(mSlot.getAgendaNote());
    }

    private boolean isResidingCaregiverEnabled() {
       return !isCheckinAction() && mSlot.isResidingCaregiverRequired();
    }

    private boolean isSecondaryStaffIdentificationEnabled() {
        return !isCheckinAction() && mSlot.isSecondaryStaffIdentificationRequired();
    }

    private void setupResidingCaregiverUI() {
        residingCaregiver.show();
    }

    private void setupSecondaryStaffIdentificationUI() {
        secondaryStaff.show();
        // The secondary staff question starts with No selected until the user changes it.
        secondaryStaff.selectNo();
    }

    private boolean isRdRateEnabled() {
        return !isCheckinAction() && mSlot.isRdRateRequired();
    }

    private void setupRdRatesSpinner() {
        rdRatesLayout.setVisibility(View.VISIBLE);

        // LinkedHashMap keeps insertion order, so spinner rows follow the map: two rates give
        // three rows with the placeholder first. The placeholder maps to null, and a repeated rate
        // text overwrites the earlier value while keeping its position.
        rdRatesMap = new LinkedHashMap<>();
        rdRatesMap.put(getString(R.string.please_select), null);

        for (RdRate rdRate : rdRates) {
            rdRatesMap.put(rdRate.getText(), rdRate.getValue());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(mActivity,
                android.R.layout.simple_spinner_item,
                new ArrayList<>(rdRatesMap.keySet()));
        adapter.setDropDownViewResource(R.layout.dropdown_expandable_item);

        // The listener only clears a shown error on the rate label once any row, including the
        // placeholder, is selected.
        rdRatesSpinner.setOnItemSelectedListener(this);
        rdRatesSpinner.setAdapter(adapter);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        if (rdRatesLabel.getError() != null) {
            rdRatesLabel.setError(null);
        }
    }

    private void setEVVSubmitCallback() {
        registerCallback((attachment, action, userComment) -> {
            // Action values other than 1 and 2 are ignored.
            switch (action) {
                case 1:
                    recordCheckIn(attachment, userComment);
                    break;

                case 2:
                    recordCheckOut(attachment, userComment);
                    break;
            }
        });
    }

    private void recordCheckIn(Object attachment, String userComment) {
        String comment = getUserComment();

        // How the attachment is cast depends on dataCollectionMethod, and at most one of the GPS,
        // telehealth or FVV arguments is non-null. Any other method sends all three as null.
        scheduleService.checkin(dataCollectionMethod,
                dataCollectionMethod == DataCollectionMethod.GPS ? (GeoAddress) attachment : null,
                dataCollectionMethod == DataCollectionMethod.TELEHEALTH ? ((EvvLocation) attachment).getId() : null,
                dataCollectionMethod == DataCollectionMethod.FVV ? prepareFvvDeviceInfo(((FvvDevice) attachment).getId()) : null,
                userComment,
                getLockedLocation(),
                mStaffId, mSlot.getId(),
                mSlot.getVersion(),
                comment,
                new RecordCheckInCheckOutHandler(mActivity, false, false, getString(R.string.msg_check_in_success)));
    }

    private void recordCheckOut(Object attachment, String userComment) {
        String comment = getUserComment();

        // Duration is sent whenever its flag is on, and distance follows isTravelDistanceEnable.
        // The rate is looked up by the selected spinner label, so leaving the placeholder selected
        // sends null. The map exists here because check-out screens build it under the same
        // isRdRateRequired condition.
        scheduleService.checkout(dataCollectionMethod,
                dataCollectionMethod == DataCollectionMethod.GPS ? (GeoAddress) attachment : null,
                dataCollectionMethod == DataCollectionMethod.TELEHEALTH ? ((EvvLocation) attachment).getId() : null,
                dataCollectionMethod == DataCollectionMethod.FVV ? prepareFvvDeviceInfo(((FvvDevice) attachment).getId()) : null,
                userComment,
                residingCaregiver.getRadioGroupStateAsBoolean(),
                secondaryStaff.getRadioGroupStateAsBoolean(),
                getLockedLocation(),
                mStaffId,
                mSlot.getId(),
                mSlot.getVersion(),
                service1DurationEnabled ? getService1Duration().getText().toString() : null,
                isTravelDistanceEnable() ? getEdtTravelDistance().getText().toString() : null,
                comment,
                mSlot.isRdRateRequired() ? rdRatesMap.get(rdRatesSpinner.getSelectedItem().toString()) : null,
                new RecordCheckInCheckOutHandler(mActivity, false, false, getString(R.string.msg_check_out_success)));
    }

    private FvvDeviceInfo prepareFvvDeviceInfo(Long deviceId ) {
        // Pairs the chosen device id with the OTP typed by the user; the third field is always
        // null here.
        return new FvvDeviceInfo(
                deviceId,
                getEdtOtp().getText().toString(),
                null);
    }

    private void showRecordSuccessMessage(Slot slotStaff, String successMsg) {
        // The keyboard is hidden before the toast so it does not stay up while the activity
        // closes.
        Utils.clearFocusAndHideKeyboard(mActivity);
        Utils.createBottomToast(mActivity, successMsg, Toast.LENGTH_LONG).show();

        setResultOK(slotStaff);
        mActivity.finish();
    }

    private void setResultOK(Slot slotStaff) {
        Intent intent = new Intent();
        intent.putExtra("slot_staff", slotStaff);
        mActivity.setResult(Activity.RESULT_OK, intent);
    }

    private void showMessageAndReload(String message) {
        // The result is set and the activity finished only when the dialog's button is pressed,
        // returning RESULT_OK with "reload" 4.
        DialogBuilder.buildOkDialog(mActivity, message, false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.putExtra("reload", 4);
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }
        }).show();
    }

    private class RecordCheckInCheckOutHandler extends DefaultMessageHandler {

        /**
         * Holds the check-in or check-out text, so one handler class serves both requests.
         */
        private String successMsg;

        private RecordCheckInCheckOutHandler(Context context, boolean showSpinner, boolean canCancel, String successMsg) {
            super(context, showSpinner, canCancel);

            this.successMsg = successMsg;
        }

        @Override
        public void onSuccess(Message msg) {
            // The message object is expected to be the updated Slot, which becomes the activity
            // result.
            showRecordSuccessMessage( (Slot) msg.obj,  successMsg);
        }

        @Override
        public void onFailure(ErrorDetails errorDetails) {
            // The submit item is re-enabled before every failure branch so the user can retry.
            enableSubmitMenuItem(true);

            // 9: schedule concurrency error, 6: validation error
            if (errorDetails.getErrorCode() == 9) {
                showMessageAndReload(getString(R.string.msg_scheduling_concurrency_error));
            } else if (errorDetails.getErrorCode() == 6) {
                handleValidationError(errorDetails);
            } else {
                // Any other error code falls back to DefaultMessageHandler's handling.
                super.onFailure(errorDetails);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
