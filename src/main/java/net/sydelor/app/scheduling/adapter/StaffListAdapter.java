/*
 * Shows one card per staff member assigned to a single schedule slot, with check-in and check-out
 * times, locations, comments, flags and how the visit was verified. onCreateViewHolder inflates
 * the item layout. The holder constructor looks up every view once, decides from the slot's two
 * services which ISP data links to show, and attaches the click handlers. onBindViewHolder then
 * fills in the text for each position. Click handlers look up the staff at click time in the same
 * list given to the superclass, so that list, the slot and the context are state shared between
 * binding and clicks. Tapping an ISP link asks ScheduleService for the data and shows it, or shows
 * an error dialog.
 */
package net.sydelor.app.scheduling.adapter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.sydelor.app.R;
import net.sydelor.app.common.customview.LabeledTextView;
import net.sydelor.app.common.util.error.ErrorDetails;
import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.app.ispdata.domain.IspData;
import net.sydelor.app.scheduling.domain.IndividualService;
import net.sydelor.app.scheduling.domain.ScheduleConfig;
import net.sydelor.app.scheduling.domain.Slot;
import net.sydelor.app.scheduling.domain.SlotStaff;
import net.sydelor.app.scheduling.service.ScheduleService;
import net.sydelor.app.scheduling.util.ScheduleUtils;
import net.sydelor.app.util.CollectionUtils;
import net.sydelor.app.util.StringUtils;
import net.sydelor.app.util.view.DialogBuilder;
import net.sydelor.app.util.view.adapter.BasicListAdapter;
import net.sydelor.app.util.view.adapter.ViewHolder;

public class StaffListAdapter extends BasicListAdapter<SlotStaff, StaffListAdapter.StaffListViewHolder> {

    private ScheduleConfig scheduleConfig;
    private ScheduleService scheduleService;
    /**
     * Every row shares this one slot. The holder constructor reads it only once, when the holder
     * is created, to set up the ISP links, so those links are not recomputed on each bind.
     */
    private Slot slot;
    /**
     * This is the same list passed to super. Both onBindViewHolder and the click handlers index
     * into it directly by adapter position.
     */
    private List<SlotStaff> staffs;
    private Context context;

    public StaffListAdapter(ScheduleConfig scheduleConfig, ScheduleService scheduleService,
                            Slot slot, List<SlotStaff> staffs, Context context) {
        super(staffs);
        this.scheduleConfig = scheduleConfig;
        this.scheduleService = scheduleService;
        this.slot = slot;
        this.staffs = staffs;
        this.context = context;
    }

