/*
 * Hosts the check-in and check-out location screen for a scheduled visit and branches on the data
 * collection method (GPS, telehealth or FVV) read from the fragment's arguments. getBundleExtras
 * stores the method, the action type and the matching location list; the view callbacks then show
 * or hide the OTP field, the map and the location-type spinner. Pressing submit passes a
 * double-click guard and goes to onSubmitClick. Non-GPS methods hand the selected telehealth
 * location or FVV device straight to the registered EVVSubmitCallback. GPS first checks
 * permission, waits for a current fix and enforces a 100 m limit from the locked location. Server
 * validation errors come back through handleValidationError and are mapped onto the matching input
 * widgets.
 */
package net.sydelor.app.scheduling.fragment;

import static net.sydelor.app.scheduling.domain.DataCollectionMethod.FVV;
import static net.sydelor.app.scheduling.domain.DataCollectionMethod.GPS;
import static net.sydelor.app.scheduling.domain.DataCollectionMethod.TELEHEALTH;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import net.sydelor.app.R;
import net.sydelor.app.common.customview.ThLabeledYesNoRadioGroup;
import net.sydelor.app.common.domain.GeoAddress;
import net.sydelor.app.common.fragment.BaseLocationFragment;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.error.ErrorDetails;
import net.sydelor.app.common.util.error.ErrorHandlerKt;
import net.sydelor.app.scheduling.activity.ScheduleBaseActivity;
import net.sydelor.app.scheduling.activity.ScheduleLocationActivity;
import net.sydelor.app.scheduling.domain.DataCollectionMethod;
import net.sydelor.app.scheduling.domain.EvvLocation;
import net.sydelor.app.scheduling.domain.EvvLocationType;
import net.sydelor.app.scheduling.domain.FvvDevice;
import net.sydelor.app.scheduling.service.ScheduleService;
import net.sydelor.app.scheduling.util.ScheduleUtils;
import net.sydelor.app.util.CollectionUtils;
import net.sydelor.app.util.PermissionHandler;
import net.sydelor.app.util.StringUtils;
import net.sydelor.app.util.view.DialogBuilder;

public abstract class BaseScheduleLocationFragment extends BaseLocationFragment implements AdapterView.OnItemSelectedListener {

    public static final String EXTRA_REQ_ACTION = "checkin_checkout";

    public static final String EXTRA_STAFF_ID = "staff_id";
    private static final double MAX_DISTANCE_CONSTRAINT_IN_METER = 100;
    private static final int MAX_COMMENT_LENGTH = 200;
    private static final String RURAL_DIFFERENTIAL_RATE_VALIDATION_KEY = "rdRate";
    private static final String STAFF_TRAVEL_DISTANCE_VALIDATION_KEY = "staffTravelDistance";
    private static final String CHECKIN_FVV_LOCATION_VALIDATION_KEY = "checkInFvvDevice.locationName";
    private static final String CHECKOUT_FVV_LOCATION_VALIDATION_KEY = "checkOutFvvDevice.locationName";
    private static final String CHECKIN_OTP_VALIDATION_KEY = "checkInOtp";
    private static final String CHECKOUT_OTP_VALIDATION_KEY = "checkOutOtp";
    private static final String SERVICE_1_DURATION_VALIDATION_KEY = "service1Duration";
    private static final String CHECKOUT_RESIDING_CAREGIVER_VALIDATION_KEY = "residingCaregiver";
    private static final String CHECKOUT_SECONDARY_STAFF_VALIDATION_KEY = "secondaryStaff";
    private static final String CHECKIN_COMMENT_VALIDATION_KEY = "checkInComment";
    private static final String CHECKOUT_COMMENT_VALIDATION_KEY = "checkOutComment";
    private static final String OTP_SELFCHECKIN_DATE_VALIDATION_KEY = "otpSelfCheckInDateStr";

