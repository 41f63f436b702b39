/*
 * Gives typed access to the twenty-two required views of the location_schedule layout, including
 * two ThLabeledYesNoRadioGroup widgets from the app itself. The inflate methods build the tree
 * from that layout and pass its root to bind. bind looks each view up in a fixed order and stops
 * at the first absent one, turning its ID into a named NullPointerException. When every lookup
 * succeeds, bind passes the views to the private constructor. Because that constructor has no
 * other caller, a returned binding never holds a null field.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import net.sydelor.app.R;
import net.sydelor.app.common.customview.ThLabeledYesNoRadioGroup;

public final class LocationScheduleBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to ScrollView.
   */
  private final ScrollView rootView;

  public final CardView cardMapView;

  public final TextView date;

  public final AppCompatEditText edtFvvOtp;

  public final AppCompatEditText edtManualInput;

  public final AppCompatEditText edtTravelDistance;

  public final Spinner evvLocationTypeSpinner;

  public final TextView labelEvvLocationType;

  public final LinearLayout layoutDate;

  public final LinearLayout layoutEvvLocationType;

  public final TextInputLayout layoutFvvOtp;

  public final TextInputLayout layoutService1Duration;

  public final TextInputLayout layoutTextInput;

  public final TextInputLayout layoutTravelDistance;

  public final Spinner locationList;

  public final TextView locationNotFoundLabel;

  public final TextView rdRatesLabel;

  public final LinearLayout rdRatesLayout;

  public final Spinner rdRatesSpinner;

  public final CardView recenterButton;

  /**
   * findChildViewById is generic, so the type check happens at the assignment in bind. If the
   * layout declares a different class at this ID, bind fails there with ClassCastException rather
   * than at the null check.
   */
  public final ThLabeledYesNoRadioGroup residingCaregiver;

  public final ThLabeledYesNoRadioGroup secondaryStaff;

  public final AppCompatEditText service1Duration;

  /**
   * Order matters for the twenty-three parameters because many share a type. Swapping two TextView
   * or Spinner arguments in the call inside bind would still compile but would bind the wrong
   * views.
   */
  private LocationScheduleBinding(ScrollView rootView, CardView cardMapView,
      TextView date, AppCompatEditText edtFvvOtp,
      AppCompatEditText edtManualInput, AppCompatEditText edtTravelDistance,
      Spinner evvLocationTypeSpinner, TextView labelEvvLocationType,
      LinearLayout layoutDate, LinearLayout layoutEvvLocationType,
      TextInputLayout layoutFvvOtp, TextInputLayout layoutService1Duration,
      TextInputLayout layoutTextInput, TextInputLayout layoutTravelDistance,
      Spinner locationList, TextView locationNotFoundLabel,
      TextView rdRatesLabel, LinearLayout rdRatesLayout,
      Spinner rdRatesSpinner, CardView recenterButton,
      ThLabeledYesNoRadioGroup residingCaregiver,
      ThLabeledYesNoRadioGroup secondaryStaff,
      AppCompatEditText service1Duration) {
    this.rootView = rootView;
    this.cardMapView = cardMapView;
    this.date = date;
    this.edtFvvOtp = edtFvvOtp;
    this.edtManualInput = edtManualInput;
    this.edtTravelDistance = edtTravelDistance;
    this.evvLocationTypeSpinner = evvLocationTypeSpinner;
    this.labelEvvLocationType = labelEvvLocationType;
    this.layoutDate = layoutDate;
    this.layoutEvvLocationType = layoutEvvLocationType;
    this.layoutFvvOtp = layoutFvvOtp;
    this.layoutService1Duration = layoutService1Duration;
    this.layoutTextInput = layoutTextInput;
    this.layoutTravelDistance = layoutTravelDistance;
    this.locationList = locationList;
    this.locationNotFoundLabel = locationNotFoundLabel;
    this.rdRatesLabel = rdRatesLabel;
    this.rdRatesLayout = rdRatesLayout;
    this.rdRatesSpinner = rdRatesSpinner;
    this.recenterButton = recenterButton;
    this.residingCaregiver = residingCaregiver;
    this.secondaryStaff = secondaryStaff;
    this.service1Duration = service1Duration;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the root has no parent-derived layout params until the
   * caller places it.
   */
  public static LocationScheduleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with attach set to false and added to parent only afterward. A true
   * attachToParent with a null parent fails at addView.
   */
  public static LocationScheduleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.location_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a ScrollView and whose descendants carry all
   * twenty-two IDs. It does not have to come from the inflate methods.
   */
  public static LocationScheduleBinding bind(View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id is assigned before each lookup so that, after a break, it names the view that failed.
    missingId: {
      // Checks run in the same order as the constructor parameters. If both date and rdRatesLabel
      // are absent, only date is reported, because it is checked first.
      id = R.id.card_map_view;
      CardView cardMapView = ViewBindings.findChildViewById(rootView, id);
      if (cardMapView == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.edt_fvv_otp;
      AppCompatEditText edtFvvOtp = ViewBindings.findChildViewById(rootView, id);
      if (edtFvvOtp == null) {
        break missingId;
      }

      id = R.id.edt_manual_input;
      AppCompatEditText edtManualInput = ViewBindings.findChildViewById(rootView, id);
      if (edtManualInput == null) {
        break missingId;
      }

      id = R.id.edt_travel_distance;
      AppCompatEditText edtTravelDistance = ViewBindings.findChildViewById(rootView, id);
      if (edtTravelDistance == null) {
        break missingId;
      }

      id = R.id.evv_location_type_spinner;
      Spinner evvLocationTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (evvLocationTypeSpinner == null) {
        break missingId;
      }

      id = R.id.label_evv_location_type;
      TextView labelEvvLocationType = ViewBindings.findChildViewById(rootView, id);
      if (labelEvvLocationType == null) {
        break missingId;
      }

      id = R.id.layout_date;
      LinearLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.layout_evv_location_type;
      LinearLayout layoutEvvLocationType = ViewBindings.findChildViewById(rootView, id);
      if (layoutEvvLocationType == null) {
        break missingId;
      }

      id = R.id.layout_fvv_otp;
      TextInputLayout layoutFvvOtp = ViewBindings.findChildViewById(rootView, id);
      if (layoutFvvOtp == null) {
        break missingId;
      }

      // This ID, layout_service_1_duration, is distinct from service1_duration checked further
      // down. Each must exist on its own.
      id = R.id.layout_service_1_duration;
      TextInputLayout layoutService1Duration = ViewBindings.findChildViewById(rootView, id);
      if (layoutService1Duration == null) {
        break missingId;
      }

      id = R.id.layout_text_input;
      TextInputLayout layoutTextInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextInput == null) {
        break missingId;
      }

      id = R.id.layout_travel_distance;
      TextInputLayout layoutTravelDistance = ViewBindings.findChildViewById(rootView, id);
      if (layoutTravelDistance == null) {
        break missingId;
      }

      id = R.id.location_list;
      Spinner locationList = ViewBindings.findChildViewById(rootView, id);
      if (locationList == null) {
        break missingId;
      }

      id = R.id.location_not_found_label;
      TextView locationNotFoundLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationNotFoundLabel == null) {
        break missingId;
      }

      id = R.id.rdRatesLabel;
      TextView rdRatesLabel = ViewBindings.findChildViewById(rootView, id);
      if (rdRatesLabel == null) {
        break missingId;
      }

      id = R.id.rdRatesLayout;
      LinearLayout rdRatesLayout = ViewBindings.findChildViewById(rootView, id);
      if (rdRatesLayout == null) {
        break missingId;
      }

      id = R.id.rdRatesSpinner;
      Spinner rdRatesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (rdRatesSpinner == null) {
        break missingId;
      }

      id = R.id.recenter_button;
      CardView recenterButton = ViewBindings.findChildViewById(rootView, id);
      if (recenterButton == null) {
        break missingId;
      }

      id = R.id.residing_caregiver;
      ThLabeledYesNoRadioGroup residingCaregiver = ViewBindings.findChildViewById(rootView, id);
      if (residingCaregiver == null) {
        break missingId;
      }

      id = R.id.secondary_staff;
      ThLabeledYesNoRadioGroup secondaryStaff = ViewBindings.findChildViewById(rootView, id);
      if (secondaryStaff == null) {
        break missingId;
      }

      id = R.id.service1_duration;
      AppCompatEditText service1Duration = ViewBindings.findChildViewById(rootView, id);
      if (service1Duration == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The cast requires the root to be a
      // ScrollView, or ClassCastException is thrown.
      return new LocationScheduleBinding((ScrollView) rootView, cardMapView, date, edtFvvOtp,
          edtManualInput, edtTravelDistance, evvLocationTypeSpinner, labelEvvLocationType,
          layoutDate, layoutEvvLocationType, layoutFvvOtp, layoutService1Duration, layoutTextInput,
          layoutTravelDistance, locationList, locationNotFoundLabel, rdRatesLabel, rdRatesLayout,
          rdRatesSpinner, recenterButton, residingCaregiver, secondaryStaff, service1Duration);
    }
    // The name has the form package:id/entry. When date is missing, for example, the message ends
    // in id/date.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned. The caller gets either every view or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
