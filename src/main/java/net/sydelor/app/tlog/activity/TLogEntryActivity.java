/*
 * Lets a user fill in and submit a new T-Log entry for one client in one program. On a fresh start
 * it asks TLogService for a pre-filled Tlog, using the program and client ids from the intent.
 * After recreation it instead restores the Tlog, photo Uri, chosen types and the three time fields
 * from the saved bundle. Taps on form views open pickers and dialogs that write into the shared
 * tlog object or into the TimeParts fields, while summary, description and the in/out times are
 * copied onto tlog only at submission. Submission passes one or two yes/no confirmations and local
 * validation, then saves through TLogService, fetches the saved entry back by form id and hands it
 * to TLogDetailsActivity before finishing.
 */
package net.sydelor.app.tlog.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.sydelor.app.R;
import net.sydelor.app.common.activity.ImageViewerActivity;
import net.sydelor.app.common.activity.UserSelectionActivity;
import net.sydelor.app.common.service.ClientImageStore;
import net.sydelor.app.common.util.error.ErrorDetails;
import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.app.common.util.helper.MenuHelper;
import net.sydelor.app.databinding.TlogActivityTlogEntryBinding;
import net.sydelor.app.ispdata.service.ImageHolder;
import net.sydelor.app.tlog.domain.Tlog;
import net.sydelor.app.tlog.domain.TlogNotificationLevel;
import net.sydelor.app.tlog.service.TLogService;
import net.sydelor.app.util.ActivityUtils;
import net.sydelor.app.util.CollectionUtils;
import net.sydelor.app.util.DateTimeUtils;
import net.sydelor.app.util.StringUtils;
import net.sydelor.app.util.media.ImageUtils;
import net.sydelor.app.util.view.DateTimePickerDialogFactory;
import net.sydelor.app.util.view.DialogBuilder;
import net.sydelor.core.analytics.Logger;
import net.sydelor.core.camera.util.CameraHelper;
import net.sydelor.core.camera.util.media.MediaHelper;
import net.sydelor.core.model.Login;

public class TLogEntryActivity extends TLogBaseActivity {
    /**
     * Intent extra keys read in onCreate on a fresh start; Bundle.getInt returns 0 for a missing
     * key.
     */
    public static final String EXTRA_PROGRAM_ID = "program_id";
    public static final String EXTRA_CLIENT_ID = "client_id";
    /**
     * Keys for the saved-instance bundle, written in onSaveInstanceState and read back in
     * onCreate; each time field is stored as a three-element array of hour, minute and AM/PM.
     */
    private static final String KEY_TLOG = "t_log";
    private static final String KEY_PHOTO_URI = "photo_uri";
    private static final String KEY_TLOG_TYPES = "t_log_types";
    private static final String KEY_TIME_IN_PARTS = "time_in_parts";
    private static final String KEY_TIME_OUT_PARTS = "time_out_parts";
    private static final String KEY_REPORT_TIME_PARTS = "report_time_parts";
    /**
     * Joins hour, minute and AM/PM into display text, for example "10", "30" and "AM" become
     * "10:30 AM".
     */
    private static final String TIME_PATTERN = "%s:%s %s";
    /**
     * File name handed to CameraHelper when a captured photo is saved.
     */
    private static final String TLOG_PHOTO_FILE_NAME = "tlog_photo";

    private static final Logger log = Logger.getLogger(TLogEntryActivity.class);

    @Inject
    protected TLogService tlogService;
    @Inject
    ImageHolder imageHolder;

    private TlogActivityTlogEntryBinding viewBinding;
    /**
     * Loaded from string-array resources in init; list dialogs report positions, which index
     * straight into these arrays.
     */
    private String[] tlogNotificationLevels;
    private String[] tlogTypes;

