/*
 * Loads the logged-in staff's slots for one day and reacts to date changes, taps and returning
 * child screens. onCreate injects, picks the day from saved state or today, and shows an empty
 * list. The schedule config is fetched first, and its callback decides which create actions show
 * before loading the slots. Each load asks the server for three days, keeps the slots of the
 * selected day and refills the shared slots list, whose order the tap handler relies on. A reply
 * that arrives after the user has moved to another day is discarded, and every return from a child
 * screen reloads the day.
 */
package net.sydelor.app.scheduling.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.sydelor.app.R;
import net.sydelor.app.common.domain.Country;
import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.app.common.util.helper.MenuHelper;
import net.sydelor.app.common.util.view.ItemClickSupport;
import net.sydelor.app.databinding.SchedulingAgendaListBinding;
import net.sydelor.app.offline.database.OfflineRepository;
import net.sydelor.app.scheduling.activity.selfscheduling.SelfSchedulingActivity;
import net.sydelor.app.scheduling.adapter.AgendaListAdapter;
import net.sydelor.app.scheduling.domain.ScheduleConfig;
import net.sydelor.app.scheduling.domain.Slot;
import net.sydelor.app.scheduling.service.ScheduleService;
import net.sydelor.app.scheduling.util.ScheduleUtils;
import net.sydelor.app.scheduling.util.UserScheduleConfigRetrieveTask;
import net.sydelor.app.util.AddressUtils;
import net.sydelor.app.util.DateTimeUtils;
import net.sydelor.core.analytics.Logger;
import net.sydelor.core.model.Login;
import net.sydelor.core.preferences.UserContext;

/**
 * The Scheduling/EVV module's first screen: the logged-in staff's slots of one day. The date
 * changer moves a day back or forward; a tap on a slot opens its record. When the schedule config
 * allows it, the staff can also check in to a new slot (self check-in) or schedule one.
 */
public class AgendaListActivity extends ScheduleBaseActivity {
    private static final Logger log = Logger.getLogger(AgendaListActivity.class);

    /**
     * Key under which selectedDate survives recreation; onSaveInstanceState always writes it, so
     * the restore in onCreate finds it.
     */
    private static final String KEY_SELECTED_DATE = "selected_date";
    /**
     * Pattern of the date string handed to self scheduling, unlike the DATE_FORMAT strings used
     * for the adapter and the request.
     */
    private static final String EVENT_DATE_FORMAT = "MMM dd, yyyy";

    @Inject
    ScheduleService scheduleService;

    @Inject
    CommonService commonService;

    @Inject
    OfflineRepository offlineRepository;

    @Inject
    UserContext userContext;

    private SchedulingAgendaListBinding viewBinding;
    private AgendaListAdapter adapter;
    private ScheduleConfig scheduleConfig;
    /**
     * One list shared by the adapter and the click listener: showSlots clears and refills it, so a
     * clicked position always indexes the slots the list shows.
     */
    private final List<Slot> slots = new ArrayList<>();
    /**
     * The day shown, as yyyyMMdd (the form the record screen takes under "date").
     */
    private int selectedDate;

    /**
     * One launcher per child flow, each created with that flow's request code from
     * AgendaRecordActivity.
     */
    private final ActivityResultLauncher<Intent> recordLauncher =
            createActivityLauncher(AgendaRecordActivity.REQ_ACTION_CHECK_IN);
    private final ActivityResultLauncher<Intent> selfCheckInLauncher =
            createActivityLauncher(AgendaRecordActivity.REQ_ACTION_SELF_CHECK_IN);
    private final ActivityResultLauncher<Intent> selfSchedulingLauncher =
            createActivityLauncher(AgendaRecordActivity.REQ_ACTION_SELF_SCHEDULING);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so the injected fields are already set while the
        // base class's onCreate runs.
        getScheduleSubcomponent().inject(this);
        super.onCreate(savedInstanceState);

        viewBinding = SchedulingAgendaListBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        setTitle(R.string.title_module_scheduling);

        // A recreated screen keeps the day the user had moved to; a fresh one starts on today.
        selectedDate = savedInstanceState != null
                ? savedInstanceState.getInt(KEY_SELECTED_DATE)
                : DateTimeUtils.getDateInt(new Date());

