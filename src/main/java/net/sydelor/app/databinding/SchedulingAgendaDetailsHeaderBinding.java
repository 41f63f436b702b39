/*
 * Binds the scheduling_agenda_details_header layout, a CardView root holding eighteen required
 * child views: text views, a CircleImageView, an ImageView and a LinearLayout. It is used on its
 * own through inflate, or by SchedulingAgendaDetailsBinding.bind, which passes the included
 * header's root view to bind here. bind looks up the children in field order and throws a
 * NullPointerException naming the first one missing, so every instance carries eighteen non-null
 * references.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sydelor.app.R;

/**
 * View binding for the scheduling agenda details header layout.
 *
 * @see androidx.viewbinding.ViewBinding
 * @see androidx.viewbinding.ViewBindings
 */
public final class SchedulingAgendaDetailsHeaderBinding implements ViewBinding {
  // reference to whole root layout
  @NonNull private final CardView rootView;

  /**
   * All eighteen view fields are public and final, set once by the private constructor from bind's
   * lookups, so they stay tied to the tree bind received.
   */
  @NonNull public final TextView clientId;
  /**
   * Typed as CircleImageView, so the view under client_image must be that class or a subclass; any
   * other class there makes the lookup throw ClassCastException.
   */
  @NonNull public final CircleImageView clientImage;
  @NonNull public final ImageView ivInfoStaffList;
  @NonNull public final LinearLayout programDetailsContainer;
  @NonNull public final TextView selfCheckedIn;
  @NonNull public final TextView service1;
  @NonNull public final TextView service1Duration;
  @NonNull public final TextView service2;
  @NonNull public final TextView service2Duration;
  @NonNull public final TextView tvBillable;
  @NonNull public final TextView tvClientName;
  @NonNull public final TextView tvIvrPhoneNumber;
  @NonNull public final TextView tvProgramName;
  @NonNull public final TextView tvScheduleAddress1;
  @NonNull public final TextView tvScheduleAddress2;
  @NonNull public final TextView tvServiceTime;
  @NonNull public final TextView tvSlotFormId;
  @NonNull public final TextView tvTravelSchedule;

  /**
   * Private, so instances come only from bind, which supplies a non-null view for every parameter
   * in the same order as the fields.
   */
  private SchedulingAgendaDetailsHeaderBinding(
      @NonNull CardView rootView,
      @NonNull TextView clientId,
      @NonNull CircleImageView clientImage,
      @NonNull ImageView ivInfoStaffList,
      @NonNull LinearLayout programDetailsContainer,
      @NonNull TextView selfCheckedIn,
      @NonNull TextView service1,
      @NonNull TextView service1Duration,
      @NonNull TextView service2,
      @NonNull TextView service2Duration,
      @NonNull TextView tvBillable,
      @NonNull TextView tvClientName,
      @NonNull TextView tvIvrPhoneNumber,
      @NonNull TextView tvProgramName,
      @NonNull TextView tvScheduleAddress1,
      @NonNull TextView tvScheduleAddress2,
      @NonNull TextView tvServiceTime,
      @NonNull TextView tvSlotFormId,
      @NonNull TextView tvTravelSchedule
  ) {
    this.rootView = rootView;
    this.clientId = clientId;
    this.clientImage = clientImage;
    this.ivInfoStaffList = ivInfoStaffList;
    this.programDetailsContainer = programDetailsContainer;
    this.selfCheckedIn = selfCheckedIn;
    this.service1 = service1;
    this.service1Duration = service1Duration;
    this.service2 = service2;
    this.service2Duration = service2Duration;
    this.tvBillable = tvBillable;
    this.tvClientName = tvClientName;
    this.tvIvrPhoneNumber = tvIvrPhoneNumber;
    this.tvProgramName = tvProgramName;
    this.tvScheduleAddress1 = tvScheduleAddress1;
    this.tvScheduleAddress2 = tvScheduleAddress2;
    this.tvServiceTime = tvServiceTime;
    this.tvSlotFormId = tvSlotFormId;
    this.tvTravelSchedule = tvTravelSchedule;
  }

