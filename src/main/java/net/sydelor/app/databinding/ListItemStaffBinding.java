/*
 * Binds the list_item_staff layout: a LinearLayout root containing a CardView and many TextView,
 * LabeledTextView and LinearLayout children. inflate creates the view tree from the layout
 * resource and hands it to bind. bind resolves every child by id in a fixed order and passes them
 * all to the private constructor. If any lookup returns null, bind stops at that point and throws
 * a NullPointerException naming that id's resource, so an existing binding holds a non-null
 * reference in every public field. The fields are final and set once, and the binding keeps no
 * state beyond these view references.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;
import net.sydelor.app.common.customview.LabeledTextView;

/**
 * Field names follow the layout ids, with underscore-separated ids turned into camel case and ids
 * already in camel case kept as they are.
 */
public final class ListItemStaffBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayout so callers get the
   * concrete class without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewItemData;

  @NonNull
  public final TextView checkInCollectionMethod;

  @NonNull
  public final TextView checkOutCollectionMethod;

  @NonNull
  public final TextView checkinLocationTextview;

  /**
   * Typed as the app's own LabeledTextView rather than a platform widget. The layout's view with
   * this id must be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LabeledTextView checkinLocationType;

  @NonNull
  public final TextView checkinTimeTextview;

  @NonNull
  public final TextView checkoutLocationTextview;

  @NonNull
  public final LabeledTextView checkoutLocationType;

  @NonNull
  public final TextView checkoutTimeTextview;

  @NonNull
  public final TextView commentTextview;

  @NonNull
  public final TextView labelCheckInTime;

  @NonNull
  public final TextView labelCheckOutTime;

  @NonNull
  public final TextView labelEvvIspService1;

  @NonNull
  public final TextView labelEvvIspService2;

  @NonNull
  public final LabeledTextView labelResidingCaregiver;

  @NonNull
  public final LabeledTextView labelSecondaryStaff;

  @NonNull
  public final LinearLayout layoutEvvIspService1;

  @NonNull
  public final LinearLayout layoutEvvIspService2;

  @NonNull
  public final LinearLayout layoutTravelInfo;

  @NonNull
  public final LinearLayout layoutVerificationMethod;

  @NonNull
  public final LinearLayout layoutVerifiedBy;

  @NonNull
  public final LabeledTextView rdRatesLabel;

  @NonNull
  public final TextView staffNameTextview;

  @NonNull
  public final TextView tvCheckInCommentDetails;

  @NonNull
  public final TextView tvCheckOutComment;

  @NonNull
  public final TextView tvTravelInfo;

  @NonNull
  public final TextView tvVerificationMethod;

  @NonNull
  public final TextView tvVerifiedBy;

  /**
   * Private, so bindings come only from bind, which guarantees every argument was found. The
   * parameter order must stay in step with the call at the end of bind: many parameters share the
   * TextView type, so a swapped pair would still compile and silently bind the wrong views.
   */
  private ListItemStaffBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewItemData, @NonNull TextView checkInCollectionMethod,
      @NonNull TextView checkOutCollectionMethod, @NonNull TextView checkinLocationTextview,
      @NonNull LabeledTextView checkinLocationType, @NonNull TextView checkinTimeTextview,
      @NonNull TextView checkoutLocationTextview, @NonNull LabeledTextView checkoutLocationType,
      @NonNull TextView checkoutTimeTextview, @NonNull TextView commentTextview,
      @NonNull TextView labelCheckInTime, @NonNull TextView labelCheckOutTime,
      @NonNull TextView labelEvvIspService1, @NonNull TextView labelEvvIspService2,
      @NonNull LabeledTextView labelResidingCaregiver,
      @NonNull LabeledTextView labelSecondaryStaff, @NonNull LinearLayout layoutEvvIspService1,
      @NonNull LinearLayout layoutEvvIspService2, @NonNull LinearLayout layoutTravelInfo,
      @NonNull LinearLayout layoutVerificationMethod, @NonNull LinearLayout layoutVerifiedBy,
      @NonNull LabeledTextView rdRatesLabel, @NonNull TextView staffNameTextview,
      @NonNull TextView tvCheckInCommentDetails, @NonNull TextView tvCheckOutComment,
      @NonNull TextView tvTravelInfo, @NonNull TextView tvVerificationMethod,
      @NonNull TextView tvVerifiedBy) {
    this.rootView = rootView;
    this.cardViewItemData = cardViewItemData;
    this.checkInCollectionMethod = checkInCollectionMethod;
    this.checkOutCollectionMethod = checkOutCollectionMethod;
    this.checkinLocationTextview = checkinLocationTextview;
    this.checkinLocationType = checkinLocationType;
    this.checkinTimeTextview = checkinTimeTextview;
    this.checkoutLocationTextview = checkoutLocationTextview;
    this.checkoutLocationType = checkoutLocationType;
    this.checkoutTimeTextview = checkoutTimeTextview;
    this.commentTextview = commentTextview;
    this.labelCheckInTime = labelCheckInTime;
    this.labelCheckOutTime = labelCheckOutTime;
    this.labelEvvIspService1 = labelEvvIspService1;
    this.labelEvvIspService2 = labelEvvIspService2;
    this.labelResidingCaregiver = labelResidingCaregiver;
    this.labelSecondaryStaff = labelSecondaryStaff;
    this.layoutEvvIspService1 = layoutEvvIspService1;
    this.layoutEvvIspService2 = layoutEvvIspService2;
    this.layoutTravelInfo = layoutTravelInfo;
    this.layoutVerificationMethod = layoutVerificationMethod;
    this.layoutVerifiedBy = layoutVerifiedBy;
    this.rdRatesLabel = rdRatesLabel;
    this.staffNameTextview = staffNameTextview;
    this.tvCheckInCommentDetails = tvCheckInCommentDetails;
    this.tvCheckOutComment = tvCheckOutComment;
    this.tvTravelInfo = tvTravelInfo;
    this.tvVerificationMethod = tvVerificationMethod;
    this.tvVerifiedBy = tvVerifiedBy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStaffBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached view. With no parent, the inflater does not apply the
    // root's layout_ attributes from the XML, so the row may size differently than when inflated
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can generate layout params for the root. attach is false so
    // the call returns the inflated root rather than parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.list_item_staff, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStaffBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Each step sets id before its lookup, so on break id holds exactly the missing view's id.
    // Example: if card_view_item_data is present but checkInCollectionMethod is not, the break
    // leaves id as R.id.checkInCollectionMethod and the later lookups never run.
    missingId: {
      id = R.id.card_view_item_data;
      // The lookup's return type is inferred from the local's declared type. A view found with
      // this id but of an unrelated class throws ClassCastException at this assignment instead of
      // reaching the null check.
      CardView cardViewItemData = ViewBindings.findChildViewById(rootView, id);
      if (cardViewItemData == null) {
        break missingId;
      }

      id = R.id.checkInCollectionMethod;
      TextView checkInCollectionMethod = ViewBindings.findChildViewById(rootView, id);
      if (checkInCollectionMethod == null) {
        break missingId;
      }

      id = R.id.checkOutCollectionMethod;
      TextView checkOutCollectionMethod = ViewBindings.findChildViewById(rootView, id);
      if (checkOutCollectionMethod == null) {
        break missingId;
      }

      id = R.id.checkin_location_textview;
      TextView checkinLocationTextview = ViewBindings.findChildViewById(rootView, id);
      if (checkinLocationTextview == null) {
        break missingId;
      }

      id = R.id.checkin_location_type;
      // This is the first lookup that needs the custom LabeledTextView. The same requirement
      // applies to checkoutLocationType, labelResidingCaregiver, labelSecondaryStaff and
      // rdRatesLabel.
      LabeledTextView checkinLocationType = ViewBindings.findChildViewById(rootView, id);
      if (checkinLocationType == null) {
        break missingId;
      }

      id = R.id.checkin_time_textview;
      TextView checkinTimeTextview = ViewBindings.findChildViewById(rootView, id);
      if (checkinTimeTextview == null) {
        break missingId;
      }

      id = R.id.checkout_location_textview;
      TextView checkoutLocationTextview = ViewBindings.findChildViewById(rootView, id);
      if (checkoutLocationTextview == null) {
        break missingId;
      }

      id = R.id.checkout_location_type;
      LabeledTextView checkoutLocationType = ViewBindings.findChildViewById(rootView, id);
      if (checkoutLocationType == null) {
        break missingId;
      }

      id = R.id.checkout_time_textview;
      TextView checkoutTimeTextview = ViewBindings.findChildViewById(rootView, id);
      if (checkoutTimeTextview == null) {
        break missingId;
      }

      id = R.id.comment_textview;
      TextView commentTextview = ViewBindings.findChildViewById(rootView, id);
      if (commentTextview == null) {
        break missingId;
      }

      id = R.id.label_check_in_time;
      TextView labelCheckInTime = ViewBindings.findChildViewById(rootView, id);
      if (labelCheckInTime == null) {
        break missingId;
      }

      id = R.id.label_check_out_time;
      TextView labelCheckOutTime = ViewBindings.findChildViewById(rootView, id);
      if (labelCheckOutTime == null) {
        break missingId;
      }

      id = R.id.label_evv_isp_service1;
      TextView labelEvvIspService1 = ViewBindings.findChildViewById(rootView, id);
      if (labelEvvIspService1 == null) {
        break missingId;
      }

      id = R.id.label_evv_isp_service2;
      TextView labelEvvIspService2 = ViewBindings.findChildViewById(rootView, id);
      if (labelEvvIspService2 == null) {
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

      id = R.id.layout_evv_isp_service1;
      // From here the lookups expect LinearLayout containers rather than text widgets. A view with
      // this id that is not a LinearLayout fails the assignment instead of producing null.
      LinearLayout layoutEvvIspService1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEvvIspService1 == null) {
        break missingId;
      }

      id = R.id.layout_evv_isp_service2;
      LinearLayout layoutEvvIspService2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEvvIspService2 == null) {
        break missingId;
      }

      id = R.id.layout_travel_info;
      LinearLayout layoutTravelInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTravelInfo == null) {
        break missingId;
      }

      id = R.id.layout_verification_method;
      LinearLayout layoutVerificationMethod = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerificationMethod == null) {
        break missingId;
      }

      id = R.id.layout_verified_by;
      LinearLayout layoutVerifiedBy = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerifiedBy == null) {
        break missingId;
      }

      id = R.id.rdRatesLabel;
      LabeledTextView rdRatesLabel = ViewBindings.findChildViewById(rootView, id);
      if (rdRatesLabel == null) {
        break missingId;
      }

      id = R.id.staff_name_textview;
      TextView staffNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (staffNameTextview == null) {
        break missingId;
      }

      id = R.id.tv_check_in_comment_details;
      TextView tvCheckInCommentDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInCommentDetails == null) {
        break missingId;
      }

      id = R.id.tv_check_out_comment;
      TextView tvCheckOutComment = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckOutComment == null) {
        break missingId;
      }

      id = R.id.tv_travel_info;
      TextView tvTravelInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTravelInfo == null) {
        break missingId;
      }

      id = R.id.tv_verification_method;
      TextView tvVerificationMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationMethod == null) {
        break missingId;
      }

      id = R.id.tv_verified_by;
      TextView tvVerifiedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifiedBy == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The root cast assumes the layout's top element
      // is a LinearLayout; any other class throws ClassCastException.
      return new ListItemStaffBinding((LinearLayout) rootView, cardViewItemData,
          checkInCollectionMethod, checkOutCollectionMethod, checkinLocationTextview,
          checkinLocationType, checkinTimeTextview, checkoutLocationTextview, checkoutLocationType,
          checkoutTimeTextview, commentTextview, labelCheckInTime, labelCheckOutTime,
          labelEvvIspService1, labelEvvIspService2, labelResidingCaregiver, labelSecondaryStaff,
          layoutEvvIspService1, layoutEvvIspService2, layoutTravelInfo, layoutVerificationMethod,
          layoutVerifiedBy, rdRatesLabel, staffNameTextview, tvCheckInCommentDetails,
          tvCheckOutComment, tvTravelInfo, tvVerificationMethod, tvVerifiedBy);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so the
    // message shows which layout child is absent. The name is built only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
