/*
 * Gives typed access to the views of the medication record add/edit layout. These are labeled text
 * rows, two comment fields each paired with its TextInputLayout, three LabeledSwitch toggles,
 * option cards with their LinearLayouts, a warning notice area, and two included sections that
 * come back as their own bindings. An instance comes from inflate, which builds the tree and hands
 * its root to bind, or from bind called on a tree the caller already has. bind searches 27 ids one
 * at a time in a fixed order. Only when every one is found does it call the private constructor,
 * which just stores them.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import net.sydelor.app.R;
import net.sydelor.app.common.customview.LabeledSwitch;
import net.sydelor.app.common.customview.LabeledTextView;
import net.sydelor.app.common.customview.multiplenotice.MultipleNoticeView;

/**
 * This class is a view binding for the mar_activity_med_record_add_edit.xml layout file.
 * <p>
 * This class holds the views used inside the mar_activity_med_record_add_edit.xml layout file.
 */
public final class MarActivityMedRecordAddEditBinding implements ViewBinding {
    /**
     * The root is a ScrollView, so getRoot returns that type. Code that scrolls to a field can
     * call it without casting.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Each LabeledTextView field is a separate view with its own id. Eleven fields share this
     * type, and the compiler cannot tell them apart.
     */
    @NonNull
    public final LabeledTextView administeredAt;

    @NonNull
    public final LabeledTextView administeredBy;

    /**
     * Holds the typed text. TextInputLayout methods such as setError act on commentsInputLayout
     * below, not on this view.
     */
    @NonNull
    public final AppCompatEditText commentsEditText;

    @NonNull
    public final TextInputLayout commentsInputLayout;

    @NonNull
    public final LabeledSwitch confirmAdmTimeSwitch;

    /**
     * Included sections are kept as their nested bindings, not as views. headerSection.getRoot()
     * reaches the included root itself.
     */
    @NonNull
    public final MarHeaderLayoutBinding headerSection;

    /**
     * The same kind of nested binding as headerSection, built from the view with id
     * med_header_info.
     */
    @NonNull
    public final MarMedicationViewBinding medHeaderInfo;

    @NonNull
    public final CardView recordOptionsCard;

    @NonNull
    public final LabeledTextView recordType;

    @NonNull
    public final LabeledTextView rowNumber;

    /**
     * This comment pair is separate from commentsEditText and commentsInputLayout. The two are
     * told apart only by their ids.
     */
    @NonNull
    public final AppCompatEditText scheduleCommentEditText;

    @NonNull
    public final TextInputLayout scheduleCommentInputLayout;

    @NonNull
    public final LabeledTextView scheduleDate;

    @NonNull
    public final LabeledTextView scheduleFollowupBy;

    @NonNull
    public final LabeledTextView scheduleFollowupDate;

    @NonNull
    public final LabeledTextView scheduleFollowupTime;

    /**
     * The LinearLayout and the CardView in the next field have distinct ids. Changing the
     * visibility or state of one through its field does not update the other.
     */
    @NonNull
    public final LinearLayout schedulePrnFollowupOptions;

    @NonNull
    public final CardView schedulePrnFollowupOptionsCards;

    @NonNull
    public final LabeledSwitch schedulePrnFollowupSwitch;

    /**
     * Pairs with schedulePrnRecordOptionsCards in the same way that the followup options pair with
     * their card.
     */
    @NonNull
    public final LinearLayout schedulePrnRecordOptions;

    @NonNull
    public final CardView schedulePrnRecordOptionsCards;

    @NonNull
    public final LabeledSwitch schedulePrnRecordSwitch;

    @NonNull
    public final LabeledTextView scheduleTime;

    /**
     * Not the same view as scheduleTime. That field is bound to R.id.schedule_time and this one to
     * R.id.scheduled_time, and the names differ by one letter.
     */
    @NonNull
    public final LabeledTextView scheduledTime;

    @NonNull
    public final LabeledTextView timeZone;

