/*
 * Shows one scheduled slot for the logged-in staff member and lets them check in and out, verify
 * the client, edit a general comment, and open ISP data and task screens for the slot's services.
 * The slot and schedule config arrive either in the intent extras or, for a redirect by slot id,
 * are fetched one after the other before the screen is bound. Everything on screen is drawn from
 * three shared fields: slot, currentSlotStaff (the logged-in user's entry in the slot) and
 * mScheduleConfig. Whenever a server reply or a child screen returns a new slot,
 * updateCurrentAndOtherSlotStaffs must run before updateView, because updateView reads
 * currentSlotStaff rather than the slot. The comment editor counts as changed whenever its trimmed
 * text differs from the stored comment, and that one test drives the submit button, the back guard
 * and the click guard.
 */
package net.sydelor.app.scheduling.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import net.sydelor.app.R;
import net.sydelor.app.common.util.error.ErrorDetails;
import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.app.databinding.SchedulingAgendaRecordBinding;
import net.sydelor.app.ispdata.activity.IspAcknowledgementActivity;
import net.sydelor.app.ispdata.activity.IspDataCollectionActivity;
import net.sydelor.app.ispdata.domain.IspData;
import net.sydelor.app.scheduling.activity.scheduletask.ScheduleTaskActivity;
import net.sydelor.app.scheduling.activity.scheduletask.TaskBundle;
import net.sydelor.app.scheduling.bottomsheet.ClientVerificationOptionsBottomSheet;
import net.sydelor.app.scheduling.domain.CalendarLocation;
import net.sydelor.app.scheduling.domain.IndividualService;
import net.sydelor.app.scheduling.domain.ScheduleConfig;
import net.sydelor.app.scheduling.domain.ScheduleTask;
import net.sydelor.app.scheduling.domain.Slot;
import net.sydelor.app.scheduling.domain.SlotStaff;
import net.sydelor.app.scheduling.service.ScheduleService;
import net.sydelor.app.scheduling.util.ScheduleNoteHelper;
import net.sydelor.app.scheduling.util.ScheduleUtils;
import net.sydelor.app.util.ActivityUtils;
import net.sydelor.app.util.CollectionUtils;
import net.sydelor.app.util.StringUtils;
import net.sydelor.app.util.view.DialogBuilder;
import net.sydelor.app.util.view.ThemeUtils;
import net.sydelor.core.analytics.Logger;
import net.sydelor.core.preferences.UserContext;

/**
 * Show details of a slot, such as:
 * <ul>
 *     <li> Slot check-in data: Collection method, Actual time, location</li>
 *     <li> Slot check-out data: Collection method, Actual time, location</li>
 *     <li> Client verification: signature or voice record</li>
 *     <li> Slot general comment</li>
 * </ul>
 *
 * In this screen, a person can perform the following actions:
 * <ul>
 *     <li> Check-in for this slot</li>
 *     <li> Check-out for this slot</li>
 *     <li> Verify client: can be done by signature or voice recording</li>
 *     <li> Add comment about the slot</li>
 * </ul>
 */
public class AgendaRecordActivity extends AbstractScheduleActivity implements TextWatcher {
    private static final Logger log = Logger.getLogger(AgendaRecordActivity.class);

    /**
     * Key for the incoming slot; the task screen also returns its updated slot under this key.
     */
    public static final String EXTRA_SLOT = "slot";
    public static final String EXTRA_CURRENT_SLOT_STAFF = "current_slot_staff";
    public static final String EXTRA_DATE = "date";
    public static final String EXTRA_SERVICE_1_DURATION_ENABLE = "service_1_duration_enabled";
    public static final String EXTRA_TRAVEL_DISTANCE_ENABLE = "travel_distance_enabled";
    public static final String EXTRA_ACTION_RELOAD = "reload";
    public static final String EXTRA_INTENT_EVV_ISP_DATA_ALLOW_DELETE = "extra_evv_isp_data_allow-delete";
    public static final String EXTRA_INTENT_FROM_SCHEDULING = "intent_from_scheduling";
    public static final String EXTRA_EVV_SLOT_STAFF_ID = "extra_evv_staff_slot_id";
    public static final String EXTRA_EVV_SLOT_ID = "extra_evv_slot_id";
    public static final String EXTRA_EVV_SERVICE_ID = "extra_evv_service_id";
    public static final String EXTRA_EVV_ISP_DATA = "extra_evv_isp_data";
    /**
     * Key under which check-in and check-out results return their data; handleResult reads a Slot
     * from it.
     */
    public static final String EXTRA_SLOT_STAFF = "slot_staff";

    /**
     * Request codes for the check-in and check-out launchers; onActivityResult compares against
     * them.
     */
    public static final int REQ_ACTION_CHECK_IN = 1;
    public static final int REQ_ACTION_CHECK_OUT = 2;
    /**
     * Not a request code here: child screens return it in the EXTRA_ACTION_RELOAD int to ask for
     * the slot to be fetched again.
     */
    public static final int REQ_ACTION_RELOAD = 4;

    /**
     * Mode values for showHideLayoutAction, each naming which of a pre/post layout pair becomes
     * visible and which becomes hidden.
     */
    public static final int SHOW_POST_AND_HIDE_PRE_CHECKIN = 5;
    public static final int SHOW_PRE_AND_HIDE_POST_CHECKIN = 6;
    public static final int SHOW_POST_AND_HIDE_PRE_CHECKOUT = 7;
    public static final int SHOW_PRE_AND_HIDE_POST_CHECKOUT = 8;

    /**
     * Actions taken from the OK button in handleConcurrencyAndGlobalError: reload the slot, or
     * close the screen.
     */
    private static final int ACTION_HANDLE_CONCURRENCY_ERROR = 9;
    private static final int ACTION_HANDLE_GLOBAL_ERROR = 10;

    public static final int REQ_ACTION_SELF_CHECK_IN = 11;
    public static final int REQ_ACTION_SELF_SCHEDULING = 12;

    /**
     * Status value that makes retrieveSingleSlot close the screen rather than redraw it.
     */
    private static final String STATUS_DELETED = "Deleted";

    @Inject
    ScheduleService scheduleService;

    @Inject
    UserContext userContext;

    @Inject
    ScheduleNoteHelper scheduleNoteHelper;

