/*
 * Binds a detail screen whose root is a NestedScrollView holding forty-one required children:
 * nineteen ViewStub placeholders, four CardView sections, eleven LinearLayout containers, three
 * TextViews, three ExpandableTextViews and one MultipleNoticeView. The two inflate methods load
 * the layout and pass its root to bind, and bind can also be called on a view inflated elsewhere
 * from the same layout. bind looks the children up by id in a fixed order, stops at the first one
 * it cannot find and throws with that id's resource name, so an instance exists only when every
 * child was present. The binding holds the ViewStub objects themselves, not the views a caller
 * later inflates from them.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;
import net.sydelor.app.common.customview.multiplenotice.MultipleNoticeView;
import net.sydelor.app.util.view.widget.ExpandableTextView;

public final class IspDataIspDataDetailsBinding implements ViewBinding {
  /**
   * Scrolling root of the screen; kept private and returned by getRoot with its NestedScrollView
   * type so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Like the other eighteen ViewStub fields, this holds the stub as found at bind time;
   * ViewStub.inflate removes the stub from its parent, so after inflation this field still points
   * at a stub that is no longer in the hierarchy.
   */
  @NonNull
  public final ViewStub billableStub;

  /**
   * Some sections come as a CardView plus a LinearLayout inside it by name, here and with
   * taskScoresCard and taskScoresContainer; the binding only exposes them and sets neither
   * visibility nor content.
   */
  @NonNull
  public final LinearLayout billableTimeEntryFromAttendanceContainer;

  @NonNull
  public final CardView billableTimeEntryFromAttendanceSection;

  @NonNull
  public final ViewStub clientNameStub;

  /**
   * Each of the three ExpandableTextView fields, comment, overrideComment and updateComment, has a
   * LinearLayout field named after it with Layout appended; bind requires both members of every
   * such pair.
   */
  @NonNull
  public final ExpandableTextView comment;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final ViewStub dateStub;

  @NonNull
  public final ViewStub enteredByStub;

  /**
   * Declared as a CardView; the binding gives no further meaning to this id beyond its type.
   */
  @NonNull
  public final CardView evv;

  @NonNull
  public final ViewStub evvIspDataSignatureStub;

  @NonNull
  public final LinearLayout evvSignatureLayout;

  @NonNull
  public final ViewStub faceToFaceStub;

  @NonNull
  public final ViewStub formIdStub;

  @NonNull
  public final TextView geoLocation;

  @NonNull
  public final LinearLayout geoLocationLayout;

  @NonNull
  public final ViewStub groupCountStub;

  @NonNull
  public final ViewStub ispDataImageStub;

  @NonNull
  public final ViewStub ispDataSignatureStub;

  @NonNull
  public final TextView ispProgram;

  @NonNull
  public final LinearLayout layoutStatus;

  @NonNull
  public final ViewStub locationStub;

  @NonNull
  public final LinearLayout noticeLayout;

  @NonNull
  public final CardView otherInfoCard;

  @NonNull
  public final ViewStub otherLocationStub;

  @NonNull
  public final ExpandableTextView overrideComment;

  @NonNull
  public final LinearLayout overrideCommentLayout;

  @NonNull
  public final LinearLayout photoLayout;

  @NonNull
  public final ViewStub providerProgramStub;

  @NonNull
  public final ViewStub serviceProviderStub;

  @NonNull
  public final ViewStub serviceStub;

  @NonNull
  public final ViewStub shiftStub;

  @NonNull
  public final LinearLayout signatureLayout;

  @NonNull
  public final CardView taskScoresCard;

  @NonNull
  public final LinearLayout taskScoresContainer;

  @NonNull
  public final ViewStub telehealthStub;

  @NonNull
  public final ViewStub timeDurationHourMinStub;

  @NonNull
  public final ViewStub timeDurationStub;

  @NonNull
  public final ExpandableTextView updateComment;

  @NonNull
  public final LinearLayout updateCommentLayout;

  @NonNull
  public final TextView warningNoticeTitle;

  @NonNull
  public final MultipleNoticeView warningNoticeView;

  /**
   * Takes the forty-one children in alphabetical order of field name, the same order bind looks
   * them up and passes them; swapping two arguments of the same type, such as two ViewStubs, would
   * still compile yet bind the wrong view.
   */
  private IspDataIspDataDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull ViewStub billableStub,
      @NonNull LinearLayout billableTimeEntryFromAttendanceContainer,
      @NonNull CardView billableTimeEntryFromAttendanceSection, @NonNull ViewStub clientNameStub,
      @NonNull ExpandableTextView comment, @NonNull LinearLayout commentLayout,
      @NonNull ViewStub dateStub, @NonNull ViewStub enteredByStub, @NonNull CardView evv,
      @NonNull ViewStub evvIspDataSignatureStub, @NonNull LinearLayout evvSignatureLayout,
      @NonNull ViewStub faceToFaceStub, @NonNull ViewStub formIdStub, @NonNull TextView geoLocation,
      @NonNull LinearLayout geoLocationLayout, @NonNull ViewStub groupCountStub,
      @NonNull ViewStub ispDataImageStub, @NonNull ViewStub ispDataSignatureStub,
      @NonNull TextView ispProgram, @NonNull LinearLayout layoutStatus,
      @NonNull ViewStub locationStub, @NonNull LinearLayout noticeLayout,
      @NonNull CardView otherInfoCard, @NonNull ViewStub otherLocationStub,
      @NonNull ExpandableTextView overrideComment, @NonNull LinearLayout overrideCommentLayout,
      @NonNull LinearLayout photoLayout, @NonNull ViewStub providerProgramStub,
      @NonNull ViewStub serviceProviderStub, @NonNull ViewStub serviceStub,
      @NonNull ViewStub shiftStub, @NonNull LinearLayout signatureLayout,
      @NonNull CardView taskScoresCard, @NonNull LinearLayout taskScoresContainer,
      @NonNull ViewStub telehealthStub, @NonNull ViewStub timeDurationHourMinStub,
      @NonNull ViewStub timeDurationStub, @NonNull ExpandableTextView updateComment,
      @NonNull LinearLayout updateCommentLayout, @NonNull TextView warningNoticeTitle,
      @NonNull MultipleNoticeView warningNoticeView) {
    this.rootView = rootView;
    this.billableStub = billableStub;
    this.billableTimeEntryFromAttendanceContainer = billableTimeEntryFromAttendanceContainer;
    this.billableTimeEntryFromAttendanceSection = billableTimeEntryFromAttendanceSection;
    this.clientNameStub = clientNameStub;
    this.comment = comment;
    this.commentLayout = commentLayout;
    this.dateStub = dateStub;
    this.enteredByStub = enteredByStub;
    this.evv = evv;
    this.evvIspDataSignatureStub = evvIspDataSignatureStub;
    this.evvSignatureLayout = evvSignatureLayout;
    this.faceToFaceStub = faceToFaceStub;
    this.formIdStub = formIdStub;
    this.geoLocation = geoLocation;
    this.geoLocationLayout = geoLocationLayout;
    this.groupCountStub = groupCountStub;
    this.ispDataImageStub = ispDataImageStub;
    this.ispDataSignatureStub = ispDataSignatureStub;
    this.ispProgram = ispProgram;
    this.layoutStatus = layoutStatus;
    this.locationStub = locationStub;
    this.noticeLayout = noticeLayout;
    this.otherInfoCard = otherInfoCard;
    this.otherLocationStub = otherLocationStub;
    this.overrideComment = overrideComment;
    this.overrideCommentLayout = overrideCommentLayout;
    this.photoLayout = photoLayout;
    this.providerProgramStub = providerProgramStub;
    this.serviceProviderStub = serviceProviderStub;
    this.serviceStub = serviceStub;
    this.shiftStub = shiftStub;
    this.signatureLayout = signatureLayout;
    this.taskScoresCard = taskScoresCard;
    this.taskScoresContainer = taskScoresContainer;
    this.telehealthStub = telehealthStub;
    this.timeDurationHourMinStub = timeDurationHourMinStub;
    this.timeDurationStub = timeDurationStub;
    this.updateComment = updateComment;
    this.updateCommentLayout = updateCommentLayout;
    this.warningNoticeTitle = warningNoticeTitle;
    this.warningNoticeView = warningNoticeView;
  }

  /**
   * Returns the same NestedScrollView instance on every call; the binding never replaces it.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout_ attributes on the layout's root are not converted into layout params,
   * and the caller must attach getRoot() somewhere for the screen to appear.
   */
  @NonNull
  public static IspDataIspDataDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IspDataIspDataDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while always using false lets the inflater build layout params for that
    // parent yet return the inflated NestedScrollView itself, which is what bind must receive;
    // attachment, when requested, happens on the next lines.
    View root = inflater.inflate(R.layout.isp_data_isp_data_details, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IspDataIspDataDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Breaking out skips the constructor call and leaves id at the failing lookup's id; the block
    // cannot end normally, because its last statement returns.
    missingId: {
      // When several views are absent, the exception names the earliest in this order; with both
      // billable_stub and warningNoticeView missing, only billable_stub is reported and none of
      // the remaining forty lookups run.
      id = R.id.billable_stub;
      // bind expects every stub still uninflated: a stub takes itself out of the tree when
      // inflated, so binding such a tree again no longer finds a ViewStub under this id.
      ViewStub billableStub = ViewBindings.findChildViewById(rootView, id);
      if (billableStub == null) {
        break missingId;
      }

      id = R.id.billable_time_entry_from_attendance_container;
      LinearLayout billableTimeEntryFromAttendanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (billableTimeEntryFromAttendanceContainer == null) {
        break missingId;
      }

      id = R.id.billable_time_entry_from_attendance_section;
      CardView billableTimeEntryFromAttendanceSection = ViewBindings.findChildViewById(rootView, id);
      if (billableTimeEntryFromAttendanceSection == null) {
        break missingId;
      }

      id = R.id.client_name_stub;
      ViewStub clientNameStub = ViewBindings.findChildViewById(rootView, id);
      if (clientNameStub == null) {
        break missingId;
      }

      id = R.id.comment;
      ExpandableTextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.date_stub;
      ViewStub dateStub = ViewBindings.findChildViewById(rootView, id);
      if (dateStub == null) {
        break missingId;
      }

      id = R.id.entered_by_stub;
      ViewStub enteredByStub = ViewBindings.findChildViewById(rootView, id);
      if (enteredByStub == null) {
        break missingId;
      }

      id = R.id.evv;
      // The found view is cast to the local's declared type, so a view with this id but an
      // incompatible class fails with a ClassCastException instead of a null result; the same
      // holds for every lookup in this method.
      CardView evv = ViewBindings.findChildViewById(rootView, id);
      if (evv == null) {
        break missingId;
      }

      id = R.id.evv_isp_data_signature_stub;
      ViewStub evvIspDataSignatureStub = ViewBindings.findChildViewById(rootView, id);
      if (evvIspDataSignatureStub == null) {
        break missingId;
      }

      id = R.id.evv_signature_layout;
      LinearLayout evvSignatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (evvSignatureLayout == null) {
        break missingId;
      }

      id = R.id.face_to_face_stub;
      ViewStub faceToFaceStub = ViewBindings.findChildViewById(rootView, id);
      if (faceToFaceStub == null) {
        break missingId;
      }

      id = R.id.form_id_stub;
      ViewStub formIdStub = ViewBindings.findChildViewById(rootView, id);
      if (formIdStub == null) {
        break missingId;
      }

      id = R.id.geo_location;
      TextView geoLocation = ViewBindings.findChildViewById(rootView, id);
      if (geoLocation == null) {
        break missingId;
      }

      id = R.id.geo_location_layout;
      LinearLayout geoLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (geoLocationLayout == null) {
        break missingId;
      }

      id = R.id.group_count_stub;
      ViewStub groupCountStub = ViewBindings.findChildViewById(rootView, id);
      if (groupCountStub == null) {
        break missingId;
      }

      id = R.id.isp_data_image_stub;
      ViewStub ispDataImageStub = ViewBindings.findChildViewById(rootView, id);
      if (ispDataImageStub == null) {
        break missingId;
      }

      id = R.id.isp_data_signature_stub;
      ViewStub ispDataSignatureStub = ViewBindings.findChildViewById(rootView, id);
      if (ispDataSignatureStub == null) {
        break missingId;
      }

      id = R.id.isp_program;
      TextView ispProgram = ViewBindings.findChildViewById(rootView, id);
      if (ispProgram == null) {
        break missingId;
      }

      id = R.id.layout_status;
      LinearLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.location_stub;
      ViewStub locationStub = ViewBindings.findChildViewById(rootView, id);
      if (locationStub == null) {
        break missingId;
      }

      // Ids here mix snake_case and camelCase (noticeLayout, warningNoticeTitle,
      // warningNoticeView); each R.id constant must match the layout's own spelling exactly.
      id = R.id.noticeLayout;
      LinearLayout noticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeLayout == null) {
        break missingId;
      }

      id = R.id.other_info_card;
      CardView otherInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (otherInfoCard == null) {
        break missingId;
      }

      id = R.id.other_location_stub;
      ViewStub otherLocationStub = ViewBindings.findChildViewById(rootView, id);
      if (otherLocationStub == null) {
        break missingId;
      }

      id = R.id.override_comment;
      ExpandableTextView overrideComment = ViewBindings.findChildViewById(rootView, id);
      if (overrideComment == null) {
        break missingId;
      }

      id = R.id.override_comment_layout;
      LinearLayout overrideCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (overrideCommentLayout == null) {
        break missingId;
      }

      id = R.id.photo_layout;
      LinearLayout photoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.provider_program_stub;
      ViewStub providerProgramStub = ViewBindings.findChildViewById(rootView, id);
      if (providerProgramStub == null) {
        break missingId;
      }

      id = R.id.service_provider_stub;
      ViewStub serviceProviderStub = ViewBindings.findChildViewById(rootView, id);
      if (serviceProviderStub == null) {
        break missingId;
      }

      id = R.id.service_stub;
      ViewStub serviceStub = ViewBindings.findChildViewById(rootView, id);
      if (serviceStub == null) {
        break missingId;
      }

      id = R.id.shift_stub;
      ViewStub shiftStub = ViewBindings.findChildViewById(rootView, id);
      if (shiftStub == null) {
        break missingId;
      }

      id = R.id.signature_layout;
      LinearLayout signatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (signatureLayout == null) {
        break missingId;
      }

      // This lookup and the next bind the task scores card and its container together; if either
      // is absent, bind throws and the caller gets no binding.
      id = R.id.task_scores_card;
      CardView taskScoresCard = ViewBindings.findChildViewById(rootView, id);
      if (taskScoresCard == null) {
        break missingId;
      }

      id = R.id.task_scores_container;
      LinearLayout taskScoresContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskScoresContainer == null) {
        break missingId;
      }

      id = R.id.telehealth_stub;
      ViewStub telehealthStub = ViewBindings.findChildViewById(rootView, id);
      if (telehealthStub == null) {
        break missingId;
      }

      id = R.id.time_duration_hour_min_stub;
      ViewStub timeDurationHourMinStub = ViewBindings.findChildViewById(rootView, id);
      if (timeDurationHourMinStub == null) {
        break missingId;
      }

      id = R.id.time_duration_stub;
      ViewStub timeDurationStub = ViewBindings.findChildViewById(rootView, id);
      if (timeDurationStub == null) {
        break missingId;
      }

      id = R.id.update_comment;
      ExpandableTextView updateComment = ViewBindings.findChildViewById(rootView, id);
      if (updateComment == null) {
        break missingId;
      }

      id = R.id.update_comment_layout;
      LinearLayout updateCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateCommentLayout == null) {
        break missingId;
      }

      id = R.id.warningNoticeTitle;
      TextView warningNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (warningNoticeTitle == null) {
        break missingId;
      }

      id = R.id.warningNoticeView;
      // This is the last lookup, so passing this check means all forty-one children were found and
      // the constructor below receives no null.
      MultipleNoticeView warningNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (warningNoticeView == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after every child lookup succeeds, so a root of
      // another class surfaces as a ClassCastException here rather than as a missing-view error.
      return new IspDataIspDataDetailsBinding((NestedScrollView) rootView, billableStub,
          billableTimeEntryFromAttendanceContainer, billableTimeEntryFromAttendanceSection,
          clientNameStub, comment, commentLayout, dateStub, enteredByStub, evv,
          evvIspDataSignatureStub, evvSignatureLayout, faceToFaceStub, formIdStub, geoLocation,
          geoLocationLayout, groupCountStub, ispDataImageStub, ispDataSignatureStub, ispProgram,
          layoutStatus, locationStub, noticeLayout, otherInfoCard, otherLocationStub, overrideComment,
          overrideCommentLayout, photoLayout, providerProgramStub, serviceProviderStub, serviceStub,
          shiftStub, signatureLayout, taskScoresCard, taskScoresContainer, telehealthStub,
          timeDurationHourMinStub, timeDurationStub, updateComment, updateCommentLayout,
          warningNoticeTitle, warningNoticeView);
    }
    // Reached only through a break; getResourceName maps the numeric id to its full resource name,
    // which the message appends after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
