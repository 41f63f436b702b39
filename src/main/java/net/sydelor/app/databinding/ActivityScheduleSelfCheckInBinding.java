/*
 * Binds the self check-in schedule form, a ScrollView root whose 30 required children become typed
 * final fields, so callers can fill labels, names, the spinner and the yes/no controls without ID
 * lookups. Both inflate overloads inflate the layout and pass its root to bind. bind looks the
 * children up in a fixed order. For four included indicator layouts, it wraps the found view in a
 * LayoutDisclosureRightIndicatorBinding through that class's bind. The private constructor runs
 * only when every lookup succeeds; otherwise a single exception names the first missing ID.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;
import net.sydelor.app.common.customview.CtmYesNoRadioButton;
import net.sydelor.app.common.customview.ThLabeledYesNoRadioGroup;

public final class ActivityScheduleSelfCheckInBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given, so a root of another
   * class fails there.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The typed lookup in bind assigns straight to ThLabeledYesNoRadioGroup, so a view of another
   * class under billable_radio_group throws ClassCastException.
   */
  @NonNull
  public final ThLabeledYesNoRadioGroup billableRadioGroup;

  /**
   * A nested binding, not a raw view: bind finds the included view under individual_indicator and
   * passes it to LayoutDisclosureRightIndicatorBinding.bind, so the parts inside it are reached
   * through that binding.
   */
  @NonNull
  public final LayoutDisclosureRightIndicatorBinding individualIndicator;

  @NonNull
  public final LinearLayout layoutBillable;

  @NonNull
  public final LinearLayout layoutIndividual;

  @NonNull
  public final LinearLayout layoutProgram;

  @NonNull
  public final LinearLayout layoutScheduleType;

  /**
   * A RelativeLayout, unlike the LinearLayout rows around it; bind's typed lookup requires exactly
   * this class.
   */
  @NonNull
  public final RelativeLayout layoutService;

  @NonNull
  public final RelativeLayout layoutService2;

  /**
   * Looked up separately from layoutService2, under its own ID; both must exist for bind to
   * succeed.
   */
  @NonNull
  public final LinearLayout layoutService2Bloc;

  @NonNull
  public final RelativeLayout layoutStartDateTime;

  @NonNull
  public final LinearLayout layoutTravelSchedule;

  /**
   * Built the same way as individualIndicator, from the view found under program_indicator.
   */
  @NonNull
  public final LayoutDisclosureRightIndicatorBinding programIndicator;

  /**
   * Built from the view under service_2_indicator, after programIndicator and before
   * serviceIndicator in bind's order.
   */
  @NonNull
  public final LayoutDisclosureRightIndicatorBinding service2Indicator;

  @NonNull
  public final LayoutDisclosureRightIndicatorBinding serviceIndicator;

  /**
   * Only found and stored; this class sets no adapter, items or selection on it.
   */
  @NonNull
  public final Spinner spinnerScheduleType;

  /**
   * A single CtmYesNoRadioButton view, unlike billableRadioGroup, which is a labeled group type.
   */
  @NonNull
  public final CtmYesNoRadioButton travelScheduleRadioButton;

  @NonNull
  public final TextView tvClientName;

  /**
   * The label TextViews, tvLabelIndividual through tvLabelStartDateTime, are separate lookups from
   * the value TextViews such as tvProgramName; each one is required.
   */
  @NonNull
  public final TextView tvLabelIndividual;

  @NonNull
  public final TextView tvLabelProgram;

  @NonNull
  public final TextView tvLabelScheduleType;

  @NonNull
  public final TextView tvLabelService;

  @NonNull
  public final TextView tvLabelService2;

  @NonNull
  public final TextView tvLabelStaff;

  @NonNull
  public final TextView tvLabelStartDateTime;

  @NonNull
  public final TextView tvProgramName;

  @NonNull
  public final TextView tvService2Name;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvStaffName;

  /**
   * Looked up separately from tvStaffName under tv_staff_time_zone, so both must be present in the
   * layout.
   */
  @NonNull
  public final TextView tvStaffTimeZone;

  @NonNull
  public final TextView tvStartDateTime;

  /**
   * Reached only from bind, which passes the arguments in field order. Many are TextViews, so
   * swapping two same-typed arguments would still compile but would wire the wrong views.
   */
  private ActivityScheduleSelfCheckInBinding(@NonNull ScrollView rootView,
      @NonNull ThLabeledYesNoRadioGroup billableRadioGroup,
      @NonNull LayoutDisclosureRightIndicatorBinding individualIndicator,
      @NonNull LinearLayout layoutBillable, @NonNull LinearLayout layoutIndividual,
      @NonNull LinearLayout layoutProgram, @NonNull LinearLayout layoutScheduleType,
      @NonNull RelativeLayout layoutService, @NonNull RelativeLayout layoutService2,
      @NonNull LinearLayout layoutService2Bloc, @NonNull RelativeLayout layoutStartDateTime,
      @NonNull LinearLayout layoutTravelSchedule,
      @NonNull LayoutDisclosureRightIndicatorBinding programIndicator,
      @NonNull LayoutDisclosureRightIndicatorBinding service2Indicator,
      @NonNull LayoutDisclosureRightIndicatorBinding serviceIndicator,
      @NonNull Spinner spinnerScheduleType,
      @NonNull CtmYesNoRadioButton travelScheduleRadioButton, @NonNull TextView tvClientName,
      @NonNull TextView tvLabelIndividual, @NonNull TextView tvLabelProgram,
      @NonNull TextView tvLabelScheduleType, @NonNull TextView tvLabelService,
      @NonNull TextView tvLabelService2, @NonNull TextView tvLabelStaff,
      @NonNull TextView tvLabelStartDateTime, @NonNull TextView tvProgramName,
      @NonNull TextView tvService2Name, @NonNull TextView tvServiceName,
      @NonNull TextView tvStaffName, @NonNull TextView tvStaffTimeZone,
      @NonNull TextView tvStartDateTime) {
    this.rootView = rootView;
    this.billableRadioGroup = billableRadioGroup;
    this.individualIndicator = individualIndicator;
    this.layoutBillable = layoutBillable;
    this.layoutIndividual = layoutIndividual;
    this.layoutProgram = layoutProgram;
    this.layoutScheduleType = layoutScheduleType;
    this.layoutService = layoutService;
    this.layoutService2 = layoutService2;
    this.layoutService2Bloc = layoutService2Bloc;
    this.layoutStartDateTime = layoutStartDateTime;
    this.layoutTravelSchedule = layoutTravelSchedule;
    this.programIndicator = programIndicator;
    this.service2Indicator = service2Indicator;
    this.serviceIndicator = serviceIndicator;
    this.spinnerScheduleType = spinnerScheduleType;
    this.travelScheduleRadioButton = travelScheduleRadioButton;
    this.tvClientName = tvClientName;
    this.tvLabelIndividual = tvLabelIndividual;
    this.tvLabelProgram = tvLabelProgram;
    this.tvLabelScheduleType = tvLabelScheduleType;
    this.tvLabelService = tvLabelService;
    this.tvLabelService2 = tvLabelService2;
    this.tvLabelStaff = tvLabelStaff;
    this.tvLabelStartDateTime = tvLabelStartDateTime;
    this.tvProgramName = tvProgramName;
    this.tvService2Name = tvService2Name;
    this.tvServiceName = tvServiceName;
    this.tvStaffName = tvStaffName;
    this.tvStaffTimeZone = tvStaffTimeZone;
    this.tvStartDateTime = tvStartDateTime;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleSelfCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment by delegating to the overload below.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleSelfCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent for layout params but attaches by hand, so root stays the inflated
    // ScrollView rather than the parent that inflating with attach set to true would return.
    View root = inflater.inflate(R.layout.activity_schedule_self_check_in, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleSelfCheckInBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Every failed lookup breaks here and skips the return, leaving id at the ID that failed,
    // which the lines after the block turn into a resource name.
    missingId: {
      id = R.id.billable_radio_group;
      ThLabeledYesNoRadioGroup billableRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (billableRadioGroup == null) {
        break missingId;
      }

      id = R.id.individual_indicator;
      // Kept as a plain View because the field stores a binding built from it, not the view
      // itself.
      View individualIndicator = ViewBindings.findChildViewById(rootView, id);
      if (individualIndicator == null) {
        break missingId;
      }
      // Runs at once, before the remaining lookups; any exception it throws leaves this method
      // directly, without reaching the missing-ID message below.
      LayoutDisclosureRightIndicatorBinding binding_individualIndicator = LayoutDisclosureRightIndicatorBinding.bind(individualIndicator);

      id = R.id.layout_billable;
      LinearLayout layoutBillable = ViewBindings.findChildViewById(rootView, id);
      if (layoutBillable == null) {
        break missingId;
      }

      id = R.id.layout_individual;
      LinearLayout layoutIndividual = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndividual == null) {
        break missingId;
      }

      id = R.id.layout_program;
      LinearLayout layoutProgram = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgram == null) {
        break missingId;
      }

      id = R.id.layout_schedule_type;
      LinearLayout layoutScheduleType = ViewBindings.findChildViewById(rootView, id);
      if (layoutScheduleType == null) {
        break missingId;
      }

      id = R.id.layout_service;
      RelativeLayout layoutService = ViewBindings.findChildViewById(rootView, id);
      if (layoutService == null) {
        break missingId;
      }

      id = R.id.layout_service_2;
      RelativeLayout layoutService2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutService2 == null) {
        break missingId;
      }

      id = R.id.layout_service_2_bloc;
      LinearLayout layoutService2Bloc = ViewBindings.findChildViewById(rootView, id);
      if (layoutService2Bloc == null) {
        break missingId;
      }

      id = R.id.layout_start_date_time;
      RelativeLayout layoutStartDateTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartDateTime == null) {
        break missingId;
      }

      id = R.id.layout_travel_schedule;
      LinearLayout layoutTravelSchedule = ViewBindings.findChildViewById(rootView, id);
      if (layoutTravelSchedule == null) {
        break missingId;
      }

      id = R.id.program_indicator;
      View programIndicator = ViewBindings.findChildViewById(rootView, id);
      if (programIndicator == null) {
        break missingId;
      }
      // Wraps the view under program_indicator the same way, again before the later lookups run.
      LayoutDisclosureRightIndicatorBinding binding_programIndicator = LayoutDisclosureRightIndicatorBinding.bind(programIndicator);

      id = R.id.service_2_indicator;
      View service2Indicator = ViewBindings.findChildViewById(rootView, id);
      if (service2Indicator == null) {
        break missingId;
      }
      // Same wrapping for the view under service_2_indicator.
      LayoutDisclosureRightIndicatorBinding binding_service2Indicator = LayoutDisclosureRightIndicatorBinding.bind(service2Indicator);

      id = R.id.service_indicator;
      View serviceIndicator = ViewBindings.findChildViewById(rootView, id);
      if (serviceIndicator == null) {
        break missingId;
      }
      // The last of the four nested bindings; every later lookup is a plain typed view.
      LayoutDisclosureRightIndicatorBinding binding_serviceIndicator = LayoutDisclosureRightIndicatorBinding.bind(serviceIndicator);

      id = R.id.spinner_schedule_type;
      Spinner spinnerScheduleType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerScheduleType == null) {
        break missingId;
      }

      id = R.id.travel_schedule_radio_button;
      CtmYesNoRadioButton travelScheduleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (travelScheduleRadioButton == null) {
        break missingId;
      }

      id = R.id.tv_client_name;
      TextView tvClientName = ViewBindings.findChildViewById(rootView, id);
      if (tvClientName == null) {
        break missingId;
      }

      id = R.id.tv_label_individual;
      TextView tvLabelIndividual = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelIndividual == null) {
        break missingId;
      }

      id = R.id.tv_label_program;
      TextView tvLabelProgram = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelProgram == null) {
        break missingId;
      }

      id = R.id.tv_label_schedule_type;
      TextView tvLabelScheduleType = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelScheduleType == null) {
        break missingId;
      }

      id = R.id.tv_label_service;
      TextView tvLabelService = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelService == null) {
        break missingId;
      }

      id = R.id.tv_label_service_2;
      TextView tvLabelService2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelService2 == null) {
        break missingId;
      }

      id = R.id.tv_label_staff;
      TextView tvLabelStaff = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelStaff == null) {
        break missingId;
      }

      id = R.id.tv_label_start_date_time;
      TextView tvLabelStartDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelStartDateTime == null) {
        break missingId;
      }

      id = R.id.tv_program_name;
      TextView tvProgramName = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramName == null) {
        break missingId;
      }

      id = R.id.tv_service_2_name;
      TextView tvService2Name = ViewBindings.findChildViewById(rootView, id);
      if (tvService2Name == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tv_staff_name;
      TextView tvStaffName = ViewBindings.findChildViewById(rootView, id);
      if (tvStaffName == null) {
        break missingId;
      }

      id = R.id.tv_staff_time_zone;
      TextView tvStaffTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (tvStaffTimeZone == null) {
        break missingId;
      }

      id = R.id.tv_start_date_time;
      TextView tvStartDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDateTime == null) {
        break missingId;
      }

      // The binding_ values go where the constructor expects
      // LayoutDisclosureRightIndicatorBinding, and the root is cast to ScrollView, which throws
      // ClassCastException for any other root class.
      return new ActivityScheduleSelfCheckInBinding((ScrollView) rootView, billableRadioGroup,
          binding_individualIndicator, layoutBillable, layoutIndividual, layoutProgram,
          layoutScheduleType, layoutService, layoutService2, layoutService2Bloc,
          layoutStartDateTime, layoutTravelSchedule, binding_programIndicator,
          binding_service2Indicator, binding_serviceIndicator, spinnerScheduleType,
          travelScheduleRadioButton, tvClientName, tvLabelIndividual, tvLabelProgram,
          tvLabelScheduleType, tvLabelService, tvLabelService2, tvLabelStaff, tvLabelStartDateTime,
          tvProgramName, tvService2Name, tvServiceName, tvStaffName, tvStaffTimeZone,
          tvStartDateTime);
    }
    // Reached only after a break, so the first missing ID in lookup order is named. For example,
    // if layout_service and tv_staff_name are both absent, layout_service is checked seventh and
    // breaks first, so only layout_service is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
