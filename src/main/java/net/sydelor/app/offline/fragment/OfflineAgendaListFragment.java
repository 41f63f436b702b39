/*
 * Shows the locally stored offline slots in a list, lets the user add a slot by typing its id,
 * record check-in and check-out events tagged with the device location, and remove slots that have
 * no events by swiping left. onCreateView binds the views, then reads the slots and their saved
 * events from OfflineRepository, attaches each event to its slot, sorts the result and hands it to
 * the adapter; in parallel it loads the location-type choices from an offline config entry.
 * Tapping a row checks location access, decides between check-in and check-out, collects location
 * type, residing-caregiver and secondary-staff answers in a bottom sheet, and saves the event from
 * a single background thread. Those answers are held in fields shared between the bottom sheet
 * callback and the save step.
 */
package net.sydelor.app.offline.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.location.Location;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import net.sydelor.app.R;
import net.sydelor.app.common.database.DefaultDbResult;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.view.ItemClickSupport;
import net.sydelor.app.offline.activity.OfflineBaseActivity;
import net.sydelor.app.offline.adapter.OfflineAgendaListAdapter;
import net.sydelor.app.offline.database.OfflineRepository;
import net.sydelor.app.offline.fragment.dialog.OfflineAgendaInputBottomSheet;
import net.sydelor.app.offline.util.OfflineSlotIdMasking;
import net.sydelor.app.offline.util.OfflineUtils;
import net.sydelor.app.scheduling.domain.EvvLocationType;
import net.sydelor.app.util.CollectionUtils;
import net.sydelor.app.util.LocationUtils;
import net.sydelor.app.util.PermissionHandler;
import net.sydelor.app.util.StringUtils;
import net.sydelor.app.util.view.CustomRecyclerView;
import net.sydelor.app.util.view.DialogBuilder;
import net.sydelor.app.util.view.ThemeUtils;
import net.sydelor.app.util.view.Utils;
import net.sydelor.core.analytics.Logger;
import net.sydelor.core.common.ObjectMapper;
import net.sydelor.core.db.model.EventType;
import net.sydelor.core.db.model.OfflineConfig;
import net.sydelor.core.db.model.OfflineSlot;
import net.sydelor.core.db.model.OfflineSlotEvent;

public class OfflineAgendaListFragment extends Fragment implements View.OnClickListener {
    private static final Logger log = Logger.getLogger(OfflineAgendaListFragment.class);

    /**
     * Cap on stored events: the save task refuses a new event once the repository count is 200 or
     * more, so a count of 199 still allows one more save.
     */
    private static final int MAX_OFFLINE_SLOT_EVENT = 200;
    /**
     * Characters the slot id field accepts; the dash lets the masking watcher insert separators,
     * which are stripped again before the id is saved.
     */
    private static final String VALID_OFFLINE_SLOT_ID_CHARACTERS = "0123456789-";
    /**
     * Digit length of a slot id; the input filter allows this plus 3, so 15 characters in all,
     * which leaves room for the separators the mask inserts.
     */
    private static final int MAX_OFFLINE_SLOT_ID_LENGTH = 12;

    @Inject
    OfflineRepository databaseManager;
    @Inject
    LocationService locationService;
    @Inject
    PermissionHandler permissionHandler;

    private AppCompatButton btnAddNewOfflineSlot;
    private OfflineAgendaListAdapter adapter;
    /**
     * Null until the first successful load; afterwards it is the same sorted list passed to
     * adapter.updateList, so adapter positions index into it directly in updateListWithHighlight.
     */
    private List<OfflineSlot> slots;
    private CustomRecyclerView recyclerView;
    private TextView tvOfflineTimeZone;
    private TextView recyclerEmptyView;

    /**
     * Filled in place, cleared and refilled, by loadOfflineConfig and passed to the adapter and
     * the bottom sheet; while it is empty, a missing location type is never reported.
     */
    private final List<EvvLocationType> evvLocationTypeList = new ArrayList<>();
    /**
     * Answers from the latest bottom sheet submission, read by getMissingFieldAlerts and
     * getEventData; only selectedLocationType is reset after a save, the two Boolean answers stay
     * until the next submission overwrites them.
     */
    private EvvLocationType selectedLocationType;
    private Boolean residingCaregiver;
    private Boolean secondaryStaff;

