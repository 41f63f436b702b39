/*
 * Binds the views of the scheduling_agenda_record layout to typed fields so callers can use them
 * without looking each one up. Either inflate method builds the layout and passes its root to
 * bind. Bind looks up each required child id in a fixed order and wraps the included header in its
 * own binding object. It then hands every reference to the private constructor, which stores them
 * in final fields. If any id is absent, no object is built and a NullPointerException names the
 * first absent id.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import net.sydelor.app.R;
import net.sydelor.app.common.customview.LabeledTextView;
import net.sydelor.app.util.view.NonScrollableListView;

/**
 * Instances hold only references fixed at construction and can be obtained only through bind or
 * the inflate methods, since the constructor is private.
 */
public final class SchedulingAgendaRecordBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; its declared type is CoordinatorLayout because
     * bind casts the given root to that type before constructing.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    /**
     * The non-null annotations on these fields state a guarantee that bind enforces: it returns an
     * instance only after every lookup has found its view.
     */
    @NonNull
    public final TextView addCommentTextview;
    @NonNull
    public final AppCompatButton btnSubmitComment;
    @NonNull
    public final LinearLayout calendarLocationLayout;
    /**
     * Named after the id R.id.calenderLocation used in bind, which is spelled differently from
     * calendar_location_layout, so a search for one spelling will not find the other.
     */
    @NonNull
    public final TextView calenderLocation;
    @NonNull
    public final LabeledTextView checkInTime;
    @NonNull
    public final LabeledTextView checkOutTime;
    @NonNull
    public final LabeledTextView checkinLocationType;
    @NonNull
    public final LinearLayout checkinOutLayout;
    @NonNull
    public final LabeledTextView checkoutLocationType;
    @NonNull
    public final TextInputLayout commentLayout;
    @NonNull
    public final EditText edtComment;
    /**
     * Declared as a plain View, so any widget carrying this id satisfies the lookup in bind
     * without a type cast that could fail.
     */
    @NonNull
    public final View evvIspServiceSeparator;
    @NonNull
    public final View evvIspServiceTaskSeparator;
    @NonNull
    public final ImageView imageVerificationDone;
    @NonNull
    public final LabeledTextView labelResidingCaregiver;
    @NonNull
    public final LabeledTextView labelSecondaryStaff;
    @NonNull
    public final LinearLayout layoutEvvIsp;
    @NonNull
    public final LinearLayout layoutEvvIspTask;
    @NonNull
    public final LinearLayout layoutMsgVerificationDone;
    @NonNull
    public final LinearLayout layoutTravelInfo;
    @NonNull
    public final LinearLayout postCheckInLayout;
    @NonNull
    public final LinearLayout postCheckOutLayout;
    @NonNull
    public final LinearLayout postCommentLayout;
    @NonNull
    public final TextView preCheckInLayoutText;
    @NonNull
    public final TextView preCheckOutLayoutText;
    @NonNull
    public final LinearLayout preCommentLayout;
    @NonNull
    public final LabeledTextView rdRatesLabel;
    /**
     * Holds the binding object made from the included header view rather than the view itself, so
     * the header's children are reached through this object.
     */
    @NonNull
    public final SchedulingAgendaDetailsHeaderBinding schedulingAgendaDetailsHeader;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final NonScrollableListView staffList;
    @NonNull
    public final LinearLayout staffListLayout;
    @NonNull
    public final TextView tvAddClientVerification;
    @NonNull
    public final TextView tvCheckInComment;
    @NonNull
    public final TextView tvCheckInLocation;
    @NonNull
    public final TextView tvCheckOutComment;
    @NonNull
    public final TextView tvCheckOutLocation;
    @NonNull
    public final TextView tvEvvIspService1Open;
    @NonNull
    public final TextView tvEvvIspService1TaskOpen;
    @NonNull
    public final TextView tvEvvIspService2Open;
    @NonNull
    public final TextView tvEvvIspService2TaskOpen;
    @NonNull
    public final TextView tvLabelAgendaComment;
    @NonNull
    public final TextView tvLabelCheckIn;
    @NonNull
    public final TextView tvLabelCheckOut;
    @NonNull
    public final TextView tvLabelClientVerification;
    @NonNull
    public final TextView tvLabelEdited;
    @NonNull
    public final TextView tvTravelInfo;
    @NonNull
    public final TextView tvVerificationSubtitle;
    @NonNull
    public final TextView tvVerificationTitle;

    /**
     * Parameters are positional and many share the type TextView, so swapping two arguments at the
     * call in bind still compiles but wires fields to the wrong views; the order must match the
     * field list.
     */
    private SchedulingAgendaRecordBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull TextView addCommentTextview,
            @NonNull AppCompatButton btnSubmitComment,
            @NonNull LinearLayout calendarLocationLayout,
            @NonNull TextView calenderLocation,
            @NonNull LabeledTextView checkInTime,
            @NonNull LabeledTextView checkOutTime,
            @NonNull LabeledTextView checkinLocationType,
            @NonNull LinearLayout checkinOutLayout,
            @NonNull LabeledTextView checkoutLocationType,
            @NonNull TextInputLayout commentLayout,
            @NonNull EditText edtComment,
            @NonNull View evvIspServiceSeparator,
            @NonNull View evvIspServiceTaskSeparator,
            @NonNull ImageView imageVerificationDone,
            @NonNull LabeledTextView labelResidingCaregiver,
            @NonNull LabeledTextView labelSecondaryStaff,
            @NonNull LinearLayout layoutEvvIsp,
            @NonNull LinearLayout layoutEvvIspTask,
            @NonNull LinearLayout layoutMsgVerificationDone,
            @NonNull LinearLayout layoutTravelInfo,
            @NonNull LinearLayout postCheckInLayout,
            @NonNull LinearLayout postCheckOutLayout,
            @NonNull LinearLayout postCommentLayout,
            @NonNull TextView preCheckInLayoutText,
            @NonNull TextView preCheckOutLayoutText,
            @NonNull LinearLayout preCommentLayout,
            @NonNull LabeledTextView rdRatesLabel,
            @NonNull SchedulingAgendaDetailsHeaderBinding schedulingAgendaDetailsHeader,
            @NonNull ScrollView scrollView,
            @NonNull NonScrollableListView staffList,
            @NonNull LinearLayout staffListLayout,
            @NonNull TextView tvAddClientVerification,
            @NonNull TextView tvCheckInComment,
            @NonNull TextView tvCheckInLocation,
            @NonNull TextView tvCheckOutComment,
            @NonNull TextView tvCheckOutLocation,
            @NonNull TextView tvEvvIspService1Open,
            @NonNull TextView tvEvvIspService1TaskOpen,
            @NonNull TextView tvEvvIspService2Open,
            @NonNull TextView tvEvvIspService2TaskOpen,
            @NonNull TextView tvLabelAgendaComment,
            @NonNull TextView tvLabelCheckIn,
            @NonNull TextView tvLabelCheckOut,
            @NonNull TextView tvLabelClientVerification,
            @NonNull TextView tvLabelEdited,
            @NonNull TextView tvTravelInfo,
            @NonNull TextView tvVerificationSubtitle,
            @NonNull TextView tvVerificationTitle) {
        // Stores each reference as given with no null checks of its own; non-null values depend on
        // bind having verified every lookup first.
        this.rootView = rootView;
        this.addCommentTextview = addCommentTextview;
        this.btnSubmitComment = btnSubmitComment;
        this.calendarLocationLayout = calendarLocationLayout;
        this.calenderLocation = calenderLocation;
        this.checkInTime = checkInTime;
        this.checkOutTime = checkOutTime;
        this.checkinLocationType = checkinLocationType;
        this.checkinOutLayout = checkinOutLayout;
        this.checkoutLocationType = checkoutLocationType;
        this.commentLayout = commentLayout;
        this.edtComment = edtComment;
        this.evvIspServiceSeparator = evvIspServiceSeparator;
        this.evvIspServiceTaskSeparator = evvIspServiceTaskSeparator;
        this.imageVerificationDone = imageVerificationDone;
        this.labelResidingCaregiver = labelResidingCaregiver;
        this.labelSecondaryStaff = labelSecondaryStaff;
        this.layoutEvvIsp = layoutEvvIsp;
        this.layoutEvvIspTask = layoutEvvIspTask;
        this.layoutMsgVerificationDone = layoutMsgVerificationDone;
        this.layoutTravelInfo = layoutTravelInfo;
        this.postCheckInLayout = postCheckInLayout;
        this.postCheckOutLayout = postCheckOutLayout;
        this.postCommentLayout = postCommentLayout;
        this.preCheckInLayoutText = preCheckInLayoutText;
        this.preCheckOutLayoutText = preCheckOutLayoutText;
        this.preCommentLayout = preCommentLayout;
        this.rdRatesLabel = rdRatesLabel;
        this.schedulingAgendaDetailsHeader = schedulingAgendaDetailsHeader;
        this.scrollView = scrollView;
        this.staffList = staffList;
        this.staffListLayout = staffListLayout;
        this.tvAddClientVerification = tvAddClientVerification;
        this.tvCheckInComment = tvCheckInComment;
        this.tvCheckInLocation = tvCheckInLocation;
        this.tvCheckOutComment = tvCheckOutComment;
        this.tvCheckOutLocation = tvCheckOutLocation;
        this.tvEvvIspService1Open = tvEvvIspService1Open;
        this.tvEvvIspService1TaskOpen = tvEvvIspService1TaskOpen;
        this.tvEvvIspService2Open = tvEvvIspService2Open;
        this.tvEvvIspService2TaskOpen = tvEvvIspService2TaskOpen;
        this.tvLabelAgendaComment = tvLabelAgendaComment;
        this.tvLabelCheckIn = tvLabelCheckIn;
        this.tvLabelCheckOut = tvLabelCheckOut;
        this.tvLabelClientVerification = tvLabelClientVerification;
        this.tvLabelEdited = tvLabelEdited;
        this.tvTravelInfo = tvTravelInfo;
        this.tvVerificationSubtitle = tvVerificationSubtitle;
        this.tvVerificationTitle = tvVerificationTitle;
    }

    /**
     * Returns the same view object that was passed to bind, narrowed to CoordinatorLayout, which
     * is the view to place in a window or parent.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so LayoutInflater does not turn the root element's layout_ attributes into
     * LayoutParams; the root has none until it is added to a container.
     */
    @NonNull
    public static SchedulingAgendaRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, otherwise the addView call throws a
     * NullPointerException after inflation has already happened.
     */
    @NonNull
    public static SchedulingAgendaRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent lets the inflater build LayoutParams suited to it, while attachToRoot
        // stays false so the call returns the layout root itself rather than parent, which bind
        // needs.
        View root = inflater.inflate(R.layout.scheduling_agenda_record, parent, false);
        // Attaching happens before bind runs, so if bind then throws, the inflated view stays
        // added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view already inflated from this layout; rootView must be a CoordinatorLayout and
     * every required id must sit among its descendants. A view found under an id but of a
     * different class from the declared local type makes the assignment throw ClassCastException
     * rather than the missing-view error.
     */
    @NonNull
    public static SchedulingAgendaRecordBinding bind(@NonNull View rootView) {
        // Any missing child view leaves the block with its id still set, for the error message.
        int id;
        // Every path that reaches the end of this block without returning comes from a break, so
        // control falls through to the throw only after a failed lookup.
        missingId: {
            // Setting id before each lookup keeps it equal to the view being sought, so after a
            // break it names exactly the view that was not found.
            id = R.id.add_comment_textview;
            // findChildViewById searches rootView's children and their descendants, not rootView
            // itself, and returns null if rootView is not a ViewGroup. In that case the error
            // names add_comment_textview. When two descendants share an id, the one found first in
            // child order is used.
            TextView addCommentTextview = ViewBindings.findChildViewById(rootView, id);
            if (addCommentTextview == null) {
                break missingId;
            }

            id = R.id.btn_submit_comment;
            AppCompatButton btnSubmitComment = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmitComment == null) {
                break missingId;
            }

            id = R.id.calendar_location_layout;
            LinearLayout calendarLocationLayout = ViewBindings.findChildViewById(rootView, id);
            if (calendarLocationLayout == null) {
                break missingId;
            }

            id = R.id.calenderLocation;
            TextView calenderLocation = ViewBindings.findChildViewById(rootView, id);
            if (calenderLocation == null) {
                break missingId;
            }

            id = R.id.check_in_time;
            LabeledTextView checkInTime = ViewBindings.findChildViewById(rootView, id);
            if (checkInTime == null) {
                break missingId;
            }

            id = R.id.check_out_time;
            LabeledTextView checkOutTime = ViewBindings.findChildViewById(rootView, id);
            if (checkOutTime == null) {
                break missingId;
            }

            id = R.id.checkin_location_type;
            LabeledTextView checkinLocationType = ViewBindings.findChildViewById(rootView, id);
            if (checkinLocationType == null) {
                break missingId;
            }

            id = R.id.checkin_out_layout;
            LinearLayout checkinOutLayout = ViewBindings.findChildViewById(rootView, id);
            if (checkinOutLayout == null) {
                break missingId;
            }

            id = R.id.checkout_location_type;
            LabeledTextView checkoutLocationType = ViewBindings.findChildViewById(rootView, id);
            if (checkoutLocationType == null) {
                break missingId;
            }

            id = R.id.comment_layout;
            TextInputLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentLayout == null) {
                break missingId;
            }

            id = R.id.edt_comment;
            // Example: if only edt_comment is absent, the lookups through comment_layout succeed,
            // id is set to R.id.edt_comment, the break leaves the block, and the message ends with
            // the resource name of edt_comment.
            EditText edtComment = ViewBindings.findChildViewById(rootView, id);
            if (edtComment == null) {
                break missingId;
            }

            id = R.id.evv_isp_service_separator;
            View evvIspServiceSeparator = ViewBindings.findChildViewById(rootView, id);
            if (evvIspServiceSeparator == null) {
                break missingId;
            }

            id = R.id.evv_isp_service_task_separator;
            View evvIspServiceTaskSeparator = ViewBindings.findChildViewById(rootView, id);
            if (evvIspServiceTaskSeparator == null) {
                break missingId;
            }

            id = R.id.image_verification_done;
            ImageView imageVerificationDone = ViewBindings.findChildViewById(rootView, id);
            if (imageVerificationDone == null) {
                break missingId;
            }

            id = R.id.label_residing_caregiver;
            LabeledTextView labelResidingCaregiver = ViewBindings.findChildViewById(rootView, id);
            if (labelResidingCaregiver == null) {
                break missingId;
            }

            id = R.id.label_secondary_staff;
            LabeledTextView labelSecondaryStaff = ViewBindings.findChildViewById(rootView, id);
            if (labelSecondaryStaff == null) {
                break missingId;
            }

            id = R.id.layout_evv_isp;
            LinearLayout layoutEvvIsp = ViewBindings.findChildViewById(rootView, id);
            if (layoutEvvIsp == null) {
                break missingId;
            }

            id = R.id.layout_evv_isp_task;
            LinearLayout layoutEvvIspTask = ViewBindings.findChildViewById(rootView, id);
            if (layoutEvvIspTask == null) {
                break missingId;
            }

            id = R.id.layout_msg_verification_done;
            LinearLayout layoutMsgVerificationDone = ViewBindings.findChildViewById(rootView, id);
            if (layoutMsgVerificationDone == null) {
                break missingId;
            }

            id = R.id.layout_travel_info;
            LinearLayout layoutTravelInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutTravelInfo == null) {
                break missingId;
            }

            id = R.id.post_check_in_layout;
            LinearLayout postCheckInLayout = ViewBindings.findChildViewById(rootView, id);
            if (postCheckInLayout == null) {
                break missingId;
            }

            id = R.id.post_check_out_layout;
            LinearLayout postCheckOutLayout = ViewBindings.findChildViewById(rootView, id);
            if (postCheckOutLayout == null) {
                break missingId;
            }

            id = R.id.post_comment_layout;
            LinearLayout postCommentLayout = ViewBindings.findChildViewById(rootView, id);
            if (postCommentLayout == null) {
                break missingId;
            }

            id = R.id.pre_check_in_layout_text;
            TextView preCheckInLayoutText = ViewBindings.findChildViewById(rootView, id);
            if (preCheckInLayoutText == null) {
                break missingId;
            }

            id = R.id.pre_check_out_layout_text;
            TextView preCheckOutLayoutText = ViewBindings.findChildViewById(rootView, id);
            if (preCheckOutLayoutText == null) {
                break missingId;
            }

            id = R.id.pre_comment_layout;
            LinearLayout preCommentLayout = ViewBindings.findChildViewById(rootView, id);
            if (preCommentLayout == null) {
                break missingId;
            }

            id = R.id.rdRatesLabel;
            LabeledTextView rdRatesLabel = ViewBindings.findChildViewById(rootView, id);
            if (rdRatesLabel == null) {
                break missingId;
            }

            // The header is looked up as a plain View, so the only check here is that something
            // with this id exists; its type is left to the nested binding.
            id = R.id.scheduling_agenda_details_header;
            View schedulingAgendaDetailsHeader = ViewBindings.findChildViewById(rootView, id);
            if (schedulingAgendaDetailsHeader == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so an exception thrown by the header's bind
            // propagates from here and stops the lookups that follow.
            SchedulingAgendaDetailsHeaderBinding binding_schedulingAgendaDetailsHeader = SchedulingAgendaDetailsHeaderBinding.bind(schedulingAgendaDetailsHeader);

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.staff_list;
            NonScrollableListView staffList = ViewBindings.findChildViewById(rootView, id);
            if (staffList == null) {
                break missingId;
            }

            id = R.id.staff_list_layout;
            LinearLayout staffListLayout = ViewBindings.findChildViewById(rootView, id);
            if (staffListLayout == null) {
                break missingId;
            }

            id = R.id.tv_add_client_verification;
            TextView tvAddClientVerification = ViewBindings.findChildViewById(rootView, id);
            if (tvAddClientVerification == null) {
                break missingId;
            }

            id = R.id.tv_check_in_comment;
            TextView tvCheckInComment = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckInComment == null) {
                break missingId;
            }

            id = R.id.tv_check_in_location;
            TextView tvCheckInLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckInLocation == null) {
                break missingId;
            }

            id = R.id.tv_check_out_comment;
            TextView tvCheckOutComment = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckOutComment == null) {
                break missingId;
            }

            id = R.id.tv_check_out_location;
            TextView tvCheckOutLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckOutLocation == null) {
                break missingId;
            }

            id = R.id.tv_evv_isp_service1_open;
            TextView tvEvvIspService1Open = ViewBindings.findChildViewById(rootView, id);
            if (tvEvvIspService1Open == null) {
                break missingId;
            }

            id = R.id.tv_evv_isp_service1_task_open;
            TextView tvEvvIspService1TaskOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvEvvIspService1TaskOpen == null) {
                break missingId;
            }

            id = R.id.tv_evv_isp_service2_open;
            TextView tvEvvIspService2Open = ViewBindings.findChildViewById(rootView, id);
            if (tvEvvIspService2Open == null) {
                break missingId;
            }

            id = R.id.tv_evv_isp_service2_task_open;
            TextView tvEvvIspService2TaskOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvEvvIspService2TaskOpen == null) {
                break missingId;
            }

            id = R.id.tv_label_agenda_comment;
            TextView tvLabelAgendaComment = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelAgendaComment == null) {
                break missingId;
            }

            id = R.id.tv_label_check_in;
            TextView tvLabelCheckIn = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelCheckIn == null) {
                break missingId;
            }

            id = R.id.tv_label_check_out;
            TextView tvLabelCheckOut = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelCheckOut == null) {
                break missingId;
            }

            id = R.id.tv_label_client_verification;
            TextView tvLabelClientVerification = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelClientVerification == null) {
                break missingId;
            }

            id = R.id.tv_label_edited;
            TextView tvLabelEdited = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelEdited == null) {
                break missingId;
            }

            id = R.id.tv_travel_info;
            TextView tvTravelInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvTravelInfo == null) {
                break missingId;
            }

            id = R.id.tv_verification_subtitle;
            TextView tvVerificationSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVerificationSubtitle == null) {
                break missingId;
            }

            // Last required lookup; reaching the return below means all of the lookups found a
            // view.
            id = R.id.tv_verification_title;
            TextView tvVerificationTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVerificationTitle == null) {
                break missingId;
            }

            // The cast to CoordinatorLayout comes after all lookups, so a root of another type
            // passes every lookup and then throws ClassCastException here.
            return new SchedulingAgendaRecordBinding((CoordinatorLayout) rootView, addCommentTextview,
                    btnSubmitComment, calendarLocationLayout, calenderLocation, checkInTime,
                    checkOutTime, checkinLocationType, checkinOutLayout, checkoutLocationType,
                    commentLayout, edtComment, evvIspServiceSeparator, evvIspServiceTaskSeparator,
                    imageVerificationDone, labelResidingCaregiver, labelSecondaryStaff,
                    layoutEvvIsp, layoutEvvIspTask, layoutMsgVerificationDone, layoutTravelInfo,
                    postCheckInLayout, postCheckOutLayout, postCommentLayout, preCheckInLayoutText,
                    preCheckOutLayoutText, preCommentLayout, rdRatesLabel,
                    binding_schedulingAgendaDetailsHeader, scrollView, staffList, staffListLayout,
                    tvAddClientVerification, tvCheckInComment, tvCheckInLocation, tvCheckOutComment,
                    tvCheckOutLocation, tvEvvIspService1Open, tvEvvIspService1TaskOpen,
                    tvEvvIspService2Open, tvEvvIspService2TaskOpen, tvLabelAgendaComment,
                    tvLabelCheckIn, tvLabelCheckOut, tvLabelClientVerification, tvLabelEdited,
                    tvTravelInfo, tvVerificationSubtitle, tvVerificationTitle);
        }
        // getResourceName turns the numeric id into a readable name of the form
        // package:type/entry; for an id unknown to these resources it throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as a NullPointerException because a required field would otherwise be null,
        // which the non-null fields forbid.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