    /**
     * The LinearLayoutCompat container and the MultipleNoticeView inside the warning area are
     * looked up by separate ids. Each must exist for bind to succeed.
     */
    @NonNull
    public final LinearLayoutCompat warningNoticeLayout;

    @NonNull
    public final MultipleNoticeView warningNoticeView;

    /**
     * Private, so bind is the only way to build an instance. Arguments are matched by position.
     * Because many parameters share a type, swapping two LabeledTextView or LabeledSwitch
     * arguments in the call from bind still compiles but mixes up fields.
     */
    private MarActivityMedRecordAddEditBinding(@NonNull ScrollView rootView,
                                               @NonNull LabeledTextView administeredAt,
                                               @NonNull LabeledTextView administeredBy,
                                               @NonNull AppCompatEditText commentsEditText,
                                               @NonNull TextInputLayout commentsInputLayout,
                                               @NonNull LabeledSwitch confirmAdmTimeSwitch,
                                               @NonNull MarHeaderLayoutBinding headerSection,
                                               @NonNull MarMedicationViewBinding medHeaderInfo,
                                               @NonNull CardView recordOptionsCard,
                                               @NonNull LabeledTextView recordType,
                                               @NonNull LabeledTextView rowNumber,
                                               @NonNull AppCompatEditText scheduleCommentEditText,
                                               @NonNull TextInputLayout scheduleCommentInputLayout,
                                               @NonNull LabeledTextView scheduleDate,
                                               @NonNull LabeledTextView scheduleFollowupBy,
                                               @NonNull LabeledTextView scheduleFollowupDate,
                                               @NonNull LabeledTextView scheduleFollowupTime,
                                               @NonNull LinearLayout schedulePrnFollowupOptions,
                                               @NonNull CardView schedulePrnFollowupOptionsCards,
                                               @NonNull LabeledSwitch schedulePrnFollowupSwitch,
                                               @NonNull LinearLayout schedulePrnRecordOptions,
                                               @NonNull CardView schedulePrnRecordOptionsCards,
                                               @NonNull LabeledSwitch schedulePrnRecordSwitch,
                                               @NonNull LabeledTextView scheduleTime,
                                               @NonNull LabeledTextView scheduledTime,
                                               @NonNull LabeledTextView timeZone,
                                               @NonNull LinearLayoutCompat warningNoticeLayout,
                                               @NonNull MultipleNoticeView warningNoticeView) {
        this.rootView = rootView;
        this.administeredAt = administeredAt;
        this.administeredBy = administeredBy;
        this.commentsEditText = commentsEditText;
        this.commentsInputLayout = commentsInputLayout;
        this.confirmAdmTimeSwitch = confirmAdmTimeSwitch;
        this.headerSection = headerSection;
        this.medHeaderInfo = medHeaderInfo;
        this.recordOptionsCard = recordOptionsCard;
        this.recordType = recordType;
        this.rowNumber = rowNumber;
        this.scheduleCommentEditText = scheduleCommentEditText;
        this.scheduleCommentInputLayout = scheduleCommentInputLayout;
        this.scheduleDate = scheduleDate;
        this.scheduleFollowupBy = scheduleFollowupBy;
        this.scheduleFollowupDate = scheduleFollowupDate;
        this.scheduleFollowupTime = scheduleFollowupTime;
        this.schedulePrnFollowupOptions = schedulePrnFollowupOptions;
        this.schedulePrnFollowupOptionsCards = schedulePrnFollowupOptionsCards;
        this.schedulePrnFollowupSwitch = schedulePrnFollowupSwitch;
        this.schedulePrnRecordOptions = schedulePrnRecordOptions;
        this.schedulePrnRecordOptionsCards = schedulePrnRecordOptionsCards;
        this.schedulePrnRecordSwitch = schedulePrnRecordSwitch;
        this.scheduleTime = scheduleTime;
        this.scheduledTime = scheduledTime;
        this.timeZone = timeZone;
        this.warningNoticeLayout = warningNoticeLayout;
        this.warningNoticeView = warningNoticeView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes have nothing to resolve against. The caller
     * attaches the root itself, for example with setContentView(binding.getRoot()).
     */
    @NonNull
    public static MarActivityMedRecordAddEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always passed as false, so the parent only supplies LayoutParams to the
     * inflated root. Attaching is done separately with addView, which appends the root after the
     * parent's existing children. attachToParent true with a null parent throws a
     * NullPointerException at addView.
     */
    @NonNull
    public static MarActivityMedRecordAddEditBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        View root = inflater.inflate(R.layout.mar_activity_med_record_add_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarActivityMedRecordAddEditBinding bind(@NonNull View rootView) {
        int id;

        // A labeled block stands in for an early return. Each lookup first stores its id, and a
        // null result breaks out with id still naming that view. For example, if record_type is
        // absent, the ids from administered_at through record_options_card are found, id is left
        // at R.id.record_type, and row_number onward is never searched.
        missingId: {
            id = R.id.administered_at;
            // findChildViewById is generic and infers the type from the assignment. A view with
            // this id but of another class fails here with ClassCastException, not with the
            // missing-view exception.
            LabeledTextView administeredAt = ViewBindings.findChildViewById(rootView, id);
            if (administeredAt == null) {
                break missingId;
            }

            id = R.id.administered_by;
            LabeledTextView administeredBy = ViewBindings.findChildViewById(rootView, id);
            if (administeredBy == null) {
                break missingId;
            }

            id = R.id.comments_edit_text;
            AppCompatEditText commentsEditText = ViewBindings.findChildViewById(rootView, id);
            if (commentsEditText == null) {
                break missingId;
            }

            id = R.id.comments_input_layout;
            TextInputLayout commentsInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentsInputLayout == null) {
                break missingId;
            }

            id = R.id.confirm_adm_time_switch;
            LabeledSwitch confirmAdmTimeSwitch = ViewBindings.findChildViewById(rootView, id);
            if (confirmAdmTimeSwitch == null) {
                break missingId;
            }

            id = R.id.header_section;
            // Looked up as a plain View because only the nested binding is kept. It is wrapped at
            // once, before the remaining ids are searched.
            View headerSection = ViewBindings.findChildViewById(rootView, id);
            if (headerSection == null) {
                break missingId;
            }
            MarHeaderLayoutBinding binding_headerSection = MarHeaderLayoutBinding.bind(headerSection);

            id = R.id.med_header_info;
            // Handled like headerSection: found as a View, then wrapped in
            // MarMedicationViewBinding before the search continues.
            View medHeaderInfo = ViewBindings.findChildViewById(rootView, id);
            if (medHeaderInfo == null) {
                break missingId;
            }
            MarMedicationViewBinding binding_medHeaderInfo = MarMedicationViewBinding.bind(medHeaderInfo);

            id = R.id.record_options_card;
            CardView recordOptionsCard = ViewBindings.findChildViewById(rootView, id);
            if (recordOptionsCard == null) {
                break missingId;
            }

            id = R.id.record_type;
            LabeledTextView recordType = ViewBindings.findChildViewById(rootView, id);
            if (recordType == null) {
                break missingId;
            }

            id = R.id.row_number;
            LabeledTextView rowNumber = ViewBindings.findChildViewById(rootView, id);
            if (rowNumber == null) {
                break missingId;
            }

            id = R.id.schedule_comment_edit_text;
            AppCompatEditText scheduleCommentEditText = ViewBindings.findChildViewById(rootView, id);
            if (scheduleCommentEditText == null) {
                break missingId;
            }

            id = R.id.schedule_comment_input_layout;
            TextInputLayout scheduleCommentInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (scheduleCommentInputLayout == null) {
                break missingId;
            }

            id = R.id.schedule_date;
            LabeledTextView scheduleDate = ViewBindings.findChildViewById(rootView, id);
            if (scheduleDate == null) {
                break missingId;
            }

            id = R.id.schedule_followup_by;
            LabeledTextView scheduleFollowupBy = ViewBindings.findChildViewById(rootView, id);
            if (scheduleFollowupBy == null) {
                break missingId;
            }

            id = R.id.schedule_followup_date;
            LabeledTextView scheduleFollowupDate = ViewBindings.findChildViewById(rootView, id);
            if (scheduleFollowupDate == null) {
                break missingId;
            }

            id = R.id.schedule_followup_time;
            LabeledTextView scheduleFollowupTime = ViewBindings.findChildViewById(rootView, id);
            if (scheduleFollowupTime == null) {
                break missingId;
            }

            id = R.id.schedule_prn_followup_options;
            LinearLayout schedulePrnFollowupOptions = ViewBindings.findChildViewById(rootView, id);
            if (schedulePrnFollowupOptions == null) {
                break missingId;
            }

            id = R.id.schedule_prn_followup_options_cards;
            CardView schedulePrnFollowupOptionsCards = ViewBindings.findChildViewById(rootView, id);
            if (schedulePrnFollowupOptionsCards == null) {
                break missingId;
            }

            id = R.id.schedule_prn_followup_switch;
            LabeledSwitch schedulePrnFollowupSwitch = ViewBindings.findChildViewById(rootView, id);
            if (schedulePrnFollowupSwitch == null) {
                break missingId;
            }

            id = R.id.schedule_prn_record_options;
            LinearLayout schedulePrnRecordOptions = ViewBindings.findChildViewById(rootView, id);
            if (schedulePrnRecordOptions == null) {
                break missingId;
            }

            id = R.id.schedule_prn_record_options_cards;
            CardView schedulePrnRecordOptionsCards = ViewBindings.findChildViewById(rootView, id);
            if (schedulePrnRecordOptionsCards == null) {
                break missingId;
            }

            id = R.id.schedule_prn_record_switch;
            LabeledSwitch schedulePrnRecordSwitch = ViewBindings.findChildViewById(rootView, id);
            if (schedulePrnRecordSwitch == null) {
                break missingId;
            }

            id = R.id.schedule_time;
            LabeledTextView scheduleTime = ViewBindings.findChildViewById(rootView, id);
            if (scheduleTime == null) {
                break missingId;
            }

            // The scheduled_time lookup, distinct from schedule_time just above. Both must be
            // present.
            id = R.id.scheduled_time;
            LabeledTextView scheduledTime = ViewBindings.findChildViewById(rootView, id);
            if (scheduledTime == null) {
                break missingId;
            }

            id = R.id.time_zone;
            LabeledTextView timeZone = ViewBindings.findChildViewById(rootView, id);
            if (timeZone == null) {
                break missingId;
            }

            id = R.id.warning_notice_layout;
            LinearLayoutCompat warningNoticeLayout = ViewBindings.findChildViewById(rootView, id);
            if (warningNoticeLayout == null) {
                break missingId;
            }

            id = R.id.warning_notice_view;
            MultipleNoticeView warningNoticeView = ViewBindings.findChildViewById(rootView, id);
            if (warningNoticeView == null) {
                break missingId;
            }

            // The cast requires rootView to be a ScrollView, the root of this layout. The argument
            // order here must follow the constructor's parameter list exactly.
            return new MarActivityMedRecordAddEditBinding((ScrollView) rootView, administeredAt, administeredBy,
                    commentsEditText, commentsInputLayout, confirmAdmTimeSwitch, binding_headerSection,
                    binding_medHeaderInfo, recordOptionsCard, recordType, rowNumber, scheduleCommentEditText,
                    scheduleCommentInputLayout, scheduleDate, scheduleFollowupBy, scheduleFollowupDate,
                    scheduleFollowupTime, schedulePrnFollowupOptions, schedulePrnFollowupOptionsCards,
                    schedulePrnFollowupSwitch, schedulePrnRecordOptions, schedulePrnRecordOptionsCards,
                    schedulePrnRecordSwitch, scheduleTime, scheduledTime, timeZone, warningNoticeLayout,
                    warningNoticeView);
        }

        // getResourceName returns the package:type/entry form, for example
        // net.sydelor.app:id/time_zone. Callers that want to handle a missing view must catch a
        // NullPointerException, not a resource exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
