/*
 * Binds the mar_fragment_prn_followup_add layout, a ScrollView form. It holds a comments field
 * inside a TextInputLayout, three LabeledSwitch confirmations for follow-up by, date and time, and
 * five LabeledTextView rows for those values plus schedule time and time zone. inflate builds the
 * tree and hands its root to bind, which looks up the ten views in alphabetical id order and
 * throws at the first missing one. The instance holds only view references and keeps no form
 * values itself.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import net.sydelor.app.R;
import net.sydelor.app.common.customview.LabeledSwitch;
import net.sydelor.app.common.customview.LabeledTextView;

public final class MarFragmentPrnFollowupAddBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * The TextInputLayout and the AppCompatEditText for comments are looked up by separate ids, so
     * the layout must carry both ids.
     */
    @NonNull
    public final TextInputLayout commentsInputLayout;

    @NonNull
    public final LabeledSwitch confirmFollowupBy;

    @NonNull
    public final LabeledSwitch confirmFollowupDate;

    @NonNull
    public final LabeledSwitch confirmFollowupTime;

    @NonNull
    public final LabeledTextView followupBy;

    @NonNull
    public final AppCompatEditText followupComments;

    @NonNull
    public final LabeledTextView followupDate;

    @NonNull
    public final LabeledTextView followupTime;

    /**
     * The id schedule_time is also bound in mar_activity_schedule_prn_record; each bind searches
     * only inside its own root, so the two layouts do not clash.
     */
    @NonNull
    public final LabeledTextView scheduleTime;

    @NonNull
    public final LabeledTextView timeZone;

    /**
     * Stores the ten views that bind has already checked for null, with no checks of its own.
     */
    private MarFragmentPrnFollowupAddBinding(@NonNull ScrollView rootView,
            @NonNull TextInputLayout commentsInputLayout, @NonNull LabeledSwitch confirmFollowupBy,
            @NonNull LabeledSwitch confirmFollowupDate, @NonNull LabeledSwitch confirmFollowupTime,
            @NonNull LabeledTextView followupBy, @NonNull AppCompatEditText followupComments,
            @NonNull LabeledTextView followupDate, @NonNull LabeledTextView followupTime,
            @NonNull LabeledTextView scheduleTime, @NonNull LabeledTextView timeZone) {
        this.rootView = rootView;
        this.commentsInputLayout = commentsInputLayout;
        this.confirmFollowupBy = confirmFollowupBy;
        this.confirmFollowupDate = confirmFollowupDate;
        this.confirmFollowupTime = confirmFollowupTime;
        this.followupBy = followupBy;
        this.followupComments = followupComments;
        this.followupDate = followupDate;
        this.followupTime = followupTime;
        this.scheduleTime = scheduleTime;
        this.timeZone = timeZone;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static MarFragmentPrnFollowupAddBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root comes back unattached and without a container's layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarFragmentPrnFollowupAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build the root's layout parameters without
        // adding it. The addView below does the attaching and needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.mar_fragment_prn_followup_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarFragmentPrnFollowupAddBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so the error below can name the first missing view.
        int id;
        // Each break jumps past the return to the throw below, carrying the id last assigned. For
        // a layout missing both followup_date and time_zone, the message names followup_date,
        // because the method stops before time_zone is searched.
        missingId:
        {
            id = R.id.comments_input_layout;
            TextInputLayout commentsInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentsInputLayout == null) {
                break missingId;
            }

            id = R.id.confirm_followup_by;
            LabeledSwitch confirmFollowupBy = ViewBindings.findChildViewById(rootView, id);
            if (confirmFollowupBy == null) {
                break missingId;
            }

            id = R.id.confirm_followup_date;
            LabeledSwitch confirmFollowupDate = ViewBindings.findChildViewById(rootView, id);
            if (confirmFollowupDate == null) {
                break missingId;
            }

            id = R.id.confirm_followup_time;
            LabeledSwitch confirmFollowupTime = ViewBindings.findChildViewById(rootView, id);
            if (confirmFollowupTime == null) {
                break missingId;
            }

            id = R.id.followup_by;
            LabeledTextView followupBy = ViewBindings.findChildViewById(rootView, id);
            if (followupBy == null) {
                break missingId;
            }

            id = R.id.followup_comments;
            AppCompatEditText followupComments = ViewBindings.findChildViewById(rootView, id);
            if (followupComments == null) {
                break missingId;
            }

            id = R.id.followup_date;
            LabeledTextView followupDate = ViewBindings.findChildViewById(rootView, id);
            if (followupDate == null) {
                break missingId;
            }

            id = R.id.followup_time;
            LabeledTextView followupTime = ViewBindings.findChildViewById(rootView, id);
            if (followupTime == null) {
                break missingId;
            }

            id = R.id.schedule_time;
            LabeledTextView scheduleTime = ViewBindings.findChildViewById(rootView, id);
            if (scheduleTime == null) {
                break missingId;
            }

            id = R.id.time_zone;
            LabeledTextView timeZone = ViewBindings.findChildViewById(rootView, id);
            if (timeZone == null) {
                break missingId;
            }

            // The root must be a ScrollView; any other root type fails this cast with a
            // ClassCastException.
            return new MarFragmentPrnFollowupAddBinding((ScrollView) rootView, commentsInputLayout,
                    confirmFollowupBy, confirmFollowupDate, confirmFollowupTime, followupBy, followupComments,
                    followupDate, followupTime, scheduleTime, timeZone);
        }
        // getResourceName gives the full package:type/name string for the failing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
