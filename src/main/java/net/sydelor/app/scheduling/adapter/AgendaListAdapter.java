/*
 * Binds a list of scheduling slots into agenda cards, each showing a name, service lines, a start
 * time and status indicators. onBindViewHolder reads the slot and the logged-in user's staff
 * entry, then fills the holder. The start-time color is decided on a single background thread that
 * checks the offline store and posts the color back to the UI thread. getCellStatusMap turns a
 * slot's check-in state into an indicator color and an action label, used by the vertical
 * indicator and by outside callers. Context and activity are captured in onCreateViewHolder, so
 * binding relies on a holder having been created first.
 */
package net.sydelor.app.scheduling.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.sydelor.app.R;
import net.sydelor.app.common.domain.Client;
import net.sydelor.app.common.domain.Program;
import net.sydelor.app.offline.database.OfflineRepository;
import net.sydelor.app.offline.util.OfflineUtils;
import net.sydelor.app.scheduling.domain.IndividualService;
import net.sydelor.app.scheduling.domain.Slot;
import net.sydelor.app.scheduling.domain.SlotStaff;
import net.sydelor.app.util.StringUtils;
import net.sydelor.app.util.view.ThemeUtils;
import net.sydelor.app.util.view.adapter.BasicListAdapter;
import net.sydelor.app.util.view.adapter.ViewHolder;
import net.sydelor.core.model.Login;

import static net.sydelor.app.scheduling.util.ScheduleUtils.bindText;
import static net.sydelor.app.scheduling.util.ScheduleUtils.getCurrentSlotStaff;
import static net.sydelor.app.scheduling.util.ScheduleUtils.getFormattedTimeString;
import static net.sydelor.app.scheduling.util.ScheduleUtils.getServiceTime;
import static net.sydelor.app.scheduling.util.ScheduleUtils.isSlotFromYesterday;

public class AgendaListAdapter extends BasicListAdapter<Slot, AgendaListAdapter.SlotViewHolder> {

    /**
     * Keys of the map returned by getCellStatusMap; callers read the action label and the
     * indicator color through them.
     */
    public static final String TEXT_RECORD_ACTION = "text_record_action";
    public static final String COLOR_RECORD_INDICATOR = "record_indicator_color";

    /**
     * Action labels stored under TEXT_RECORD_ACTION; View marks a calendar slot or one with
     * nothing left to record.
     */
    public static final String ACTION_CHECK_IN = "Check-In";
    public static final String ACTION_CHECK_OUT = "Check-Out";
    public static final String ACTION_VIEW_AGENDA = "View";

    /**
     * Hex colors for the vertical indicator, parsed with Color.parseColor: pending check-in,
     * calendar slot, checked in but not out, and complete or edited.
     */
    private static final String COLOR_AGENDA_ALL_PENDING = "#3691b0";
    private static final String COLOR_AGENDA_CALENDAR_TYPE = "#e580ff";
    private static final String COLOR_AGENDA_NEED_WORK = "#ffbb00";
    private static final String COLOR_AGENDA_COMPLETE = "#37ae39";

    /**
     * Runs the offline-slot lookups off the UI thread, one at a time; it is shut down on detach
     * and replaced on the next attach.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    private List<Slot> slots;
    /**
     * Single map reused by every getAgendaStatusMap call.
     */
    private Map<String, String> cellRecordStatusMap;
    private Context context;
    private Activity activity;
    private Login loggedInUser;
    private OfflineRepository offlineDatabaseManager;

    /**
     * Start time of the slot that gets the upcoming highlight, compared by exact string equality
     * in getBackgroundColor.
     */
    private String upcomingSlotStartTime;
    /**
     * Date handed to isSlotFromYesterday to decide whether the previous-day indicator shows.
     */
    private String selectedDate;

    public AgendaListAdapter(List<Slot> slots, Login loggedInUser,
                             String upcomingSlotStartTime,
                             OfflineRepository offlineDatabaseManager,
                             String selectedDate) {
        super(slots);

        // The list read by position in onBindViewHolder and getCellStatusMap.
        this.slots = slots;
        this.loggedInUser = loggedInUser;
        this.upcomingSlotStartTime = upcomingSlotStartTime;
        this.cellRecordStatusMap = new HashMap<>();
        this.offlineDatabaseManager = offlineDatabaseManager;
        this.selectedDate = selectedDate;
    }

