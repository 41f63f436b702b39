/*
 * Wraps one inflated offline agenda list item so callers reach its sixteen child views through
 * typed final fields instead of repeated lookups. The inflate overloads build the view tree from
 * R.layout.offline_agenda_list_item and hand its root to bind. bind looks up each child by ID in a
 * fixed order and calls the private constructor only when every one was found. If any lookup
 * fails, bind throws a NullPointerException naming the first missing ID, so a binding never exists
 * with a null field. An instance holds no state beyond these view references and the root.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

/**
 * View binding for the offline agenda list item layout.
 *
 * @see androidx.viewbinding.ViewBinding
 * @see androidx.viewbinding.ViewBindings
 */
public final class OfflineAgendaListItemBinding implements ViewBinding {
    // reference to whole root layout
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Every public field below is final and set once in the constructor from lookups under
     * rootView, so the fields stay tied to that one view tree; a newly inflated tree needs a new
     * binding.
     */
    @NonNull
    public final CardView cardView;
    @NonNull
    public final LinearLayout layoutCheckInLocationType;
    @NonNull
    public final LinearLayout layoutCheckOutLocationType;
    @NonNull
    public final LinearLayout layoutResidingCaregiver;
    @NonNull
    public final LinearLayout layoutSecondaryStaff;
    @NonNull
    public final TextView tvCheckInLocationType;
    @NonNull
    public final TextView tvCheckOutLocationType;
    @NonNull
    public final TextView tvOfflineCheckinTime;
    @NonNull
    public final TextView tvOfflineCheckoutTime;
    @NonNull
    public final TextView tvOfflineSlotId;
    @NonNull
    public final TextView tvResidingCaregiver;
    @NonNull
    public final TextView tvSecondaryStaff;
    @NonNull
    public final TextView tvServiceTime;
    @NonNull
    public final TextView tvStartDate;
    @NonNull
    public final TextView tvStartTime;
    /**
     * Declared as plain View, so the lookup accepts whatever widget class carries
     * vw_offline_slot_indicator in the layout; callers get only View methods unless they cast.
     */
    @NonNull
    public final View vwOfflineSlotIndicator;

    private OfflineAgendaListItemBinding(
            @NonNull RelativeLayout rootView, @NonNull CardView cardView,
            @NonNull LinearLayout layoutCheckInLocationType, @NonNull LinearLayout layoutCheckOutLocationType,
            @NonNull LinearLayout layoutResidingCaregiver, @NonNull LinearLayout layoutSecondaryStaff,
            @NonNull TextView tvCheckInLocationType, @NonNull TextView tvCheckOutLocationType,
            @NonNull TextView tvOfflineCheckinTime, @NonNull TextView tvOfflineCheckoutTime,
            @NonNull TextView tvOfflineSlotId, @NonNull TextView tvResidingCaregiver,
            @NonNull TextView tvSecondaryStaff, @NonNull TextView tvServiceTime, @NonNull TextView tvStartDate,
            @NonNull TextView tvStartTime, @NonNull View vwOfflineSlotIndicator) {
        // The root is kept private and exposed only through getRoot, while the child views are
        // public fields.
        this.rootView = rootView;
        this.cardView = cardView;
        this.layoutCheckInLocationType = layoutCheckInLocationType;
        this.layoutCheckOutLocationType = layoutCheckOutLocationType;
        this.layoutResidingCaregiver = layoutResidingCaregiver;
        this.layoutSecondaryStaff = layoutSecondaryStaff;
        this.tvCheckInLocationType = tvCheckInLocationType;
        this.tvCheckOutLocationType = tvCheckOutLocationType;
        this.tvOfflineCheckinTime = tvOfflineCheckinTime;
        this.tvOfflineCheckoutTime = tvOfflineCheckoutTime;
        this.tvOfflineSlotId = tvOfflineSlotId;
        this.tvResidingCaregiver = tvResidingCaregiver;
        this.tvSecondaryStaff = tvSecondaryStaff;
        this.tvServiceTime = tvServiceTime;
        this.tvStartDate = tvStartDate;
        this.tvStartTime = tvStartTime;
        this.vwOfflineSlotIndicator = vwOfflineSlotIndicator;
    }