    /**
     * Types the user has ticked, in tick order; saved across recreation and passed to tlog when
     * the types dialog is applied.
     */
    final List<String> selectedTypes = new ArrayList<>();
    /**
     * Every type from the resource array mapped to whether it is ticked; as a LinkedHashMap it
     * keeps insertion order, which init sets to resource order, and it is used to build the types
     * label.
     */
    final Map<String, Boolean> typesSelectionMap = new LinkedHashMap<>();
    /**
     * Hour, minute and AM/PM strings behind each time field; while any part is empty,
     * getStringFromTimeParts yields null and the field counts as unset.
     */
    private DateTimeUtils.TimeParts timeInParts = new DateTimeUtils.TimeParts();
    private DateTimeUtils.TimeParts timeOutParts = new DateTimeUtils.TimeParts();
    private DateTimeUtils.TimeParts reportTimeParts = new DateTimeUtils.TimeParts();

    private int programId;
    private int clientId;

    /**
     * Set by retrieveInitTlog's success callback or from the saved bundle; pickers and dialogs
     * write their choices straight into it.
     */
    private Tlog tlog;
    /**
     * Uri of the captured photo file, or null when there is none; the file is deleted when the
     * photo is removed and when the activity finishes.
     */
    private Uri photoUri;

    /**
     * Keys of the server's field-error map, each matched to its view in
     * showValidationErrorsInFields.
     */
    private static final String ERROR_FIELD_SUMMARY = "summary";
    private static final String ERROR_FIELD_DESCRIPTION = "description";
    private static final String ERROR_FIELD_TYPES = "typeMedical";
    private static final String ERROR_FIELD_TIME_IN = "timeInStr";
    private static final String ERROR_FIELD_TIME_OUT = "timeOutStr";
    private static final String ERROR_FIELD_REPORT_DATE = "reportDate";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = DataBindingUtil.setContentView(this, R.layout.tlog_activity_tlog_entry);

        log.verbose("onCreate");

        // Injection fills tlogService and imageHolder, which the service call below and later
        // handlers use.
        getTLogSubcomponent().inject(this);

        // init seeds typesSelectionMap with every type set to false, so it has to run before the
        // restore branch marks the saved types true.
        init();

