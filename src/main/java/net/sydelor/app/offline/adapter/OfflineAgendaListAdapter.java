/*
 * Binds OfflineSlot items into card rows of an agenda list, showing the slot id, start date and
 * time, a service time range and check-in and check-out details, and hiding each section the slot
 * has no data for. onCreateViewHolder inflates the row and stores the parent's Context, which the
 * binding helpers then read for strings and theme colours. One highlighted row is tracked by slot
 * id: updateListItem clears the previous row's highlight before the base class stores the new
 * item, and the highlight flag picks the card colour. Location codes are turned into labels
 * through a list supplied by setEvvLocationTypeList.
 */
package net.sydelor.app.offline.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.sydelor.app.R;
import net.sydelor.app.offline.util.OfflineUtils;
import net.sydelor.app.scheduling.domain.EvvLocationType;
import net.sydelor.app.scheduling.util.ScheduleUtils;
import net.sydelor.app.util.StringUtils;
import net.sydelor.app.util.view.ThemeUtils;
import net.sydelor.app.util.view.adapter.BasicListAdapter;
import net.sydelor.app.util.view.adapter.ViewHolder;
import net.sydelor.core.db.model.OfflineSlot;

/**
 * Customized {@link RecyclerView.Adapter} implementation for Offline Agenda list
 */
public class OfflineAgendaListAdapter extends BasicListAdapter<OfflineSlot, OfflineAgendaListAdapter.SlotViewHolder> {

    /**
     * Set from the parent in onCreateViewHolder, so it is null until the first holder is created;
     * onBindViewHolder and the helpers that read strings and theme colours rely on RecyclerView
     * creating a holder before binding it.
     */
    private Context context;
    /**
     * Slot id passed in the last updateListItem call, recorded whether or not that slot is
     * highlighted; while it is null, no earlier row is cleared.
     */
    private String lastHighlightedSlotId;

    /**
     * Lookup list for getLocationTypeText; it stays empty until setEvvLocationTypeList fills it,
     * so until then rows show the raw location codes.
     */
    private List<EvvLocationType> evvLocationTypeList = new ArrayList<>();

    public OfflineAgendaListAdapter(List<OfflineSlot> slotList) {
        super(slotList);
    }