    /**
     * Returns the same RelativeLayout passed to the constructor, which is the view to place on
     * screen or add to a parent.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout without a parent.
     *
     * @param inflater used to inflate the layout
     * @return binding for the inflated layout
     */
    @NonNull
    public static OfflineAgendaListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false means no parent layout parameters are applied to the root and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    /**
     * When isToRoot is true, viewGroup must not be null, because addView is called on it directly;
     * with false it may be null and serves only to resolve the root's layout parameters.
     */
    @NonNull
    public static OfflineAgendaListItemBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                       @Nullable ViewGroup viewGroup, boolean isToRoot) {
        // Inflating with attachToRoot false makes LayoutInflater return the item's own root view;
        // with true it would return the parent instead, and bind would search and cast the wrong
        // view, so attachment is done by hand below.
        View rootView = layoutInflater.inflate(R.layout.offline_agenda_list_item, viewGroup, false);

        if (isToRoot) {
            viewGroup.addView(rootView);
        }

        // bind runs after the optional addView, so the view is already in the parent if binding
        // then throws for a missing child.
        return bind(rootView);
    }

    /**
     * Binds the required child views; throws if any of them is missing.
     */
    @NonNull
    public static OfflineAgendaListItemBinding bind(@NonNull View rootView) {
        // id holds the ID of the lookup currently being tried, so after a failure it names the
        // view that was not found; for example, if card_view and layout_check_in_location_type are
        // found but layout_check_out_location_type is not, the chain stops with id equal to
        // R.id.layout_check_out_location_type.
        int id;
        id = R.id.card_view;
        // ViewBindings.findChildViewById searches the descendants of rootView and returns null
        // when the ID is absent; the result is cast to the declared variable type, so a view of
        // another class under that ID fails with ClassCastException.
        CardView cardView = ViewBindings.findChildViewById(rootView, id);

        // Each check nests the next lookup inside it, so lookups run strictly in field order and
        // stop at the first null; later views are never searched once one is missing.
        if (cardView != null) {
            id = R.id.layout_check_in_location_type;
            LinearLayout layoutCheckInLocationType = ViewBindings.findChildViewById(rootView, id);

            if (layoutCheckInLocationType != null) {
                id = R.id.layout_check_out_location_type;
                LinearLayout layoutCheckOutLocationType = ViewBindings.findChildViewById(rootView, id);

                if (layoutCheckOutLocationType != null) {
                    id = R.id.layout_residing_caregiver;
                    LinearLayout layoutResidingCaregiver = ViewBindings.findChildViewById(rootView, id);

                    if (layoutResidingCaregiver != null) {
                        id = R.id.layout_secondary_staff;
                        LinearLayout layoutSecondaryStaff = ViewBindings.findChildViewById(rootView, id);

                        if (layoutSecondaryStaff != null) {
                            id = R.id.tv_check_in_location_type;
                            TextView tvCheckInLocationType = ViewBindings.findChildViewById(rootView, id);

                            if (tvCheckInLocationType != null) {
                                id = R.id.tv_check_out_location_type;
                                TextView tvCheckOutLocationType = ViewBindings.findChildViewById(rootView, id);

                                if (tvCheckOutLocationType != null) {
                                    id = R.id.tv_offline_checkin_time;
                                    TextView tvOfflineCheckinTime = ViewBindings.findChildViewById(rootView, id);

                                    if (tvOfflineCheckinTime != null) {
                                        id = R.id.tv_offline_checkout_time;
                                        TextView tvOfflineCheckoutTime = ViewBindings.findChildViewById(rootView, id);

                                        if (tvOfflineCheckoutTime != null) {
                                            id = R.id.tv_offline_slot_id;
                                            TextView tvOfflineSlotId = ViewBindings.findChildViewById(rootView, id);

                                            if (tvOfflineSlotId != null) {
                                                id = R.id.tv_residing_caregiver;
                                                TextView tvResidingCaregiver = ViewBindings.findChildViewById(rootView, id);

                                                if (tvResidingCaregiver != null) {
                                                    id = R.id.tv_secondary_staff;
                                                    TextView tvSecondaryStaff = ViewBindings.findChildViewById(rootView, id);

                                                    if (tvSecondaryStaff != null) {
                                                        id = R.id.tv_service_time;
                                                        TextView tvServiceTime = ViewBindings.findChildViewById(rootView, id);

                                                        if (tvServiceTime != null) {
                                                            id = R.id.tv_start_date;
                                                            TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);

                                                            if (tvStartDate != null) {
                                                                id = R.id.tv_start_time;
                                                                TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);

                                                                if (tvStartTime != null) {
                                                                    id = R.id.vw_offline_slot_indicator;
                                                                    View vwOfflineSlotIndicator = ViewBindings.findChildViewById(rootView, id);

                                                                    // Control reaches the constructor only when all
                                                                    // sixteen lookups succeed; every other path falls
                                                                    // out of the nested blocks to the throw below.
                                                                    if (vwOfflineSlotIndicator != null) {
                                                                        // The cast requires the inflated root to be a
                                                                        // RelativeLayout; a root of another class makes bind
                                                                        // throw ClassCastException even after every child
                                                                        // was found.
                                                                        return new OfflineAgendaListItemBinding((RelativeLayout) rootView,
                                                                                cardView, layoutCheckInLocationType, layoutCheckOutLocationType,
                                                                                layoutResidingCaregiver, layoutSecondaryStaff, tvCheckInLocationType,
                                                                                tvCheckOutLocationType, tvOfflineCheckinTime, tvOfflineCheckoutTime,
                                                                                tvOfflineSlotId, tvResidingCaregiver, tvSecondaryStaff, tvServiceTime,
                                                                                tvStartDate, tvStartTime, vwOfflineSlotIndicator);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null. getResourceName gives the full name, for
        // example "net.sydelor.app:id/tv_start_time".
        String missingId = rootView.getResources().getResourceName(id);

        // Throwing instead of returning null means a caller of inflate or bind either gets a
        // complete binding or an exception; the message joins the fixed prefix with the full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