        Login loggedInUser = userContext.getLoggedInUser(this);
        // The first adapter has no slots and no upcoming start time, so the empty view shows until
        // the config and the day's slots arrive.
        adapter = new AgendaListAdapter(slots, loggedInUser, null, offlineRepository,
                DateTimeUtils.dateIntToStr(selectedDate, DateTimeUtils.DATE_FORMAT));
        viewBinding.list.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.list.recyclerView.setEmptyView(viewBinding.list.emptyView);
        viewBinding.list.recyclerView.setEmptyMessage(getString(R.string.msg_no_slot_found));
        viewBinding.list.recyclerView.setAdapter(adapter);
        ItemClickSupport.addTo(viewBinding.list.recyclerView)
                .setOnItemClickListener((recyclerView, position, v) -> openSlot(slots.get(position)));

        viewBinding.dateChanger.datePrevious.setOnClickListener(v -> changeDate(-1));
        viewBinding.dateChanger.dateNext.setOnClickListener(v -> changeDate(1));
        viewBinding.btnCreateSlot.setOnClickListener(v -> startSelfCheckIn());
        viewBinding.btnSelfScheduling.setOnClickListener(v -> startSelfScheduling());
        // Hidden until the config arrives, so no create action can be tapped before scheduleConfig
        // is set.
        viewBinding.cardCreateSlot.setVisibility(View.GONE);

        // Location updates start here because self scheduling reads the current location from
        // locationService.
        listenForLocationUpdates(getString(R.string.title_module_scheduling));
        loadAddressLookups();