    /**
     * One worker thread, so the count check and save request of each event run one after another
     * in submission order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * The host must be an OfflineBaseActivity, or the cast throws ClassCastException; injection
     * here has to happen before onCreateView, which already uses databaseManager.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((OfflineBaseActivity) (context)).getOfflineSubcomponent().inject(this);
    }

    @Override
    public void onDestroy() {
        // After shutdown, tasks already queued still run, but any new execute call is rejected
        // with RejectedExecutionException.
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        log.debug("onCreateView()");
        View rootView = inflater.inflate(R.layout.fragment_offline_agenda_list, container, false);

        btnAddNewOfflineSlot = rootView.findViewById(R.id.btn_add_new_offline_slot);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        tvOfflineTimeZone = rootView.findViewById(R.id.tv_offline_time_zone);
        recyclerEmptyView = rootView.findViewById(R.id.empty_view);
        btnAddNewOfflineSlot.setOnClickListener(this);

        // configureRecyclerView must run first because it creates the adapter that the
        // asynchronous load callbacks, the swipe handler and loadOfflineConfig all call into.
        configureRecyclerView();
        showTimeZone();
        fetchDataAndUpdateUi();
        enableSwipe();
        loadOfflineConfig();

        return rootView;
    }

    private void configureRecyclerView() {
        recyclerView.setEmptyView(recyclerEmptyView);
        recyclerView.setEmptyMessage(getString(R.string.msg_no_offline_slots));

        // The adapter starts empty; rows arrive later from fetchDataAndUpdateUi's asynchronous
        // callbacks.
        adapter = new OfflineAgendaListAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        registerRecyclerViewItemClick();
    }

    private void showTimeZone() {
        tvOfflineTimeZone.setText(
                getString(R.string.msg_time_zone, TimeZone.getDefault().getID())
        );
    }

    /**
     * Parses the stored config value as a list of EvvLocationType, using a Gson TypeToken to keep
     * the element type, and gives the list to the adapter.
     */
    private void loadOfflineConfig() {
        databaseManager.getOfflineConfig(
                OfflineUtils.getOfflineConfigKey("EvvLocationType"),
                new DefaultDbResult<>(requireActivity()) {
                    @Override
                    public void onSuccess(OfflineConfig offlineConfig) {
                        super.onSuccess(offlineConfig);

                        // Clearing before adding means a repeated load replaces the choices
                        // instead of appending duplicates.
                        evvLocationTypeList.clear();
                        evvLocationTypeList.addAll(
                                (Collection<EvvLocationType>) new ObjectMapper().readValue(offlineConfig.getValue(), new TypeToken<List<EvvLocationType>>() {}.getType())
                        );
                        adapter.setEvvLocationTypeList(evvLocationTypeList);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_new_offline_slot:
                showAddSlotDialog();
                break;
        }
    }

    private void registerRecyclerViewItemClick() {
        // A tap goes on only when checkLocationPermission returns true; otherwise that method asks
        // for permission or starts location updates and the tap is dropped, so the user must tap
        // again.
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener((recyclerView, position, v) -> {
            if (checkLocationPermission()) {
                performCheckInCheckOut(position);
            }
        });
    }

    /**
     * Chooses by which events the slot already has: neither shows the option dialog, only a
     * check-out goes to check-in, only a check-in goes to check-out, and both just shows a done
     * message. For example, a slot with a check-in and no check-out goes straight to check-out.
     */
    private void performCheckInCheckOut(int position) {
        OfflineSlot slot = adapter.getItem(position);

        if (slot.getCheckIn() == null && slot.getCheckOut() == null) {
            createCheckInCheckOutDialog(slot, position).show();
            return;
        }

        if (slot.getCheckIn() == null) {
            performCheckIn(slot, position);
            return;
        }

        if (slot.getCheckOut() == null) {
            performCheckOut(slot, position);
            return;
        }

        Snackbar.make(btnAddNewOfflineSlot, R.string.msg_offline_checkin_checkout_done, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * The dialog is not cancelable, so it closes only through one of its three buttons; each
     * button dismisses it before starting its action.
     */
    private Dialog createCheckInCheckOutDialog(OfflineSlot slot, int position) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_layout_offline_checkin_checkout_option);

        AppCompatButton btnCheckIn = dialog.findViewById(R.id.btn_option_checkin);
        AppCompatButton btnCheckOut = dialog.findViewById(R.id.btn_option_checkout);
        AppCompatButton btnLater = dialog.findViewById(R.id.btn_option_later);

        btnCheckIn.setOnClickListener(v -> {
            dialog.dismiss();
            performCheckIn(slot, position);
        });
        btnCheckOut.setOnClickListener(v -> {
            dialog.dismiss();
            performCheckOut(slot, position);
        });
        btnLater.setOnClickListener(v -> dialog.dismiss());

        return dialog;
    }

    private void performCheckIn(OfflineSlot slot, int position) {
        prepareEventData(slot, position, EventType.CHECK_IN, getString(R.string.label_check_in));
    }

    /**
     * Looks up the attestation config first: when onSuccess delivers a config, its text is shown
     * in a yes/no dialog and only Yes goes on to event preparation; the no-argument onSuccess path
     * skips the prompt and prepares the event directly.
     */
    private void performCheckOut(OfflineSlot slot, int position) {
        databaseManager.getOfflineConfig(OfflineUtils.getOfflineConfigKey("AttestationMessage"),
                new DefaultDbResult<>(requireActivity(), true) {
                    @Override
                    public void onSuccess(OfflineConfig offlineConfig) {
                        super.onSuccess(offlineConfig);
                        DialogBuilder.buildYesNoDialog(getActivity(), offlineConfig.getValue(), false,
                                (dialogInterface, i) -> prepareEventData(slot, position, EventType.CHECK_OUT, getString(R.string.label_check_out)),
                                null).show();
                    }

                    @Override
                    public void onSuccess() {
                        super.onSuccess();
                        prepareEventData(slot, position, EventType.CHECK_OUT, getString(R.string.label_check_out));
                    }
                });
    }

    /**
     * Stops before opening the bottom sheet when there is no usable location; the location is read
     * again in getEventData when the event is actually built.
     */
    private void prepareEventData(OfflineSlot slot, int position, EventType action, String eventActionLabel) {
        if (validateCurrentLocation() == null) {
            return;
        }

        var bottomSheet = OfflineAgendaInputBottomSheet.getInstance(
                action,
                eventActionLabel,
                evvLocationTypeList,
                slot,
                getCurrentLocation(),
                (sheet, locationType, isResidingCaregiver, isSecondaryStaff) -> {
                    // The answers are stored in fields before the check because
                    // getMissingFieldAlerts reads residingCaregiver and secondaryStaff from the
                    // fields, not from the callback arguments.
                    selectedLocationType = locationType;
                    residingCaregiver = isResidingCaregiver;
                    secondaryStaff = isSecondaryStaff;

                    List<String> missingFields = getMissingFieldAlerts(locationType, slot, action);

                    if (missingFields.isEmpty()) {
                        sheet.dismiss();
                        startOfflineSlotEventSave(slot, position, action);
                    } else {
                        // Declining only cancels the alert, so the sheet stays open and the user
                        // can still fill in the missing field.
                        var alertMessage = prepareMissingFieldsAlertBody(missingFields, eventActionLabel);

                        DialogBuilder.buildYesNoDialog(
                                getActivity(),
                                alertMessage,
                                false,
                                (dialog, which) -> {
                                    sheet.dismiss();
                                    startOfflineSlotEventSave(slot, position, action);
                                },
                                (dialog, which) -> dialog.cancel()
                        ).show();
                    }
                }
        );

        bottomSheet.show(requireActivity().getSupportFragmentManager(), "OfflineAgendaInputBottomSheet");
    }

    /**
     * Returns at most one entry, in priority order: location type, then residing caregiver, then
     * secondary staff. Location type counts as missing for both event types whenever choices
     * exist; the other two count only on check-out. For example, a check-out with no location type
     * and no caregiver answer yields just the location type label.
     */
    private List<String> getMissingFieldAlerts(EvvLocationType locationType, OfflineSlot slot, EventType event) {
        List<String> missingFields = new ArrayList<>();

        boolean isLocationTypeMissing = !evvLocationTypeList.isEmpty() && locationType == null;
        boolean isResidingCaregiverMissing = isFieldMissing(slot.getResidingCaregiverRequired(), residingCaregiver, event);
        boolean isSecondaryStaffMissing = isFieldMissing(slot.getSecondaryStaffIdentificationRequired(), secondaryStaff, event);

        if (isLocationTypeMissing) {
            missingFields.add(getString(R.string.location_type));
        } else if (isResidingCaregiverMissing) {
            missingFields.add(getString(R.string.residing_caregiver));
        } else if (isSecondaryStaffMissing) {
            missingFields.add(getString(R.string.secondary_staff));
        }

        return missingFields;
    }

    private boolean isFieldMissing(Boolean fieldRequired, Boolean fieldValue, EventType eventAction) {
        // A required flag of null counts as not required; the field is missing only when the flag
        // is TRUE, no answer was given and the event is a check-out.
        return Boolean.TRUE.equals(fieldRequired) && fieldValue == null && eventAction == EventType.CHECK_OUT;
    }

    /**
     * Joins the labels with ", " and puts the localized "and" before the last one. For A, B, C the
     * counter goes 2, 1, 0 after each label, giving "A, B and C"; a single label gets no
     * separator.
     */
    private String prepareMissingFieldsAlertBody(List<String> missingFields, String eventActionLabel) {
        var andSeparator = ", ";
        var requiredFields = new StringBuilder();

        var count = missingFields.size();

        for (String field : missingFields) {
            requiredFields.append(field);
            if (--count > 0) {
                var fieldSeparator = count == 1 ? " " + getString(R.string.and) + " " : andSeparator;
                requiredFields.append(fieldSeparator);
            }
        }

        return getString(R.string.confirmation_if_evv_fields_not_selected_x_x, eventActionLabel, requiredFields.toString());
    }

    /**
     * Builds the event on the calling thread, where location and answers are read, then on the
     * executor checks the count limit, fills in type, slot id and location type and requests the
     * save; the slot row changes only after a successful save.
     */
    private void startOfflineSlotEventSave(OfflineSlot slot, int position, EventType eventType) {
        var offlineSlotEvent = getEventData();
        if (offlineSlotEvent == null) {
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The count is read on the worker thread, so the limit dialog has to be posted
                // back to the UI thread.
                if (databaseManager.getOfflineSlotEventItemCount() >= MAX_OFFLINE_SLOT_EVENT) {
                    requireActivity().runOnUiThread(() ->
                            DialogBuilder.buildOkDialog(
                                    getActivity(),
                                    R.string.msg_dialog_alert_offline_new_event_max_limit_violation,
                                    false
                            ).show()
                    );

                    return;
                }

                offlineSlotEvent.setEventType(eventType.getEvent());
                offlineSlotEvent.setSlotId(slot.getSlotId());

                // Clearing the selection here keeps one slot's location type from carrying over to
                // the next save; a null selection leaves the event's location type unset.
                if (selectedLocationType != null) {
                    offlineSlotEvent.setLocationType(selectedLocationType.getValue());
                    // resetting to null
                    selectedLocationType = null;
                }

                databaseManager.saveOfflineSlotEvent(offlineSlotEvent, new DefaultDbResult<>(requireActivity(), true) {
                    @Override
                    public void onSuccess(OfflineSlotEvent item) {
                        super.onSuccess(item);

                        // Attaching the saved event to the in-memory slot means the next tap on
                        // this row takes the following step without reloading from the repository.
                        if (eventType == EventType.CHECK_IN) {
                            slot.setCheckIn(offlineSlotEvent);
                        } else if (eventType == EventType.CHECK_OUT) {
                            slot.setCheckOut(offlineSlotEvent);
                        }

                        updateListWithHighlight(position);
                    }
                });
            }
        });
    }