  /**
   * Returns the CardView root; when this binding is created through an include, that root is the
   * included view found by the outer binding.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without a parent.
   *
   * @param inflater used to inflate the layout
   * @return binding for the inflated layout
   */
  @NonNull
  public static SchedulingAgendaDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it; otherwise
   * it is used only to compute the root's layout parameters. Inflating with false keeps the
   * inflated CardView as the returned view, which bind requires.
   */
  @NonNull
  public static SchedulingAgendaDetailsHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scheduling_agenda_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the required child views; throws if any of them is missing.
   */
  @NonNull
  public static SchedulingAgendaDetailsHeaderBinding bind(@NonNull View rootView) {
    // id is reassigned before each of the eighteen lookups; a failure breaks out with id still
    // holding that lookup's ID, for example R.id.service2 when clientId through service1Duration
    // were found but service2 was not.
    int id;
    // Each null check breaks out of this block at once, so later IDs are never searched after the
    // first missing one, and the message reports only that first one.
    missingId: {
      id = R.id.clientId;
      TextView clientId = ViewBindings.findChildViewById(rootView, id);
      if (clientId == null) {
        break missingId;
      }

      id = R.id.client_image;
      CircleImageView clientImage = ViewBindings.findChildViewById(rootView, id);
      if (clientImage == null) {
        break missingId;
      }

      id = R.id.iv_info_staff_list;
      ImageView ivInfoStaffList = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoStaffList == null) {
        break missingId;
      }

      id = R.id.program_details_container;
      LinearLayout programDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (programDetailsContainer == null) {
        break missingId;
      }

      id = R.id.selfCheckedIn;
      TextView selfCheckedIn = ViewBindings.findChildViewById(rootView, id);
      if (selfCheckedIn == null) {
        break missingId;
      }

      id = R.id.service1;
      TextView service1 = ViewBindings.findChildViewById(rootView, id);
      if (service1 == null) {
        break missingId;
      }

      id = R.id.service1Duration;
      TextView service1Duration = ViewBindings.findChildViewById(rootView, id);
      if (service1Duration == null) {
        break missingId;
      }

      id = R.id.service2;
      TextView service2 = ViewBindings.findChildViewById(rootView, id);
      if (service2 == null) {
        break missingId;
      }

      id = R.id.service2Duration;
      TextView service2Duration = ViewBindings.findChildViewById(rootView, id);
      if (service2Duration == null) {
        break missingId;
      }

      id = R.id.tv_billable;
      TextView tvBillable = ViewBindings.findChildViewById(rootView, id);
      if (tvBillable == null) {
        break missingId;
      }

      id = R.id.tv_client_name;
      TextView tvClientName = ViewBindings.findChildViewById(rootView, id);
      if (tvClientName == null) {
        break missingId;
      }

      id = R.id.tv_ivr_phone_number;
      TextView tvIvrPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIvrPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_program_name;
      TextView tvProgramName = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramName == null) {
        break missingId;
      }

      id = R.id.tv_schedule_address_1;
      TextView tvScheduleAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleAddress1 == null) {
        break missingId;
      }

      id = R.id.tv_schedule_address_2;
      TextView tvScheduleAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleAddress2 == null) {
        break missingId;
      }

      // tv_service_time is also looked up by the offline agenda item binding; each bind searches
      // only under its own root, so the two lookups never return the same view.
      id = R.id.tv_service_time;
      TextView tvServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTime == null) {
        break missingId;
      }

      id = R.id.tv_slot_form_id;
      TextView tvSlotFormId = ViewBindings.findChildViewById(rootView, id);
      if (tvSlotFormId == null) {
        break missingId;
      }

      id = R.id.tv_travel_schedule;
      TextView tvTravelSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvTravelSchedule == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the root must be a CardView or the cast
      // throws ClassCastException.
      return new SchedulingAgendaDetailsHeaderBinding((CardView) rootView, clientId, clientImage,
          ivInfoStaffList, programDetailsContainer, selfCheckedIn, service1, service1Duration,
          service2, service2Duration, tvBillable, tvClientName, tvIvrPhoneNumber, tvProgramName,
          tvScheduleAddress1, tvScheduleAddress2, tvServiceTime, tvSlotFormId, tvTravelSchedule);
    }
    // Reached only after a null lookup. The message carries the full resource name, for example
    // "net.sydelor.app:id/tv_travel_schedule".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
