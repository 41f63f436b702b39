/*
 * Gives typed access to the views of the read-only medication record details layout. These are
 * labeled text rows, two TextViews inside a LinearLayout group, a plain separator View, a button,
 * and two included sections returned as their own bindings. inflate builds the tree from
 * R.layout.mar_activity_med_record_details and passes its root to bind. bind looks up 11 ids in a
 * fixed order and hands them to the private constructor only when all are found.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;
import net.sydelor.app.common.customview.LabeledTextView;

/**
 * This class is a view binding for the mar_activity_med_record_details.xml layout file.
 * <p>
 * This class holds the views used inside the mar_activity_med_record_details.xml layout file.
 */
public final class MarActivityMedRecordDetailsBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot, which returns the ScrollView type so callers need no
     * cast.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LabeledTextView administeredAt;

    @NonNull
    public final LabeledTextView administeredBy;

    /**
     * A LabeledTextView, not an edit field, so comments here are shown rather than typed.
     */
    @NonNull
    public final LabeledTextView comments;

    /**
     * Included sections are kept as nested bindings. Their inner views are reached through the
     * nested binding's fields.
     */
    @NonNull
    public final MarHeaderLayoutBinding headerSection;

    @NonNull
    public final MarMedicationViewBinding medHeaderInfo;

    @NonNull
    public final LabeledTextView recordType;

    @NonNull
    public final TextView schedulePrnFollowup;

    @NonNull
    public final TextView schedulePrnRecord;

    @NonNull
    public final LinearLayout schedulePrnRecordFollowup;

    /**
     * Declared as a plain View because only its presence, size and visibility matter to callers;
     * it has no typed API.
     */
    @NonNull
    public final View separatorMiddle;

    /**
     * An AppCompatButton. Click handling is attached by the caller, and this class sets no
     * listeners.
     */
    @NonNull
    public final AppCompatButton showFollowups;

    /**
     * Private, so instances come only from bind. Arguments are matched by position, and several
     * share a type. Swapping two LabeledTextView or TextView arguments compiles but binds fields
     * to the wrong views.
     */
    private MarActivityMedRecordDetailsBinding(@NonNull ScrollView rootView,
                                               @NonNull LabeledTextView administeredAt,
                                               @NonNull LabeledTextView administeredBy,
                                               @NonNull LabeledTextView comments,
                                               @NonNull MarHeaderLayoutBinding headerSection,
                                               @NonNull MarMedicationViewBinding medHeaderInfo,
                                               @NonNull LabeledTextView recordType,
                                               @NonNull TextView schedulePrnFollowup,
                                               @NonNull TextView schedulePrnRecord,
                                               @NonNull LinearLayout schedulePrnRecordFollowup,
                                               @NonNull View separatorMiddle,
                                               @NonNull AppCompatButton showFollowups) {
        this.rootView = rootView;
        this.administeredAt = administeredAt;
        this.administeredBy = administeredBy;
        this.comments = comments;
        this.headerSection = headerSection;
        this.medHeaderInfo = medHeaderInfo;
        this.recordType = recordType;
        this.schedulePrnFollowup = schedulePrnFollowup;
        this.schedulePrnRecord = schedulePrnRecord;
        this.schedulePrnRecordFollowup = schedulePrnRecordFollowup;
        this.separatorMiddle = separatorMiddle;
        this.showFollowups = showFollowups;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static MarActivityMedRecordDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false, so the parent only supplies layout parameters. Attaching
     * happens afterwards with addView, which needs a non-null parent when attachToParent is true.
     */
    @NonNull
    public static MarActivityMedRecordDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        View root = inflater.inflate(R.layout.mar_activity_med_record_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarActivityMedRecordDetailsBinding bind(@NonNull View rootView) {
        int id;

        // Each step sets id before searching. A break leaves id naming the first missing view, and
        // the message built below reports only that one.
        missingId: {
            id = R.id.administered_at;
            LabeledTextView administeredAt = ViewBindings.findChildViewById(rootView, id);
            if (administeredAt == null) {
                break missingId;
            }

            id = R.id.administered_by;
            LabeledTextView administeredBy = ViewBindings.findChildViewById(rootView, id);
            if (administeredBy == null) {
                break missingId;
            }

            id = R.id.comments;
            LabeledTextView comments = ViewBindings.findChildViewById(rootView, id);
            if (comments == null) {
                break missingId;
            }

            id = R.id.header_section;
            // Found as a plain View and wrapped in MarHeaderLayoutBinding before the next lookup.
            View headerSection = ViewBindings.findChildViewById(rootView, id);
            if (headerSection == null) {
                break missingId;
            }
            MarHeaderLayoutBinding binding_headerSection = MarHeaderLayoutBinding.bind(headerSection);

            id = R.id.med_header_info;
            View medHeaderInfo = ViewBindings.findChildViewById(rootView, id);
            if (medHeaderInfo == null) {
                break missingId;
            }
            MarMedicationViewBinding binding_medHeaderInfo = MarMedicationViewBinding.bind(medHeaderInfo);

            id = R.id.record_type;
            LabeledTextView recordType = ViewBindings.findChildViewById(rootView, id);
            if (recordType == null) {
                break missingId;
            }

            id = R.id.schedule_prn_followup;
            // The typed assignment casts the result. A view with this id that is not a TextView
            // throws ClassCastException rather than reaching the missing-view path.
            TextView schedulePrnFollowup = ViewBindings.findChildViewById(rootView, id);
            if (schedulePrnFollowup == null) {
                break missingId;
            }

            id = R.id.schedule_prn_record;
            TextView schedulePrnRecord = ViewBindings.findChildViewById(rootView, id);
            if (schedulePrnRecord == null) {
                break missingId;
            }

            id = R.id.schedule_prn_record_followup;
            LinearLayout schedulePrnRecordFollowup = ViewBindings.findChildViewById(rootView, id);
            if (schedulePrnRecordFollowup == null) {
                break missingId;
            }

            id = R.id.separator_middle;
            View separatorMiddle = ViewBindings.findChildViewById(rootView, id);
            if (separatorMiddle == null) {
                break missingId;
            }

            id = R.id.show_followups;
            AppCompatButton showFollowups = ViewBindings.findChildViewById(rootView, id);
            if (showFollowups == null) {
                break missingId;
            }

            // rootView must be a ScrollView, or this cast throws ClassCastException.
            return new MarActivityMedRecordDetailsBinding((ScrollView) rootView, administeredAt, administeredBy, comments,
                    binding_headerSection, binding_medHeaderInfo, recordType, schedulePrnFollowup, schedulePrnRecord,
                    schedulePrnRecordFollowup, separatorMiddle, showFollowups);
        }

        // The message carries the full resource name, for example
        // net.sydelor.app:id/show_followups. The exception type is a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