    private SchedulingAgendaRecordBinding viewBinding;
    /**
     * The slot on display; it is replaced on every reload, comment save and returned child result.
     */
    private Slot slot;
    /**
     * The logged-in user's staff entry in the slot; on recreation it is taken from saved state
     * instead of being computed.
     */
    private SlotStaff currentSlotStaff;
    /**
     * Staff entries other than the current user's, passed on to the details screen.
     */
    private List<SlotStaff> staffs;
    /**
     * The button's current text doubles as its mode: performOnClick treats labelEdit as "unlock
     * the editor" and anything else as "submit".
     */
    private String labelEdit;
    private String labelSubmit;
    /**
     * Only passed through to the details screen.
     */
    private int selectedAgendaDate;
    /**
     * Read by nearly every render step, so it must be set before bindUI or updateView runs.
     */
    private ScheduleConfig mScheduleConfig;

    // request code 100 is used for client verification results
    private final ActivityResultLauncher<Intent> verificationLauncher = createActivityLauncher(100);

    /**
     * Launchers built with the same codes that onActivityResult tests, so check-in and check-out
     * results reach the right branch there.
     */
    private final ActivityResultLauncher<Intent> checkInLauncher = createActivityLauncher(REQ_ACTION_CHECK_IN);

    private final ActivityResultLauncher<Intent> checkOutLauncher = createActivityLauncher(REQ_ACTION_CHECK_OUT);

    /**
     * Receives the slot returned by the task screen. Only the slot field is replaced, so later
     * server calls such as submitComment send its newer version.
     */
    ActivityResultLauncher<Intent> resultForUpdatedSlotVersion = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        slot = (Slot) data.getSerializableExtra(EXTRA_SLOT);