    /**
     * Three outcomes: no permission requests it with code 101 and returns false; permission with
     * the location service enabled returns true; permission with the service disabled starts
     * location updates and returns false.
     */
    private boolean checkLocationPermission() {
        if (!permissionHandler.hasLocationPermission(getActivity())) {
            permissionHandler.requestLocationPermission(getActivity(), 101);
        } else if (permissionHandler.hasLocationPermission(getActivity()) && !locationService.isLocationServiceDisabled()) {
            return true;
        } else {
            locationService.startLocationUpdates(requireActivity());
        }

        return false;
    }

    /**
     * Returns null when validateCurrentLocation rejects the fix, which makes
     * startOfflineSlotEventSave abort; the caregiver and secondary-staff answers may be copied in
     * as null.
     */
    private OfflineSlotEvent getEventData() {
        var location = validateCurrentLocation();
        if (location == null) {
            return null;
        }

        var offlineSlotEvent = new OfflineSlotEvent();

        offlineSlotEvent.setLatitude(LocationUtils.getFormattedLocationData(location.getLatitude()));
        offlineSlotEvent.setLongitude(LocationUtils.getFormattedLocationData(location.getLongitude()));

        // eventTimeStamp and eventId both take the current time
        offlineSlotEvent.setEventTimestamp(OfflineUtils.getCurrentTime());
        offlineSlotEvent.setEventId(OfflineUtils.getCurrentTime());

        // The offline user id is read from shared preferences at build time.
        offlineSlotEvent.setOfflineUserId(OfflineUtils.getOfflineUserIdFromSharedPreference());
        offlineSlotEvent.setResidingCaregiver(residingCaregiver);
        offlineSlotEvent.setSecondaryStaff(secondaryStaff);

        return offlineSlotEvent;
    }

