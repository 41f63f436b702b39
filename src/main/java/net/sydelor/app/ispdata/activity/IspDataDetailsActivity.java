/*
 * Shows one ISP data record next to its program and lets the user delete the record when the
 * billing and scheduling rules allow it. onCreate gets the record in one of two ways: from the
 * launching intent on the scheduling path, or by fetching it by form id. It then fetches the
 * program by the record's program id. Only after both are held does updateView fill the stubs and
 * cards, start the image downloads and rebuild the options menu. Nearly every helper reads the
 * shared ispData and ispProgram fields, so those helpers may run only after the program callback.
 * Deleting goes through a dialog that requires a reason and then through the service call, and
 * each outcome ends in a dialog.
 */
package net.sydelor.app.ispdata.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import net.sydelor.app.R;
import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.common.util.error.ErrorDetails;
import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.app.common.util.helper.MenuHelper;
import net.sydelor.app.databinding.IspDataIspDataDetailsBinding;
import net.sydelor.app.ispdata.activity.common.AbstractIspDataActivity;
import net.sydelor.app.ispdata.domain.AttendanceTimeTracker;
import net.sydelor.app.ispdata.domain.ExternalDataFeedInfo;
import net.sydelor.app.ispdata.domain.ExternalDataFeedKt;
import net.sydelor.app.ispdata.domain.ExternalDataFeedRef;
import net.sydelor.app.ispdata.domain.IspData;
import net.sydelor.app.ispdata.domain.IspProgram;
import net.sydelor.app.ispdata.domain.Task;
import net.sydelor.app.ispdata.domain.TaskScore;
import net.sydelor.app.ispdata.domain.model.ISPShift;
import net.sydelor.app.ispdata.service.ImageHolder;
import net.sydelor.app.ispdata.util.IspViewUtils;
import net.sydelor.app.util.ActivityUtils;
import net.sydelor.app.util.CollectionUtils;
import net.sydelor.app.util.DateTimeUtils;
import net.sydelor.app.util.StringUtils;
import net.sydelor.app.util.Validator;
import net.sydelor.app.util.media.ImageUtils;
import net.sydelor.app.util.view.DialogBuilder;
import net.sydelor.app.util.view.ImageViewStubHelper;
import net.sydelor.app.util.view.ThemeUtils;
import net.sydelor.app.util.view.Utils;
import net.sydelor.app.util.view.widget.ExpandableTextView;
import net.sydelor.core.analytics.Logger;
import net.sydelor.core.network.helper.UrlResolver;

/**
 * Uses ispDataService, inflater and getIspDataSubcomponent from AbstractIspDataActivity, as none
 * of them is declared here.
 */
public class IspDataDetailsActivity extends AbstractIspDataActivity {

    /**
     * Intent extra holding the form id that is fetched on the normal path; on the scheduling path
     * it is read but not used.
     */
    public static final String EXTRA_ISP_DATA_FORM_ID = "isp_data_form_id";

    /**
     * Keys looked up in the general errors of a delete failure with error code 6; when both are
     * present, the already-deleted message wins.
     */
    public static final String ALREADY_DELETED_ERROR_KEY = "already_deleted";
    public static final String ALREADY_BILLED_ERROR_KEY = "already_billed";

    private static final Logger log = Logger.getLogger(IspDataDetailsActivity.class);
    /**
     * Upper bound on the delete reason, applied both as the EditText length filter and as the
     * counter maximum shown by the dialog's TextInputLayout.
     */
    public static final int MAX_LENGTH_ISP_DATA_DELETE_REASON = 3000;

    /**
     * Passed with imageHolder to every image download started from updateView.
     */
    @Inject
    protected CommonService commonService;

    @Inject
    ImageHolder imageHolder;

    private IspDataIspDataDetailsBinding viewBinding;

    /**
     * Null until it is read from the intent or the fetch succeeds; onCreateOptionsMenu checks for
     * that null before anything else.
     */
    private IspData ispData;

    /**
     * Set only in the retrieveIspProgram callback, just before updateView, so any method reading
     * it must not run before that callback.
     */
    private IspProgram ispProgram;

    /**
     * True when the intent flag intent_from_scheduling is set; the record then comes from the
     * intent and deletion also depends on allowScheduledIspDelete.
     */
    private boolean isScheduledIsp;