    @Override
    public SlotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.agenda_list_item, parent, false);

        // Binding needs resources, theme colors and runOnUiThread, so both are taken from the
        // inflated view; the cast requires the parent's context to be an Activity.
        context = view.getContext();
        activity = (Activity) context;

        return new SlotViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A shut-down executor rejects new tasks, so reattaching after onDetachedFromRecyclerView
        // needs a fresh one.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Lets queued lookups finish but accepts no new ones until onAttachedToRecyclerView
        // replaces it.
        executor.shutdown();
    }

    @Override
    public void onBindViewHolder(final SlotViewHolder holder, int position) {

        Slot slot = slots.get(position);
        Client client = slot.getClient();
        Program program = slot.getProgram();

        // The logged-in user's entry drives both the service time text and the verification
        // indicator.
        SlotStaff slotStaff = getCurrentSlotStaff(slot, loggedInUser);
        String serviceTime = getServiceTime(slot, slotStaff, context);

        holder.cardView.setCardBackgroundColor(getBackgroundColor(slot));

        // Staff service slots show the staff service name in the first service line; other slots
        // show service1's description with code and date.
        if (slot.isStaffServiceSlot()) {
            bindText(holder.service1,
                    slot.getStaffService() != null ? slot.getStaffService().getName() : "");

        } else {
            bindServiceText(holder.service1, slot.getService1());
        }

        bindServiceText(holder.service2, slot.getService2());
        bindText(holder.tvProgramName, program != null ? program.getName() : "");

        holder.tvServiceTime.setText(serviceTime);
        // Reset on every bind because setCellTitleAndSubtitle hides it when the service time
        // becomes the name, and holders are reused.
        holder.tvServiceTime.setVisibility(View.VISIBLE);

        holder.tvStartTime.setText(getFormattedTimeString(slot.getStartDateTime()));

        // Only the color change is posted back to the UI thread. A slot already stored offline
        // gets color_already_exist_offline_slot, and any other slot gets the theme's
        // colorOnSurface. The lookup is skipped when offline mode is off.
        executor.execute(() -> {
            if (OfflineUtils.isOfflineEnable() &&
                    offlineDatabaseManager.isOfflineSlotExist(String.valueOf(slot.getId()))) {
                activity.runOnUiThread(() -> holder.tvStartTime.setTextColor(
                        context.getResources().getColor(
                                R.color.color_already_exist_offline_slot)));
            } else {
                activity.runOnUiThread(() -> holder.tvStartTime.setTextColor(
                        ThemeUtils.getThemeAttrColor(context, R.attr.colorOnSurface)));
            }
        });

        holder.viewRecordIndicator.setBackgroundColor(getVerticalViewIndicatorColor(position));

        // Must run after tvServiceTime is made visible so that its last branch can hide it again.
        setCellTitleAndSubtitle(slot, holder, client, program, serviceTime);

        // Shown when the user's entry has a voice recording, a signature image, or both.
        if (slotStaff != null && (slotStaff.getVoiceRecordingFileId() != null
                || slotStaff.getSignatureImageId() != null)) {
            holder.ivClientVerificationIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.ivClientVerificationIndicator.setVisibility(View.GONE);
        }

        holder.previousDayIndicator.setVisibility(
                isSlotFromYesterday(slot.getStartDateTime(), selectedDate) ? View.VISIBLE : View.GONE);
    }

    /**
     * Decides the status in order. A calendar slot gives View. Otherwise, the first staff entry
     * whose id equals the logged-in user's id gives View when complete or edited, Check-Out when
     * only checked in, and Check-In otherwise. No matching entry gives Check-In. The returned map
     * is the shared cellRecordStatusMap, so its contents change on the next call.
     */
    public Map<String, String> getCellStatusMap(int position) {
        Slot currentSlot = slots.get(position);

        if (currentSlot.isCalendarSlot()) {
            return getAgendaStatusMap(COLOR_AGENDA_CALENDAR_TYPE, ACTION_VIEW_AGENDA);
        }

        for (SlotStaff slotStaff : currentSlot.getSlotStaffs()) {

            if (slotStaff.getId() == loggedInUser.getId()) {

                if (isActionAgendaView(slotStaff)) {
                    return getAgendaStatusMap(COLOR_AGENDA_COMPLETE, ACTION_VIEW_AGENDA);
                } else if (!TextUtils.isEmpty(slotStaff.getCheckInTime())) {
                    return getAgendaStatusMap(COLOR_AGENDA_NEED_WORK, ACTION_CHECK_OUT);
                } else {
                    return getAgendaStatusMap(COLOR_AGENDA_ALL_PENDING, ACTION_CHECK_IN);
                }
            }
        }

        return getAgendaStatusMap(COLOR_AGENDA_ALL_PENDING, ACTION_CHECK_IN);
    }

    private void bindServiceText(TextView view, IndividualService individualService) {
        bindText(view, individualService != null ? individualService.getDescriptionWithCodeAndDate() : "");
    }

    /**
     * Parses the hex string stored under COLOR_RECORD_INDICATOR into an ARGB int; for example,
     * #37ae39 for a complete slot.
     */
    private int getVerticalViewIndicatorColor(int position) {
        return Color.parseColor(getCellStatusMap(position).get(COLOR_RECORD_INDICATOR));
    }

    /**
     * && binds tighter than ||, so this reads as (checked in and checked out) or edited; an edited
     * entry with no times still counts as complete.
     */
    private boolean isActionAgendaView(SlotStaff slotStaff) {
        return !TextUtils.isEmpty(slotStaff.getCheckInTime()) &&
                !TextUtils.isEmpty(slotStaff.getCheckOutTime()) || slotStaff.isEdited();
    }

    /**
     * Calls equals on the slot's start time, so that value must not be null; a null
     * upcomingSlotStartTime simply yields colorSurface.
     */
    private int getBackgroundColor(Slot slot) {
        return slot.getStartDateTime().equals(upcomingSlotStartTime) ?
                ThemeUtils.getThemeAttrColor(context, R.attr.colorUpcomingAgenda) :
                ThemeUtils.getThemeAttrColor(context, R.attr.colorSurface);
    }

    /**
     * Picks the main name in priority order: the client name with an ID subtitle; then the program
     * name, hiding the separate program line; then the logged-in user's name for staff service or
     * calendar slots; then the service time itself, hiding the separate time line.
     */
    private void setCellTitleAndSubtitle(Slot slot, SlotViewHolder holder, Client client, Program program,
                                         String serviceTime) {
        String individualName = "";
        String title = "";

        if (client != null) {
            individualName = client.getFormattedNameForList();

            // The subtitle is the ID label and the number joined by a space; with no ID number it
            // stays empty.
            if (StringUtils.isNotEmpty(client.getIdNumber())) {
                title = StringUtils.joinWithDelimiter(
                        " ",
                        context.getString(R.string.id),
                        client.getIdNumber()
                );
            }
        } else if (program != null) {
            individualName = program.getName();
            holder.tvProgramName.setVisibility(View.GONE);
        } else if (slot.isStaffServiceSlot() || slot.isCalendarSlot()) {
            if (loggedInUser != null) {
                individualName = loggedInUser.getDisplayNameWithTitleForList();
            }
        } else {
            individualName = serviceTime;
            holder.tvServiceTime.setVisibility(View.GONE);
        }

        holder.individualName.setText(individualName);
        bindText(holder.individualId, title);
    }

    /**
     * Overwrites and returns the one shared map instead of creating a new map per call.
     */
    private Map<String, String> getAgendaStatusMap(String color, String actionText) {
        cellRecordStatusMap.clear();

        cellRecordStatusMap.put(COLOR_RECORD_INDICATOR, color);
        cellRecordStatusMap.put(TEXT_RECORD_ACTION, actionText);

        return cellRecordStatusMap;
    }

    /**
     * Looks up each child view once when the holder is created, so later binds reuse the
     * references.
     */
    public class SlotViewHolder extends RecyclerView.ViewHolder {

        private TextView individualName;
        private TextView individualId;
        private TextView previousDayIndicator;
        private TextView service1;
        private TextView service2;
        private TextView tvProgramName;
        private TextView tvServiceTime;
        private View viewRecordIndicator;
        private TextView tvStartTime;
        private ImageView ivClientVerificationIndicator;
        private CardView cardView;

        SlotViewHolder(View itemView) {
            super(itemView);

            individualName = ViewHolder.get(itemView, R.id.individualName);
            individualId = ViewHolder.get(itemView, R.id.individualId);
            previousDayIndicator = ViewHolder.get(itemView, R.id.previousDayIndicator);
            service1 = ViewHolder.get(itemView, R.id.service1);
            service2 = ViewHolder.get(itemView, R.id.service2);
            tvProgramName = ViewHolder.get(itemView, R.id.tv_program_name);
            tvServiceTime = ViewHolder.get(itemView, R.id.tv_service_time);
            viewRecordIndicator = ViewHolder.get(itemView, R.id.view_record_indicator);
            tvStartTime = ViewHolder.get(itemView, R.id.tv_agenda_start_time);
            ivClientVerificationIndicator = ViewHolder.get(itemView, R.id.indicator_verification);
            cardView = ViewHolder.get(itemView, R.id.card_view);
        }
    }
}