    /**
     * Rejects a missing fix and any fix from a mock provider, showing a dialog in each case;
     * callers treat null as a reason to stop.
     */
    private Location validateCurrentLocation() {
        var location = getCurrentLocation();

        if (location == null) {
            DialogBuilder.buildOkDialog(getActivity(), R.string.msg_location_not_found)
                    .show();
            return null;
        }

        if (location.isFromMockProvider()) {
            DialogBuilder.buildOkDialog(getActivity(), R.string.msg_invalid_location)
                    .show();
            return null;
        }

        return location;
    }

    private Location getCurrentLocation() {
        return locationService.getCurrentLocation();
    }

    /**
     * A negative index is ignored. Otherwise the flag is set on the entry in slots, so this relies
     * on slots having the same order as the adapter list.
     */
    private void updateListWithHighlight(int slotIndex) {
        if (slotIndex < 0) {
            return;
        }

        slots.get(slotIndex).setHighlight(true);
        adapter.updateListItem(slotIndex, slots.get(slotIndex));
        recyclerView.scrollToPosition(slotIndex);
    }

    /**
     * The buttons get null listeners and are rewired in onShow because AlertDialog dismisses
     * itself when a builder-set button is tapped; overriding the click listener lets OK keep the
     * dialog open on invalid input.
     */
    private void showAddSlotDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireContext());
        alertDialogBuilder.setTitle(R.string.msg_alert_dialog_title_enter_slot_id);
        alertDialogBuilder.setMessage(R.string.msg_alert_enter_offline_slot);

        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are in raw pixels, not density-independent units.
        params.setMargins(50, 0, 50, 50);

        EditText edtAddOfflineSlot = new EditText(getContext());
        edtAddOfflineSlot.setBackground(AppCompatResources.getDrawable(requireContext(), R.drawable.shape_edit_text));
        edtAddOfflineSlot.setHint(R.string.label_slot_id);
        edtAddOfflineSlot.setHintTextColor(ThemeUtils.getThemeAttrColor(
                requireContext(), R.attr.editTextHintColor)
        );
        edtAddOfflineSlot.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_OFFLINE_SLOT_ID_LENGTH + 3)});
        edtAddOfflineSlot.setInputType(InputType.TYPE_CLASS_NUMBER);
        edtAddOfflineSlot.setKeyListener(DigitsKeyListener.getInstance(VALID_OFFLINE_SLOT_ID_CHARACTERS));
        edtAddOfflineSlot.addTextChangedListener(new OfflineSlotIdMasking());

        container.addView(edtAddOfflineSlot, params);
        alertDialogBuilder.setView(container);

        alertDialogBuilder.setPositiveButton(R.string.ok, null);
        alertDialogBuilder.setNegativeButton(R.string.cancel, null);

        AlertDialog dialog = alertDialogBuilder.create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OfflineSlot offlineSlot = new OfflineSlot();
                        offlineSlot.setCreatedAtTimeStamp(OfflineUtils.getCurrentTime());
                        // Every non-digit is removed, so dashes added by the mask are never
                        // stored; for example "1234-5678" becomes "12345678".
                        String slotId = edtAddOfflineSlot.getText().toString().replaceAll("\\D", "");

                        if (StringUtils.isEmpty(slotId)) {
                            String error = getString(R.string.msg_validation_empty_slot_id_entry);
                            edtAddOfflineSlot.setError(error);
                            return;
                        }

                        offlineSlot.setSlotId(slotId);

                        int slotIndex = adapter.getPosition(slotId);

                        // Two-step handling of a duplicate id: the first OK sets the already-added
                        // error and highlights the existing row, and a second OK, while that same
                        // error text is still set, closes the dialog without saving.
                        if (slotIndex >= 0 &&
                                getString(R.string.msg_validation_slot_added_already).equals(edtAddOfflineSlot.getError())) {  // slot added before
                            Utils.clearFocusAndHideKeyboard(getActivity(), dialog.getCurrentFocus());
                            dialog.dismiss();
                            return;
                        } else if (slotIndex >= 0) {  // duplicate slot added
                            edtAddOfflineSlot.setError(getString(R.string.msg_validation_slot_added_already));
                            edtAddOfflineSlot.requestFocus();
                            updateListWithHighlight(slotIndex);
                            return;
                        }

                        // After a successful save the whole list is reloaded from the repository
                        // and the new slot is highlighted by its id.
                        databaseManager.saveOfflineSlot(offlineSlot,
                                new DefaultDbResult<>(requireActivity()) {
                                    @Override
                                    public void onSuccess(OfflineSlot item) {
                                        super.onSuccess(item);
                                        Utils.clearFocusAndHideKeyboard(getActivity(), dialog.getCurrentFocus());
                                        dialog.dismiss();
                                        fetchDataAndUpdateUi(slotId, true);
                                    }
                                });
                    }
                });

                negative.setOnClickListener(v -> {
                    Utils.clearFocusAndHideKeyboard(getActivity(), dialog.getCurrentFocus());
                    dialog.dismiss();
                });
            }
        });

        dialog.show();
    }

    private void fetchDataAndUpdateUi() {
        fetchDataAndUpdateUi(null, false);
    }

    /**
     * Reads the slots, then the events, in nested callbacks; when the slot list is null or empty,
     * the adapter is not updated. When highlight is true, the position of slotId is looked up
     * after updateList, so it matches the new sorted order.
     */
    private void fetchDataAndUpdateUi(String slotId, boolean highlight) {
        databaseManager.getOfflineSlots(new DefaultDbResult<OfflineSlot>(requireActivity()) {
            @Override
            public void onSuccess(List<? extends OfflineSlot> offlineSlots) {
                super.onSuccess(offlineSlots);
                slots = (List<OfflineSlot>) offlineSlots;

                if (CollectionUtils.isNotEmpty(slots)) {
                    databaseManager.getOfflineSlotEvents(new DefaultDbResult<OfflineSlotEvent>(requireActivity()) {
                        @Override
                        public void onSuccess(List<? extends OfflineSlotEvent> events) {
                            super.onSuccess(events);

                            // The merge returns slots in HashMap order, so the sort by
                            // OfflineSlot's natural ordering is what fixes the display order.
                            slots = getFormattedSlots(slots, (List<OfflineSlotEvent>) events);
                            Collections.sort(slots);
                            adapter.updateList(slots);

                            if (highlight) {
                                updateListWithHighlight(adapter.getPosition(slotId));
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Indexes slots by slot id, so a later slot with the same id replaces an earlier one, then
     * attaches each check-in and check-out event to its slot; for each type, a later event
     * overwrites an earlier one and other event types are ignored. A null event list returns the
     * input list unchanged.
     */
    private List<OfflineSlot> getFormattedSlots(List<OfflineSlot> slots, List<OfflineSlotEvent> events) {
        if (events == null) {
            return slots;
        }

        var slotIdToSlotMap = new HashMap<String, OfflineSlot>();

        for (var slot : slots) {
            slotIdToSlotMap.put(slot.getSlotId(), slot);
        }

        for (var event : events) {
            switch (event.getType()) {
                case CHECK_IN:
                    slotIdToSlotMap.get(event.getSlotId())
                            .setCheckIn(event);
                    break;

                case CHECK_OUT:
                    slotIdToSlotMap.get(event.getSlotId())
                            .setCheckOut(event);
                    break;
            }
        }

        return new ArrayList<>(slotIdToSlotMap.values());
    }

    private void enableSwipe() {
        // Only left swipes are enabled and dragging is disabled; the position of the row being
        // drawn is kept in a field so onSwiped knows which slot was swiped.
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            private int adapterPosition;
            private final int size = getResources().getDimensionPixelSize(R.dimen.size_swipe_text_label);

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                View itemView = viewHolder.itemView;
                adapterPosition = viewHolder.getAdapterPosition();
                Paint p = new Paint();
                p.setColor(getResources().getColor(R.color.delete));
                // dX is negative while swiping left, so the rectangle covers the revealed strip;
                // with the right edge at 1080 and dX of -300 it spans 780 to 1080.
                RectF background = new RectF(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
                c.drawRect(background, p);

                p.setColor(Color.WHITE);
                p.setTextSize(size);
                p.setAntiAlias(true);
                String text = getString(R.string.msg_remove_from_offline);
                // The label starts 16 pixels inside the strip, and adding half the text size to
                // the center line roughly centers the baseline vertically.
                c.drawText(text, background.left + 16, background.centerY() + size / 2, p);
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                if (direction == ItemTouchHelper.LEFT) {
                    OfflineSlot slot = adapter.getItem(adapterPosition);

                    // A slot with any event cannot be removed; notifyItemChanged redraws the
                    // swiped row back in place.
                    if (slot.getCheckIn() != null || slot.getCheckOut() != null) {
                        Snackbar.make(recyclerView, getString(R.string.msg_slot_cannot_be_deleted), Snackbar.LENGTH_LONG)
                                .show();
                        adapter.notifyItemChanged(adapterPosition);
                    } else {
                        showRemoveConfirmationDialog(slot, adapterPosition);
                    }
                }
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * The title is empty. Remove deletes the slot from the repository and drops the row only after
     * success; a failure or Don't remove redraws the row so it returns from its swiped state.
     */
    private void showRemoveConfirmationDialog(OfflineSlot slot, int adapterPosition) {
        DialogBuilder.buildYesNoDialogWithCustomLabels(getActivity(),
                "",
                getString(R.string.msg_offline_slot_delete, OfflineUtils.getFormattedOfflineSlotId(slot.getSlotId())),
                getString(R.string.label_remove),
                getString(R.string.label_dont_remove),
                false,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        databaseManager.removeOfflineSlot(slot.getSlotId(),
                                new DefaultDbResult<>(requireActivity()) {
                                    @Override
                                    public void onSuccess() {
                                        super.onSuccess();
                                        adapter.removeItem(adapterPosition);

                                        String successMessage = getString(R.string.msg_slot_has_been_removed_from_offline,
                                                OfflineUtils.getFormattedOfflineSlotId(slot.getSlotId()));
                                        Snackbar.make(recyclerView, successMessage, Snackbar.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onFailure(Exception e) {
                                        super.onFailure(e);
                                        adapter.notifyItemChanged(adapterPosition);
                                    }
                                });
                    }
                },
                (dialogInterface, which) -> adapter.notifyItemChanged(adapterPosition)).show();
    }
}
