/*
 * Gets a new ISP data record, either from the extras or from retrieveNewInitializedIspData, then
 * loads its program and binds every field, showing or hiding rows according to the program's
 * settings. The loads are chained: retrieveIspProgram captures the record's service provider
 * before loading the program, and updateView runs only once both exist, which is also when the
 * Submit item appears. Pickers and child screens write straight into ispData. Typed inputs and
 * radio buttons are copied in by prepareIspData just before saveIspData posts the record with the
 * photo and signature files. Server field errors are mapped back onto views and kept in
 * fieldErrors for the task scores screen.
 */
package net.sydelor.app.ispdata.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.sydelor.app.R;
import net.sydelor.app.common.domain.LocationAddress;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.error.ErrorDetails;
import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.app.common.util.handler.RequestStatus;
import net.sydelor.app.common.util.helper.MenuHelper;
import net.sydelor.app.databinding.IspDataIspDataCollectionBinding;
import net.sydelor.app.databinding.IspDataServiceProviderSelectionDialogBinding;
import net.sydelor.app.ispdata.activity.common.AbstractIspDataActivity;
import net.sydelor.app.ispdata.domain.ExternalDataFeedInfo;
import net.sydelor.app.ispdata.domain.ExternalDataFeedKt;
import net.sydelor.app.ispdata.domain.ExternalDataFeedRef;
import net.sydelor.app.ispdata.domain.IspData;
import net.sydelor.app.ispdata.domain.IspLocation;
import net.sydelor.app.ispdata.domain.IspProgram;
import net.sydelor.app.ispdata.domain.IspProgramDetails;
import net.sydelor.app.ispdata.domain.ServiceDescription;
import net.sydelor.app.ispdata.domain.TaskScore;
import net.sydelor.app.ispdata.domain.model.ISPShift;
import net.sydelor.app.ispdata.service.ImageHolder;
import net.sydelor.app.ispdata.service.IspDataService;
import net.sydelor.app.ispdata.util.IspViewUtils;
import net.sydelor.app.util.ActivityUtils;
import net.sydelor.app.util.DateTimeUtils;
import net.sydelor.app.util.LocationFailure;
import net.sydelor.app.util.StringUtils;
import net.sydelor.app.util.media.ImageUtils;
import net.sydelor.app.util.view.DialogBuilder;
import net.sydelor.core.analytics.Logger;
import net.sydelor.core.camera.activity.CameraActivity;
import net.sydelor.core.common.utils.MediaHelper;

/**
 * Data entry for one ISP data record: date and time, group count, location, external feed service
 * and face-to-face, telehealth, billable, shift, GPS location, task scores, comments, service
 * provider, photo and signature. Reached from the program's data list (after acknowledgement when
 * needed) and from a scheduling slot, whose EVV ids come in the extras. Submit posts the record
 * with its photo and signature; field errors from the server are shown on the fields.
 */
public class IspDataCollectionActivity extends AbstractIspDataActivity {

    /**
     * These are the extra keys this screen reads; the program id also goes out to
     * IspProgramDetailsActivity under the same key.
     */
    public static final String EXTRA_ISP_PROGRAM_ID = "isp_program_id";
    public static final String EXTRA_INTENT_FROM_SCHEDULING = "intent_from_scheduling";
    public static final String EXTRA_EVV_SLOT_STAFF_ID = "extra_evv_staff_slot_id";
    public static final String EXTRA_EVV_SLOT_ID = "extra_evv_slot_id";
    public static final String EXTRA_EVV_SERVICE_ID = "extra_evv_service_id";
    public static final String EXTRA_EVV_ISP_DATA = "extra_evv_isp_data";

    /**
     * This is the name of the temporary camera file; takePhoto and onPhotoResult resolve the same
     * name, so the result can be found again.
     */
    private static final String PHOTO_FILE_NAME = "isp_data_photo.jpg";
    /**
     * The server keys field errors with this prefix in front of the ispData property name, for
     * example frm.comments.
     */
    private static final String FIELD_ERROR_PREFIX = "frm.";
    /**
     * A location whose display text equals this, ignoring case, opens the free-text other-location
     * input.
     */
    private static final String OTHER_LOCATION = "Other";

    private static final Logger log = Logger.getLogger(IspDataCollectionActivity.class);

    @Inject
    IspDataService ispDataService;

    @Inject
    LocationService locationService;

    @Inject
    ImageHolder imageHolder;

    private IspDataIspDataCollectionBinding viewBinding;

    /**
     * Null until it comes from the extras or from the service; every handler after that writes
     * into this object in place.
     */
    private IspData ispData;
    /** The service provider the record came with; the dialog's select-provider option gives it back. */
    private Integer loadedServiceProviderId;
    private String loadedServiceProviderName;
    /**
     * Set by retrieveIspProgram; onCreateOptionsMenu adds Submit only once both this and ispData
     * are non-null.
     */
    private IspProgram ispProgram;
    /**
     * Starts empty so the location chooser can open before retrieveIspLocations finishes, and it
     * stays empty for programs without the location option.
     */
    private List<IspLocation> ispLocations = new ArrayList<>();
    /**
     * Holds the last server field errors, which are forwarded to the task scores screen; a
     * successful save clears it.
     */
    private Map<String, String> fieldErrors;

