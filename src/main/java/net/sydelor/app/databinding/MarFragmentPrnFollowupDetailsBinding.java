/*
 * Binds the mar_fragment_prn_followup_details layout, a ScrollView of five LabeledTextView rows:
 * comments, who made the follow-up and when, and who recorded it and when. inflate builds the tree
 * and passes its root to bind. bind searches the five ids in order and throws at the first one not
 * found, so an instance has no null field.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;
import net.sydelor.app.common.customview.LabeledTextView;

public final class MarFragmentPrnFollowupDetailsBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LabeledTextView comments;

    @NonNull
    public final LabeledTextView followupBy;

    @NonNull
    public final LabeledTextView followupOn;

    @NonNull
    public final LabeledTextView recordedBy;

    @NonNull
    public final LabeledTextView recordedOn;

    /**
     * Only bind calls this private constructor, and only after all five views have been found.
     */
    private MarFragmentPrnFollowupDetailsBinding(@NonNull ScrollView rootView, @NonNull LabeledTextView comments,
            @NonNull LabeledTextView followupBy, @NonNull LabeledTextView followupOn,
            @NonNull LabeledTextView recordedBy, @NonNull LabeledTextView recordedOn) {
        this.rootView = rootView;
        this.comments = comments;
        this.followupBy = followupBy;
        this.followupOn = followupOn;
        this.recordedBy = recordedBy;
        this.recordedOn = recordedOn;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static MarFragmentPrnFollowupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarFragmentPrnFollowupDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only to work out the root's layout parameters; attaching is
        // done here by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.mar_fragment_prn_followup_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarFragmentPrnFollowupDetailsBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so the error below can name the first missing view.
        int id;
        // For example, if recorded_by is missing, comments, followup_by and followup_on are found
        // first. The break then leaves id equal to R.id.recorded_by, and recorded_on is never
        // searched.
        missingId:
        {
            id = R.id.comments;
            LabeledTextView comments = ViewBindings.findChildViewById(rootView, id);
            if (comments == null) {
                break missingId;
            }

            id = R.id.followup_by;
            LabeledTextView followupBy = ViewBindings.findChildViewById(rootView, id);
            if (followupBy == null) {
                break missingId;
            }

            id = R.id.followup_on;
            LabeledTextView followupOn = ViewBindings.findChildViewById(rootView, id);
            if (followupOn == null) {
                break missingId;
            }

            id = R.id.recorded_by;
            LabeledTextView recordedBy = ViewBindings.findChildViewById(rootView, id);
            if (recordedBy == null) {
                break missingId;
            }

            id = R.id.recorded_on;
            LabeledTextView recordedOn = ViewBindings.findChildViewById(rootView, id);
            if (recordedOn == null) {
                break missingId;
            }

            // rootView must be a ScrollView, the type of this layout's root, or the cast throws.
            return new MarFragmentPrnFollowupDetailsBinding((ScrollView) rootView, comments, followupBy, followupOn,
                    recordedBy, recordedOn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