    @Override
    public StaffListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned view itself. Passing
        // parent still lets the layout params from the XML take effect.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_staff, parent, false);
        return new StaffListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final StaffListViewHolder holder, int position) {
        SlotStaff staff = staffs.get(position);

        // The slot is the same for every row, so either all data cards are hidden (calendar slots)
        // or all are shown.
        if (slot.isCalendarSlot()) {
            holder.itemDataCard.setVisibility(View.GONE);
        } else {
            holder.itemDataCard.setVisibility(View.VISIBLE);
        }

        holder.tvStaffName.setText(ScheduleUtils.getStaffNameWithTitleAndEditStatus(staff, context));

        holder.tvCheckInTime.setText(staff.getCheckInTime());
        ScheduleUtils.bindCheckInCheckOutLocationData(context, staff.getCheckInAddress(), staff.getCheckInLocation(), holder.tvCheckInLocation);
        ScheduleUtils.bindLabeledText(holder.checkInLocationType, staff.getCheckInLocationType());
        ScheduleUtils.bindText(holder.checkInCollectionMethod, staff.getCheckInDataCollectionMethod());
        ScheduleUtils.bindText(holder.tvCheckInComment, staff.getCheckInComment());

        holder.tvCheckOutTime.setText(staff.getCheckOutTime());
        ScheduleUtils.bindCheckInCheckOutLocationData(context, staff.getCheckOutAddress(), staff.getCheckOutLocation(), holder.tvCheckOutLocation);
        ScheduleUtils.bindLabeledText(holder.checkOutLocationType, staff.getCheckOutLocationType());

        // The null check guards the unboxing inside the ternary. An unknown flag is passed as null
        // so the labeled view gets no yes/no text. The cast selects the String overload of
        // bindLabeledText.
        if (staff.getResidingCaregiver() != null) {
            ScheduleUtils.bindLabeledText(holder.labelResidingCaregiver, context.getString(staff.getResidingCaregiver() ? R.string.yes : R.string.no));
        } else {
            ScheduleUtils.bindLabeledText(holder.labelResidingCaregiver, (String) null);
        }

        // The secondary-staff flag follows the same three-way handling as the residing-caregiver
        // flag: yes, no, or null.
        if (staff.getSecondaryStaff() != null) {
            ScheduleUtils.bindLabeledText(holder.labelSecondaryStaff, context.getString(staff.getSecondaryStaff() ? R.string.yes : R.string.no));
        } else {
            ScheduleUtils.bindLabeledText(holder.labelSecondaryStaff, (String) null);
        }

        ScheduleUtils.bindLabeledText(holder.rdRatesLabel, staff.getRdRateLabel());

        ScheduleUtils.bindText(holder.checkOutCollectionMethod, staff.getCheckOutDataCollectionMethod());
        ScheduleUtils.bindText(holder.tvCheckOutComment, staff.getCheckOutComment());
        ScheduleUtils.bindText(holder.tvCommentGeneral, staff.getComment());
        // This overload takes the enclosing layout as well as the TextView, so the row can be
        // shown or hidden along with its text.
        ScheduleUtils.bindText(holder.layoutTravelInfo, holder.tvTravelInfo, staff.getTravelInfo());
        // The verified-by row is bound only when the slot requires identification. Otherwise this
        // method leaves that row untouched.
        if (slot.isVerifiedByIdentificationRequired()) {
            ScheduleUtils.bindText(holder.layoutVerifiedBy, holder.tvVerifiedBy, staff.getVerifiedByLabel());
        }

        // A voice recording takes precedence over a signature: if a staff has both ids, the row
        // shows "voice". If neither id is present, the whole row is hidden.
        if (StringUtils.isNotEmpty(staff.getVoiceRecordingFileId())) {
            ScheduleUtils.bindText(holder.layoutVerificationMethod, holder.tvVerificationMethod, R.string.label_voice);
        } else if (!TextUtils.isEmpty(staff.getSignatureImageId())) {
            ScheduleUtils.bindText(holder.layoutVerificationMethod, holder.tvVerificationMethod, R.string.signature);
        } else {
            holder.layoutVerificationMethod.setVisibility(View.GONE);
        }
    }

    /**
     * This is a non-static inner class, so its handlers read the adapter's staffs, slot, context,
     * scheduleConfig and scheduleService directly.
     */
    class StaffListViewHolder extends RecyclerView.ViewHolder {

        private TextView tvStaffName;
        private TextView tvCheckInTime;
        private TextView tvCheckInLocation;
        private TextView checkInCollectionMethod;
        private TextView tvCheckInComment;
        private TextView tvCheckOutTime;
        private TextView tvCheckOutLocation;
        private TextView checkOutCollectionMethod;
        private TextView tvCheckOutComment;
        private TextView tvCommentGeneral;
        private TextView tvVerificationMethod;
        private TextView tvVerifiedBy;
        private TextView tvTravelInfo;
        private LinearLayout layoutTravelInfo;
        private LinearLayout layoutVerifiedBy;
        private LinearLayout layoutVerificationMethod;
        private LabeledTextView checkInLocationType;
        private LabeledTextView checkOutLocationType;
        private LabeledTextView labelResidingCaregiver;
        private LabeledTextView labelSecondaryStaff;
        private CardView itemDataCard;
        private LabeledTextView rdRatesLabel;

        StaffListViewHolder(View staffListItemView) {
            super(staffListItemView);
            tvStaffName = (TextView) ViewHolder.get(staffListItemView, R.id.staff_name_textview);
            tvCheckInTime = (TextView) ViewHolder.get(staffListItemView, R.id.checkin_time_textview);
            tvCheckInLocation = (TextView) ViewHolder.get(staffListItemView, R.id.checkin_location_textview);
            checkInCollectionMethod = (TextView) ViewHolder.get(staffListItemView, R.id.checkInCollectionMethod);
            tvCheckInComment = (TextView) ViewHolder.get(staffListItemView, R.id.tv_check_in_comment_details);
            tvCheckOutTime = (TextView) ViewHolder.get(staffListItemView, R.id.checkout_time_textview);
            tvCheckOutLocation = (TextView) ViewHolder.get(staffListItemView, R.id.checkout_location_textview);
            checkOutCollectionMethod = (TextView) ViewHolder.get(staffListItemView, R.id.checkOutCollectionMethod);
            tvCheckOutComment = (TextView) ViewHolder.get(staffListItemView, R.id.tv_check_out_comment);
            tvCommentGeneral = (TextView) ViewHolder.get(staffListItemView, R.id.comment_textview);
            tvVerificationMethod = (TextView) ViewHolder.get(staffListItemView, R.id.tv_verification_method);
            tvVerifiedBy = (TextView) ViewHolder.get(staffListItemView, R.id.tv_verified_by);
            tvTravelInfo = (TextView) ViewHolder.get(staffListItemView, R.id.tv_travel_info);
            layoutTravelInfo = (LinearLayout) ViewHolder.get(staffListItemView, R.id.layout_travel_info);
            layoutVerifiedBy = (LinearLayout) ViewHolder.get(staffListItemView, R.id.layout_verified_by);
            layoutVerificationMethod = (LinearLayout) ViewHolder.get(staffListItemView, R.id.layout_verification_method);
            checkInLocationType = (LabeledTextView) ViewHolder.get(staffListItemView, R.id.checkin_location_type);
            checkOutLocationType = (LabeledTextView) ViewHolder.get(staffListItemView, R.id.checkout_location_type);
            labelResidingCaregiver = (LabeledTextView) ViewHolder.get(staffListItemView, R.id.label_residing_caregiver);
            labelSecondaryStaff = (LabeledTextView) ViewHolder.get(staffListItemView, R.id.label_secondary_staff);
            itemDataCard = (CardView) ViewHolder.get(staffListItemView, R.id.card_view_item_data);
            rdRatesLabel = (LabeledTextView) ViewHolder.get(staffListItemView, R.id.rdRatesLabel);
            // The ISP views are kept as locals. They are configured once below and never touched
            // again during binding, because their state depends only on the slot, not on the
            // staff.
            TextView labelEvvIspService1 = (TextView) ViewHolder.get(staffListItemView, R.id.label_evv_isp_service1);
            TextView labelEvvIspService2 = (TextView) ViewHolder.get(staffListItemView, R.id.label_evv_isp_service2);
            LinearLayout layoutEvvIspService1 = (LinearLayout) ViewHolder.get(staffListItemView, R.id.layout_evv_isp_service1);
            LinearLayout layoutEvvIspService2 = (LinearLayout) ViewHolder.get(staffListItemView, R.id.layout_evv_isp_service2);

            updateEvvIspView(labelEvvIspService1, labelEvvIspService2, layoutEvvIspService1, layoutEvvIspService2);

            // getLayoutPosition is read when the click happens, so a recycled holder always acts
            // on the staff it currently shows.
            layoutEvvIspService1.setOnClickListener(view -> {
                SlotStaff staff = staffs.get(getLayoutPosition());
                performActionForEvvIspData(context, staff.getSlotStaffId(), slot.getService1());
            });

            layoutEvvIspService2.setOnClickListener(view -> {
                SlotStaff staff = staffs.get(getLayoutPosition());
                performActionForEvvIspData(context, staff.getSlotStaffId(), slot.getService2());
            });
            // The map opens only when a check-in location object exists. The text already shown in
            // the view is passed along as the map label.
            tvCheckInLocation.setOnClickListener(view -> {
                SlotStaff staff = staffs.get(getLayoutPosition());
                if (staff.getCheckInLocation() != null) {
                    ScheduleUtils.openLocationOnGoogleMap(view.getContext(), staff.getCheckInLatitude(), staff.getCheckInLongitude(),
                            tvCheckInLocation.getText().toString());
                }
            });
            // This mirrors the check-in handler, using the check-out coordinates and the check-out
            // text.
            tvCheckOutLocation.setOnClickListener(view -> {
                SlotStaff staff = staffs.get(getLayoutPosition());
                if (staff.getCheckOutLocation() != null) {
                    ScheduleUtils.openLocationOnGoogleMap(view.getContext(), staff.getCheckOutLatitude(), staff.getCheckOutLongitude(),
                            tvCheckOutLocation.getText().toString());
                }
            });
        }

        /**
         * A service counts only if it is non-null and has an ISP program id. For example, if
         * service1 has program 7 and service2 is null, only the first branch runs: service1's link
         * is shown and service2's link is hidden unless the slot has a single service. If neither
         * service has a program, both links are hidden.
         */
        private void updateEvvIspView(TextView labelEvvIspService1, TextView labelEvvIspService2,
                                      LinearLayout layoutEvvIspService1, LinearLayout layoutEvvIspService2) {
            boolean hasIspProgramForService1 = slot.getService1() != null && slot.getService1().getIspProgramId() != null;
            boolean hasIspProgramForService2 = slot.getService2() != null && slot.getService2().getIspProgramId() != null;
            if (hasIspProgramForService1 && !hasIspProgramForService2) {
                bindEvvIspServiceLabel(layoutEvvIspService1, layoutEvvIspService2, labelEvvIspService1,
                        R.string.isp_data_for_service1);
            } else if (!hasIspProgramForService1 && hasIspProgramForService2) {
                bindEvvIspServiceLabel(layoutEvvIspService2, layoutEvvIspService1, labelEvvIspService2,
                        R.string.isp_data_for_service2);
            } else if (hasIspProgramForService1) {
                bindEvvIspServiceLabel(layoutEvvIspService1, labelEvvIspService1, R.string.isp_data_for_service1);
                bindEvvIspServiceLabel(layoutEvvIspService2, labelEvvIspService2, R.string.isp_data_for_service2);
            } else {
                layoutEvvIspService1.setVisibility(View.GONE);
                layoutEvvIspService2.setVisibility(View.GONE);
            }
        }


        /**
         * Used when exactly one service has an ISP program. For a single-service slot it shows the
         * generic label and leaves the other layout as it is. Otherwise it shows the numbered
         * label for the service given in id and hides the other service's layout. Either way, the
         * chosen layout is made visible.
         */
        private void bindEvvIspServiceLabel(View layoutEvvIspService, View layoutEvvIspServiceToHide, TextView tvEvvIspServiceLabel, int id) {
            if (ScheduleUtils.hasSingleService(slot, scheduleConfig)) {
                tvEvvIspServiceLabel.setText(R.string.isp_data_for_service);
            } else {
                tvEvvIspServiceLabel.setText(id);
                layoutEvvIspServiceToHide.setVisibility(View.GONE);
            }
            layoutEvvIspService.setVisibility(View.VISIBLE);
        }

        /**
         * Used only when both services have programs. It always shows the numbered label, because
         * the generic one could not tell the two links apart.
         */
        private void bindEvvIspServiceLabel(View layoutEvvIspService, TextView tvEvvIspServiceLabel, int id) {
            layoutEvvIspService.setVisibility(View.VISIBLE);
            tvEvvIspServiceLabel.setText(id);
        }

        /**
         * The staffId passed in is the slot-staff id of the clicked row. individualService is the
         * service whose link was tapped. Its link was visible only because that service had an ISP
         * program id.
         */
        private void performActionForEvvIspData(Context context, int staffId, IndividualService individualService) {
            // These values are stored in locals so that ispProgramId can be captured by the
            // callback below.
            int ispProgramId = individualService.getIspProgramId();
            int slotId = slot.getId();
            int serviceId = individualService.getId();
            scheduleService.retrieveEvvIspData(ispProgramId, staffId, slotId, serviceId, true, new DefaultMessageHandler(context) {
                @Override
                public void onSuccess(Message message) {
                    super.onSuccess(message);
                    // message.obj is expected to hold an IspData. A null result shows nothing
                    // beyond what the default success handling does.
                    IspData ispData = (IspData) message.obj;
                    if (ispData != null) {
                        ScheduleUtils.showEvvIspData(context, ispProgramId, ispData, false);
                    }
                }

                @Override
                public void onFailure(ErrorDetails errorDetails) {
                    // When global errors exist, only the first one is shown, in an OK dialog, and
                    // the default failure handling is skipped. Without global errors, the default
                    // handling runs.
                    if (CollectionUtils.isNotEmpty(errorDetails.getGlobalErrors())) {
                        DialogBuilder.buildOkDialog(context, (String) errorDetails.getGlobalErrors().get(0)).show();
                    } else {
                        super.onFailure(errorDetails);
                    }
                }
            });
        }
    }
}