    /**
     * Read only on the scheduling path and otherwise left false, which does not matter there
     * because the delete checks also pass on !isScheduledIsp.
     */
    private boolean allowScheduledIspDelete;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as content before updateView touches viewBinding or
        // the view stubs found by id.
        viewBinding = IspDataIspDataDetailsBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        // Injection runs before any service call below, so commonService and imageHolder are ready
        // when updateView starts the downloads.
        getIspDataSubcomponent().inject(this);

        Intent intent = getIntent();
        String ispDataFormId = intent.getStringExtra(EXTRA_ISP_DATA_FORM_ID);
        // Defaults to false, so a launch without this flag fetches the record by form id.
        isScheduledIsp = intent.getBooleanExtra("intent_from_scheduling", false);

        if (isScheduledIsp) {
            // Scheduling path: the record arrives serialized, so no record fetch is made; if the
            // extra is missing, the cast yields null and getIspProgramId throws.
            ispData = (IspData) intent.getSerializableExtra("extra_evv_isp_data");
            allowScheduledIspDelete = intent.getBooleanExtra("extra_evv_isp_data_allow-delete", false);
            retrieveIspProgram(ispData.getIspProgramId());
        } else {
            // Both paths meet in retrieveIspProgram, so updateView runs once per launch, after the
            // record and the program are both loaded.
            ispDataService.retrieveIspData(ispDataFormId, new DefaultMessageHandler(this, true) {
                @Override
                public void onSuccess(Message msg) {
                    ispData = (IspData) msg.obj;
                    log.debug("retrieveIspData onSuccess.");
                    retrieveIspProgram(ispData.getIspProgramId());
                }
            });
        }
    }

    /**
     * Takes a View so it can act as a click handler; ispProgram must already be loaded, or getId
     * throws.
     */
    public void showProgramDetail(View view) {
        ActivityUtils.startActivity(this, new Intent(this, IspProgramDetailsActivity.class)
                .putExtra("isp_program_id", ispProgram.getId()));
    }

    /**
     * Second stage of the load chain; its success handler is the only place that calls updateView.
     */
    private void retrieveIspProgram(int programId) {
        ispDataService.retrieveIspProgram(programId, new DefaultMessageHandler(this, true) {
            @Override
            public void onSuccess(Message msg) {
                ispProgram = (IspProgram) msg.obj;
                log.debug("retrieveIspProgram onSuccess.");
                updateView();
            }
        });
    }

    /**
     * True only when none of the values the other-info card shows is present; updateView hides the
     * card in that case, after all of its rows were handled.
     */
    private boolean isOtherInfoCardUnused() {
        return ispData.getGroupCount() == null
                && ispData.isBillable() == null
                && !isTelehealthAvailable()
                && StringUtils.isEmpty(ispData.getComments())
                && StringUtils.isEmpty(ispData.getUpdateComment())
                && StringUtils.isEmpty(ispData.getOverrideComment())
                && !ispData.isImageAttached()
                && !ispData.isSignatureAttached();
    }

    /**
     * Boolean.TRUE.equals treats a null program flag as off, and the non-null check on the record
     * lets updateView unbox isTelehealth without hitting a null.
     */
    private boolean isTelehealthAvailable() {
        return Boolean.TRUE.equals(ispProgram.isShowTelehealth())
                && ispData.isTelehealth() != null;
    }

    /**
     * The slot data and its signature image id must both be non-null before the EVV signature
     * download is started.
     */
    private boolean isEvvSignatureAvailable() {
        return ispData.getSlotIspData() != null
                && ispData.getSlotIspData().getSignatureImageId() != null;
    }

    /**
     * invalidateOptionsMenu comes first so that onCreateOptionsMenu runs again with the loaded
     * record and can add the delete item. Each optional row or card below is filled or revealed
     * only when its value is present.
     */
    private void updateView() {
        invalidateOptionsMenu();
        showIspDataDeleteWarningIfRequire();
        Utils.setItemWithSeparatorValues(this, R.id.client_name_stub, R.string.client_name,
                ispProgram.getClientName());

        Utils.setItemWithSeparatorValues(this, R.id.provider_program_stub, R.string.provider_program,
                ispProgram.getProviderProgramName());

        Utils.setItemWithSeparatorValues(this, R.id.form_id_stub, R.string.form_id, ispData.getFormId());

        // Converts the server date from MM/dd/yyyy to "MMM dd, yyyy" and appends the program time
        // zone in parentheses.
        Utils.setItemWithSeparatorValues(
                this, R.id.date_stub, R.string.data_collection_date, String.format(
                        "%s (%s)", getFormattedDate(ispData.getDataCollectionDate()), ispProgram.getTz()));

        if (StringUtils.isNotEmpty(ispData.getShift())) {
            Utils.setItemWithSeparatorValues(this, R.id.shift_stub, R.string.shift,
                    ISPShift.getFormattedShiftValue(ispData.getShift()));
        }

        viewBinding.ispProgram.setText(ispProgram.getName());

        // Only formats 0 and 1 are handled; any other value adds no duration row at all.
        if (ispData.getDurationInMinute() != null) {
            // 0: minutes with begin/end time, 1: hours and minutes
            switch (ispProgram.getTimeDurationFormat()) {
                case 0:
                    Utils.setItemWithSeparatorValues(this, R.id.time_duration_stub, R.string.time_duration,
                            formatTimeDuration(ispData));
                    break;
                case 1:
                    // Format 1 fills two stubs: the hour-and-minute split in one and the total
                    // minutes in the other.
                    Pair hourMin = DateTimeUtils.extractToHourMinute(ispData.getDurationInMinute());
                    Utils.setItemWithSeparatorValues(this, R.id.time_duration_hour_min_stub,
                            R.string.title_time_duration_hh_mm,
                            getString(R.string.time_duration_h_m, hourMin.first, hourMin.second));
                    Utils.setItemWithSeparatorValues(this, R.id.time_duration_stub, R.string.time_duration,
                            getString(R.string.x_minutes, ispData.getDurationInMinute()));
                    break;
            }
        }

        // The group count row needs both the program to enable it and a non-null value on the
        // record.
        if (ispProgram.isEnableGroupCount() && ispData.getGroupCount() != null) {
            Utils.setItemWithSeparatorValues(this, R.id.group_count_stub, R.string.group_count,
                    String.valueOf(ispData.getGroupCount()));
        }

        if (isTelehealthAvailable()) {
            // Unboxing here relies on isTelehealthAvailable having already checked that
            // isTelehealth is not null.
            String value = getString(ispData.isTelehealth() ? R.string.yes : R.string.no);
            Utils.setItemWithSeparatorValues(this, R.id.telehealth_stub, R.string.telehealth, value);
        }

        if (StringUtils.isNotEmpty(ispData.getGeoLocation())) {
            viewBinding.geoLocationLayout.setVisibility(View.VISIBLE);
            viewBinding.geoLocation.setText(ispData.getGeoLocation());
        }

        Utils.setItemWithSeparatorValues(this, R.id.entered_by_stub, R.string.entered_by,
                ispData.getInputByNameWithTitle());

        Utils.setItemWithSeparatorValues(this, R.id.service_provider_stub, R.string.service_provider,
                ispData.getServiceProviderName());

        // Needs ispProgram's task list; it throws if a score names a task the program lacks, which
        // stops the rest of updateView.
        setTasksAndScores();

        // A null billable value hides the row, and the check also guards the unboxing on the next
        // line.
        if (ispData.isBillable() != null) {
            String value = getString(ispData.isBillable() ? R.string.yes : R.string.no);
            Utils.setItemWithSeparatorValues(this, R.id.billable_stub, R.string.billable, value);
        }

        if (StringUtils.isNotEmpty(ispData.getComments())) {
            viewBinding.commentLayout.setVisibility(View.VISIBLE);
            viewBinding.comment.setText(ispData.getComments());
        }

        if (StringUtils.isNotEmpty(ispData.getUpdateComment())) {
            viewBinding.updateCommentLayout.setVisibility(View.VISIBLE);
            viewBinding.updateComment.setText(ispData.getUpdateComment());
        }

        if (StringUtils.isNotEmpty(ispData.getOverrideComment())) {
            viewBinding.overrideCommentLayout.setVisibility(View.VISIBLE);
            viewBinding.overrideComment.setText(ispData.getOverrideComment());
        }

        // Each attachment download below first makes its own layout visible and then loads into a
        // stub by form id.
        if (ispData.isImageAttached()) {
            retrieveIspDataImage();
        }

        if (ispData.isSignatureAttached()) {
            retrieveSignature();
        }

        if (isEvvSignatureAvailable()) {
            retrieveEvvSignature();
        }

        // Placed after every row of the other-info card has been handled, so the card is hidden
        // only when all of them were skipped.
        if (isOtherInfoCardUnused()) {
            viewBinding.otherInfoCard.setVisibility(View.GONE);
        }

        viewBinding.layoutStatus.setVisibility(isIspDataStatusDeleted() ? View.VISIBLE : View.GONE);

        // When the program is not an EVV supporting document, the EVV section is explicitly
        // hidden.
        if (ispProgram.isEvvSupportingDocument()) {
            viewBinding.evv.setVisibility(View.VISIBLE);
            IspViewUtils.bindEvvIspDataToView(this, ispData.getSlotIspData());
        } else {
            viewBinding.evv.setVisibility(View.GONE);
        }

        if (ispData.getExternalDataFeedInfo() != null) {
            showExternalDataFeedInfo(ispData.getExternalDataFeedInfo());
        }

        showLocationInfo();

        // The list is passed in, but the emptiness check inside the method reads the record's own
        // list again.
        setBillableTimeEntryFromAttendance(ispData.getAttendanceTimeTrackerList());
    }

    private boolean isIspDataStatusDeleted() {
        // status 7 means the ISP data was deleted
        return ispData.getStatus() == 7;
    }

    /**
     * A slot marked as an EVV service suppresses the location rows; Boolean.TRUE.equals treats a
     * null value as false.
     */
    private boolean isLocationNotAllowed() {
        return ispData.getSlotIspData() != null && Boolean.TRUE.equals(ispData.getSlotIspData().isEvvService());
    }

    private void showLocationInfo() {
        if (ispData.getLocationData() != null && !isLocationNotAllowed()) {
            Utils.setItemWithSeparatorValues(this, R.id.location_stub, R.string.location,
                    ispData.getLocationData().getDisplayText());
            // Other location is shown only together with the main location, never on its own.
            if (StringUtils.isNotEmpty(ispData.getOtherLocation())) {
                Utils.setItemWithSeparatorValues(this, R.id.other_location_stub, R.string.other_location,
                        ispData.getOtherLocation());
            }
        }
    }

    /**
     * The section is hidden for deleted records and when there are no attendance entries;
     * otherwise one row is appended per entry without clearing first, so this must run once per
     * load.
     */
    private void setBillableTimeEntryFromAttendance(List<AttendanceTimeTracker> attendanceTimeTrackerList) {
        if (isIspDataStatusDeleted() || !CollectionUtils.isNotEmpty(ispData.getAttendanceTimeTrackerList())) {
            viewBinding.billableTimeEntryFromAttendanceSection.setVisibility(View.GONE);
        } else {
            viewBinding.billableTimeEntryFromAttendanceSection.setVisibility(View.VISIBLE);
            for (AttendanceTimeTracker entry : attendanceTimeTrackerList) {
                // Inflated with attachToRoot false so the container supplies the layout params,
                // then added explicitly before its fields are filled.
                View itemView = inflater.inflate(R.layout.isp_data_isp_data_details_time_entry_attendance_list_item,
                        viewBinding.billableTimeEntryFromAttendanceContainer, false);
                viewBinding.billableTimeEntryFromAttendanceContainer.addView(itemView);

                TextView timeIn = itemView.findViewById(R.id.timeIn);
                TextView timeOut = itemView.findViewById(R.id.timeOut);
                TextView serviceProvider = itemView.findViewById(R.id.serviceProvider);

                timeIn.setText(StringUtils.getTitleBoldSpannableText(getString(R.string.time_in_label),
                        entry.getTimeIn()));

                timeOut.setText(StringUtils.getTitleBoldSpannableText(getString(R.string.time_out_label),
                        entry.getTimeOut()));

                serviceProvider.setText(StringUtils.getTitleBoldSpannableText(
                        getString(R.string.service_provider_label), entry.getServiceProviderName()
                ));
            }
        }
    }

    /**
     * The service row needs both the bill description code id and the feed reference; the
     * face-to-face row depends only on its own value.
     */
    private void showExternalDataFeedInfo(ExternalDataFeedInfo externalDataFeedInfo) {
        ExternalDataFeedRef externalDataFeedRef = ispData.getExternalDataFeedRef();

        if (externalDataFeedInfo.getBillDescCodeId() != null && externalDataFeedRef != null) {
            Utils.setItemWithSeparatorValues(
                    this,
                    R.id.service_stub,
                    R.string.service,
                    ExternalDataFeedKt.getServiceDescription(
                            externalDataFeedRef,
                            externalDataFeedInfo.getBillDescCodeId()
                    )
            );
        }

        if (externalDataFeedInfo.getFaceToFace() != null) {
            Utils.setItemWithSeparatorValues(
                    this,
                    R.id.face_to_face_stub,
                    R.string.face_to_face,
                    getString(ExternalDataFeedKt.getReadableFaceToFace(externalDataFeedInfo))
            );
        }
    }

    /**
     * Billed records always get the billed notice. The billing-restriction notice is added only
     * where deletion could be offered: on normal launches, or scheduled ones that allow delete.
     * Example: a billed record past the limit on a normal launch shows two notices, the billed one
     * and the billing-restriction warning. Only the billed branch made the layout visible, which
     * is why the else branch does not.
     */
    private void showIspDataDeleteWarningIfRequire() {
        if (ispData != null) {
            boolean billed = Boolean.TRUE.equals(ispData.getBilled());
            if (billed) {
                viewBinding.noticeLayout.setVisibility(View.VISIBLE);
                viewBinding.warningNoticeView.appendNotice(R.string.isp_data_billed_validation_msg_for_delete);
            }

            if (allowScheduledIspDelete || !isScheduledIsp) {
                if (ispData.isDateCrossBillingRestrictionDayLimit()) {
                    if (!billed) {
                        viewBinding.noticeLayout.setVisibility(View.VISIBLE);
                        viewBinding.warningNoticeView.appendNotice(
                                R.string.isp_data_billing_restriction_validation_msg_for_delete);
                    } else {
                        viewBinding.warningNoticeView.appendNotice(
                                R.string.billing_isp_data_billing_restriction_warning_message);
                    }
                }
            }
        }
    }

    /**
     * The image URL is built from the url_isp_data_image template and the record's form id.
     */
    private void retrieveIspDataImage() {
        viewBinding.photoLayout.setVisibility(View.VISIBLE);
        ImageViewStubHelper.downloadAndDisplayImage(this, R.id.isp_data_image_stub, commonService,
                UrlResolver.resolve(R.string.url_isp_data_image, ispData.getFormId()), imageHolder,
                R.string.isp_photo);
    }

    private void retrieveSignature() {
        viewBinding.signatureLayout.setVisibility(View.VISIBLE);
        ImageViewStubHelper.downloadAndDisplayImage(this, R.id.isp_data_signature_stub, commonService,
                UrlResolver.resolve(R.string.url_isp_data_signature, ispData.getFormId()), imageHolder,
                R.string.isp_signature);
    }

    private void retrieveEvvSignature() {
        viewBinding.evvSignatureLayout.setVisibility(View.VISIBLE);
        ImageViewStubHelper.downloadAndDisplayImage(this, R.id.evv_isp_data_signature_stub, commonService,
                UrlResolver.resolve(R.string.url_isp_evv_signature, ispData.getFormId()), imageHolder,
                R.string.evv_isp_signature);
    }

    /**
     * The input must be in MM/dd/yyyy form; the output uses the "MMM dd, yyyy" pattern.
     */
    private String getFormattedDate(String serverDateString) {
        return DateTimeUtils.convertDateFormat(serverDateString, "MM/dd/yyyy", "MMM dd, yyyy");
    }

    /**
     * Three outcomes: both times present gives the x_minutes text followed by "[09:00 -
     * 09:45]"-style bounds, duration alone gives just the minutes, and otherwise null. updateView
     * calls it only with a non-null duration.
     */
    private String formatTimeDuration(IspData ispData) {
        if (StringUtils.isEachStringNotEmpty(ispData.getBeginTimeStr(), ispData.getEndTimeStr())) {
            return String.format("%s [%s - %s]", getString(R.string.x_minutes, ispData.getDurationInMinute()),
                    ispData.getBeginTimeStr(), ispData.getEndTimeStr());
        } else if (ispData.getDurationInMinute() != null) {
            return getString(R.string.x_minutes, ispData.getDurationInMinute());
        }

        return null;
    }

    /**
     * Does nothing unless the label, latitude and longitude are all present. Locale.US keeps a dot
     * as the decimal separator, so latitude 12.5 and longitude -3.25 give
     * "geo:0,0?q=12.500000,-3.250000 (label)", with the label URI-encoded.
     */
    public void showGeoLocationInMap(View view) {
        if (ispData.getGeoLocation() != null && ispData.getLatitude() != null && ispData.getLongitude() != null) {
            String uri = String.format(Locale.US, "geo:0,0?q=%f,%f (%s)", ispData.getLatitude(),
                    ispData.getLongitude(), Uri.encode(ispData.getGeoLocation()));

            ActivityUtils.startActivityForImplicitIntent(this,
                    new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), R.string.error_map_not_found);
        }
    }

    /**
     * A linear search over the program's tasks; when no task matches, the RuntimeException
     * propagates out of setTasksAndScores and updateView.
     */
    private String getTaskDescription(int taskId) {
        for (Task task : ispProgram.getTasks()) {
            if (task.getTaskId() == taskId) {
                return task.getTaskDescription();
            }
        }
        throw new RuntimeException("No Task found for the TaskScore with taskId = " + taskId);
    }

    /**
     * An empty score list hides the whole card. Otherwise each score gets one inflated row labeled
     * with its 1-based position.
     */
    private void setTasksAndScores() {
        Map<Integer, String> baselineLabels = ispProgram.getBaselineLabels();
        DecimalFormat decimalFormat = new DecimalFormat("#.###");
        List<TaskScore> scores = ispData.getTaskScores();

        if (ispData.getTaskScores().isEmpty()) {
            viewBinding.taskScoresCard.setVisibility(View.GONE);
            return;
        }

        for (int i = 0; i < scores.size(); i++) {
            View itemView = inflater.inflate(R.layout.isp_data_isp_data_details_task_score_list_item,
                    viewBinding.taskScoresContainer, false);
            viewBinding.taskScoresContainer.addView(itemView);

            ExpandableTextView taskDescription = itemView.findViewById(R.id.task_description);
            TextView score = itemView.findViewById(R.id.score);
            ExpandableTextView comments = itemView.findViewById(R.id.comments);

            TaskScore taskScore = scores.get(i);

            taskDescription.setText(StringUtils.getTitleBoldSpannableText(getString(R.string.task_n_label, i + 1),
                    getTaskDescription(taskScore.getTaskId())));

            String scoreText;

            // Custom-count scores go through "#.###", so 3.0 shows as "3", 2.5 as "2.5" and
            // 1.23456 as "1.235", and a null score shows as empty text. The other branch treats
            // the score as a baseline label id, truncating it with intValue, and needs it to be
            // non-null.
            if (ispProgram.isScoringMethodCustomCount()) {
                scoreText = taskScore.getScore() != null ? decimalFormat.format(taskScore.getScore()) : "";
            } else {
                scoreText = "";
                int baselineId = taskScore.getScore().intValue();
                // -1 means no baseline label was chosen
                if (baselineId != -1) {
                    scoreText += baselineLabels.get(baselineId);
                }
            }

            score.setText(StringUtils.getTitleBoldSpannableText(getString(R.string.score_label), scoreText));

            // The comments line is hidden when the program turns scoring comments off or when the
            // comment is empty.
            if (!ispProgram.isShowScoringComments() || !StringUtils.isNotEmpty(taskScore.getComments())) {
                comments.setVisibility(View.GONE);
            } else {
                comments.setText(StringUtils.getTitleBoldSpannableText(getString(R.string.comments_label),
                        taskScore.getComments()));
            }

            // The last row loses its separator so the list does not end with a divider.
            if (i == scores.size() - 1) {
                itemView.findViewById(R.id.horizontal_separator).setVisibility(View.GONE);
            }
        }
    }

    /**
     * The menu stays empty unless all of these hold: the record is loaded, it is deletable, it is
     * not billed and it is within the billing-restriction limit. A scheduled launch also needs its
     * allow-delete flag. The first call happens while ispData is still null, and updateView's
     * invalidateOptionsMenu brings the item in later.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (ispData == null || !ispData.isDeletable() || Boolean.TRUE.equals(ispData.getBilled())
                || ispData.isDateCrossBillingRestrictionDayLimit()
                || (isScheduledIsp && !allowScheduledIspDelete)) {
            MenuHelper.addMenuItems(new int[]{}, menu, this);
        } else {
            MenuHelper.addMenuItems(new int[]{104}, menu, this);
            // getItem(0) is the only item, because exactly one id was added.
            menu.getItem(0).setTitle(R.string.delete);
        }
        return true;
    }

    /**
     * The delete id opens the dialog, and the event is still passed to super in every case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // 104 is the delete menu item
        if (menuItem.getItemId() == 104) {
            showDialogForDelete();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Builds a dialog that asks for a reason, inside a filled box with a character counter.
     * Margins and padding are raw pixel values; only the minimum height is converted from 48dp.
     * setCancelable(false) keeps back presses and outside taps from closing the dialog.
     */
    private void showDialogForDelete() {
        TextInputLayout wrapper = new TextInputLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(32, 16, 32, 16);

        EditText deleteReasonInput = new EditText(this);
        deleteReasonInput.setBackgroundColor(Color.TRANSPARENT);
        deleteReasonInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(IspDataDetailsActivity.MAX_LENGTH_ISP_DATA_DELETE_REASON)});
        deleteReasonInput.setHint(getString(R.string.isp_data_delete_reason_msg));
        deleteReasonInput.setHintTextColor(ThemeUtils.getThemeAttrColor(this, R.attr.editTextHintColor));
        deleteReasonInput.setMaxHeight(DialogBuilder.getDialogMaxHeight(this));
        deleteReasonInput.setMinHeight(ImageUtils.dp2px(48.0F, this));
        deleteReasonInput.setPadding(32, 80, 32, 64);
        deleteReasonInput.setTextColor(ThemeUtils.getThemeAttrColor(this, R.attr.colorOnSurface));

        wrapper.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_FILLED);
        wrapper.setCounterEnabled(true);
        wrapper.setCounterMaxLength(IspDataDetailsActivity.MAX_LENGTH_ISP_DATA_DELETE_REASON);
        wrapper.setHintTextColor(ColorStateList.valueOf(ThemeUtils.getThemeAttrColor(this,
                R.attr.colorPrimaryVariant)));
        wrapper.addView(deleteReasonInput, layoutParams);

        // The positive button gets a null listener here, and the real one is attached after
        // show(). That way an empty reason leaves the dialog open instead of AlertDialog
        // dismissing it automatically.
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.isp_data_delete_title)
                .setView(wrapper)
                .setPositiveButton(R.string.delete, null)
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(false)
                .create();

        dialog.show();

        // getButton only returns the button after show(), which is why this line must come after
        // dialog.show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed and the delete request sent only when the reason is not
                // empty; otherwise it stays open for correction.
                if (Validator.validateNotEmpty(deleteReasonInput, getString(R.string.required))) {
                    String reason = deleteReasonInput.getText().toString();
                    dialog.dismiss();
                    deleteIspData(reason);
                }
            }
        });
    }

    /**
     * On success, an OK dialog from showOkDialogForFinishingActivity reports the deletion.
     */
    private void deleteIspData(String reason) {
        ispDataService.deleteIspData(ispData.getFormId(), reason, new DefaultMessageHandler(this) {
            @Override
            public void onSuccess(Message msg) {
                DialogBuilder.showOkDialogForFinishingActivity(IspDataDetailsActivity.this,
                        R.string.isp_data_deletion_success_msg);
            }

            @Override
            public void onFailure(ErrorDetails errorDetails) {
                // Error code 6 shows the server's already-deleted message, or else its
                // already-billed message, in an OK dialog. Code 4 has its message replaced with
                // the insufficient-privilege text before the default handling. All other codes go
                // straight to the default handling.
                if (errorDetails.getErrorCode() == 6) {
                    String errorMessage;
                    if (errorDetails.getGeneralErrors().containsKey(ALREADY_DELETED_ERROR_KEY)) {
                        errorMessage = (String) errorDetails.getGeneralErrors().get(ALREADY_DELETED_ERROR_KEY);
                    } else {
                        errorMessage = (String) errorDetails.getGeneralErrors().get(ALREADY_BILLED_ERROR_KEY);
                    }
                    DialogBuilder.showOkDialogForFinishingActivity(IspDataDetailsActivity.this,
                            errorMessage);
                } else {
                    if (errorDetails.getErrorCode() == 4) {
                        errorDetails.setErrorMsg(getString(R.string.isp_data_delete_insufficient_privilege));
                    }
                    super.onFailure(errorDetails);
                }
            }
        });
    }
}
