/*
 * Collects the location proof for a self check-in and submits it together with the schedule
 * details passed to the fragment. A submit callback is registered when the view is created and
 * removed in onDestroy. When it fires, it calls scheduleService.selfCheckIn, sending only the
 * location payload that matches dataCollectionMethod. A success shows a toast and finishes the
 * activity with RESULT_OK. A failure re-enables submit and routes validation errors to the base
 * class. For the FVV method, onViewCreated also shows a date field that is filled from a date
 * picker.
 */
package net.sydelor.app.scheduling.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;

import net.sydelor.app.R;
import net.sydelor.app.common.domain.Client;
import net.sydelor.app.common.domain.GeoAddress;
import net.sydelor.app.common.domain.Program;
import net.sydelor.app.common.util.error.ErrorDetails;
import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.app.scheduling.domain.DataCollectionMethod;
import net.sydelor.app.scheduling.domain.EvvLocation;
import net.sydelor.app.scheduling.domain.FvvDevice;
import net.sydelor.app.scheduling.domain.FvvDeviceInfo;
import net.sydelor.app.scheduling.domain.Service;
import net.sydelor.app.util.DateTimeUtils;
import net.sydelor.app.util.view.DateTimePickerDialogFactory;
import net.sydelor.app.util.view.DialogBuilder;
import net.sydelor.app.util.view.Utils;

public class SelfCheckInLocationFragment extends BaseScheduleLocationFragment {

    private String mScheduleType;
    private Client mClient;
    private Program mProgram;
    private Service mService1;
    private Service mService2;
    private String mStartDate;
    private String mEndDate;
    private boolean mBillable;
    private boolean mTravelScheduleEnable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers the submit callback as soon as the view is built; removeCallback in onDestroy
        // undoes it.
        setEVVSubmitCallback();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the FVV method uses the date row, so the other methods leave it in the state the
        // base layout gives it.
        if (dataCollectionMethod == DataCollectionMethod.FVV) {
            getLayoutDate().setVisibility(View.VISIBLE);
            getDate().setOnClickListener(v -> {
                // Requesting focus before the picker opens lets the field show as active while the
                // dialog is up.
                getDate().requestFocusFromTouch();
                showDatePicker();
            });
        }
    }

    /**
     * Each field is set only when its key is in the bundle, so a missing key leaves the field at
     * its last value or its default (null or false).
     */
    @Override
    public void getBundleExtra(Bundle bundle) {
        if (bundle.containsKey("schedule_client")) {
            mClient = (Client) bundle.getSerializable("schedule_client");
        }
        if (bundle.containsKey("schedule_program")) {
            mProgram = (Program) bundle.getSerializable("schedule_program");
        }
        if (bundle.containsKey("schedule_service_1")) {
            mService1 = (Service) bundle.getSerializable("schedule_service_1");
        }
        if (bundle.containsKey("schedule_service_2")) {
            mService2 = (Service) bundle.getSerializable("schedule_service_2");
        }
        if (bundle.containsKey("start_date")) {
            mStartDate = bundle.getString("start_date");
        }
        if (bundle.containsKey("end_date")) {
            mEndDate = bundle.getString("end_date");
        }
        if (bundle.containsKey("extra_schedule_type")) {
            mScheduleType = bundle.getString("extra_schedule_type");
        }
        if (bundle.containsKey("extra_self_checkin_billable")) {
            mBillable = bundle.getBoolean("extra_self_checkin_billable");
        }
        if (bundle.containsKey("travel_schedule")) {
            mTravelScheduleEnable = bundle.getBoolean("travel_schedule", false);
        }
    }

    @Override
    public void showOnFailureGlobalErrorMsg(String message) {
        DialogBuilder.buildOkDialog(mActivity, message).show();
    }

    @Override
    public void onDestroy() {
        removeCallback();
        super.onDestroy();
    }

    private void setEVVSubmitCallback() {
        registerCallback(new EVVSubmitCallback() {
            @Override
            public void onSubmit(Object locationData, int version, String verifiedBy) {
                // Only one of the three location arguments is non-null, picked by
                // dataCollectionMethod: a GeoAddress for GPS, an EvvLocation id for TELEHEALTH, or
                // FVV device info. Each cast relies on locationData having the type that matches
                // the method. A missing client or program is sent as id 0.
                scheduleService.selfCheckIn(mScheduleType, dataCollectionMethod,
                        (dataCollectionMethod == DataCollectionMethod.GPS) ? (GeoAddress) locationData : null,
                        (dataCollectionMethod == DataCollectionMethod.TELEHEALTH) ? ((EvvLocation) locationData).getId() : null,
                        (dataCollectionMethod == DataCollectionMethod.FVV) ? prepareFvvDeviceInfo(((FvvDevice) locationData).getId()) : null,
                        verifiedBy,
                        getLockedLocation(), mClient != null ? mClient.getId() : 0,
                        mProgram != null ? mProgram.getId() : 0, mService1, mService2, mStartDate, mEndDate,
                        getUserComment(), mBillable, mTravelScheduleEnable,
                        new DefaultMessageHandler(mActivity, false, true) {

                            @Override
                            public void onSuccess(Message msg) {
                                super.onSuccess(msg);
                                // The base handler runs first, then the fragment shows its own
                                // success message and closes.
                                showRecordSuccessMessage();
                            }

                            @Override
                            public void onFailure(ErrorDetails errorDetails) {
                                // Turns submit back on after any failure, so the user can correct
                                // the input and send again.
                                enableSubmitMenuItem(true);
                                // error code 6: validation error
                                if (errorDetails.getErrorCode() == 6) {
                                    handleValidationError(errorDetails);
                                } else {
                                    super.onFailure(errorDetails);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Builds the FVV payload from the chosen device id plus the raw text of the OTP and date
     * fields. The date is whatever the field holds, which the picker writes as MM/dd/yyyy.
     */
    private FvvDeviceInfo prepareFvvDeviceInfo(Long id){
       return new FvvDeviceInfo(id,
                getEdtOtp().getText().toString(),
                getDate().getText().toString());
    }

    private void showRecordSuccessMessage() {
        Utils.clearFocusAndHideKeyboard(mActivity);
        Utils.createBottomToast(mActivity, R.string.msg_check_in_success, Toast.LENGTH_LONG).show();
        // The result is set before finish() so the calling activity receives RESULT_OK.
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
    }

    private void showDatePicker() {
        // The picker opens on the device's current year, month and day.
        Calendar calendar = Calendar.getInstance();

        DateTimePickerDialogFactory.datePicker(
                mActivity,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                -1L,
                -1L,
                (year, month, day) -> {
                    String date = DateTimeUtils.format(year, month, day, 0, 0, 0, "MM/dd/yyyy");
                    // Clearing the error removes any error indicator left on the field from an
                    // earlier submit.
                    getDate().setText(date);
                    getDate().setError(null);
                }
        ).show();
    }
}
