/*
 * Base activity for schedule screens that fills a shared agenda header from a Slot. onCreate binds
 * the header view, hands the intent extras to the subclass through checkAndGetBundleExtras, and
 * then styles the toolbar. Subclasses must therefore set a content view containing the header
 * before calling super.onCreate, and call bindAgendaHeader afterwards. bindAgendaHeader picks rows
 * by slot kind, checked in the order calendar, program-based, staff service and otherwise client
 * service. It then fills the addresses, service time, form id, image and title. bindService always
 * shows its row, while bindLabelValue hides rows whose value is empty.
 */
package net.sydelor.app.scheduling.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import net.sydelor.app.R;
import net.sydelor.app.common.domain.Client;
import net.sydelor.app.common.domain.GeoAddress;
import net.sydelor.app.common.domain.GeoLocation;
import net.sydelor.app.common.domain.Program;
import net.sydelor.app.common.service.ClientImageStore;
import net.sydelor.app.common.util.helper.MenuHelper;
import net.sydelor.app.databinding.SchedulingAgendaDetailsHeaderBinding;
import net.sydelor.app.scheduling.domain.ScheduleConfig;
import net.sydelor.app.scheduling.domain.Slot;
import net.sydelor.app.scheduling.domain.SlotStaff;
import net.sydelor.app.scheduling.util.ScheduleUtils;
import net.sydelor.app.util.DateTimeUtils;
import net.sydelor.app.util.StringUtils;
import net.sydelor.app.util.media.ImageUtils;

public abstract class AbstractScheduleActivity extends ScheduleBaseActivity {

    /**
     * Binding for the header that belongs to the subclass layout; it is looked up by id rather
     * than inflated here.
     */
    private SchedulingAgendaDetailsHeaderBinding viewBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // findViewById only finds the header if the subclass has already called setContentView.
        viewBinding = SchedulingAgendaDetailsHeaderBinding.bind(findViewById(R.id.scheduling_agenda_details_header));