    private static final String CHECKIN_LOCATION_TYPE_VALIDATION_KEY = "checkInLocationType";
    private static final String CHECKOUT_LOCATION_TYPE_VALIDATION_KEY = "checkOutLocationType";

    private static final long DIALOG_THRESHOLD_TIME_IN_MILLISECOND = 5000;
    private static final long DOUBLE_CLICK_THRESHOLD_TIME_IN_MILLISECOND = 2000;
    /**
     * Static, so every instance shares it, and a submit on one fragment blocks a submit on another
     * within the threshold. It starts at 0 and holds SystemClock.uptimeMillis of the last accepted
     * submit.
     */
    private static long lastSubmitTime;
    /**
     * Stays GPS when the arguments carry no "data_collection_method" entry.
     */
    protected DataCollectionMethod dataCollectionMethod = GPS;
    protected Spinner rdRatesSpinner;
    protected ViewGroup rdRatesLayout;
    protected TextView rdRatesLabel;
    protected ThLabeledYesNoRadioGroup residingCaregiver;
    protected ThLabeledYesNoRadioGroup secondaryStaff;
    @Inject
    public ScheduleService scheduleService;
    private EVVSubmitCallback mCallback;
    private LinearLayout layoutEvvLocationType;
    private TextInputLayout layoutService1Duration, layoutTravelDistance, layoutFvvOtp;
    private LinearLayout layoutDate;
    private EditText service1Duration;
    private EditText edtTravelDistance;
    private EditText edtOtp;
    private EditText edtUserComment;
    private TextView labelLocationSpinner;
    private TextView labelEvvLocationType;
    private TextView date;
    private List<GeoAddress> geoAddresses;
    private GeoAddress recordAddress;
    private List<EvvLocation> telehealthLocations;
    private List<FvvDevice> fvvDevices;
    private List<EvvLocationType> evvLocationTypes;
    /**
     * Maps spinner display text to the value sent on submit, built by prepareEvvLocationType;
     * stays null when no location types were passed.
     */
    private Map<String, String> evvLocationTypesMap;
    private MenuItem submitMenuItem;
    /**
     * 1 means check-in and 2 means check-out; 0 when the arguments lack the key, so neither
     * isCheckinAction nor isCheckoutAction is true.
     */
    private int requestActionType;

    private Spinner evvLocationTypeSpinner;
    @Inject
    public LocationService locationService;

    @Inject
    PermissionHandler permissionHandler;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((ScheduleBaseActivity) context).getScheduleSubcomponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Relies on prepareView having already bound layoutFvvOtp. The hint is chosen from the
        // action type, so getBundleExtras must have run first.
        if (dataCollectionMethod == FVV) {
            layoutFvvOtp.setHint(getString(isCheckoutAction() ? R.string.checkout_code : R.string.checkin_code));
            layoutFvvOtp.setVisibility(View.VISIBLE);
        }