    @NonNull
    @Override
    public SlotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();

        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.offline_agenda_list_item, parent, false);

        return new SlotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SlotViewHolder holder, int position) {
        // Each section below is either filled and shown or hidden, because holders are recycled
        // and would otherwise keep the text and visibility left by another slot.
        OfflineSlot slot = getItem(position);

        holder.tvOfflineSlotId.setText(OfflineUtils.getFormattedOfflineSlotId(slot.getSlotId()));
        holder.cardView.setCardBackgroundColor(getBackgroundColor(slot));

        // Without a check-in, its location and time are hidden; the empty strings are never
        // written, since the helpers skip setText when hasData is false.
        if (slot.getCheckIn() == null) {
            updateLocationType(false, holder.layoutCheckInLocationType, holder.tvCheckInLocationType, "");
            updateTime(false, holder.tvCheckInTime, "");
        } else {
            updateLocationType(true, holder.layoutCheckInLocationType, holder.tvCheckInLocationType, getLocationTypeText(slot.getCheckIn().getLocationType()));
            updateTime(true, holder.tvCheckInTime, OfflineUtils.getFormattedTime(slot.getCheckIn().getEventTimestamp()));
        }

        // The residing caregiver and secondary staff rows depend on the check-out alone, so they
        // are hidden together with the check-out time and location.
        if (slot.getCheckOut() == null) {
            updateLocationType(false, holder.layoutCheckOutLocationType, holder.tvCheckOutLocationType, "");
            updateCheckoutLayout(false, holder.layoutResidingCaregiver, holder.tvResidingCaregiver, null);
            updateCheckoutLayout(false, holder.layoutSecondaryStaff, holder.tvSecondaryStaff, null);
            updateTime(false, holder.tvCheckOutTime, "");
        } else {
            updateLocationType(true, holder.layoutCheckOutLocationType, holder.tvCheckOutLocationType, getLocationTypeText(slot.getCheckOut().getLocationType()));
            updateCheckoutLayout(true, holder.layoutResidingCaregiver, holder.tvResidingCaregiver, slot.getCheckOut().getResidingCaregiver());
            updateCheckoutLayout(true, holder.layoutSecondaryStaff, holder.tvSecondaryStaff, slot.getCheckOut().getSecondaryStaff());
            updateTime(true, holder.tvCheckOutTime, OfflineUtils.getFormattedTime(slot.getCheckOut().getEventTimestamp()));
        }

        holder.tvStartTime.setText(ScheduleUtils.getFormattedTimeString(slot.getStartDateTime()));
        holder.tvStartDate.setText(ScheduleUtils.getFormattedDateMonthString(slot.getStartDateTime()));
        setFormattedSlotTime(holder.tvServiceTime, slot);
        // The indicator strip always takes the separator colour, whatever the slot's state.
        holder.vwIndicator.setBackgroundColor(ThemeUtils.getThemeAttrColor(context, R.attr.colorSeparator));
    }

    /**
     * Maps a stored location code to its label by matching each EvvLocationType value. Null or
     * empty input returns null, which makes updateLocationType hide the row. A code with no match,
     * such as any code while the list is still empty, is returned unchanged.
     */
    private String getLocationTypeText(String locationType) {
        if (TextUtils.isEmpty(locationType)) {
            return null;
        }

        for (EvvLocationType evvLocationType : evvLocationTypeList) {
            if (evvLocationType.getValue().equals(locationType)) {
                return evvLocationType.getText();
            }
        }
        return locationType;
    }

    /**
     * If the previously recorded slot is still in the list at a different position, its highlight
     * flag is cleared and its row redrawn before the new id is stored. Example: slot A was
     * recorded at position 2 and the update targets position 5, so A is unhighlighted; a second
     * update at position 2 would leave the flag to the incoming slot.
     */
    @Override
    public void updateListItem(int position, OfflineSlot slot) {
        int previousHighlightedSlotPosition = getPosition(lastHighlightedSlotId);

        if (previousHighlightedSlotPosition >= 0 && previousHighlightedSlotPosition != position) {
            getItem(previousHighlightedSlotPosition).setHighlight(false);
            notifyItemChanged(previousHighlightedSlotPosition);
        }

        lastHighlightedSlotId = slot.getSlotId();
        super.updateListItem(position, slot);
    }

    /**
     * Scans the current items in order and returns the first position whose slot id equals the
     * argument, or -1 when none does, which updateListItem treats as no earlier highlight.
     */
    public int getPosition(String slotId) {
        for (int position = 0; position < getItemCount(); position++) {
            OfflineSlot slot = getItem(position);
            if (slot.getSlotId().equals(slotId)) {
                return position;
            }
        }
        return -1;
    }

    /**
     * Builds "start - end" text. The end is the scheduled end when the slot has one, otherwise the
     * check-out event time if there is a check-out, otherwise the not-checked-out string. With no
     * start time the view is hidden instead.
     */
    private void setFormattedSlotTime(TextView tvSlotTime, OfflineSlot slot) {
        if (slot == null || slot.getStartDateTime() == null) {
            tvSlotTime.setVisibility(View.GONE);
            return;
        }

        tvSlotTime.setVisibility(View.VISIBLE);
        String startTimeText = ScheduleUtils.getFormattedTimeString(slot.getStartDateTime());
        String endTimeText = context.getString(R.string.not_checked_out);

        if (isNotSelfCheckIn(slot)) {
            endTimeText = ScheduleUtils.getFormattedTimeString(slot.getEndDateTime());
        } else if (hasCheckedOut(slot)) {
            endTimeText = ScheduleUtils.getFormattedTimeString(OfflineUtils.getFormattedTime(slot.getCheckOut().getEventTimestamp()));
        }
        tvSlotTime.setText(StringUtils.joinWithDelimiter(" - ", startTimeText, endTimeText));
    }

    /**
     * Any non-empty scheduled end counts here, and in setFormattedSlotTime that end takes priority
     * over a recorded check-out time.
     */
    private boolean isNotSelfCheckIn(OfflineSlot slot) {
        return StringUtils.isNotEmpty(slot.getEndDateTime());
    }

    private boolean hasCheckedOut(OfflineSlot slot) {
        return slot.getCheckOut() != null;
    }

    /**
     * With hasData false the text is left untouched and only the row is hidden; with data, a null
     * or empty label still hides the row.
     */
    private void updateLocationType(boolean hasData, LinearLayout layout, TextView tvLocationType, String locationType) {
        if (hasData) {
            tvLocationType.setText(locationType);
        }
        layout.setVisibility(hasData && !TextUtils.isEmpty(locationType) ? View.VISIBLE : View.GONE);
    }

    /**
     * The Boolean has three states: null hides the row, while true and false show the yes or no
     * string. hasData false hides the row without changing its text.
     */
    private void updateCheckoutLayout(boolean hasData, LinearLayout itemLayout, TextView textView, Boolean condition) {
        if (hasData) {
            textView.setText(condition == null ? "" : context.getString(condition ? R.string.yes : R.string.no));
        }
        itemLayout.setVisibility(hasData && condition != null ? View.VISIBLE : View.GONE);
    }

    private void updateTime(boolean hasData, TextView textView, String time) {
        if (hasData) {
            textView.setText(time);
        }
        textView.setVisibility(hasData ? View.VISIBLE : View.GONE);
    }

    /**
     * Highlighted slots take the theme's upcoming agenda colour and all others the surface colour,
     * so clearing the flag in updateListItem restores the normal card when the row is redrawn.
     */
    private int getBackgroundColor(OfflineSlot slot) {
        boolean highlightAgenda = slot.isHighlight();
        int attribute = highlightAgenda ? R.attr.colorUpcomingAgenda : R.attr.colorSurface;

        return ThemeUtils.getThemeAttrColor(context, attribute);
    }

    /**
     * Copies the entries into the adapter's own list rather than keeping the caller's list. No
     * change is notified, so rows already bound keep their old labels until they are bound again.
     */
    public void setEvvLocationTypeList(List<EvvLocationType> locationTypeList) {
        evvLocationTypeList.clear();
        evvLocationTypeList.addAll(locationTypeList);
    }

    /**
     * Custom {@link RecyclerView.ViewHolder} implementation for Offline Agenda
     */
    public static class SlotViewHolder extends RecyclerView.ViewHolder {

        private View vwIndicator;
        private TextView tvOfflineSlotId;

        private TextView tvCheckInTime;
        private TextView tvCheckOutTime;

        private LinearLayout layoutCheckInLocationType;
        private TextView tvCheckInLocationType;

        private LinearLayout layoutCheckOutLocationType;
        private TextView tvCheckOutLocationType;

        private LinearLayout layoutResidingCaregiver;
        private LinearLayout layoutSecondaryStaff;

        private TextView tvResidingCaregiver;
        private TextView tvSecondaryStaff;

        private TextView tvStartTime;
        private TextView tvStartDate;
        private TextView tvServiceTime;

        private CardView cardView;

        /**
         * Looks up each child view once per holder so that binding only sets values; the casts
         * rely on offline_agenda_list_item giving these ids these view types.
         */
        public SlotViewHolder(View view) {
            super(view);

            vwIndicator = ViewHolder.get(view, R.id.vw_offline_slot_indicator);
            tvOfflineSlotId = (TextView) ViewHolder.get(view, R.id.tv_offline_slot_id);

            tvCheckInTime = (TextView) ViewHolder.get(view, R.id.tv_offline_checkin_time);
            tvCheckOutTime = (TextView) ViewHolder.get(view, R.id.tv_offline_checkout_time);

            layoutCheckInLocationType = (LinearLayout) ViewHolder.get(view, R.id.layout_check_in_location_type);
            tvCheckInLocationType = (TextView) ViewHolder.get(view, R.id.tv_check_in_location_type);

            layoutCheckOutLocationType = (LinearLayout) ViewHolder.get(view, R.id.layout_check_out_location_type);
            tvCheckOutLocationType = (TextView) ViewHolder.get(view, R.id.tv_check_out_location_type);

            layoutResidingCaregiver = (LinearLayout) ViewHolder.get(view, R.id.layout_residing_caregiver);
            layoutSecondaryStaff = (LinearLayout) ViewHolder.get(view, R.id.layout_secondary_staff);

            tvResidingCaregiver = (TextView) ViewHolder.get(view, R.id.tv_residing_caregiver);
            tvSecondaryStaff = (TextView) ViewHolder.get(view, R.id.tv_secondary_staff);

            tvStartTime = (TextView) ViewHolder.get(view, R.id.tv_start_time);
            tvStartDate = (TextView) ViewHolder.get(view, R.id.tv_start_date);
            tvServiceTime = (TextView) ViewHolder.get(view, R.id.tv_service_time);

            cardView = (CardView) ViewHolder.get(view, R.id.card_view);
        }
    }
}