        Bundle bundle = getIntent().getExtras();
        // Subclasses load their slot and config here, before any header binding they do after this
        // method returns.
        checkAndGetBundleExtras(bundle);
        setupToolbar();
    }

    public abstract void checkAndGetBundleExtras(Bundle bundle);

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuHelper.addMenuItems(new int[]{201, 202},
                menu, this);
        return true;
    }

    /**
     * A location is required; the address only supplies the label, which falls back to a
     * not-specified message when the address is absent or empty. Without a location, a short toast
     * is shown instead.
     */
    protected void openSlotLocationOnGoogleMap(GeoAddress address, GeoLocation location) {
        if (location != null) {
            String formattedAddress;
            if (address == null || TextUtils.isEmpty(address.getFormattedAddress())) {
                formattedAddress = getResources().getString(R.string.msg_address_not_specified);
            } else {
                formattedAddress = address.getFormattedAddress();
            }

            ScheduleUtils.openLocationOnGoogleMap(this, location.getLatitude(),
                    location.getLongitude(),
                    formattedAddress);
        } else {
            Toast.makeText(this, getResources().getString(R.string.msg_location_not_found), Toast.LENGTH_SHORT).show();
        }
    }

    protected void bindAgendaHeader(Slot slot, ScheduleConfig scheduleConfig, SlotStaff slotStaff) {
        Client client = slot.getClient();

        Program slotProgram = slot.getProgram();

        // clientName holds the service-time text from getServiceTime. It is the title fallback
        // when the slot has no client, program or staff service.
        String clientName = ScheduleUtils.getServiceTime(slot, slotStaff, this);

        // Hidden up front so that only the staff-service branch, which rebinds it, shows the
        // travel row.
        viewBinding.tvTravelSchedule.setVisibility(View.GONE);

        bindIvrPhoneNumberToView(slot);

        // Calendar slots hide the staff-list icon and the billable row, and show the program row
        // only when a program name is present.
        if (slot.isCalendarSlot()) {
            viewBinding.ivInfoStaffList.setVisibility(View.GONE);
            viewBinding.tvBillable.setVisibility(View.GONE);
            bindLabelValue(viewBinding.tvProgramName, R.string.label_program,
                    slotProgram != null ? slotProgram.getName() : "");
        } else if (slot.isProgramBasedSlot()) {
            viewBinding.tvBillable.setVisibility(View.GONE);
        } else if (slot.isStaffServiceSlot()) {
            // Staff-service slots are expected to carry a staff service, since its name is read
            // without a null check.
            bindService(viewBinding.service1, R.string.staff_service, slot.getStaffService().getName());
            bindService(viewBinding.tvTravelSchedule, R.string.travel_schedule,
                    getString(slot.isTravel() ? R.string.yes : R.string.no));

            bindLabelValue(viewBinding.selfCheckedIn, R.string.label_self_checked_in,
                    slot.isSelfCheckedIn() ? getString(R.string.yes) : "");

            viewBinding.tvBillable.setVisibility(View.GONE);
            viewBinding.tvProgramName.setVisibility(View.GONE);
        } else {
            // Remaining slots describe client services. The first service row is labelled plainly
            // unless more than one service is in play.
            int serviceHeader = R.string.label_service;

            // With more than a single service, the rows switch to numbered labels and both
            // durations are shown; for example, "30" becomes "30" followed by the minutes string.
            // These rows stay visible even when their values are empty.
            if (!ScheduleUtils.hasSingleService(slot, scheduleConfig)) {
                serviceHeader = R.string.label_service1;

                String serviceTwo = slot.getService2() != null ? slot.getService2().getDescriptionWithCodeAndDate() : "";
                bindService(viewBinding.service2, R.string.label_service2, serviceTwo);

                bindService(viewBinding.service1Duration, R.string.label_service1_duration,
                        getFormattedDuration(slot.getDurationForService1()));
                bindService(viewBinding.service2Duration, R.string.label_service2_duration,
                        getFormattedDuration(slot.getDurationForService2()));
            }

            // The first service row is hidden only when it has no description and multi-service is
            // off. With multi-service on, it is shown even if empty.
            if ((slot.getService1() == null || StringUtils.isEmpty(slot.getService1().getDescriptionWithCodeAndDate()))
                    && !scheduleConfig.isMultiServiceEnabled()) {
                viewBinding.service1.setVisibility(View.GONE);
            } else {
                viewBinding.service1.setVisibility(View.VISIBLE);
                bindService(viewBinding.service1, serviceHeader, slot.getService1() != null ?
                        slot.getService1().getDescriptionWithCodeAndDate() : "");
            }

            bindLabelValue(viewBinding.tvProgramName, R.string.label_program, slotProgram != null ?
                    ScheduleUtils.getFormattedProgramWithSiteName(slotProgram) : "");

            bindLabelValue(viewBinding.tvBillable, R.string.billable,
                    getString(slot.isBillable() ? R.string.yes : R.string.no));

            bindLabelValue(viewBinding.selfCheckedIn, R.string.label_self_checked_in,
                    slot.isSelfCheckedIn() ? getString(R.string.yes) : "");
        }

        bindSlotAddresses(viewBinding.tvScheduleAddress1, slot.getAddress1(),
                slot.getLocation1(), R.string.label_slot_start_address);
        bindSlotAddresses(viewBinding.tvScheduleAddress2, slot.getAddress2(),
                slot.getLocation2(), R.string.label_slot_end_address);

        updateServiceTime(slot, slotStaff);

        viewBinding.tvSlotFormId.setText(slot.getFormId());

        setCircleImageView(slot);

        // Runs last because it may hide the program row or the service-time row that was set
        // above.
        setAgendaHeaderTitleAndSubtitle(slot.isStaffServiceSlot(), slotStaff, client, slotProgram, clientName);
    }

    /**
     * Rebinds only the service-time row, so subclasses can refresh the time without rebinding the
     * rest of the header.
     */
    protected void updateServiceTime(Slot slot, SlotStaff slotStaff) {
        viewBinding.tvServiceTime.setText(ScheduleUtils.getServiceTime(slot, slotStaff, this));
    }

    private void bindIvrPhoneNumberToView(Slot slot) {
        if (slot != null && StringUtils.isNotEmpty(slot.getIvrPhone())) {
            ScheduleUtils.colorizeLabel(viewBinding.tvIvrPhoneNumber, getString(R.string.label_ivr_phone_number),
                    slot.getIvrPhone());
            viewBinding.tvIvrPhoneNumber.setVisibility(View.VISIBLE);
        } else {
            viewBinding.tvIvrPhoneNumber.setVisibility(View.GONE);
        }
    }

    private void bindService(TextView textView, int stringId, String text) {
        ScheduleUtils.colorizeLabel(textView, getString(stringId), text);
        textView.setVisibility(View.VISIBLE);
    }

    private void bindLabelValue(TextView textView, int stringId, String text) {
        if (StringUtils.isNotEmpty(text)) {
            ScheduleUtils.colorizeLabel(textView, getString(stringId), text);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * An empty duration gives an empty string; "45" becomes "45" followed by the minutes string.
     */
    private String getFormattedDuration(String duration) {
        return StringUtils.isEmpty(duration) ? "" : StringUtils.joinWithDelimiter(" ",
                duration, getString(R.string.minutes));
    }

    /**
     * A formatted address takes precedence. With only coordinates, the row shows a prompt to open
     * the map; with neither, the row is hidden.
     */
    private void bindSlotAddresses(TextView textView, GeoAddress address, GeoLocation location,
                                   int labelId) {
        if (address != null) {
            textView.setVisibility(View.VISIBLE);
            ScheduleUtils.colorizeLabel(textView, getString(labelId), address.getFormattedAddress());
        } else if (location != null) {
            textView.setVisibility(View.VISIBLE);
            ScheduleUtils.colorizeLabel(textView, getString(labelId), getString(R.string.msg_open_slot_location_in_map));
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Only runs if the layout has a toolbar with this id. Its subtitle is the "date" int extra
     * converted by dateIntToStr, and that extra is 0 when missing.
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.action_bar);
        if (toolbar != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            toolbar.setLayoutParams(params);

            toolbar.setTitleTextAppearance(this, R.style.TextAppearance_Sydelor_Title);
            toolbar.setSubtitle(DateTimeUtils.dateIntToStr(getIntent().getIntExtra("date", 0)));
            toolbar.setSubtitleTextAppearance(this, R.style.TextAppearance_Sydelor_SubTitle);

            // setAccessibilityHeading exists only from API 28, so older devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                toolbar.setAccessibilityHeading(true);
            }
        }
    }

    /**
     * Title priority is client, then program, then staff service. A client with an id number also
     * gets an id line, formed by joining the id label and the number with a space.
     */
    private void setAgendaHeaderTitleAndSubtitle(boolean isStaffServiceSlot, SlotStaff slotStaff, Client client,
                                                 Program slotProgram, String clientName) {
        String clientIdAndNumber = "";
        String clientAndServiceTimeSubTitle = clientName;

        if (client != null) {
            clientAndServiceTimeSubTitle = client.getFormattedNameForForm();

            if (StringUtils.isNotEmpty(client.getIdNumber())) {
                clientIdAndNumber = StringUtils.joinWithDelimiter(" ", getString(R.string.id),
                        client.getIdNumber());
            }
        } else if (slotProgram != null) {
            clientAndServiceTimeSubTitle = String.format(getString(R.string.title_with_subtitle_inline),
                    slotProgram.getName(), slotProgram.getSiteName());
            // The program already appears in the title, so the separate program row is hidden.
            viewBinding.tvProgramName.setVisibility(View.GONE);
        } else if (isStaffServiceSlot) {
            clientAndServiceTimeSubTitle = slotStaff.getFormattedNameWithTitleForForm();
        } else {
            // With nothing else to name, the service-time text stays as the title, so the separate
            // service-time row is hidden.
            viewBinding.tvServiceTime.setVisibility(View.GONE);
        }

        viewBinding.tvClientName.setText(clientAndServiceTimeSubTitle);

        ScheduleUtils.bindText(viewBinding.clientId, clientIdAndNumber);
    }

    /**
     * Non-client kinds get a fixed drawable, with program-based checked first. Client slots load
     * their image asynchronously by client id, so they need a non-null client.
     */
    private void setCircleImageView(Slot slot) {
        if (slot.isProgramBasedSlot()) {
            setClientImage(R.drawable.program_only_image);
        } else if (slot.isStaffServiceSlot()) {
            setClientImage(R.drawable.staff_only_image);
        } else if (slot.isCalendarSlot()) {
            setClientImage(R.drawable.calendar_only_image);
        } else {
            ClientImageStore.retrieveImage(this, slot.getClient().getId(),
                    ((clientId, drawable) -> viewBinding.clientImage.setImageDrawable(drawable)));
        }
    }

    /**
     * Converts the drawable to a bitmap before setting it on the image view.
     */
    private void setClientImage(int drawableId) {
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), drawableId, null);
        Bitmap bitmap = ImageUtils.getBitmap(drawable);
        viewBinding.clientImage.setImageBitmap(bitmap);
    }
}
