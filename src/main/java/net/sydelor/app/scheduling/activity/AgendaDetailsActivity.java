/*
 * Shows the details of one slot: the shared agenda header, a non-scrolling list of the slot's
 * staff, and the slot's agenda note. State arrives through intent extras read during
 * super.onCreate. Tapping an address row opens that location in maps.
 */
package net.sydelor.app.scheduling.activity;

import android.os.Bundle;
import android.view.View;

import java.util.List;

import javax.inject.Inject;

import net.sydelor.app.R;
import net.sydelor.app.databinding.SchedulingAgendaDetailsBinding;
import net.sydelor.app.scheduling.adapter.StaffListAdapter;
import net.sydelor.app.scheduling.domain.ScheduleConfig;
import net.sydelor.app.scheduling.domain.Slot;
import net.sydelor.app.scheduling.domain.SlotStaff;
import net.sydelor.app.scheduling.service.ScheduleService;
import net.sydelor.app.scheduling.util.ScheduleNoteHelper;
import net.sydelor.app.util.view.CustomRecyclerView;
import net.sydelor.app.util.view.ThemeUtils;

public class AgendaDetailsActivity extends AbstractScheduleActivity {

    public static final String EXTRA_STAFF_LIST = "staff_list";

    @Inject ScheduleService scheduleService;

    @Inject ScheduleNoteHelper scheduleNoteHelper;

    private SchedulingAgendaDetailsBinding viewBinding;

    private ScheduleConfig scheduleConfig;
    private SlotStaff currentSlotStaff;
    private List<SlotStaff> staffs;
    private Slot slot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme, injection and content view must come before super.onCreate. The parent looks up
        // the header in this layout and calls checkAndGetBundleExtras, which fills the slot and
        // config before the header is bound below.
        ThemeUtils.setApplicableAppTheme(this);

        getScheduleSubcomponent().inject(this);

        viewBinding = SchedulingAgendaDetailsBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());

        super.onCreate(savedInstanceState);

        bindAgendaHeader(slot, scheduleConfig, currentSlotStaff);

        setupStaffRecyclerView(viewBinding.list.recyclerView);

        // The header hides this icon only for calendar slots; this screen hides it for every slot.
        hideInfoIconInAgendaDetailHeader();

        scheduleNoteHelper.showAgendaNote(this, viewBinding.list.recyclerView, slot.getAgendaNote());
    }

    /**
     * Each extra is optional, and a missing key leaves its field null.
     */
    @Override
    public void checkAndGetBundleExtras(Bundle bundle) {
        if (bundle.containsKey(EXTRA_STAFF_LIST)) {
            staffs = (List<SlotStaff>) bundle.getSerializable(EXTRA_STAFF_LIST);
        }

        if (bundle.containsKey("slot")) {
            slot = (Slot) bundle.getSerializable("slot");
        }

        if (bundle.containsKey("object_user_schedule_config")) {
            scheduleConfig = (ScheduleConfig) bundle.getSerializable("object_user_schedule_config");
        }

        if (bundle.containsKey("current_slot_staff")) {
            currentSlotStaff = (SlotStaff) bundle.getSerializable("current_slot_staff");
        }
    }

    /**
     * Dispatches taps on the two address rows to the start or end location; taps on other views
     * are ignored.
     */
    public void performOnClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.tv_schedule_address_1) {
            openSlotLocationOnGoogleMap(slot.getAddress1(), slot.getLocation1());
        } else if (viewId == R.id.tv_schedule_address_2) {
            openSlotLocationOnGoogleMap(slot.getAddress2(), slot.getLocation2());
        }
    }

    private void hideInfoIconInAgendaDetailHeader() {
        viewBinding.schedulingAgendaDetailsHeader.ivInfoStaffList.setVisibility(View.GONE);
    }

    /**
     * Nested scrolling is disabled on the list, and an empty message covers slots with no staff.
     */
    private void setupStaffRecyclerView(CustomRecyclerView customRecyclerView) {
        customRecyclerView.enableDivider(false);

        customRecyclerView.setAdapter(new StaffListAdapter(scheduleConfig, scheduleService, slot,
                staffs, this));

        customRecyclerView.setEmptyMessage(getResources().getString(R.string.msg_no_staff_available));

        customRecyclerView.setNestedScrollingEnabled(false);
    }
}