        setMapVisibility(dataCollectionMethod == GPS);
        prepareEvvLocationType();
    }

    @Override
    public int getRootLocationLayout() {
        return R.layout.location_schedule;
    }

    @Override
    public void getBundleExtras(Bundle bundle) {
        // The method is read before the lists because the list branches below depend on it.
        if (bundle.containsKey("data_collection_method")) {
            dataCollectionMethod = (DataCollectionMethod) bundle.getSerializable("data_collection_method");
        }

        if (bundle.containsKey(BaseScheduleLocationFragment.EXTRA_REQ_ACTION)) {
            requestActionType = bundle.getInt(BaseScheduleLocationFragment.EXTRA_REQ_ACTION);
        }

        if (dataCollectionMethod == GPS && bundle.containsKey("location_addresses")) {
            geoAddresses = (List<GeoAddress>) bundle.getSerializable("location_addresses");
        }

        if (dataCollectionMethod == TELEHEALTH && bundle.containsKey("tele_health_locations")) {
            telehealthLocations = (List<EvvLocation>) bundle.getSerializable("tele_health_locations");
        }

        // FVV devices share the "tele_health_locations" key with telehealth locations, so the
        // method decides which field gets the list and the other stays null.
        if (dataCollectionMethod == FVV && bundle.containsKey("tele_health_locations")) {
            fvvDevices = (List<FvvDevice>) bundle.getSerializable("tele_health_locations");
        }

        if (bundle.containsKey("evv_location_type")) {
            evvLocationTypes = (List<EvvLocationType>) bundle.getSerializable("evv_location_type");
        }

        // Subclasses read their own extras here, after the shared fields above are set.
        getBundleExtra(bundle);
    }

    public boolean isCheckinAction() {
        return requestActionType == 1;
    }

    public abstract void getBundleExtra(Bundle bundle);

    public boolean isCheckoutAction() {
        return requestActionType == 2;
    }

    @Override
    public void prepareUserInputLayout(TextInputLayout textInputLayout, EditText editText) {
        textInputLayout.setHint(getString(R.string.label_comment));
        edtUserComment = editText;
        setMaxCharacterLimit(MAX_COMMENT_LENGTH);
    }

    @Override
    public void prepareLocationSpinner(Spinner spinner, TextView labelLocation) {
        // The label is made visible in both branches. With no data it shows a not-found message
        // and the spinner is hidden, but the listener is still attached below.
        if (isSpinnerDataAvailable()) {
            labelLocation.setVisibility(View.VISIBLE);
            labelLocation.setText(getLabelLocation());
            setupLocationListSpinner();
        } else {
            labelLocation.setVisibility(View.VISIBLE);
            labelLocation.setText(R.string.address_not_found_msg);
            spinner.setVisibility(View.GONE);
        }

        labelLocationSpinner = labelLocation;
        spinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Any new selection clears an error that showRequiredInputErrorIndicator placed on the
        // label.
        if (labelLocationSpinner.getError() != null) {
            setError(labelLocationSpinner, null);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only item id 101 starts a submit, but the method returns true for every item. The item
        // is disabled right away, and each failure path re-enables it. The success path through
        // the callback leaves it disabled.
        if (item.getItemId() == 101) {
            submitMenuItem = item;
            enableSubmitMenuItem(false);

            //To disable onSubmitClick() rapid double click
            long submitTime = SystemClock.uptimeMillis();
            // A click is rejected when it falls within 2000 ms of the last accepted one. For
            // example, clicks at 10000 and 11500 differ by 1500, so the second only re-enables the
            // item. lastSubmitTime is not updated, so the window is still measured from 10000.
            if (submitTime - lastSubmitTime < DOUBLE_CLICK_THRESHOLD_TIME_IN_MILLISECOND) {
                enableSubmitMenuItem(true);
            } else {
                lastSubmitTime = submitTime;
                onSubmitClick();
            }
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Location updates start on every resume while the service is enabled, so a fix may
        // already exist when the user submits.
        if (!locationService.isLocationServiceDisabled()) {
            locationService.startLocationUpdates(mActivity);
        }
    }

    @Override
    public void prepareView(View view) {
        super.prepareView(view);

        labelEvvLocationType = (TextView) view.findViewById(R.id.label_evv_location_type);

        layoutEvvLocationType = (LinearLayout) view.findViewById(R.id.layout_evv_location_type);

        evvLocationTypeSpinner = (Spinner) view.findViewById(R.id.evv_location_type_spinner);

        residingCaregiver = (ThLabeledYesNoRadioGroup) view.findViewById(R.id.residing_caregiver);
        secondaryStaff = (ThLabeledYesNoRadioGroup) view.findViewById(R.id.secondary_staff);

        rdRatesLayout = (ViewGroup) view.findViewById(R.id.rdRatesLayout);
        rdRatesLabel = (TextView) view.findViewById(R.id.rdRatesLabel);
        rdRatesSpinner = (Spinner) view.findViewById(R.id.rdRatesSpinner);

        service1Duration = (EditText) view.findViewById(R.id.service1_duration);
        edtTravelDistance = (EditText) view.findViewById(R.id.edt_travel_distance);
        layoutService1Duration = (TextInputLayout) view.findViewById(R.id.layout_service_1_duration);
        layoutTravelDistance = (TextInputLayout) view.findViewById(R.id.layout_travel_distance);

        layoutFvvOtp = (TextInputLayout) view.findViewById(R.id.layout_fvv_otp);
        layoutDate = (LinearLayout) view.findViewById(R.id.layout_date);
        date = (TextView) view.findViewById(R.id.date);
        edtOtp = (EditText) view.findViewById(R.id.edt_fvv_otp);
    }

    public TextInputLayout getLayoutService1Duration() {
        return layoutService1Duration;
    }

    public TextInputLayout getLayoutTravelDistance() {
        return layoutTravelDistance;
    }

    public EditText getService1Duration() {
        return service1Duration;
    }

    public EditText getEdtTravelDistance() {
        return edtTravelDistance;
    }

    public EditText getEdtOtp() {
        return edtOtp;
    }

    public LinearLayout getLayoutDate() {
        return layoutDate;
    }

    public TextView getDate() {
        return date;
    }

    public void enableSubmitMenuItem(boolean enable) {
        if (submitMenuItem != null) {
            submitMenuItem.setEnabled(enable);
        }
    }

    public String getUserComment() {
        // Needs prepareUserInputLayout to have run first, because edtUserComment is only assigned
        // there. Surrounding whitespace is dropped.
        return edtUserComment.getText().toString().trim();
    }

    private int getLabelLocation() {
        if (dataCollectionMethod == TELEHEALTH) {
            return R.string.telehealth_location;
        } else if (dataCollectionMethod == FVV) {
            return R.string.fvv_device_location;
        }

        return R.string.location;
    }

    /**
     * A non-null error makes the view focusable in touch mode. Clearing the error with null does
     * not undo that.
     */
    private void setError(TextView view, String error) {
        view.setError(error);

        if (error != null) {
            view.setFocusableInTouchMode(true);
        }
    }

    private void prepareEvvLocationType() {
        // Covers both a null list and an empty one, since the bundle may not contain the key.
        if (CollectionUtils.isEmpty(evvLocationTypes)) {
            layoutEvvLocationType.setVisibility(View.GONE);
            return;
        }

        layoutEvvLocationType.setVisibility(View.VISIBLE);
        // The LinkedHashMap keeps insertion order, so the "please select" entry with a null value
        // comes first and the types follow in list order. Two types with the same text collapse
        // into one entry that holds the later value.
        evvLocationTypesMap = new LinkedHashMap<>();
        evvLocationTypesMap.put(getString(R.string.please_select), null);

        for (EvvLocationType locationType : evvLocationTypes) {
            evvLocationTypesMap.put(locationType.getText(), locationType.getValue());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(mActivity,
                android.R.layout.simple_spinner_item, new ArrayList<>(evvLocationTypesMap.keySet()));

        dataAdapter.setDropDownViewResource(R.layout.dropdown_expandable_item);
        evvLocationTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (labelEvvLocationType.getError() != null) {
                    setError(labelEvvLocationType, null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        evvLocationTypeSpinner.setAdapter(dataAdapter);
    }

    private String getSelectedLocationType() {
        // Selecting the placeholder returns null because its mapped value is null. Null is also
        // returned when the map was never built.
        String selectedLocationType = (String) evvLocationTypeSpinner.getSelectedItem();

        if (StringUtils.isNotEmpty(selectedLocationType)
                && CollectionUtils.isNotEmpty(evvLocationTypesMap) && evvLocationTypesMap.containsKey(selectedLocationType)) {
            return evvLocationTypesMap.get(selectedLocationType);
        }

        return null;
    }

    private void showRequiredInputErrorIndicator(Map<String, String> fieldErrors) {
        // Keys are server field names. Each known key marks its widget, and each unknown key opens
        // its own OK dialog, so two unknown keys produce two dialogs.
        for (String field : fieldErrors.keySet()) {
            switch (field) {
                case CHECKIN_FVV_LOCATION_VALIDATION_KEY:
                case CHECKOUT_FVV_LOCATION_VALIDATION_KEY:
                    setError(labelLocationSpinner, fieldErrors.get(field));
                    break;

                case RURAL_DIFFERENTIAL_RATE_VALIDATION_KEY:
                    setError(rdRatesLabel, fieldErrors.get(field));
                    break;

                case CHECKIN_OTP_VALIDATION_KEY:
                case CHECKOUT_OTP_VALIDATION_KEY:
                    setError(getEdtOtp(), fieldErrors.get(field));
                    break;

                case STAFF_TRAVEL_DISTANCE_VALIDATION_KEY:
                    setError((getEdtTravelDistance()), fieldErrors.get(field));
                    break;

                case SERVICE_1_DURATION_VALIDATION_KEY:
                    setError(getService1Duration(), fieldErrors.get(field));
                    break;

                case CHECKOUT_RESIDING_CAREGIVER_VALIDATION_KEY:
                    residingCaregiver.setError(fieldErrors.get(field), true);
                    break;

                case CHECKOUT_SECONDARY_STAFF_VALIDATION_KEY:
                    secondaryStaff.setError(fieldErrors.get(field), true);
                    break;

                case CHECKIN_COMMENT_VALIDATION_KEY:
                case CHECKOUT_COMMENT_VALIDATION_KEY:
                    setError(edtUserComment, fieldErrors.get(field));
                    break;

                case CHECKIN_LOCATION_TYPE_VALIDATION_KEY:
                case CHECKOUT_LOCATION_TYPE_VALIDATION_KEY:
                    setError(labelEvvLocationType, fieldErrors.get(field));
                    break;

                case OTP_SELFCHECKIN_DATE_VALIDATION_KEY:
                    setError(getDate(), fieldErrors.get(field));
                    break;

                default:
                    DialogBuilder.buildOkDialog(mActivity, fieldErrors.get(field)).show();
            }
        }
    }

    public void registerCallback(EVVSubmitCallback callback) {
        mCallback = callback;
    }

    public void removeCallback() {
        mCallback = null;
    }

    public void handleValidationError(ErrorDetails errorDetails) {
        // Field errors take priority over global errors. The field indicators appear only after
        // the user dismisses the dialog. If both collections are empty, nothing is shown.
        if (CollectionUtils.isNotEmpty(errorDetails.getFieldErrors())) {
            (DialogBuilder.buildOkDialog(mActivity, errorDetails.getErrorMsg(), false,
                    (dialog, which) -> showRequiredInputErrorIndicator(errorDetails.getFieldErrors())))
                    .show();
        } else if (CollectionUtils.isNotEmpty(errorDetails.getGlobalErrors())) {
            showOnFailureGlobalErrorMsg(ErrorHandlerKt.combinedGlobalErrors(errorDetails));
        }
    }

    private void onSubmitClick() {
        int selectedLocationPosition = getSelectedLocationPosition();

        // For non-GPS methods, spinner position 0 is treated as no selection, so position n maps
        // to list index n-1. For example, position 3 submits telehealthLocations.get(2) or
        // fvvDevices.get(2).
        if (dataCollectionMethod != GPS && selectedLocationPosition > 0) {
            mCallback.onSubmit(dataCollectionMethod == TELEHEALTH ?
                    telehealthLocations.get(selectedLocationPosition - 1) :
                    (fvvDevices.get(selectedLocationPosition - 1)), requestActionType, getSelectedLocationType());
        } else if (dataCollectionMethod != GPS) {
            enableSubmitMenuItem(true);

            // Any non-GPS method other than FVV gets the telehealth message.
            int errorTextRes = (dataCollectionMethod == FVV) ?
                    R.string.client_side_validation_for_empty_fvv_device_location :
                    R.string.client_side_validation_for_empty_telehealth_location;

            DialogBuilder.buildOkDialog(getActivity(), errorTextRes, false).show();
        } else {
            // GPS uses the spinner position directly as the list index. A negative position (no
            // selection) leaves recordAddress at its previous value.
            if (selectedLocationPosition >= 0) {
                recordAddress = geoAddresses.get(selectedLocationPosition);
            }

            checkOnSubmitLocationPermission();
        }
    }

    private void checkOnSubmitLocationPermission() {
        // Both a missing permission and a disabled location service send the user to the
        // activity's flow. The mActivity cast means the host must be a ScheduleLocationActivity.
        // The submit item is not re-enabled here.
        if (!permissionHandler.hasLocationPermission(mActivity) || locationService.isLocationServiceDisabled()) {
            locationService.cleanup();
            ((ScheduleLocationActivity) mActivity)
                    .listenForLocationUpdates(getString(R.string.title_module_scheduling));
        } else {
            checkOnSubmitLocationConstraints();
        }
    }

    private void checkOnSubmitLocationConstraints() {
        // With no fix yet, the loader is shown and nothing is submitted. Once the loader is
        // dismissed, the user has to press submit again.
        if (locationService.getCurrentLocation() == null) {
            showSearchingLocationLoader();
        } else if (Double.compare(locationService.measureLocationDistance(getLockedLocation()), MAX_DISTANCE_CONSTRAINT_IN_METER) > 0) {
            showOutsideLocationDistanceConstraintDialog();
            enableSubmitMenuItem(true);
        } else {
            mCallback.onSubmit(recordAddress, requestActionType, getSelectedLocationType());
        }
    }

    private void showOutsideLocationDistanceConstraintDialog() {
        // Any action type other than 2 is worded as a check-in.
        String checkActionFormattedDisplayed = (requestActionType == 2)
                ? getString(R.string.label_formatted_checked_out)
                : getString(R.string.label_formatted_checked_in);
        String requestActionString = ScheduleUtils.getActionValue(mActivity, requestActionType);
        String outsideDistanceConstraintErrorMsg =
                getString(R.string.msg_moved_more_than_100_meters_while_submit, checkActionFormattedDisplayed, requestActionString);
        DialogBuilder.buildOkDialog(mActivity, outsideDistanceConstraintErrorMsg, false).show();
    }

    private void showSearchingLocationLoader() {
        // The dialog cannot be cancelled by the user. It closes either when the location callback
        // fires or when the 5000 ms timer runs, whichever comes first.
        ProgressDialog progressDialog = new ProgressDialog(mActivity, R.style.Theme_Sydelor_ProgressDialog);
        progressDialog.setMessage(getString(R.string.msg_loader_searching_for_location));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();

        locationService.addRetrieveLocationCallback(status -> dismiss(progressDialog));

        Timer timer = new Timer();
        // The TimerTask runs on the Timer's background thread. It cancels the timer so the thread
        // can end, then posts the dismissal to the UI thread, where the dialog and menu item must
        // be touched.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismiss(progressDialog);
                    }
                });
            }
        }, DIALOG_THRESHOLD_TIME_IN_MILLISECOND);
    }

    /**
     * Can run twice, once from the location callback and once from the timer. The isShowing check
     * keeps the second call from dismissing again, while the callback removal and menu re-enable
     * simply repeat.
     */
    private void dismiss(ProgressDialog progressDialog) {
        locationService.removeLocationCallback();

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        enableSubmitMenuItem(true);
    }

    public abstract void showOnFailureGlobalErrorMsg(String error);

    public interface EVVSubmitCallback {

        /**
         * address is a GeoAddress for GPS, an EvvLocation for telehealth or an FvvDevice for FVV.
         * evvLocationType is null when no type was chosen or none were offered.
         */
        void onSubmit(Object address, int actionType, String evvLocationType);
    }
}
