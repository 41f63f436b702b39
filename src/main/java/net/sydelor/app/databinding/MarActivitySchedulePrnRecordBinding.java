/*
 * Gives code typed access to the views of the mar_activity_schedule_prn_record layout: a
 * ScrollView holding cards of labeled date and time rows for a schedule and its administration.
 * Both inflate overloads build the view tree and pass its root to bind. Only bind calls the
 * private constructor. bind looks up the eight child views in a fixed order and throws at the
 * first one it cannot find, so a returned instance has no null field.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;
import net.sydelor.app.common.customview.LabeledTextView;

public final class MarActivitySchedulePrnRecordBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot with the narrower ScrollView type; the cast in bind is
     * what guarantees that type.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LabeledTextView administerDate;

    @NonNull
    public final LabeledTextView administerTime;

    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final CardView recordDetailsCard;

    @NonNull
    public final TextView recordDetailsTitle;

    @NonNull
    public final LabeledTextView scheduleDate;

    @NonNull
    public final CardView schedulePrnRecordCard;

    @NonNull
    public final LabeledTextView scheduleTime;

    private MarActivitySchedulePrnRecordBinding(@NonNull ScrollView rootView, @NonNull LabeledTextView administerDate,
            @NonNull LabeledTextView administerTime, @NonNull ConstraintLayout main,
            @NonNull CardView recordDetailsCard, @NonNull TextView recordDetailsTitle,
            @NonNull LabeledTextView scheduleDate, @NonNull CardView schedulePrnRecordCard,
            @NonNull LabeledTextView scheduleTime) {
        this.rootView = rootView;
        this.administerDate = administerDate;
        this.administerTime = administerTime;
        this.main = main;
        this.recordDetailsCard = recordDetailsCard;
        this.recordDetailsTitle = recordDetailsTitle;
        this.scheduleDate = scheduleDate;
        this.schedulePrnRecordCard = schedulePrnRecordCard;
        this.scheduleTime = scheduleTime;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static MarActivitySchedulePrnRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and stays
        // unattached; the caller must add getRoot somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarActivitySchedulePrnRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build the root's layout parameters from it
        // without adding the view; the add happens just below instead. When attachToParent is
        // true, parent must be non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.mar_activity_schedule_prn_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarActivitySchedulePrnRecordBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so the error below can name the first missing view.
        int id;
        // A null lookup breaks out of this block to the throw after it, and id still holds the id
        // that failed. For example, if record_details_card is absent, the search stops there and
        // the message names record_details_card even when schedule_date is missing too, because
        // the later lookups never run.
        missingId:
        {
            id = R.id.administer_date;
            LabeledTextView administerDate = ViewBindings.findChildViewById(rootView, id);
            if (administerDate == null) {
                break missingId;
            }

            id = R.id.administer_time;
            LabeledTextView administerTime = ViewBindings.findChildViewById(rootView, id);
            if (administerTime == null) {
                break missingId;
            }

            id = R.id.main;
            ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
            if (main == null) {
                break missingId;
            }

            id = R.id.record_details_card;
            CardView recordDetailsCard = ViewBindings.findChildViewById(rootView, id);
            if (recordDetailsCard == null) {
                break missingId;
            }

            id = R.id.record_details_title;
            TextView recordDetailsTitle = ViewBindings.findChildViewById(rootView, id);
            if (recordDetailsTitle == null) {
                break missingId;
            }

            id = R.id.schedule_date;
            LabeledTextView scheduleDate = ViewBindings.findChildViewById(rootView, id);
            if (scheduleDate == null) {
                break missingId;
            }

            id = R.id.schedule_prn_record_card;
            CardView schedulePrnRecordCard = ViewBindings.findChildViewById(rootView, id);
            if (schedulePrnRecordCard == null) {
                break missingId;
            }

            id = R.id.schedule_time;
            LabeledTextView scheduleTime = ViewBindings.findChildViewById(rootView, id);
            if (scheduleTime == null) {
                break missingId;
            }

            // rootView must be a ScrollView, as this layout's root is; any other view type fails
            // this cast with a ClassCastException.
            return new MarActivitySchedulePrnRecordBinding((ScrollView) rootView, administerDate, administerTime,
                    main, recordDetailsCard, recordDetailsTitle, scheduleDate, schedulePrnRecordCard, scheduleTime);
        }
        // Turns the numeric id into its full resource name for the message;
        // Resources.getResourceName throws NotFoundException for an id that has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