        // The config decides which actions the screen offers, so the slots are loaded after it.
        new UserScheduleConfigRetrieveTask(this, scheduleService, config -> {
            scheduleConfig = config;
            // scheduleConfig must be assigned first: updateCreateSlotActions reads it without a
            // null check.
            updateCreateSlotActions();
            retrieveAgendaList();
        });
    }

    /**
     * The states (an asset) and the server's countries that AddressUtils needs to turn the
     * geocoder's answer into the check-in/out address; loaded once per process.
     */
    private void loadAddressLookups() {
        AddressUtils.initializeStates(this);
        // A non-null country map means an earlier screen already loaded it, so the request is
        // skipped; the states are set up on every call.
        if (AddressUtils.getCountries() != null) {
            return;
        }
        commonService.getCountryList(new DefaultMessageHandler(this, false, true) {
            @Override
            public void onSuccess(Message msg) {
                // Keyed by country name; if two countries shared a name, the later id would win.
                Map<String, Integer> countries = new HashMap<>();
                for (Country country : (List<Country>) msg.obj) {
                    countries.put(country.getName(), country.getId());
                }
                AddressUtils.setCountries(countries);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuHelper.addMenuItems(new int[]{MenuHelper.MENU_ITEM_ID_DASHBOARD,
                MenuHelper.MENU_ITEM_ID_LOGOUT}, menu, this);
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_SELECTED_DATE, selectedDate);
    }

    private void updateCreateSlotActions() {
        // Self check-in is offered when at least one schedule type allows it; the card holding
        // both buttons shows if either action does.
        boolean selfCheckIn = !scheduleConfig.getFormattedSelfCheckInAbleScheduleTypes().isEmpty();
        boolean selfScheduling = scheduleConfig.isSelfSchedulingEnabled();

        viewBinding.btnCreateSlot.setVisibility(selfCheckIn ? View.VISIBLE : View.GONE);
        viewBinding.btnSelfScheduling.setVisibility(selfScheduling ? View.VISIBLE : View.GONE);
        viewBinding.cardCreateSlot.setVisibility(selfCheckIn || selfScheduling ? View.VISIBLE : View.GONE);
    }

    private void changeDate(int days) {
        Calendar calendar = DateTimeUtils.getCalenderInstance();
        calendar.setTime(DateTimeUtils.createDate(selectedDate));
        // Calendar rolls over months and years, so stepping forward from the last day of a month
        // lands on the first of the next.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        selectedDate = DateTimeUtils.getDateInt(calendar.getTime());

        retrieveAgendaList();
    }

    /**
     * Asks for the day before through the day after, so that a slot that started the evening
     * before and runs into the selected day is listed too (with the previous-day marker); only
     * slots that start or end within the selected day are kept.
     */
    private void retrieveAgendaList() {
        // The header changes at once while the reply comes later, which is why the callback checks
        // requestedDate.
        viewBinding.dateChanger.date.setText(DateTimeUtils.dateIntToStr(selectedDate));

        String selectedDateStr = DateTimeUtils.dateIntToStr(selectedDate, DateTimeUtils.DATE_FORMAT);
        Calendar calendar = DateTimeUtils.getCalenderInstance();
        calendar.setTime(DateTimeUtils.createDate(selectedDate));
        // Worked example: for a selected day D the calendar goes to D - 1 for startDate, then adds
        // 2 to reach D + 1 for endDate.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        String startDate = DateTimeUtils.format(calendar, DateTimeUtils.DATE_FORMAT);
        calendar.add(Calendar.DAY_OF_MONTH, 2);
        String endDate = DateTimeUtils.format(calendar, DateTimeUtils.DATE_FORMAT);

        Login loggedInUser = userContext.getLoggedInUser(this);
        // Captured so the callback compares the day it asked for with the day shown when the reply
        // comes.
        final int requestedDate = selectedDate;

        scheduleService.retrieveAgendaList(loggedInUser.getId(), startDate, endDate,
                new DefaultMessageHandler(this) {
                    @Override
                    public void onSuccess(Message msg) {
                        // A reply for a day the user has already left is dropped.
                        if (requestedDate != selectedDate) {
                            return;
                        }

                        List<Slot> result = (List<Slot>) msg.obj;
                        log.debug("retrieveAgendaList onSuccess. listSize={}", result.size());

                        List<Slot> daySlots = new ArrayList<>();
                        for (Slot slot : result) {
                            if (ScheduleUtils.isSlotInRange(slot, selectedDateStr)) {
                                daySlots.add(slot);
                            }
                        }
                        showSlots(daySlots, selectedDateStr);
                    }
                });
    }

    private void showSlots(List<Slot> daySlots, String selectedDateStr) {
        // Refilled in place rather than replaced, as the click listener and the adapters hold this
        // same list.
        slots.clear();
        slots.addAll(daySlots);

        // A new adapter is built because the upcoming start time is only passed through its
        // constructor.
        adapter = new AgendaListAdapter(slots, userContext.getLoggedInUser(this),
                getUpcomingSlotStartTime(daySlots), offlineRepository, selectedDateStr);
        viewBinding.list.recyclerView.setAdapter(adapter);
    }

    /**
     * The start time of the first slot that has not started yet, which the list highlights.
     */
    private String getUpcomingSlotStartTime(List<Slot> daySlots) {
        Date now = new Date();
        for (Slot slot : daySlots) {
            // Starts that do not parse in the 12-hour format give null and are skipped; the first
            // later start in list order wins.
            Calendar start = DateTimeUtils.parse(slot.getStartDateTime(), DateTimeUtils.DATE_TIME_FORMAT_12H);
            if (start != null && start.getTime().after(now)) {
                return slot.getStartDateTime();
            }
        }
        // Null when every slot has started or none parses, the same value the first adapter got.
        return null;
    }

    private void openSlot(Slot slot) {
        // The record screen gets the slot, the day as yyyyMMdd and the config under the same key
        // that startSelfCheckIn uses.
        Intent intent = new Intent(this, AgendaRecordActivity.class)
                .putExtra(AgendaRecordActivity.EXTRA_SLOT, slot)
                .putExtra(AgendaRecordActivity.EXTRA_DATE, selectedDate)
                .putExtra("object_user_schedule_config", scheduleConfig);
        recordLauncher.launch(intent);
    }

    private void startSelfCheckIn() {
        Intent intent = new Intent(this, ScheduleSelfCheckInActivity.class)
                .putExtra("object_user_schedule_config", scheduleConfig)
                .putExtra(AgendaRecordActivity.EXTRA_DATE, selectedDate);
        selfCheckInLauncher.launch(intent);
    }

    private void startSelfScheduling() {
        // Self scheduling gets the config, the current location from locationService, the staff's
        // time zone and the day in EVENT_DATE_FORMAT.
        SelfSchedulingActivity.Companion.startForResult(this, selfSchedulingLauncher, scheduleConfig,
                locationService.getCurrentLocation(), userContext.getLoggedInUser(this).getTz(),
                DateTimeUtils.dateIntToStr(selectedDate, EVENT_DATE_FORMAT));
    }

    /**
     * Whatever a child screen saved (a check-in or check-out, a self check-in, a new slot), the
     * day's list is fetched again so the change shows.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Without a config the screen is still waiting for it, and its callback will load the
        // list; otherwise the reload runs whatever the result code was.
        if (scheduleConfig != null) {
            retrieveAgendaList();
        }
    }
}