                        // getExtras returns a copy of the intent's extras, so the updated copy has
                        // to be put back for a later read of the intent to see the new slot.
                        Bundle bundle = getIntent().getExtras();
                        if (bundle != null) {
                            bundle.putSerializable(EXTRA_SLOT, slot);
                            getIntent().putExtras(bundle);
                        }
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before the layout is inflated, so the inflated views use it.
        ThemeUtils.setApplicableAppTheme(this);
        // Injection runs first because the services are needed by the bindUI call below and by the
        // extras callbacks.
        getScheduleSubcomponent().inject(this);
        viewBinding = SchedulingAgendaRecordBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());

        super.onCreate(savedInstanceState);

        // bindUI reads slot, which checkAndGetBundleExtras fills in from the extras. On the
        // redirect path there is no slot yet, so binding is left to the fetch chain started in
        // checkAndGetBundleExtras.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && !bundle.containsKey("BundleKey_redirect_evv_slot_id")) {
            bindUI(savedInstanceState, false);
        }
    }

    /**
     * Renders the whole screen from slot and mScheduleConfig. optionalPermission is true only on
     * the redirect path, where the comment area is then locked or hidden by hideCommentLayout.
     */
    private void bindUI(Bundle savedInstanceState, boolean optionalPermission) {
        initialize();
        updateCurrentAndOtherSlotStaffs();

        // The saved entry replaces the one just computed, but staffs is still built from the slot.
        if (savedInstanceState != null) {
            currentSlotStaff = (SlotStaff) savedInstanceState.getSerializable(EXTRA_CURRENT_SLOT_STAFF);
        }

        // Calendar slots have no check-in, check-out or comment sections, so they get the reduced
        // view.
        if (slot.isCalendarSlot()) {
            updateCalendarSlotView();
        } else {
            updateView();
        }

        listenForLocationUpdates(getResources().getString(R.string.title_module_scheduling));
        // The watcher is attached after the first render, so the setText calls made while drawing
        // do not reach onTextChanged; later re-renders do.
        viewBinding.edtComment.addTextChangedListener(this);

        scheduleNoteHelper.showAgendaNote(this, viewBinding.scrollView, slot.getAgendaNote());
        // Scrolls back to the top after the agenda note has been added to the scroll view.
        viewBinding.scrollView.smoothScrollTo(0, 0);
        if (optionalPermission) {
            hideCommentLayout();
        }
    }

    private void initialize() {
        // A fresh list is created on each bind; updateCurrentAndOtherSlotStaffs then fills it.
        staffs = new ArrayList<SlotStaff>();
        labelEdit = getString(R.string.label_comment_edit);
        labelSubmit = getString(R.string.label_comment_submit);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Submit is enabled only when the trimmed text differs from the stored comment. With a
        // stored "Late", typing "Late " trims back to "Late", so the button stays disabled.
        viewBinding.btnSubmitComment.setEnabled(isCommentUpdated(text.toString().trim()));
    }

    @Override
    public void onBackPress() {
        // Calendar slots have no comment editor, so there is nothing unsaved to warn about.
        if (slot.isCalendarSlot()) {
            super.onBackPress();
        } else {
            if (isCommentUpdated(viewBinding.edtComment.getText().toString().trim())) {
                // A null view tells showMsgForUnsavedData that confirming should finish the
                // screen.
                showMsgForUnsavedData(null);
            } else {
                super.onBackPress();
            }
        }
    }

    @Override
    public void checkAndGetBundleExtras(Bundle extras) {
        // Each key is optional; a missing key leaves its field as it was.
        if (extras.containsKey(EXTRA_SLOT)) {
            slot = (Slot) extras.getSerializable(EXTRA_SLOT);
        }

        if (extras.containsKey(EXTRA_DATE)) {
            selectedAgendaDate = extras.getInt(EXTRA_DATE);
        }

        if (extras.containsKey("object_user_schedule_config")) {
            mScheduleConfig = (ScheduleConfig) extras.getSerializable("object_user_schedule_config");
        }

        // Redirect by id: the slot is fetched here, and onCreate skips binding for this case.
        if (extras.containsKey("BundleKey_redirect_evv_slot_id")) {
            int slotId = extras.getInt("BundleKey_redirect_evv_slot_id");
            retrieveEvvSlot(slotId);
        }
    }

    /**
     * First link of the redirect chain: slot, then config, then bindUI. The config is fetched only
     * after the slot has arrived, so bindUI always has both.
     */
    private void retrieveEvvSlot(int slotId) {
        scheduleService.retrieveSlot(slotId, new DefaultMessageHandler(this, true) {
            @Override
            public void onSuccess(Message msg) {
                super.onSuccess(msg);

                slot = (Slot) msg.obj;
                retrieveScheduleConfig();
            }
        });
    }

    private void retrieveScheduleConfig() {
        scheduleService.getUserScheduleConfiguration(new DefaultMessageHandler(this, true, true) {
            @Override
            public void onSuccess(Message msg) {
                super.onSuccess(msg);

                mScheduleConfig = (ScheduleConfig) msg.obj;
                // No saved state applies to freshly fetched data; true makes bindUI lock or hide
                // the comment area.
                bindUI(null, true);
            }
        });
    }

    /**
     * Dispatches clicks by view id. An unsaved comment first raises a confirm dialog. If the user
     * confirms, the click is replayed through this method, and the replay passes the guard because
     * prepareCommentLayout(false) has reset the editor to the stored comment.
     */
    public void performOnClick(View v) {
        if (shouldShowUnsavedDataDialog(v)) {
            showMsgForUnsavedData(v);
            return;
        }

        int id = v.getId();
        if (id == R.id.pre_check_in_layout_text) {

            // Check-in goes through the base class helper, which uses the config, the location
            // service and the permission handler, and its result returns through checkInLauncher.
            checkDataCollectionMethodAndPerformAction(REQ_ACTION_CHECK_IN, locationService,
                    permissionHandler, mScheduleConfig, slot, currentSlotStaff.getSlotStaffId(), checkInLauncher);

        } else if (id == R.id.pre_check_out_layout_text) {

            handleRequestActionCheckout(mScheduleConfig, slot, currentSlotStaff, checkOutLauncher);

        } else if (id == R.id.add_comment_textview) {
            // Swaps the "add comment" prompt for the editor, then unlocks the editor with submit
            // disabled until the text changes.
            viewBinding.preCommentLayout.setVisibility(View.GONE);
            viewBinding.postCommentLayout.setVisibility(View.VISIBLE);
            viewBinding.edtComment.requestFocus();
            prepareLayoutForSubmitComment();

        } else if (id == R.id.btn_submit_comment) {
            // The button text tells the two modes apart: the edit label reopens the editor, any
            // other text submits.
            if (viewBinding.btnSubmitComment.getText().equals(labelEdit)) {
                prepareLayoutForSubmitComment();
            } else {
                submitAgendaGeneralComment();
            }

        } else if (id == R.id.tv_check_in_location) {
            // A map is opened only when a check-in location is recorded; the text already shown in
            // the view is passed along as the label.
            if (currentSlotStaff.getCheckInLocation() != null) {

                ScheduleUtils.openLocationOnGoogleMap(AgendaRecordActivity.this, currentSlotStaff.getCheckInLatitude(), currentSlotStaff.getCheckInLongitude(), viewBinding.tvCheckInLocation.getText().toString());
            }
        } else if (id == R.id.tv_check_out_location) {
            if (currentSlotStaff.getCheckOutLocation() != null) {

                ScheduleUtils.openLocationOnGoogleMap(AgendaRecordActivity.this, currentSlotStaff.getCheckOutLatitude(), currentSlotStaff.getCheckOutLongitude(), viewBinding.tvCheckOutLocation.getText().toString());
            }
        } else if (id == R.id.iv_info_staff_list) {
            startAgendaDetailsActivity();
        } else if (id == R.id.tv_schedule_address_1) {
            openSlotLocationOnGoogleMap(slot.getAddress1(), slot.getLocation1());
        } else if (id == R.id.tv_schedule_address_2) {
            openSlotLocationOnGoogleMap(slot.getAddress2(), slot.getLocation2());
        } else if (id == R.id.tv_add_client_verification) {
            // The tag names the fragment added to the support fragment manager.
            createClientVerificationDialog().show(getSupportFragmentManager(), "ClientVerificationOptionsBottomSheet");
        } else if (id == R.id.tv_evv_isp_service1_open) {
            // Asks to show existing ISP data first; on error code 6, performActionForEvvIspData
            // falls back to the create flow.
            performActionForEvvIspData(slot.getService1(), true);
        } else if (id == R.id.tv_evv_isp_service2_open) {
            performActionForEvvIspData(slot.getService2(), true);
        } else if (id == R.id.tv_evv_isp_service1_task_open) {
            // Loads the tasks already performed for the service before the task screen opens, so
            // the screen can choose view-only or editable mode.
            checkPerformedTasksForService(slot.getId(), currentSlotStaff.getSlotStaffId(), slot.getService1());
        } else if (id == R.id.tv_evv_isp_service2_task_open) {
            checkPerformedTasksForService(slot.getId(), currentSlotStaff.getSlotStaffId(), slot.getService2());
        }

    }

    /**
     * On success, passes the returned task list straight to startScheduleTaskActivityForService
     * along with the same service.
     */
    private void checkPerformedTasksForService(int slotId, int slotStaffId, IndividualService service) {
        scheduleService.retrievePerformedTasks(slotId, slotStaffId, service.getId(), new DefaultMessageHandler(this) {
            @Override
            public void onSuccess(Message msg) {
                super.onSuccess(msg);
                List<ScheduleTask> performedTasks = (List<ScheduleTask>) msg.obj;
                startScheduleTaskActivityForService(performedTasks, service);
            }
        });
    }

    /**
     * Packs client, program, slot, service and staff details into a TaskBundle. A slot without a
     * program gets an empty program text.
     */
    private void startScheduleTaskActivityForService(List<ScheduleTask> performedTasks, IndividualService service) {
        Intent intent = new Intent(this, ScheduleTaskActivity.class);
        intent.putExtra("extra_task_bundle",
                new TaskBundle(
                        slot.getClient().getDisplayNameWithIdNumber(),
                        slot.getProgram() != null ? ScheduleUtils.getFormattedProgramWithSiteName(slot.getProgram()) : "",
                        slot.getId(), service.getId(), service.getDescriptionWithCodeAndDate(),
                        currentSlotStaff.getSlotStaffId(),
                        currentSlotStaff != null ? currentSlotStaff.getFormattedNameWithTitleForForm() : "",
                        slot.getVersion(),
                        isShowTaskViewOnly(CollectionUtils.isNotEmpty(performedTasks))
                ));
        intent.putExtra("extra_performed_tasks", (Serializable) performedTasks);
        // Launched through resultForUpdatedSlotVersion so the slot it returns replaces this.slot.
        resultForUpdatedSlotVersion.launch(intent);
    }

    /**
     * View-only when the entry is edited, or when tasks were already performed and check-out is
     * done. Example: not edited, tasks present, check-out time set gives true; the same case
     * without a check-out time gives false, so the tasks stay editable.
     */
    private boolean isShowTaskViewOnly(boolean hasPerformedTasks) {
        return currentSlotStaff.isEdited() || (hasPerformedTasks && isCheckOutComplete());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the verification screens carry the updated slot under EXTRA_SLOT.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                resolveBundleSlot(data);
            }
        } else {
            if (resultCode == Activity.RESULT_OK) {
                // A reload request is checked before the check-in or check-out result, so when
                // both are present only the reload runs.
                if (data != null && data.getIntExtra(EXTRA_ACTION_RELOAD, -1) == REQ_ACTION_RELOAD) {
                    retrieveSingleSlot(slot.getId());
                } else if (data != null && (requestCode == REQ_ACTION_CHECK_IN || requestCode == REQ_ACTION_CHECK_OUT)) {
                    handleResult(data.getExtras());
                }
                // This reads slot as it stands now; a reload started just above completes later,
                // asynchronously.
                if (requestCode == REQ_ACTION_CHECK_OUT && slot.isIspDataCollectionRequired()) {
                    DialogBuilder.buildOkDialog(this, R.string.evv_isp_checkout_user_reminder_message, false).show();
                }
            }
            // A cancelled child screen can still ask for a reload, for example after the slot
            // changed on the server.
            if (resultCode == Activity.RESULT_CANCELED) {
                if (data != null && data.getIntExtra(EXTRA_ACTION_RELOAD, -1) == REQ_ACTION_RELOAD) {
                    retrieveSingleSlot(slot.getId());
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location updates restart on each resume unless the location service reports being
        // disabled.
        if (!locationService.isLocationServiceDisabled()) {
            locationService.startLocationUpdates(this);
        }
    }

    /**
     * Runs in two modes. With showIspData true it shows existing ISP data. With false it opens the
     * data-collection screen for new data. The staff id is looked up again from the slot and the
     * logged-in user, not read from currentSlotStaff.
     */
    private void performActionForEvvIspData(IndividualService service, boolean showIspData) {
        int ispProgramId = service.getIspProgramId();
        int slotStaffId = ScheduleUtils.getCurrentSlotStaff(slot, userContext.getLoggedInUser(this)).getSlotStaffId();
        int slotId = slot.getId();
        int serviceId = service.getId();
        scheduleService.retrieveEvvIspData(ispProgramId, slotStaffId, slotId, serviceId, showIspData,
                new DefaultMessageHandler(this) {
                    @Override
                    public void onSuccess(Message msg) {
                        super.onSuccess(msg);
                        IspData ispData = (IspData) msg.obj;
                        // A null payload ends the call with nothing shown.
                        if (ispData == null) {
                            return;
                        }

                        if (showIspData) {
                            log.debug("retrieveEvvIspData onSuccess. ispFormId={}", ispData.getFormId());
                            ScheduleUtils.showEvvIspData(AgendaRecordActivity.this, ispProgramId, ispData, true);
                        } else {
                            startActivityForCreatingEvvIspData(IspDataCollectionActivity.class, ispData, ispProgramId, slotStaffId, slotId, serviceId);
                        }
                    }

                    @Override
                    public void onFailure(ErrorDetails errorDetails) {
                        // Error code 14 with at least one global error shows the first such
                        // message and stops, in either mode.
                        if (errorDetails.getErrorCode() == 14 && CollectionUtils.isNotEmpty(errorDetails.getGlobalErrors())) {
                            String errorMessage = (String) errorDetails.getGlobalErrors().get(0);
                            DialogBuilder.buildOkDialog(AgendaRecordActivity.this, errorMessage).show();
                            return;
                        }
                        // In create mode, a failure that carries global errors opens the
                        // acknowledgement screen with no ISP data.
                        if (!showIspData && CollectionUtils.isNotEmpty(errorDetails.getGlobalErrors())) {
                            startActivityForCreatingEvvIspData(IspAcknowledgementActivity.class, null, ispProgramId, slotStaffId, slotId, serviceId);
                        } else if (showIspData && errorDetails.getErrorCode() == 6) {
                            performActionForEvvIspData(service, false);
                        } else {
                            super.onFailure(errorDetails);
                        }
                    }
                });
    }

    /**
     * Passes the program, staff, slot and service ids. The ISP data extra is added only when data
     * exists, as on the acknowledgement path it is null.
     */
    private void startActivityForCreatingEvvIspData(Class<? extends Activity> activity, IspData ispData, int ispProgramId, int slotStaffId, int slotId, int serviceId) {
        Intent intent = new Intent(this, activity);
        intent.putExtra(EXTRA_INTENT_FROM_SCHEDULING, true);
        intent.putExtra("isp_program_id", ispProgramId);
        intent.putExtra(EXTRA_EVV_SLOT_STAFF_ID, slotStaffId);
        intent.putExtra(EXTRA_EVV_SLOT_ID, slotId);
        intent.putExtra(EXTRA_EVV_SERVICE_ID, serviceId);
        if (ispData != null) {
            intent.putExtra(EXTRA_EVV_ISP_DATA, ispData);
        }
        // Started without a result callback, so this screen does not redraw when it returns.
        ActivityUtils.startActivity(this, intent);
    }

    /**
     * Calendar slots are never guarded. The submit button is exempt because clicking it saves the
     * edit, and so is a click accepted by slotAddressesNotEmpty.
     */
    private boolean shouldShowUnsavedDataDialog(View v) {
        if (slot.isCalendarSlot()) {
            return false;
        }
        return isCommentUpdated(viewBinding.edtComment.getText().toString().trim()) && v.getId() != R.id.btn_submit_comment && !slotAddressesNotEmpty(v);
    }

    private boolean slotAddressesNotEmpty(View v) {
        // True only for a click on program_details_container when either slot address is null.
        return v.getId() == R.id.program_details_container && (slot.getAddress1() == null || slot.getAddress2() == null);
    }

    /**
     * Verification screens return the updated slot under EXTRA_SLOT; a result without it leaves
     * the screen unchanged.
     */
    private void resolveBundleSlot(Intent data) {
        Bundle bundle = data.getExtras();
        if (bundle != null && bundle.containsKey(EXTRA_SLOT)) {
            handleResult((Slot) bundle.getSerializable(EXTRA_SLOT));
        }
    }

    /**
     * Builds the verification options from the slot's identification requirement, the config's
     * verifier types and the entry's current verifiedBy. The callback dismisses the sheet and then
     * opens the voice or signature screen; any other method only dismisses it.
     */
    private ClientVerificationOptionsBottomSheet createClientVerificationDialog() {
        return ClientVerificationOptionsBottomSheet.getInstance(
                slot.isVerifiedByIdentificationRequired(),
                mScheduleConfig.getVerifierTypeList(),
                currentSlotStaff.getVerifiedBy(),
                (dialog, selectedVerificationMethod, verifiedBy) -> {
                    dialog.dismiss();
                    switch (selectedVerificationMethod) {
                        case VOICE:
                            startActivityForVerification(ScheduleAudioRecordActivity.class, verifiedBy);
                            break;
                        case SIGNATURE:
                            startActivityForVerification(ScheduleSignatureActivity.class, verifiedBy);
                            break;
                    }
                }
        );
    }

    /**
     * Passes slot id, staff id, slot version and the identification requirement. verifiedBy is
     * added only when chosen, and the result returns through verificationLauncher.
     */
    private void startActivityForVerification(Class activity, String verifiedBy) {
        Intent intent = new Intent(getBaseContext(), activity);
        intent.putExtra("extra_key_slot_Id", slot.getId());
        intent.putExtra("extra_key_slot_staff_id", currentSlotStaff.getSlotStaffId());
        intent.putExtra("extra_key_api_version", slot.getVersion());
        intent.putExtra("extra_key_verified_by_required", slot.isVerifiedByIdentificationRequired());
        if (verifiedBy != null) {
            intent.putExtra("extra_key_verified_by_value", verifiedBy);
        }
        verificationLauncher.launch(intent);
    }

    /**
     * Must run after every change to slot and before updateView. The list is cleared first so
     * repeated calls do not add duplicate staff.
     */
    private void updateCurrentAndOtherSlotStaffs() {
        staffs.clear();
        currentSlotStaff = ScheduleUtils.getCurrentSlotStaff(slot, userContext.getLoggedInUser(this));
        staffs.addAll(ScheduleUtils.getOtherSlotStaffs(slot, currentSlotStaff));
    }

    /**
     * Calendar slots hide the check-in and check-out area and instead show the sorted staff list
     * and the calendar location.
     */
    private void updateCalendarSlotView() {
        bindAgendaHeader(slot, mScheduleConfig,
                ScheduleUtils.getCurrentSlotStaff(slot, userContext.getLoggedInUser(this)));
        viewBinding.checkinOutLayout.setVisibility(View.GONE);
        viewBinding.staffListLayout.setVisibility(View.VISIBLE);
        bindStaffList();
        setCalenderLocation();
    }

    private void bindStaffList() {
        List<String> staffNames = new ArrayList<>();
        for (SlotStaff staff : slot.getSlotStaffs()) {
            staffNames.add(staff.getDisplayNameWithTitle());
        }
        // Case-insensitive sort, so "adams" comes before "Baker" rather than after every
        // capitalised name.
        Collections.sort(staffNames, String.CASE_INSENSITIVE_ORDER);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.list_item_4, staffNames);
        viewBinding.staffList.setAdapter(adapter);
    }

    private void setCalenderLocation() {
        CalendarLocation calLocation = slot.getCalendarLocation();
        // The location row is hidden when the slot has no calendar location.
        if (calLocation == null) {
            viewBinding.calendarLocationLayout.setVisibility(View.GONE);
            return;
        }
        viewBinding.calenderLocation.setText(calLocation.getName());
        viewBinding.calendarLocationLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Redraws the non-calendar view in a fixed order: header, service time, verification, comment,
     * travel, then ISP and task links. After that it picks check-in and check-out layouts from the
     * completion state.
     */
    private void updateView() {
        bindAgendaHeader(slot, mScheduleConfig,
                ScheduleUtils.getCurrentSlotStaff(slot, userContext.getLoggedInUser(this)));

        updateServiceTime(slot, currentSlotStaff);
        updateClientVerificationUI();
        prepareCommentLayout(currentSlotStaff.isEdited());
        updateTravelInfo();
        updateIspDataAndTaskSection();

        // Edited entries show both recorded sections and drop the "add comment" prompt. When the
        // config disallows verifying edited slots, the verification controls are hidden and the
        // rest, including setVerifyButtonVisibility, is skipped.
        if (currentSlotStaff.isEdited()) {
            showCheckInData();
            showCheckOutData();
            viewBinding.tvLabelEdited.setVisibility(View.VISIBLE);
            viewBinding.preCommentLayout.setVisibility(View.GONE);

            if (!mScheduleConfig.isEditedSlotVerificationEnabled()) {
                hideVerificationOption();
                return;
            }
        }
        // Not checked in: both start prompts are shown, and check-out stays disabled until
        // check-in is done.
        if (!isCheckInComplete()) {
            showHideLayoutAction(SHOW_PRE_AND_HIDE_POST_CHECKIN);
            showHideLayoutAction(SHOW_PRE_AND_HIDE_POST_CHECKOUT);
            enableDisableView(viewBinding.preCheckOutLayoutText, false);
        } else if (!isCheckOutComplete()) {
            showCheckInData();
            enableDisableView(viewBinding.preCheckOutLayoutText, true);
            showHideLayoutAction(SHOW_PRE_AND_HIDE_POST_CHECKOUT);
            if (mScheduleConfig.isVerificationBeforeCheckoutEnabled() && slot.isIndividualBasedSlot()) {
                enableDisableView(viewBinding.tvAddClientVerification, true);
            }
        } else {
            showCheckInData();
            showCheckOutData();
            enableDisableView(viewBinding.tvAddClientVerification, true);
        }
        // Runs last so a config that disables verification hides those controls whatever the steps
        // above enabled.
        setVerifyButtonVisibility();
    }

    /**
     * Both ISP and task links stay hidden until check-in. They are also hidden before check-out
     * when the config disables ISP collection at that stage.
     */
    private void updateIspDataAndTaskSection() {
        boolean disableEvvIspBeforeCheckout = !isCheckOutComplete() && mScheduleConfig.isDisableIspDataCollectionBeforeCheckOut();
        if (!isCheckInComplete() || disableEvvIspBeforeCheckout) {
            viewBinding.layoutEvvIsp.setVisibility(View.GONE);
            viewBinding.layoutEvvIspTask.setVisibility(View.GONE);
            return;
        }
        viewBinding.layoutEvvIsp.setVisibility(View.VISIBLE);
        viewBinding.layoutEvvIspTask.setVisibility(View.VISIBLE);
        boolean showEvvIspData1 = slot.getService1() != null && slot.getService1().getIspProgramId() != null;
        // Service 2's ISP link appears only after check-out. Example: both services have an ISP
        // program and check-out is pending, so only service 1's link is shown.
        boolean showEvvIspData2 = slot.getService2() != null && slot.getService2().getIspProgramId() != null && isCheckOutComplete();
        if (showEvvIspData1 && !showEvvIspData2) {
            bindEvvIspServiceLabel(viewBinding.tvEvvIspService1Open);
        } else if (!showEvvIspData1 && showEvvIspData2) {
            bindEvvIspServiceLabel(viewBinding.tvEvvIspService2Open);
        } else if (showEvvIspData1) {
            bindEvvIspServiceLabel(viewBinding.tvEvvIspService1Open);
            bindEvvIspServiceLabel(viewBinding.tvEvvIspService2Open);
            viewBinding.evvIspServiceSeparator.setVisibility(View.VISIBLE);
        } else {
            viewBinding.layoutEvvIsp.setVisibility(View.GONE);
        }

        // Task links depend only on each service requiring tasks, not on check-out.
        boolean showEvvTask1 = slot.getService1() != null && slot.getService1().isTaskRequired();
        boolean showEvvTask2 = slot.getService2() != null && slot.getService2().isTaskRequired();
        boolean showEvvTaskSection = showEvvTask1 || showEvvTask2;
        viewBinding.layoutEvvIspTask.setVisibility(showEvvTaskSection ? View.VISIBLE : View.GONE);
        if (showEvvTask1) {
            bindEvvTaskServiceLabel(viewBinding.tvEvvIspService1TaskOpen);
        }
        if (showEvvTask2) {
            bindEvvTaskServiceLabel(viewBinding.tvEvvIspService2TaskOpen);
        }
        // The separator is shown only when both task links are visible.
        if (showEvvTask1 && showEvvTask2) {
            viewBinding.evvIspServiceTaskSeparator.setVisibility(View.VISIBLE);
        }
    }

    private void setVerifyButtonVisibility() {
        if(mScheduleConfig.isVerificationDisabled()) {
            viewBinding.tvLabelClientVerification.setVisibility(View.GONE);
            viewBinding.tvAddClientVerification.setVisibility(View.GONE);
        }
    }

    /**
     * With a single service the generic label replaces the layout's text; otherwise the layout's
     * own text stays.
     */
    private void bindEvvIspServiceLabel(TextView view) {
        if (ScheduleUtils.hasSingleService(slot, mScheduleConfig)) {
            view.setText(R.string.isp_data_for_service);
        }
        view.setVisibility(View.VISIBLE);
    }

    private void bindEvvTaskServiceLabel(TextView view) {
        if (ScheduleUtils.hasSingleService(slot, mScheduleConfig)) {
            view.setText(R.string.task_for_service);
        }
        view.setVisibility(View.VISIBLE);
    }

    private boolean isCheckInComplete() {
        // Check-in counts as done when the check-in time string is non-empty; isCheckOutComplete
        // applies the same rule to the check-out time.
        return StringUtils.isNotEmpty(currentSlotStaff.getCheckInTime());
    }

    private boolean isCheckOutComplete() {
        return StringUtils.isNotEmpty(currentSlotStaff.getCheckOutTime());
    }

    private void updateTravelInfo() {
        // The travel row is shown only when the entry has travel text.
        if (StringUtils.isEmpty(currentSlotStaff.getTravelInfo())) {
            viewBinding.layoutTravelInfo.setVisibility(View.GONE);
        } else {
            viewBinding.layoutTravelInfo.setVisibility(View.VISIBLE);
            viewBinding.tvTravelInfo.setText(currentSlotStaff.getTravelInfo());
        }
    }

    /**
     * Hides the add option and shows the done message in one of two styles. When identification is
     * required and a verified-by label exists, the title names the verifier and the subtitle names
     * the method. Otherwise the icon is tinted and the title joins the "verified with" text and
     * the method with a space.
     */
    private void updateUIAfterClientVerified(String verificationMethod) {
        hideVerificationOption();

        viewBinding.layoutMsgVerificationDone.setVisibility(View.VISIBLE);
        if (slot.isVerifiedByIdentificationRequired() && StringUtils.isNotEmpty(currentSlotStaff.getVerifiedByLabel())) {
            viewBinding.layoutMsgVerificationDone.setBackgroundColor(ThemeUtils.getThemeAttrColor(this, R.attr.colorVerificationBackground));
            viewBinding.tvVerificationTitle.setTextColor(ThemeUtils.getThemeAttrColor(this, R.attr.colorOnSurface));
            viewBinding.tvVerificationTitle.setText(getString(R.string.label_verified_by_s, currentSlotStaff.getVerifiedByLabel()));
            viewBinding.tvVerificationSubtitle.setText(getString(R.string.label_verification_method_s, verificationMethod));
            viewBinding.tvVerificationSubtitle.setVisibility(View.VISIBLE);
        } else {
            viewBinding.imageVerificationDone.setColorFilter(ThemeUtils.getThemeAttrColor(this, R.attr.colorVerificationIcon));
            viewBinding.tvVerificationTitle.setTextColor(ThemeUtils.getThemeAttrColor(this, R.attr.colorVerificationIcon));
            viewBinding.tvVerificationTitle.setText(StringUtils.joinWithDelimiter(" ", getString(R.string.label_verified_with), verificationMethod));
            viewBinding.tvVerificationSubtitle.setVisibility(View.GONE);
        }
    }

    private void hideVerificationOption() {
        viewBinding.tvLabelClientVerification.setVisibility(View.GONE);
        viewBinding.tvAddClientVerification.setVisibility(View.GONE);
    }

    private void updateUIBeforeClientVerification() {
        viewBinding.tvLabelClientVerification.setVisibility(View.VISIBLE);
        viewBinding.tvAddClientVerification.setVisibility(View.VISIBLE);
        viewBinding.layoutMsgVerificationDone.setVisibility(View.GONE);
    }

    private void updateClientVerificationUI() {
        // When a voice recording and a signature are both present, the voice recording wins.
        if (StringUtils.isNotEmpty(currentSlotStaff.getVoiceRecordingFileId())) {
            updateUIAfterClientVerified(getString(R.string.label_voice));
        } else if (StringUtils.isNotEmpty(currentSlotStaff.getSignatureImageId())) {
            updateUIAfterClientVerified(getString(R.string.signature));
        } else {
            updateUIBeforeClientVerification();
        }
    }

    /**
     * A null comment becomes "" first, so isCommentUpdated compares against "" and an empty editor
     * does not count as a change. The result is then one of three states: an existing comment
     * shown read-only, an edited entry with no comment hiding the section, or the "add comment"
     * prompt with an empty editor.
     */
    private void prepareCommentLayout(boolean disableCommentView) {

        if (currentSlotStaff.getComment() == null) {
            currentSlotStaff.setComment("");
        }
        if (!TextUtils.isEmpty(currentSlotStaff.getComment())) {
            bindCommentData(!disableCommentView);
        } else {
            if (disableCommentView) {
                viewBinding.tvLabelAgendaComment.setVisibility(View.GONE);
                viewBinding.postCommentLayout.setVisibility(View.GONE);
            } else {
                showHideLayout(viewBinding.preCommentLayout, viewBinding.postCommentLayout);
                viewBinding.edtComment.setText("");
            }
        }
    }

    /**
     * Used on the redirect path. An existing comment stays visible but cannot be edited or
     * resubmitted; with no comment, the whole comment area is hidden.
     */
    private void hideCommentLayout() {
        if (StringUtils.isNotEmpty(currentSlotStaff.getComment())) {
            viewBinding.edtComment.setEnabled(false);
            viewBinding.btnSubmitComment.setVisibility(View.GONE);
        } else {
            viewBinding.addCommentTextview.setVisibility(View.GONE);
            viewBinding.tvLabelAgendaComment.setVisibility(View.GONE);
            viewBinding.postCommentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the stored comment read-only with the button in edit mode. The button is enabled only
     * when showPostComment is true, which prepareCommentLayout passes as "not edited".
     */
    private void bindCommentData(boolean showPostComment) {
        showHideLayout(viewBinding.postCommentLayout, viewBinding.preCommentLayout);
        viewBinding.edtComment.setText(currentSlotStaff.getComment());
        viewBinding.edtComment.setEnabled(false);
        viewBinding.btnSubmitComment.setText(labelEdit);
        viewBinding.btnSubmitComment.setEnabled(showPostComment);
    }

    private void showCheckInData() {
        // Swaps the check-in prompt for the recorded data. The label carries the collection method
        // in parentheses when one exists.
        showHideLayoutAction(SHOW_POST_AND_HIDE_PRE_CHECKIN);
        viewBinding.tvLabelCheckIn.setText(getFormattedLabel(R.string.label_check_in, currentSlotStaff.getCheckInDataCollectionMethod()));
        viewBinding.checkInTime.setText(isCheckInComplete() ? currentSlotStaff.getCheckInTime() : "");
        ScheduleUtils.bindCheckInCheckOutLocationData(this, currentSlotStaff.getCheckInAddress(),
                currentSlotStaff.getCheckInLocation(), viewBinding.tvCheckInLocation);

        // Location type and check-in comment rows are set visible only when they have text.
        if (StringUtils.isNotEmpty(currentSlotStaff.getCheckInLocationType())) {
            viewBinding.checkinLocationType.setVisibility(View.VISIBLE);
            viewBinding.checkinLocationType.textView.setText(currentSlotStaff.getCheckInLocationType());
        }

        if (StringUtils.isNotEmpty(currentSlotStaff.getCheckInComment())) {
            viewBinding.tvCheckInComment.setVisibility(View.VISIBLE);
            viewBinding.tvCheckInComment.setText(currentSlotStaff.getCheckInComment());
        }
    }

    private void showCheckOutData() {
        showHideLayoutAction(SHOW_POST_AND_HIDE_PRE_CHECKOUT);
        viewBinding.tvLabelCheckOut.setText(getFormattedLabel(R.string.label_check_out, currentSlotStaff.getCheckOutDataCollectionMethod()));
        viewBinding.checkOutTime.setText(isCheckOutComplete() ? currentSlotStaff.getCheckOutTime() : "");
        ScheduleUtils.bindCheckInCheckOutLocationData(this, currentSlotStaff.getCheckOutAddress(),
                currentSlotStaff.getCheckOutLocation(), viewBinding.tvCheckOutLocation);

        if (StringUtils.isNotEmpty(currentSlotStaff.getCheckOutLocationType())) {
            viewBinding.checkoutLocationType.setVisibility(View.VISIBLE);
            viewBinding.checkoutLocationType.textView.setText(currentSlotStaff.getCheckOutLocationType());
        }

        // These Boolean flags are shown only when present; a null means the row stays as the
        // layout left it.
        if (currentSlotStaff.getResidingCaregiver() != null) {
            viewBinding.labelResidingCaregiver.setVisibility(View.VISIBLE);
            viewBinding.labelResidingCaregiver.setText(currentSlotStaff.getResidingCaregiver().equals(true) ? R.string.yes : R.string.no);
        }

        if (currentSlotStaff.getSecondaryStaff() != null) {
            viewBinding.labelSecondaryStaff.setVisibility(View.VISIBLE);
            viewBinding.labelSecondaryStaff.setText(currentSlotStaff.getSecondaryStaff().equals(true) ? R.string.yes : R.string.no);
        }

        if (StringUtils.isNotEmpty(currentSlotStaff.getRdRateLabel())) {
            viewBinding.rdRatesLabel.setVisibility(View.VISIBLE);
            viewBinding.rdRatesLabel.setText(currentSlotStaff.getRdRateLabel());
        }

        if (StringUtils.isNotEmpty(currentSlotStaff.getCheckOutComment())) {
            viewBinding.tvCheckOutComment.setVisibility(View.VISIBLE);
            viewBinding.tvCheckOutComment.setText(currentSlotStaff.getCheckOutComment());
        }
    }

    /**
     * Joins the label and the bracketed method with a space, for example the check-in label
     * followed by "(GPS)" when the method is "GPS".
     */
    private String getFormattedLabel(int stringId, String value) {
        return StringUtils.joinWithDelimiter(" ", getString(stringId), getFormattedDataCollectionMethod(value));
    }

    private String getFormattedDataCollectionMethod(String value) {
        // An empty or null method yields "", so no empty brackets appear.
        if (StringUtils.isEmpty(value)) {
            return "";
        }
        return StringUtils.joinWithDelimiter("", "(", value, ")");
    }

    private void enableDisableView(TextView view, boolean enable) {
        view.setEnabled(enable);
        // Enabled views use the link colour; disabled ones use the theme's surface text colour, so
        // they do not look clickable.
        view.setTextColor(enable ? ContextCompat.getColor(this, R.color.linked_text) : ThemeUtils.getThemeAttrColor(this, R.attr.colorOnSurface));
    }

    private void showHideLayout(View showLayout, View hideLayout) {
        showLayout.setVisibility(View.VISIBLE);
        hideLayout.setVisibility(View.GONE);
    }

    private void showHideLayoutAction(int whichLayoutToShow) {
        // Values other than the four mode constants change nothing.
        switch (whichLayoutToShow) {
            case SHOW_POST_AND_HIDE_PRE_CHECKIN:
                showHideLayout(viewBinding.postCheckInLayout, viewBinding.preCheckInLayoutText);
                break;
            case SHOW_PRE_AND_HIDE_POST_CHECKIN:
                showHideLayout(viewBinding.preCheckInLayoutText, viewBinding.postCheckInLayout);
                break;
            case SHOW_POST_AND_HIDE_PRE_CHECKOUT:
                showHideLayout(viewBinding.postCheckOutLayout, viewBinding.preCheckOutLayoutText);
                break;
            case SHOW_PRE_AND_HIDE_POST_CHECKOUT:
                showHideLayout(viewBinding.preCheckOutLayoutText, viewBinding.postCheckOutLayout);
                break;
        }
    }

    /**
     * Sends the trimmed comment with the staff id, slot id and the locally held slot version.
     */
    private void submitAgendaGeneralComment() {
        String comment = viewBinding.edtComment.getText().toString().trim();
        int slotStaffId = currentSlotStaff.getSlotStaffId();
        int apiVersion = slot.getVersion();
        int slotId = slot.getId();

        scheduleService.submitComment(comment, slotStaffId, apiVersion, slotId,
                new DefaultMessageHandler(this, false, false) {
                    @Override
                    public void onSuccess(Message msg) {
                        // The reply is the updated slot. The staff entries are rebuilt before
                        // updateView, which resets the comment area to read-only through
                        // prepareCommentLayout.
                        slot = (Slot) msg.obj;
                        updateCurrentAndOtherSlotStaffs();

                        DialogBuilder.buildOkDialog(AgendaRecordActivity.this,
                                R.string.msg_comment_saved_successfully).show();
                        updateView();
                    }

                    @Override
                    public void onFailure(ErrorDetails errorDetails) {
                        // Error code 9 shows the concurrency message, and OK reloads the slot.
                        // Error code 6 with at least one global error shows the first one, and OK
                        // closes the screen.
                        if (errorDetails.getErrorCode() == 9) {
                            handleConcurrencyAndGlobalError(
                                    getString(R.string.msg_scheduling_concurrency_error), ACTION_HANDLE_CONCURRENCY_ERROR);
                        } else if (errorDetails.getErrorCode() == 6
                                && errorDetails.getGlobalErrors().size() != 0) {
                            handleConcurrencyAndGlobalError(
                                    (String) errorDetails.getGlobalErrors().get(0), ACTION_HANDLE_GLOBAL_ERROR);
                        } else {
                            super.onFailure(errorDetails);
                        }
                    }
                });
    }

    /**
     * Shows the message in an OK dialog and applies the chosen action only when OK is pressed.
     */
    private void handleConcurrencyAndGlobalError(String message, int actionToBeHandled) {
        DialogBuilder.buildOkDialog(this, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (actionToBeHandled == ACTION_HANDLE_CONCURRENCY_ERROR) {
                    retrieveSingleSlot(slot.getId());

                } else if (actionToBeHandled == ACTION_HANDLE_GLOBAL_ERROR) {
                    finish();
                }
            }
        }).show();
    }


    /**
     * Unlocks the editor and puts the caret at the end of the stored comment. Submit starts
     * disabled, and onTextChanged enables it once the text differs.
     */
    private void prepareLayoutForSubmitComment() {
        viewBinding.edtComment.setEnabled(true);
        viewBinding.edtComment.requestFocus();
        if (currentSlotStaff.getComment() != null) {
            viewBinding.edtComment.setSelection(currentSlotStaff.getComment().length());
        }
        viewBinding.btnSubmitComment.setText(labelSubmit);
        viewBinding.btnSubmitComment.setEnabled(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Fetches the slot again by id. A slot whose status is "Deleted" closes the screen; any other
     * slot rebuilds the staff entries and redraws.
     */
    private void retrieveSingleSlot(int slotId) {
        scheduleService.retrieveSlot(slotId, new DefaultMessageHandler(this, true, false) {
            @Override
            public void onSuccess(Message msg) {
                slot = (Slot) msg.obj;
                if (slot.getStatus().equals(STATUS_DELETED)) {
                    finish();
                } else {
                    updateCurrentAndOtherSlotStaffs();
                    updateView();
                }
            }
        });
    }

    /**
     * Check-in and check-out screens return a Slot under EXTRA_SLOT_STAFF; a bundle without that
     * key is ignored.
     */
    private void handleResult(Bundle bundle) {
        if (bundle.containsKey(EXTRA_SLOT_STAFF)) {
            slot = (Slot) bundle.getSerializable(EXTRA_SLOT_STAFF);
            updateCurrentAndOtherSlotStaffs();
            updateView();
        }
    }

    private void handleResult(Slot slot) {
        // A missing slot leaves the screen unchanged.
        if (slot == null) {
            return;
        }
        this.slot = slot;
        updateCurrentAndOtherSlotStaffs();
        updateView();
    }

    private boolean isCommentUpdated(String text) {
        // Any difference from the stored comment counts. Against a null stored comment every text
        // would count, which is why prepareCommentLayout first turns null into "".
        return !text.equals(currentSlotStaff.getComment());
    }

    /**
     * Yes with a null view (back pressed) finishes the screen. Yes with a view discards the edit
     * by redrawing the comment area, then replays the original click.
     */
    private void showMsgForUnsavedData(final View v) {
        DialogBuilder.buildYesNoDialog(this, R.string.alert_msg_leave_without_saving, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (v == null) {
                    finish();
                } else {
                    prepareCommentLayout(false);
                    performOnClick(v);
                }
            }
        }).show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the current staff entry is saved here. The slot is not, which is why
        // resultForUpdatedSlotVersion writes the newer slot into the intent extras.
        outState.putSerializable(EXTRA_CURRENT_SLOT_STAFF, currentSlotStaff);
    }

    /**
     * The details screen receives the other staff entries, the slot, the config, the current entry
     * and the agenda date.
     */
    private void startAgendaDetailsActivity() {
        ActivityUtils.startActivity(this, new Intent(this, AgendaDetailsActivity.class)
                .putExtra("staff_list", (Serializable) staffs)
                .putExtra(EXTRA_SLOT, slot)
                .putExtra("object_user_schedule_config", mScheduleConfig)
                .putExtra(EXTRA_CURRENT_SLOT_STAFF, currentSlotStaff)
                .putExtra(EXTRA_DATE, selectedAgendaDate));
    }
}