    /**
     * Set to -1 when the intent carries no program id.
     */
    private int ispProgramId;
    private boolean isScheduledIsp;

    /**
     * Null means there is no photo; updateView redraws it and saveIspData sends it as it is.
     */
    private File photoFile;
    /**
     * Null means there is no signature; it is handled the same way as photoFile.
     */
    private File signatureFile;

    /**
     * Launchers must be registered while the activity is being created, hence the field
     * initializers; each one routes its result to the matching on...Result method.
     */
    private final ActivityResultLauncher<Intent> taskScoresLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onTaskScoresResult);

    private final ActivityResultLauncher<Intent> geoLocationLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onGeoLocationResult);

    private final ActivityResultLauncher<Intent> signatureLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onSignatureResult);

    private final ActivityResultLauncher<Intent> photoLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onPhotoResult);

    /**
     * The position of the last GPS fix given to the location screen; it becomes the record's
     * latitude and longitude when the user picks an address there.
     */
    private android.location.Location lockedLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = IspDataIspDataCollectionBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        // Injection happens here, before any of the retrieve calls below use the services.
        getIspDataSubcomponent().inject(this);
        setTitle(R.string.isp_data_collection);

        Intent intent = getIntent();
        ispProgramId = intent.getIntExtra(EXTRA_ISP_PROGRAM_ID, -1);
        isScheduledIsp = intent.getBooleanExtra(EXTRA_INTENT_FROM_SCHEDULING, false);

        setClickListeners();

        if (intent.hasExtra(EXTRA_EVV_ISP_DATA)) {
            // The scheduling slot already fetched the new record.
            ispData = (IspData) intent.getSerializableExtra(EXTRA_EVV_ISP_DATA);
            // The record is already here, so only the program still has to load.
            retrieveIspProgram();
        } else {
            retrieveNewIspData();
        }
    }

    private void retrieveNewIspData() {
        // -1 leaves an id out of the request (data entered outside a scheduling slot)
        int slotStaffId = isScheduledIsp ? getIntent().getIntExtra(EXTRA_EVV_SLOT_STAFF_ID, -1) : -1;
        int slotId = isScheduledIsp ? getIntent().getIntExtra(EXTRA_EVV_SLOT_ID, -1) : -1;
        int serviceId = isScheduledIsp ? getIntent().getIntExtra(EXTRA_EVV_SERVICE_ID, -1) : -1;

        ispDataService.retrieveNewInitializedIspData(ispProgramId, slotStaffId, slotId, serviceId,
                new DefaultMessageHandler(this, true) {
                    @Override
                    public void onSuccess(Message msg) {
                        ispData = (IspData) msg.obj;
                        log.debug("retrieveNewInitializedIspData onSuccess.");
                        // The program loads after the record because retrieveIspProgram reads the
                        // record's service provider first.
                        retrieveIspProgram();
                    }
                });
    }

    private void retrieveIspProgram() {
        // Saved before any edit, so the service provider dialog can switch back from a typed-in
        // other name to this provider.
        loadedServiceProviderId = ispData.getServiceProviderId();
        loadedServiceProviderName = ispData.getServiceProviderName();
        ispDataService.retrieveIspProgram(ispProgramId, new DefaultMessageHandler(this, true) {
            @Override
            public void onSuccess(Message msg) {
                ispProgram = (IspProgram) msg.obj;
                // updateView does not wait for the location request, and the chooser uses whatever
                // list is present when it opens.
                if (ispProgram.isShowLocationOption()) {
                    retrieveIspLocations();
                }
                updateView();
            }
        });
    }

    /**
     * The locations a record may name are part of the program details.
     */
    private void retrieveIspLocations() {
        ispDataService.retrieveIspProgramDetails(ispProgramId, new DefaultMessageHandler(this, false, true) {
            @Override
            public void onSuccess(Message msg) {
                List<IspLocation> locations = ((IspProgramDetails) msg.obj).getLocations();
                // A null location list from the server becomes an empty list, so the chooser never
                // sees null.
                ispLocations = locations != null ? locations : new ArrayList<>();
            }
        });
    }

    private void setClickListeners() {
        // Opens the program details for the same program id, passed under the shared extra key.
        viewBinding.acknowledge.setOnClickListener(v -> ActivityUtils.startActivity(this,
                new Intent(this, IspProgramDetailsActivity.class).putExtra(EXTRA_ISP_PROGRAM_ID, ispProgramId)));
        viewBinding.date.setOnClickListener(v -> showDatePicker());
        viewBinding.beginTime.setOnClickListener(v -> showTimePicker(viewBinding.beginTime, true));
        viewBinding.endTime.setOnClickListener(v -> showTimePicker(viewBinding.endTime, false));
        viewBinding.groupCount.setOnClickListener(v -> showGroupCountChooser());
        viewBinding.location.setOnClickListener(v -> showLocationChooser());
        viewBinding.service.setOnClickListener(v -> showServiceChooser());
        viewBinding.shift.setOnClickListener(v -> showShiftChooser());
        viewBinding.geoLocation.setOnClickListener(v -> retrieveGeoLocation());
        viewBinding.taskScores.setOnClickListener(v -> showTaskScores());
        viewBinding.serviceProviderInput.setOnClickListener(v -> showServiceProviderDialog());
        viewBinding.takePhoto.setOnClickListener(v -> takePhoto());
        // Removing the photo or the signature only drops the reference; the file on disk is left
        // as it is.
        viewBinding.removePhoto.setOnClickListener(v -> setPhoto(null));
        // The signature screen returns a file URI in its result, which onSignatureResult handles.
        viewBinding.addSignature.setOnClickListener(v ->
                signatureLauncher.launch(new Intent(this, IspDataSignatureActivity.class)));
        viewBinding.removeSignature.setOnClickListener(v -> setSignature(null));
    }

    private void updateView() {
        // Rebuilds the menu so that Submit appears now that ispData and ispProgram are both set.
        invalidateOptionsMenu();

        viewBinding.clientName.setText(ispProgram.getClientName());
        viewBinding.programName.setText(ispProgram.getName());
        viewBinding.providerProgramName.setText(ispProgram.getProviderProgramName());
        viewBinding.enteredByTextView.setText(ispData.getInputByNameWithTitle());

        // A record without a date defaults to today in DATE_FORMAT. The date is written into the
        // record, so it is saved even if the user never touches it.
        if (StringUtils.isEmpty(ispData.getDataCollectionDate())) {
            ispData.setDataCollectionDate(DateTimeUtils.format(Calendar.getInstance(), DateTimeUtils.DATE_FORMAT));
        }
        showDate();
        prepareTimeDuration();

        viewBinding.groupCountContainer.setVisibility(ispProgram.isEnableGroupCount() ? View.VISIBLE : View.GONE);
        setText(viewBinding.groupCount, ispData.getGroupCount() != null ? String.valueOf(ispData.getGroupCount()) : null);

        viewBinding.layoutLocation.setVisibility(ispProgram.isShowLocationOption() ? View.VISIBLE : View.GONE);
        showLocation();

        prepareExternalDataFeed();

        // isShowTelehealth returns a Boolean here, and Boolean.TRUE.equals treats null as hidden.
        boolean telehealthShown = Boolean.TRUE.equals(ispProgram.isShowTelehealth());
        viewBinding.layoutTelehealth.setVisibility(telehealthShown ? View.VISIBLE : View.GONE);
        viewBinding.telehealth.label.setText(R.string.telehealth);
        // setYesNo leaves both radio buttons unchecked when the value is null.
        setYesNo(viewBinding.telehealth.radioBtnYes, viewBinding.telehealth.radioBtnNo, ispData.isTelehealth());

        // A billable program sends the billable flag with its new record.
        viewBinding.billable.layoutBillable.setVisibility(ispData.isBillable() != null ? View.VISIBLE : View.GONE);
        setYesNo(viewBinding.billable.radioBtnBillableYes, viewBinding.billable.radioBtnBillableNo, ispData.isBillable());

        // The shift row shows for either a supported shift format or the program's own
        // shouldShowShift flag.
        viewBinding.shiftSection.setVisibility(
                ispProgram.isShiftFormatSupported() || ispProgram.shouldShowShift() ? View.VISIBLE : View.GONE);
        setText(viewBinding.shift, ISPShift.getFormattedShiftValue(ispData.getShift()));

        setText(viewBinding.geoLocation, ispData.getGeoLocation());
        showTaskScoreCount();
        viewBinding.comments.setText(ispData.getComments());

        viewBinding.serviceProviderContainer.setVisibility(
                ispProgram.isChangeableServiceProvider() ? View.VISIBLE : View.GONE);
        setText(viewBinding.serviceProviderInput, ispData.getServiceProviderName());

        // EVV details show for any record opened from scheduling, or for programs that use EVV
        // supporting documents.
        if (isScheduledIsp || ispProgram.isEvvSupportingDocument()) {
            viewBinding.evv.setVisibility(View.VISIBLE);
            IspViewUtils.bindEvvIspDataToView(this, ispData.getSlotIspData());
        } else {
            viewBinding.evv.setVisibility(View.GONE);
        }

        // Draws any photo or signature already held; with null, the preview and its remove button
        // are hidden.
        setPhoto(photoFile);
        setSignature(signatureFile);
    }

    private static void setText(TextView textView, String text) {
        textView.setText(StringUtils.isNotEmpty(text) ? text : "");
    }

    /**
     * Both views must be RadioButtons. True checks yes, false checks no and null checks neither.
     */
    private static void setYesNo(TextView yes, TextView no, Boolean value) {
        ((android.widget.RadioButton) yes).setChecked(Boolean.TRUE.equals(value));
        ((android.widget.RadioButton) no).setChecked(Boolean.FALSE.equals(value));
    }

    /**
     * This is the inverse of setYesNo: yes wins if both are checked, and neither checked gives
     * null, which the record then receives.
     */
    private static Boolean getYesNo(android.widget.RadioButton yes, android.widget.RadioButton no) {
        if (yes.isChecked()) {
            return true;
        }
        return no.isChecked() ? false : null;
    }

    /**
     * The record stores the date in DATE_FORMAT; only the shown text uses DISPLAY_DATE_FORMAT.
     */
    private void showDate() {
        viewBinding.date.setText(DateTimeUtils.convertDateFormat(ispData.getDataCollectionDate(),
                DateTimeUtils.DATE_FORMAT, DateTimeUtils.DISPLAY_DATE_FORMAT));
    }

    private void showDatePicker() {
        // updateView has already defaulted the date, so the picker opens on the stored date.
        Calendar calendar = DateTimeUtils.parse(ispData.getDataCollectionDate(), DateTimeUtils.DATE_FORMAT);
        new DatePickerDialog(this, (view, year, month, day) -> {
            // DatePickerDialog gives a zero-based month, the same as the Calendar.MONTH it was
            // opened with. The month is passed on as it is, with hour, minute and second set to
            // zero.
            ispData.setDataCollectionDate(DateTimeUtils.format(year, month, day, 0, 0, 0, DateTimeUtils.DATE_FORMAT));
            showDate();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Format 0 takes a begin and an end time and shows the minutes between them, format 1 takes
     * the minutes and shows them as hours and minutes, any other format takes no time.
     */
    private void prepareTimeDuration() {
        // The format is boxed, so null matches neither format and every time row is hidden.
        Integer format = ispProgram.getTimeDurationFormat();
        boolean beginEnd = format != null && format == IspProgram.TIME_DURATION_BEGIN_TIME_END_TIME;
        boolean minutes = format != null && format == IspProgram.TIME_DURATION_IN_MINUTES;

        // The label shows for either format. The begin and end rows and the computed duration go
        // with TIME_DURATION_BEGIN_TIME_END_TIME, and the minutes input and its hours-and-minutes
        // text go with TIME_DURATION_IN_MINUTES.
        viewBinding.timeDurationLabel.setVisibility(beginEnd || minutes ? View.VISIBLE : View.GONE);
        viewBinding.beginTimeContainer.setVisibility(beginEnd ? View.VISIBLE : View.GONE);
        viewBinding.endTimeContainer.setVisibility(beginEnd ? View.VISIBLE : View.GONE);
        viewBinding.timeDurationContainer.setVisibility(beginEnd ? View.VISIBLE : View.GONE);
        viewBinding.timeDurationInputContainer.setVisibility(minutes ? View.VISIBLE : View.GONE);
        viewBinding.timeDurationHourMinContainer.setVisibility(minutes ? View.VISIBLE : View.GONE);

        // The begin and end text is set whatever the format, so hidden rows still hold the
        // record's values.
        setText(viewBinding.beginTime, ispData.getBeginTimeStr());
        setText(viewBinding.endTime, ispData.getEndTimeStr());
        if (minutes && ispData.getDurationInMinute() != null) {
            viewBinding.timeDurationInput.setText(String.valueOf(ispData.getDurationInMinute()));
        }
        // Each edit refreshes the hours-and-minutes text. The record's duration is not updated
        // here; prepareIspData updates it.
        viewBinding.timeDurationInput.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                showHourMinute(parseMinutes(s.toString()));
            }
        });
        // The watcher was added after the input was filled, so the first hours-and-minutes text
        // has to be drawn here.
        showHourMinute(ispData.getDurationInMinute());
        showBeginEndDuration();
    }

    /**
     * Blank or non-numeric text gives null instead of throwing, and surrounding spaces are
     * trimmed, so " 90 " gives 90.
     */
    private static Integer parseMinutes(String text) {
        try {
            return StringUtils.isNotEmpty(text) ? Integer.valueOf(text.trim()) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Null clears the hours-and-minutes text; otherwise extractToHourMinute splits the minutes
     * into the pair that time_duration_h_m shows.
     */
    private void showHourMinute(Integer minutes) {
        if (minutes == null) {
            viewBinding.timeDurationHourMin.setText("");
            return;
        }
        android.util.Pair<Integer, Integer> hourMin = DateTimeUtils.extractToHourMinute(minutes);
        viewBinding.timeDurationHourMin.setText(getString(R.string.time_duration_h_m, hourMin.first, hourMin.second));
    }

    private void showTimePicker(TextView target, boolean begin) {
        String current = begin ? ispData.getBeginTimeStr() : ispData.getEndTimeStr();
        // An empty stored time opens the picker at the current time.
        Calendar calendar = StringUtils.isNotEmpty(current) ? DateTimeUtils.parseTime(current) : Calendar.getInstance();
        // The final false argument opens the picker in 12-hour mode; the stored text always comes
        // from TIME_FORMAT.
        new TimePickerDialog(this, (view, hour, minute) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(Calendar.HOUR_OF_DAY, hour);
            picked.set(Calendar.MINUTE, minute);
            String time = DateTimeUtils.format(picked, DateTimeUtils.TIME_FORMAT);
            if (begin) {
                ispData.setBeginTimeStr(time);
            } else {
                ispData.setEndTimeStr(time);
            }
            target.setText(time);
            showBeginEndDuration();
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
    }

    /**
     * Minutes from the begin to the end time; an end before the begin runs past midnight.
     */
    static Integer getMinutesBetween(String beginTime, String endTime) {
        // If either time is missing the result is null, and the duration text is cleared.
        if (StringUtils.isEmpty(beginTime) || StringUtils.isEmpty(endTime)) {
            return null;
        }
        Calendar begin = DateTimeUtils.parseTime(beginTime);
        Calendar end = DateTimeUtils.parseTime(endTime);
        // Times become minutes of the day, so the date plays no part; for example, 22:30 becomes
        // 1350.
        int beginMinutes = begin.get(Calendar.HOUR_OF_DAY) * 60 + begin.get(Calendar.MINUTE);
        int endMinutes = end.get(Calendar.HOUR_OF_DAY) * 60 + end.get(Calendar.MINUTE);
        int minutes = endMinutes - beginMinutes;
        // A negative result means the end falls on the next day. Begin 22:30 (1350) and end 01:15
        // (75) give -1275 + 1440 = 165. Equal times give 0, not 24 hours.
        return minutes < 0 ? minutes + 24 * 60 : minutes;
    }

    private void showBeginEndDuration() {
        Integer minutes = getMinutesBetween(ispData.getBeginTimeStr(), ispData.getEndTimeStr());
        viewBinding.timeDuration.setText(minutes != null ? getString(R.string.x_minutes, minutes) : "");
    }

    private void showGroupCountChooser() {
        // Without a configured maximum, only the value 1 is offered.
        int max = ispProgram.getMaxGroupCount() != null ? ispProgram.getMaxGroupCount() : 1;
        // The items are the strings 1 to max, so list index i stands for group count i + 1; a
        // stored count of 3 preselects index 2.
        CharSequence[] items = new CharSequence[max];
        for (int i = 0; i < max; i++) {
            items[i] = String.valueOf(i + 1);
        }
        int selected = ispData.getGroupCount() != null ? ispData.getGroupCount() - 1 : -1;
        DialogBuilder.buildSingleChoiceListDialog(this, R.string.group_count, items, selected, (dialog, which) -> {
            ispData.setGroupCount(which + 1);
            viewBinding.groupCount.setText(items[which]);
            dialog.dismiss();
        }).show();
    }

    private void showLocation() {
        IspLocation location = ispData.getLocationData();
        setText(viewBinding.location, location != null ? location.getDisplayText() : null);
        // Only the location named Other, in any letter case, shows the free-text field, which is
        // then filled from the record.
        boolean other = location != null && OTHER_LOCATION.equalsIgnoreCase(location.getDisplayText());
        viewBinding.otherLocationLayout.setVisibility(other ? View.VISIBLE : View.GONE);
        if (other) {
            viewBinding.otherLocationInput.setText(ispData.getOtherLocation());
        }
    }

    private void showLocationChooser() {
        CharSequence[] items = new CharSequence[ispLocations.size()];
        int selected = -1;
        for (int i = 0; i < ispLocations.size(); i++) {
            items[i] = ispLocations.get(i).getDisplayText();
            // Matching is by id, so the record's location need not be the same object as the list
            // entry; with no match, selected stays -1 and nothing is preselected.
            if (ispData.getLocationData() != null && ispData.getLocationData().getId() == ispLocations.get(i).getId()) {
                selected = i;
            }
        }
        DialogBuilder.buildSingleChoiceListDialog(this, R.string.location, items, selected, (dialog, which) -> {
            // The chosen program location object itself becomes the record's location.
            ispData.setLocationData(ispLocations.get(which));
            showLocation();
            dialog.dismiss();
        }).show();
    }

    /**
     * The service and face-to-face rows show when the program sends its data to the external
     * feed and the record carries the feed's reference data.
     */
    private void prepareExternalDataFeed() {
        ExternalDataFeedRef ref = ispData.getExternalDataFeedRef();
        // The ref null check comes first, so ref is only used below when feed is true;
        // hasSendServiceDataToFeed also takes this context.
        boolean feed = ispProgram.getExternalDataFeedConfig() != null && ref != null
                && ExternalDataFeedKt.hasSendServiceDataToFeed(ispProgram.getExternalDataFeedConfig(), this);

        // An empty info object is created so that later reads and writes of face-to-face and the
        // service code need no null checks.
        if (ispData.getExternalDataFeedInfo() == null) {
            ispData.setExternalDataFeedInfo(new ExternalDataFeedInfo());
        }
        ExternalDataFeedInfo info = ispData.getExternalDataFeedInfo();

        viewBinding.layoutService.setVisibility(feed && ref.getShowService() ? View.VISIBLE : View.GONE);
        viewBinding.layoutFaceToFace.setVisibility(feed && ref.getShowFaceToFace() ? View.VISIBLE : View.GONE);
        // The service text is set only when a bill description code has been chosen; otherwise the
        // view keeps its existing text.
        if (feed && info.getBillDescCodeId() != null) {
            viewBinding.service.setText(ExternalDataFeedKt.getServiceDescription(ref, info.getBillDescCodeId()));
        }
        viewBinding.faceToFace.label.setText(R.string.face_to_face);
        // The face-to-face radios are filled even when the row is hidden; prepareIspData reads
        // them back only while it is visible.
        setYesNo(viewBinding.faceToFace.radioBtnYes, viewBinding.faceToFace.radioBtnNo, info.getFaceToFace());
    }

    private void showServiceChooser() {
        // This runs only from the service row, which is visible only when the feed reference is
        // non-null.
        List<ServiceDescription> services = ispData.getExternalDataFeedRef().getServiceDescriptionList();
        CharSequence[] items = new CharSequence[services.size()];
        int selected = -1;
        for (int i = 0; i < services.size(); i++) {
            items[i] = services.get(i).getDisplayText();
            // The id is compared as a Long with equals, so a null stored code matches nothing and
            // selected stays -1.
            if (Long.valueOf(services.get(i).getId()).equals(ispData.getExternalDataFeedInfo().getBillDescCodeId())) {
                selected = i;
            }
        }
        DialogBuilder.buildSingleChoiceListDialog(this, R.string.service, items, selected, (dialog, which) -> {
            ispData.getExternalDataFeedInfo().setBillDescCodeId(services.get(which).getId());
            viewBinding.service.setText(items[which]);
            dialog.dismiss();
        }).show();
    }

    private void showShiftChooser() {
        ISPShift[] shifts = ISPShift.values();
        CharSequence[] items = ISPShift.toTypedArray();
        // The chooser opens with nothing preselected (-1) whatever shift the record holds; the
        // pick is stored through mapShiftValue and shown formatted.
        DialogBuilder.buildSingleChoiceListDialog(this, R.string.shift, items, -1, (dialog, which) -> {
            ispData.setShift(ISPShift.mapShiftValue(shifts[which]));
            setText(viewBinding.shift, ISPShift.getFormattedShiftValue(ispData.getShift()));
            dialog.dismiss();
        }).show();
    }

    /**
     * Reverse-geocodes the current position, then lets the user pick one of the addresses found.
     */
    private void retrieveGeoLocation() {
        // The handling runs through runOnUiThread before it shows dialogs or launches a screen.
        locationService.doReverseGeoCoding((requestStatus, data) -> runOnUiThread(() -> {
            if (requestStatus == RequestStatus.FAILURE) {
                // The failure's data is compared with LOCATION_NOT_FOUND to pick the try-again
                // message; any other failure shows the invalid-location message.
                int msgId = LocationFailure.LOCATION_NOT_FOUND == data
                        ? R.string.msg_location_not_found_try_again : R.string.msg_invalid_location;
                DialogBuilder.buildOkDialog(this, msgId).show();
                return;
            }
            LocationAddress locationAddress = (LocationAddress) data;
            // Kept so that onGeoLocationResult can copy the coordinates once the user picks an
            // address.
            lockedLocation = locationAddress.getLockedLocation();
            // The screen gets the locked fix, the addresses found and the current address, so it
            // can preselect that address.
            geoLocationLauncher.launch(new Intent(this, IspDataGeoLocationActivity.class)
                    .putExtra("locked_location", locationAddress.getLockedLocation())
                    .putExtra("gps_location_addresses", locationAddress.getIspDataAddresses())
                    .putExtra("selected_gps_location_address", ispData.getGeoLocation()));
        }), this, true, false);
    }

    private void onGeoLocationResult(ActivityResult result) {
        // Cancelling, or a result without data, leaves the record unchanged.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        String address = result.getData().getStringExtra("selected_gps_location_address");
        ispData.setGeoLocation(address);
        // The coordinates follow the address: an empty pick or a missing fix clears latitude and
        // longitude, so old coordinates are not kept with a cleared address.
        if (StringUtils.isNotEmpty(address) && lockedLocation != null) {
            ispData.setLatitude(lockedLocation.getLatitude());
            ispData.setLongitude(lockedLocation.getLongitude());
        } else {
            ispData.setLatitude(null);
            ispData.setLongitude(null);
        }
        setText(viewBinding.geoLocation, address);
    }

    private void showTaskScores() {
        // The lists and the map are cast to Serializable for the extras; fieldErrors may still be
        // null if no save has failed yet.
        taskScoresLauncher.launch(new Intent(this, TaskScoresListActivity.class)
                .putExtra(TaskScoresListActivity.EXTRA_TASK_SCORES, (Serializable) ispData.getTaskScores())
                .putExtra(TaskScoresListActivity.EXTRA_ISP_PROGRAM, ispProgram)
                .putExtra(TaskScoresListActivity.EXTRA_FIELD_ERRORS, (Serializable) fieldErrors));
    }

    @SuppressWarnings("unchecked")
    private void onTaskScoresResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        // The returned list replaces the record's scores as a whole.
        ispData.setTaskScores((List<TaskScore>) result.getData().getSerializableExtra(TaskScoresListActivity.EXTRA_TASK_SCORES));
        showTaskScoreCount();
    }

    private void showTaskScoreCount() {
        List<TaskScore> scores = ispData.getTaskScores();
        int scored = 0;
        if (scores != null) {
            for (TaskScore score : scores) {
                // A score counts as entered when it is non-null and not -1; for example, scores
                // [2, null, -1, 0] show 2 of 4.
                if (score.getScore() != null && score.getScore() != -1) {
                    scored++;
                }
            }
        }
        viewBinding.taskScores.setText(getString(R.string.isp_task_scores_count, scored,
                scores != null ? scores.size() : 0));
    }

    private void showServiceProviderDialog() {
        IspDataServiceProviderSelectionDialogBinding dialogBinding =
                IspDataServiceProviderSelectionDialogBinding.inflate(getLayoutInflater());
        // The record counts as having an other provider when it has a name but no id; otherwise
        // the select-provider option is checked.
        boolean other = ispData.getServiceProviderId() == null && StringUtils.isNotEmpty(ispData.getServiceProviderName());
        dialogBinding.other.setChecked(other);
        dialogBinding.selectServiceProvider.setChecked(!other);
        dialogBinding.otherName.setText(other ? ispData.getServiceProviderName() : "");
        dialogBinding.otherName.setEnabled(other);
        dialogBinding.other.setOnCheckedChangeListener((button, checked) -> dialogBinding.otherName.setEnabled(checked));

        new AlertDialog.Builder(this)
                .setTitle(R.string.service_provider)
                .setView(dialogBinding.getRoot())
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Other stores the trimmed typed name with a null id; the select option
                    // restores the provider the record was loaded with.
                    if (dialogBinding.other.isChecked()) {
                        ispData.setServiceProviderId(null);
                        ispData.setServiceProviderName(dialogBinding.otherName.getText().toString().trim());
                    } else {
                        ispData.setServiceProviderId(loadedServiceProviderId);
                        ispData.setServiceProviderName(loadedServiceProviderName);
                    }
                    setText(viewBinding.serviceProviderInput, ispData.getServiceProviderName());
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void takePhoto() {
        // The camera is told to write to the internal temp file named by PHOTO_FILE_NAME.
        Uri photoUri = MediaHelper.getInternalTempFileUri(this, PHOTO_FILE_NAME);
        photoLauncher.launch(new Intent(this, CameraActivity.class).putExtra(MediaStore.EXTRA_OUTPUT, photoUri));
    }

    private void onPhotoResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // The file is resolved again instead of being kept from takePhoto, and it is used only
            // if the camera actually wrote it.
            File file = new File(MediaHelper.getInternalTempFileUri(this, PHOTO_FILE_NAME).getPath());
            setPhoto(file.exists() ? file : null);
        }
    }

    private void setPhoto(File file) {
        photoFile = file;
        boolean shown = file != null;
        viewBinding.photo.setVisibility(shown ? View.VISIBLE : View.GONE);
        viewBinding.removePhoto.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (shown) {
            viewBinding.photo.setImageBitmap(ImageUtils.getBitmap(MediaHelper.getByteArrayFromFile(Uri.fromFile(file), this)));
        }
    }

    private void onSignatureResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        Uri uri = result.getData().getParcelableExtra(IspDataSignatureActivity.EXTRA_SIGNATURE_URI);
        // The signature screen hands back a URI, and its path becomes the file sent with the
        // record.
        setSignature(uri != null ? new File(uri.getPath()) : null);
    }

    private void setSignature(File file) {
        signatureFile = file;
        boolean shown = file != null;
        viewBinding.signature.setVisibility(shown ? View.VISIBLE : View.GONE);
        viewBinding.removeSignature.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (shown) {
            viewBinding.signature.setImageBitmap(ImageUtils.getBitmap(MediaHelper.getByteArrayFromFile(Uri.fromFile(file), this)));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Submit is offered only after both the record and the program have loaded; updateView
        // calls invalidateOptionsMenu to trigger this.
        if (ispData != null && ispProgram != null) {
            MenuHelper.addMenuItems(new int[]{MenuHelper.MENU_ITEM_ID_SUBMIT}, menu, this);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MenuHelper.MENU_ITEM_ID_SUBMIT) {
            saveIspData();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies what the form holds into the record.
     */
    private void prepareIspData() {
        // The duration is derived here, not on each edit. The begin/end format recomputes it from
        // the stored times, so 08:00 to 09:30 gives 90. The minutes format parses the typed text,
        // where blank or invalid input gives null. Other formats leave it untouched.
        Integer format = ispProgram.getTimeDurationFormat();
        if (format != null && format == IspProgram.TIME_DURATION_BEGIN_TIME_END_TIME) {
            ispData.setDurationInMinute(getMinutesBetween(ispData.getBeginTimeStr(), ispData.getEndTimeStr()));
        } else if (format != null && format == IspProgram.TIME_DURATION_IN_MINUTES) {
            ispData.setDurationInMinute(parseMinutes(viewBinding.timeDurationInput.getText().toString()));
        }

        // Each yes/no answer is copied only while its row is shown, so hidden questions keep the
        // value the record was loaded with.
        if (Boolean.TRUE.equals(ispProgram.isShowTelehealth())) {
            ispData.setTelehealth(getYesNo(viewBinding.telehealth.radioBtnYes, viewBinding.telehealth.radioBtnNo));
        }
        if (viewBinding.billable.layoutBillable.getVisibility() == View.VISIBLE) {
            ispData.setBillable(getYesNo(viewBinding.billable.radioBtnBillableYes, viewBinding.billable.radioBtnBillableNo));
        }
        if (viewBinding.layoutFaceToFace.getVisibility() == View.VISIBLE) {
            ispData.getExternalDataFeedInfo().setFaceToFace(
                    getYesNo(viewBinding.faceToFace.radioBtnYes, viewBinding.faceToFace.radioBtnNo));
        }
        // The other-location text is sent only while that field shows; otherwise it is cleared, so
        // a location other than Other carries no leftover text.
        if (viewBinding.otherLocationLayout.getVisibility() == View.VISIBLE) {
            ispData.setOtherLocation(viewBinding.otherLocationInput.getText().toString().trim());
        } else {
            ispData.setOtherLocation(null);
        }
        // Comments are trimmed, and an empty box gives an empty string rather than null.
        ispData.setComments(viewBinding.comments.getText().toString().trim());
    }

    private void saveIspData() {
        // The form has to be copied into the record before the record is posted.
        prepareIspData();
        // The photo and signature are sent alongside the record, and either one may be null.
        ispDataService.saveIspData(ispData, photoFile, signatureFile, new DefaultMessageHandler(this) {
            @Override
            public void onSuccess(Message msg) {
                // Old field errors are dropped so they are not passed to the task scores screen
                // again.
                fieldErrors = null;
                // RESULT_OK is set before the dialog, so it is already in place whenever the
                // screen closes.
                setResult(Activity.RESULT_OK);
                DialogBuilder.showOkDialogForFinishingActivity(IspDataCollectionActivity.this,
                        R.string.isp_data_saved_successfully);
            }

            @Override
            public void onFailure(ErrorDetails errorDetails) {
                Map<String, String> errors = errorDetails.getFieldErrors();
                // Field errors are put on the views first, and the handler's default failure
                // handling still runs afterwards.
                if (errors != null && !errors.isEmpty()) {
                    showFieldErrors(errors);
                }
                super.onFailure(errorDetails);
            }
        });
    }

    /**
     * Puts each server field error ("frm.<field>") on the field's view. Task score errors are
     * kept for the task scores screen, which shows them per row.
     */
    private void showFieldErrors(Map<String, String> errors) {
        // A copy is kept, so later changes to the server's map do not affect what the task scores
        // screen receives.
        fieldErrors = new HashMap<>(errors);
        // The keys are ispData property names. Each view gets the error stored under frm.<key>, or
        // null, which clears any earlier error on that view.
        Map<String, TextView> views = new HashMap<>();
        views.put("dataCollectionDate", viewBinding.date);
        views.put("beginTimeStr", viewBinding.beginTime);
        views.put("endTimeStr", viewBinding.endTime);
        views.put("durationInMinute", viewBinding.timeDurationInput);
        views.put("groupCount", viewBinding.groupCount);
        views.put("locationData", viewBinding.location);
        views.put("otherLocation", viewBinding.otherLocationInput);
        views.put("shift", viewBinding.shift);
        views.put("geoLocation", viewBinding.geoLocation);
        views.put("comments", viewBinding.comments);
        views.put("serviceProviderName", viewBinding.serviceProviderInput);
        views.put("taskScores", viewBinding.taskScores);

        for (Map.Entry<String, TextView> entry : views.entrySet()) {
            entry.getValue().setError(errors.get(FIELD_ERROR_PREFIX + entry.getKey()));
        }
        // Task score errors have keys beginning with frm.taskScores[, and the first one found
        // marks the task scores view. This can replace a whole-list error set above, and which key
        // comes first depends on the errors map's iteration order.
        for (String key : errors.keySet()) {
            if (key.startsWith(FIELD_ERROR_PREFIX + "taskScores[")) {
                viewBinding.taskScores.setError(errors.get(key));
                break;
            }
        }
    }
}