        // A bundle without a saved Tlog is treated as a fresh start, so a recreation that happens
        // before the first fetch returns starts the fetch again.
        if (savedInstanceState == null || savedInstanceState.getSerializable(KEY_TLOG) == null) {
            Bundle bundle = getIntent().getExtras();

            programId = bundle.getInt(EXTRA_PROGRAM_ID);
            clientId = bundle.getInt(EXTRA_CLIENT_ID);

            log.debug("TLogEntryActivity, onCreate: programId={}, clientId={}", programId, clientId);

            // The view is filled only once the pre-filled Tlog arrives through this callback.
            tlogService.retrieveInitTlog(programId, clientId, new DefaultMessageHandler(this, true) {
                @Override
                public void onSuccess(Message msg) {
                    tlog = (Tlog) msg.obj;

                    log.debug("retrieveInitTlog, onSuccess: T-Log formId={}", tlog.getFormId());

                    populateTlogEntryView();
                }
            });
        } else {
            // The restore branch rebuilds user input from the bundle; the saved types are marked
            // true in the map so later labels and checks agree with selectedTypes.
            tlog = (Tlog) savedInstanceState.getSerializable(KEY_TLOG);
            photoUri = savedInstanceState.getParcelable(KEY_PHOTO_URI);

            selectedTypes.clear();
            selectedTypes.addAll(savedInstanceState.getStringArrayList(KEY_TLOG_TYPES));
            updateTypesSelectionMap(selectedTypes, true);

            restoreTimeParts(timeInParts, savedInstanceState.getStringArray(KEY_TIME_IN_PARTS), viewBinding.timeIn);
            restoreTimeParts(timeOutParts, savedInstanceState.getStringArray(KEY_TIME_OUT_PARTS), viewBinding.timeOut);
            restoreTimeParts(reportTimeParts, savedInstanceState.getStringArray(KEY_REPORT_TIME_PARTS), viewBinding.reportTime);

            populateTlogEntryView();
        }
    }

    /**
     * Copies a saved [hour, minute, amPm] array into the given TimeParts and shows the formatted
     * time; a null array leaves everything untouched, and incomplete parts leave the text view as
     * it is.
     */
    private void restoreTimeParts(DateTimeUtils.TimeParts timeParts, String[] values, TextView timeDisplay) {
        if (values == null) {
            return;
        }
        timeParts.hour = values[0];
        timeParts.minute = values[1];
        timeParts.amPm = values[2];
        String text = getStringFromTimeParts(timeParts);
        if (text != null) {
            timeDisplay.setText(text);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(KEY_TLOG, tlog);
        outState.putParcelable(KEY_PHOTO_URI, photoUri);
        // A new list is saved so the bundle does not hold the live selectedTypes list.
        outState.putStringArrayList(KEY_TLOG_TYPES, new ArrayList<>(selectedTypes));
        // Empty time parts are saved as they are; restoreTimeParts copies them back and then shows
        // no text for them.
        outState.putStringArray(KEY_TIME_IN_PARTS, new String[]{timeInParts.hour, timeInParts.minute, timeInParts.amPm});
        outState.putStringArray(KEY_TIME_OUT_PARTS, new String[]{timeOutParts.hour, timeOutParts.minute, timeOutParts.amPm});
        outState.putStringArray(KEY_REPORT_TIME_PARTS, new String[]{reportTimeParts.hour, reportTimeParts.minute, reportTimeParts.amPm});
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 101 is the submit menu item
        MenuHelper.addMenuItems(new int[]{101}, menu, this);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int menuId = item.getItemId();

        // With a blank description the user first confirms submitting without one and then still
        // sees the general submission confirmation; validation runs only after both.
        if (menuId == 101) {
            if (StringUtils.isEmpty(viewBinding.description.getText().toString().trim())) {
                DialogInterface.OnClickListener confirmListener = (dialog, which) -> {
                    log.debug("T-Log description validation, onClick: which={}", which);
                    confirmTlogSubmission();
                };

                DialogBuilder.buildYesNoDialog(this,
                        R.string.tlog_description_alert,
                        confirmListener).show();
            } else {
                confirmTlogSubmission();
            }

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Shows the final yes/no; its listener starts submitNewTlogEntry, which validates before
     * anything is saved.
     */
    private void confirmTlogSubmission() {
        DialogInterface.OnClickListener confirmListener = (dialog, which) -> {
            log.debug("T-Log submission, onClick: which={}", which);
            submitNewTlogEntry();
        };

        DialogBuilder.buildYesNoDialog(this, R.string.tlog_submission_confirmation, confirmListener).show();
    }

    /**
     * Back navigation is routed through a leave-without-saving dialog, and only its listener calls
     * the inherited onBackPressed that closes the screen.
     */
    @Override
    public void onBackPressed() {
        log.verbose("onBackPressed");

        DialogInterface.OnClickListener dialogOnClickListener = (dialog, which) -> {
            TLogEntryActivity.super.onBackPressed();
        };

        DialogBuilder.buildYesNoDialog(this, R.string.alert_msg_leave_without_saving, dialogOnClickListener).show();
    }

    @Override
    protected void onDestroy() {
        log.verbose("onDestroy, isFinishing={}", isFinishing());

        // Cleanup runs only when the activity is really closing and not on a configuration change,
        // so the photo file behind photoUri survives recreation.
        if (isFinishing()) {
            cleanUpOnExit();
        }

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        log.debug("onActivityResult, requestCode={}, resultCode={}", requestCode, resultCode);

        // Cancelled results are ignored, so the current photo and reporter are kept.
        if (resultCode == RESULT_OK) {
            // 10001: photo captured, 10005: reporter selected
            if (requestCode == 10001) {
                // The saved photo's Uri replaces photoUri and is shown as a squared thumbnail with
                // the remove view visible.
                photoUri = CameraHelper.saveCapturedPhoto(this, TLOG_PHOTO_FILE_NAME);

                setTlogImage(viewBinding.photo, photoUri, viewBinding.removePhoto);

                viewBinding.takePhoto.setText(R.string.retake_photo);
            } else if (requestCode == 10005) {
                // The user picker returns the chosen Login under the "login" extra; its id goes
                // onto tlog and its display name into the reporter view.
                Login login = (Login) intent.getSerializableExtra("login");
                viewBinding.reporter.setText(login.getDisplayNameWithTitle());
                log.debug("selectedUser:" + login.getDisplayNameWithTitle());
                tlog.setReporterId(login.getId());
            }
        }
    }

    /**
     * Click handler for the form views, dispatched by view id; each branch either opens a picker
     * whose callback writes into tlog or a TimeParts field, or acts on the photo.
     */
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id_2.notification_level) {
            // Preselects the level whose name equals the current label; indexOf gives -1 when the
            // label text matches no level.
            int preselectedNotificationLevelIndex = Arrays.asList(tlogNotificationLevels).indexOf(
                    viewBinding.notificationLevel.getText().toString());

            DialogBuilder.buildSingleChoiceListDialog(this,
                    R.string.tlog_add_notification_level,
                    tlogNotificationLevels,
                    preselectedNotificationLevelIndex,
                    getNotificationLevelSelectionListener()).show();
        } else if (viewId == R.id_2.tlog_types) {
            // The checked states mirror selectedTypes, so reopening the dialog shows the earlier
            // ticks.
            boolean[] typeCheckedItems = new boolean[tlogTypes.length];

            for (int i = 0; i < tlogTypes.length; i++) {
                String typeName = tlogTypes[i];

                if (selectedTypes.contains(typeName)) {
                    typeCheckedItems[i] = true;
                }
            }

            // Ticks change selectedTypes and typesSelectionMap at once, not when the dialog is
            // applied.
            DialogInterface.OnMultiChoiceClickListener multiChoiceListener = (dialog, which, isChecked) -> {
                if (isChecked) {
                    selectedTypes.add(tlogTypes[which]);
                    typesSelectionMap.put(tlogTypes[which], true);
                } else if (which > -1) {
                    if (selectedTypes.contains(tlogTypes[which])) {
                        selectedTypes.remove(tlogTypes[which]);
                        typesSelectionMap.put(tlogTypes[which], false);
                    }
                }
            };

            // Applying passes selectedTypes to tlog and rebuilds the label from typesSelectionMap;
            // an empty selection restores the placeholder text instead.
            DialogInterface.OnClickListener applyListener = (dialog, which) -> {
                tlog.setTypes(selectedTypes);

                if (selectedTypes.isEmpty()) {
                    viewBinding.tlogTypes.setText(R.string.tlog_add_types);
                } else {
                    String selectedTypesText = StringUtils.join(CollectionUtils.fromConditionalMapToKeyList(typesSelectionMap));
                    viewBinding.tlogTypes.setText(selectedTypesText);
                    clearErrorInView(viewBinding.tlogTypes);
                }
            };

            DialogBuilder.buildMultiChoiceListDialog(this,
                    R.string.tlog_add_types,
                    tlogTypes,
                    typeCheckedItems,
                    multiChoiceListener,
                    applyListener).show();
        } else if (viewId == R.id_2.time_in) {
            setTimeInput(timeInParts, viewBinding.timeIn);
            clearErrorInView(viewBinding.timeIn);
        } else if (viewId == R.id_2.time_out) {
            setTimeInput(timeOutParts, viewBinding.timeOut);
        } else if (viewId == R.id_2.reporter) {
            Intent intent = new Intent(this, UserSelectionActivity.class);
            // The title is passed as a string resource id, not as text.
            intent.putExtra("title", R.string.select_reporter);
            startActivityForResult(intent, 10005);
        } else if (viewId == R.id_2.report_date) {
            // The date picker opens on the current date each time, not on a report date chosen
            // earlier.
            GregorianCalendar calendar = new GregorianCalendar();

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int date = calendar.get(Calendar.DATE);

            DateTimePickerDialogFactory.datePicker(this,
                    year, month, date, -1L, -1L,
                    (newYear, newMonth, newDate) -> {
                        // The chosen date is stored on tlog as the same MM/dd/yyyy text shown in
                        // the view; validation later checks it only for emptiness.
                        String reportDateStringWithoutTime = DateTimeUtils.format(newYear, newMonth, newDate, 0, 0, 0, "MM/dd/yyyy");
                        viewBinding.reportDate.setText(reportDateStringWithoutTime);
                        clearErrorInView(viewBinding.reportDate);
                        tlog.setReportDate(reportDateStringWithoutTime);
                    }).show();

        } else if (viewId == R.id_2.report_time) {
            setTimeInput(reportTimeParts, viewBinding.reportTime);
            clearErrorInView(viewBinding.reportTime);
        } else if (viewId == R.id_2.take_photo) {
            capturePhoto();
        } else if (viewId == R.id_2.remove_photo) {
            // Deletes the photo file and clears the thumbnail; setTlogImage hides the remove view
            // once photoUri is null.
            MediaHelper.deleteFile(photoUri);
            photoUri = null;

            setTlogImage(viewBinding.photo, photoUri, viewBinding.removePhoto);

            viewBinding.takePhoto.setText(R.string.take_photo);
        } else if (viewId == R.id_2.photo) {
            // Loads the full image behind photoUri and hands it to the image viewer.
            Bitmap existedTlogImageBitmap = CameraHelper.getActualImageBitmap(getBaseContext(), photoUri);
            showEnlargedPhoto(existedTlogImageBitmap);
        }
    }

    /**
     * Builds the single-choice listener: a valid position sets both the label and tlog's level,
     * which is looked up from the chosen display name, and every click dismisses the dialog.
     */
    private DialogInterface.OnClickListener getNotificationLevelSelectionListener() {
        return (dialog, which) -> {
            log.debug("onClick, singleChoiceListener: which={}", which);
            if (which > -1) {
                viewBinding.notificationLevel.setText(tlogNotificationLevels[which]);
                tlog.setNotificationLevel(TlogNotificationLevel.getValueByNaturalName(tlogNotificationLevels[which]));
            }
            dialog.dismiss();
        };
    }

    /**
     * Loads the display arrays and resets typesSelectionMap to false for every type.
     */
    private void init() {
        tlogNotificationLevels = getResources().getStringArray(R.array.tlog_notification_levels);
        tlogTypes = getResources().getStringArray(R.array.tlog_types);

        List<String> typesList = Arrays.asList(tlogTypes);
        updateTypesSelectionMap(typesList, false);
    }


    /**
     * Sets each given name to the same flag; names not yet in the map are added at the end of its
     * order.
     */
    private void updateTypesSelectionMap(List<String> updateValue, boolean initValue) {
        for (String value : updateValue) {
            typesSelectionMap.put(value, initValue);
        }
    }

    /**
     * Opens a time picker seeded from the current parts, or with -1 for an empty hour or minute;
     * the hour is derived by getHourOfDay from the hour and AM/PM strings.
     */
    private void setTimeInput(
            DateTimeUtils.TimeParts timeParts,
            TextView timeDisplay) {

        int hour = StringUtils.isEmpty(timeParts.hour) ? -1 :
                DateTimeUtils.getHourOfDay(timeParts.hour, timeParts.amPm);
        int minute = StringUtils.isEmpty(timeParts.minute) ? -1 :
                Integer.parseInt(timeParts.minute);

        DateTimePickerDialogFactory.timePicker(this, hour, minute,
                (newHour, newMinute) -> {
                    // The picked hour and minute are written back into the shared TimeParts
                    // strings, so later formatting, saving and validation see the new value.
                    DateTimeUtils.convertToTimeParts(timeParts, newHour, newMinute, 0);
                    timeDisplay.setText(getStringFromTimeParts(timeParts));

                    String reportTimeInString = getStringFromTimeParts(reportTimeParts);
                    tlog.setReportTime(reportTimeInString);
                }).show();
    }

    /**
     * Formats only when all three parts are non-empty, for example "10", "30" and "AM" give "10:30
     * AM"; otherwise it returns null, which callers treat as no time.
     */
    private String getStringFromTimeParts(DateTimeUtils.TimeParts timeParts) {
        if (StringUtils.isEachStringNotEmpty(timeParts.hour, timeParts.minute, timeParts.amPm)) {

            return String.format(TIME_PATTERN, timeParts.hour,
                    timeParts.minute, timeParts.amPm);
        } else {
            return null;
        }
    }

    /**
     * Fills the read-only header fields from tlog, loads the client photo and any kept entry
     * photo, and hides the time in/out inputs when the Tlog disables them; it runs after both the
     * fresh fetch and a restore.
     */
    private void populateTlogEntryView() {
        setClientPhoto();
        viewBinding.clientName.setText(tlog.getClientName());
        viewBinding.programName.setText(tlog.getProgramName());
        viewBinding.enteredBy.setText(getString(R.string.tlog_entered_by_x, tlog.getEnteredByName()));
        viewBinding.tvTzValue.setText(tlog.getTz());
        viewBinding.tvFormId.setText(tlog.getFormId());
        setTlogImage(viewBinding.photo, photoUri, viewBinding.removePhoto);

        if (!tlog.isTimeInOutEnabled()) {
            viewBinding.tlogTimeInputContainer.setVisibility(View.GONE);
        }
    }

    private void setClientPhoto() {
        // The client image bytes arrive through a callback and are decoded into a bitmap there.
        ClientImageStore.retrieveImage(tlog.getClientId(), (id, clientImageBytes) -> {
            Bitmap clientPhotoBitmap = ImageUtils.getBitmap(clientImageBytes);
            viewBinding.clientImage.setImageBitmap(clientPhotoBitmap);
        });
    }

    /**
     * With a Uri it reads the file, scales it for the display, squares portrait images and shows
     * the remove view; with null it clears the image and hides the remove view.
     */
    private void setTlogImage(ImageView tlogImageView, Uri existedImageUri, View tlogImageRemoveView) {
        if (existedImageUri != null) {
            byte[] imageByteArray = MediaHelper.getByteArrayFromFile(existedImageUri, getApplicationContext());
            Bitmap imageBitmap = ImageUtils.getDisplayScaledBitmap(getWindowManager(), imageByteArray);
            imageBitmap = ImageUtils.createSquaredBitmapForPortraitImage(imageBitmap);
            tlogImageView.setImageBitmap(imageBitmap);
            tlogImageRemoveView.setVisibility(View.VISIBLE);
        } else {
            tlogImageView.setImageBitmap(null);
            tlogImageRemoveView.setVisibility(View.GONE);
        }
    }

    /**
     * Checks every rule instead of stopping at the first failure, so each bad field gets its own
     * error; the result is false if any rule failed.
     */
    private boolean isTlogFormValid() {
        boolean isValid = true;

        String requiredValue = getString(R.string.required);
        String tlogSummary = viewBinding.summary.getText().toString().trim();
        String tlogDescription = viewBinding.description.getText().toString().trim();

        if (StringUtils.isEmpty(tlogSummary)) {
            setErrorInView(viewBinding.summary, requiredValue);
            isValid = false;
        }

        // The length is measured after trimming: 45 characters pass and 46 fail, and this message
        // replaces any "required" error set just above.
        if (tlogSummary.length() > 45) {
            setErrorInView(viewBinding.summary,
                    getString(R.string.tlog_summary_char_limit_error));
            isValid = false;
        }

        // An empty description passes here, since blankness was confirmed before submitting; only
        // more than 10000 characters fails.
        if (tlogDescription.length() > 10000) {
            setErrorInView(viewBinding.description,
                    getString(R.string.tlog_desciption_char_limit_error));
            isValid = false;
        }

        // Types are read from tlog, so ticks count only once the types dialog has been applied.
        if (tlog.getTypes().isEmpty()) {
            setErrorInView(viewBinding.tlogTypes, requiredValue);
            isValid = false;
        }

        // Report date and report time must be set together; if only one is set, the missing one is
        // marked as required.
        if (StringUtils.isNotEmpty(tlog.getReportTime()) &&
                StringUtils.isEmpty(tlog.getReportDate())) {
            setErrorInView(viewBinding.reportDate, requiredValue);
            isValid = false;
        }

        if (StringUtils.isEmpty(tlog.getReportTime()) &&
                StringUtils.isNotEmpty(tlog.getReportDate())) {
            setErrorInView(viewBinding.reportTime, requiredValue);
            isValid = false;
        }

        // A time out without a time in marks time in as required, while a time in alone passes.
        if (StringUtils.isEmpty(getStringFromTimeParts(timeInParts)) &&
                StringUtils.isNotEmpty(getStringFromTimeParts(timeOutParts))) {
            setErrorInView(viewBinding.timeIn, requiredValue);
            isValid = false;
        }

        // With both times set, a time in later than the time out fails, for example 10:00 PM in
        // and 9:00 PM out; equal times pass because Date.after is strict.
        if (StringUtils.isNotEmpty(getStringFromTimeParts(timeInParts)) &&
                StringUtils.isNotEmpty(getStringFromTimeParts(timeOutParts))) {

            Date tlogTimeIn = DateTimeUtils.parseTime(getStringFromTimeParts(timeInParts));
            Date tlogTimeOut = DateTimeUtils.parseTime(getStringFromTimeParts(timeOutParts));

            if (tlogTimeIn.after(tlogTimeOut)) {
                setErrorInView(viewBinding.timeIn, getString(R.string.tlog_time_in_after_time_out_error));
                isValid = false;
            }
        }

        return isValid;
    }

    /**
     * Validates first; on failure only an error dialog is shown and the user stays on the form,
     * otherwise the text fields and in/out times are copied onto tlog and saved.
     */
    private void submitNewTlogEntry() {
        boolean isTlogFormValid = isTlogFormValid();

        if (!isTlogFormValid) {
            DialogBuilder.buildOkDialog(this, R.string.error_validation).show();
            return;
        }

        log.debug("submitNewTlogEntry");

        tlog.setSummary(viewBinding.summary.getText().toString().trim());
        tlog.setDescription(viewBinding.description.getText().toString().trim());
        tlog.setTimeIn(getStringFromTimeParts(timeInParts));
        tlog.setTimeOut(getStringFromTimeParts(timeOutParts));

        // The photo is sent as a File built from the Uri's path, or as null when no photo was
        // taken.
        File file = photoUri != null ? new File(photoUri.getPath()) : null;

        tlogService.saveTlog(tlog, file, new DefaultMessageHandler(this) {
            @Override
            public void onSuccess(Message msg) {
                log.debug("submitTlog, onSuccess: message={}", msg);

                Toast.makeText(getApplicationContext(), R.string.tlog_submit_success_msg, Toast.LENGTH_LONG).show();

                // After saving, the stored entry is fetched again by form id so its details can be
                // shown.
                retrieveTLog(tlog.getFormId());
            }

            @Override
            public void onFailure(ErrorDetails errorDetails) {
                log.debug("submitTlog, onFailure");

                // error code 5: the T-Log already exists
                if (errorDetails.getErrorCode() == 5) {

                    // The dialog is skipped if the activity is already closing.
                    if (!isFinishing()) {
                        DialogBuilder.showOkDialogForFinishingActivity(TLogEntryActivity.this,
                                R.string.tlog_already_exists);
                    }
                } else {
                    // Other errors get the default handling; postErrorDisplay then marks the
                    // fields the server named.
                    super.onFailure(errorDetails);
                }
            }

            @Override
            public void postErrorDisplay(ErrorDetails errorDetails) {
                log.debug("submitTlog, postErrorDisplay");

                showValidationErrorsInFields(errorDetails.getFieldErrors());
            }
        });
    }

    /**
     * On success opens TLogDetailsActivity with a one-item list holding the saved entry, marked
     * read, and then finishes this screen; on failure the screen simply finishes.
     */
    private void retrieveTLog(String formId) {
        tlogService.retrieveTlogByFormId(formId, new DefaultMessageHandler(this, true) {
            @Override
            public void onSuccess(Message msg) {
                tlog = (Tlog) msg.obj;

                Intent intent = new Intent(TLogEntryActivity.this, TLogDetailsActivity.class);
                intent.putExtra("list_index", 0);

                ArrayList<Tlog> items = new ArrayList<>();
                tlog.setRead(true);
                items.add(tlog);

                intent.putExtra("tlog_list", items);
                intent.putExtra("is_submitted_tlog", true);
                ActivityUtils.startActivity(TLogEntryActivity.this, intent);
                finish();
            }

            @Override
            public void onFailure(ErrorDetails errorDetails) {
                log.debug("retrieveTLog, onFailure");

                finish();
            }

        });
    }

    /**
     * Maps server field errors onto their views; a field missing from the map keeps its current
     * state, because the two-argument setErrorInView ignores empty messages.
     */
    private void showValidationErrorsInFields(Map<String, String> fieldErrors) {
        if (CollectionUtils.isEmpty(fieldErrors)) {
            return;
        }

        setErrorInView(viewBinding.summary, ERROR_FIELD_SUMMARY, fieldErrors);
        setErrorInView(viewBinding.description, ERROR_FIELD_DESCRIPTION, fieldErrors);
        setErrorInView(viewBinding.tlogTypes, ERROR_FIELD_TYPES, fieldErrors);
        setErrorInView(viewBinding.timeIn, ERROR_FIELD_TIME_IN, fieldErrors);
        setErrorInView(viewBinding.timeOut, ERROR_FIELD_TIME_OUT, fieldErrors);
        setErrorInView(viewBinding.reportDate, ERROR_FIELD_REPORT_DATE, fieldErrors);

    }


    private void setErrorInView(TextView viewWithError, String errorField, Map<String, String> fieldErrors) {
        setErrorInView(viewWithError, fieldErrors.get(errorField));
    }

    /**
     * Empty messages are ignored so existing errors stay; a non-empty one is set and the view made
     * focusable, which clearErrorInView reverses.
     */
    private void setErrorInView(TextView viewWithError, String errorStr) {
        if (StringUtils.isEmpty(errorStr)) {
            return;
        }

        viewWithError.setError(errorStr);
        viewWithError.setFocusable(true);
        viewWithError.setFocusableInTouchMode(true);
    }

    /**
     * Removes the error and makes the view non-focusable again.
     */
    private void clearErrorInView(TextView viewWithError) {
        viewWithError.setError(null);
        viewWithError.setFocusable(false);
        viewWithError.setFocusableInTouchMode(false);
    }

    /**
     * Deletes any photo file and drops the bitmap held for the image viewer; it is called only
     * when the activity is finishing.
     */
    private void cleanUpOnExit() {
        MediaHelper.deleteFile(photoUri);
        imageHolder.setImage(null);
    }

    /**
     * The bitmap travels through the shared ImageHolder rather than the intent, and cleanUpOnExit
     * clears it again.
     */
    private void showEnlargedPhoto(Bitmap image) {
        imageHolder.setImage(image);

        Intent intent = new Intent(this, ImageViewerActivity.class);
        startActivity(intent);
    }
}
