/*
 * Binds the views of the offline_agenda_input_bottom_sheet layout to typed fields. The layout has
 * a ScrollView root holding TextViews, LinearLayouts, a location-type Spinner, two
 * ThLabeledYesNoRadioGroup views and two AppCompatButtons. Both inflate overloads inflate the
 * layout and give its root to bind. bind takes the root itself as bottomSheetLayout, then looks up
 * fourteen child views by ID in a fixed order. It stops at the first one absent with a
 * NullPointerException naming it.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;
import net.sydelor.app.common.customview.ThLabeledYesNoRadioGroup;

public final class OfflineAgendaInputBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Same object as rootView, because bind reuses the cast root instead of looking this view up by
   * ID.
   */
  @NonNull
  public final ScrollView bottomSheetLayout;

  /**
   * Typed as AppCompatButton, and bind casts the found view to this type, so a view of an
   * unrelated type with this ID throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final TextView currentDateTime;

  @NonNull
  public final TextView currentDateTimeLabel;

  @NonNull
  public final TextView eventTypeLabel;

  @NonNull
  public final LinearLayout evvFieldsLayout;

  @NonNull
  public final TextView evvLocationTypeLabel;

  @NonNull
  public final LinearLayout evvLocationTypeLayout;

  @NonNull
  public final Spinner evvLocationTypeSpinner;

  @NonNull
  public final TextView hintLabel;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final AppCompatButton offlineEventButton;

  /**
   * bind only finds and casts this view; nothing in this class sets its state.
   */
  @NonNull
  public final ThLabeledYesNoRadioGroup residingCaregiver;

  @NonNull
  public final ThLabeledYesNoRadioGroup secondaryStaff;

  /**
   * The constructor is private, so instances come only from bind. The call there must pass
   * arguments in this order, since many share a type.
   */
  private OfflineAgendaInputBottomSheetBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView bottomSheetLayout, @NonNull AppCompatButton cancelButton,
      @NonNull TextView currentDateTime, @NonNull TextView currentDateTimeLabel,
      @NonNull TextView eventTypeLabel, @NonNull LinearLayout evvFieldsLayout,
      @NonNull TextView evvLocationTypeLabel, @NonNull LinearLayout evvLocationTypeLayout,
      @NonNull Spinner evvLocationTypeSpinner, @NonNull TextView hintLabel,
      @NonNull TextView location, @NonNull TextView locationLabel,
      @NonNull AppCompatButton offlineEventButton,
      @NonNull ThLabeledYesNoRadioGroup residingCaregiver,
      @NonNull ThLabeledYesNoRadioGroup secondaryStaff) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.cancelButton = cancelButton;
    this.currentDateTime = currentDateTime;
    this.currentDateTimeLabel = currentDateTimeLabel;
    this.eventTypeLabel = eventTypeLabel;
    this.evvFieldsLayout = evvFieldsLayout;
    this.evvLocationTypeLabel = evvLocationTypeLabel;
    this.evvLocationTypeLayout = evvLocationTypeLayout;
    this.evvLocationTypeSpinner = evvLocationTypeSpinner;
    this.hintLabel = hintLabel;
    this.location = location;
    this.locationLabel = locationLabel;
    this.offlineEventButton = offlineEventButton;
    this.residingCaregiver = residingCaregiver;
    this.secondaryStaff = secondaryStaff;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineAgendaInputBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineAgendaInputBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the ScrollView root rather than the parent. Attaching happens
    // next and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.offline_agenda_input_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineAgendaInputBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ScrollView fails with
      // ClassCastException before the missing-view check runs.
      ScrollView bottomSheetLayout = (ScrollView) rootView;

      // From here on, id tracks the current lookup. If both hint_label and secondary_staff were
      // absent, only hint_label would be reported, since its lookup runs first and breaks out.
      id = R.id.cancel_button;
      AppCompatButton cancelButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.current_date_time;
      TextView currentDateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentDateTime == null) {
        break missingId;
      }

      id = R.id.current_date_time_label;
      TextView currentDateTimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentDateTimeLabel == null) {
        break missingId;
      }

      id = R.id.event_type_label;
      TextView eventTypeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventTypeLabel == null) {
        break missingId;
      }

      id = R.id.evv_fields_layout;
      LinearLayout evvFieldsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (evvFieldsLayout == null) {
        break missingId;
      }

      id = R.id.evv_location_type_label;
      TextView evvLocationTypeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (evvLocationTypeLabel == null) {
        break missingId;
      }

      id = R.id.evv_location_type_layout;
      LinearLayout evvLocationTypeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (evvLocationTypeLayout == null) {
        break missingId;
      }

      id = R.id.evv_location_type_spinner;
      // Cast to Spinner only; nothing here fills its adapter or picks a selection.
      Spinner evvLocationTypeSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (evvLocationTypeSpinner == null) {
        break missingId;
      }

      id = R.id.hint_label;
      TextView hintLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintLabel == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.location_label;
      TextView locationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationLabel == null) {
        break missingId;
      }

      id = R.id.offline_event_button;
      AppCompatButton offlineEventButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (offlineEventButton == null) {
        break missingId;
      }

      id = R.id.residing_caregiver;
      // Both yes/no groups are cast to ThLabeledYesNoRadioGroup, so the layout must declare that
      // class or a subclass for these IDs.
      ThLabeledYesNoRadioGroup residingCaregiver = (ThLabeledYesNoRadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (residingCaregiver == null) {
        break missingId;
      }

      id = R.id.secondary_staff;
      ThLabeledYesNoRadioGroup secondaryStaff = (ThLabeledYesNoRadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (secondaryStaff == null) {
        break missingId;
      }

      // This is reached only when all fourteen lookups succeeded. rootView is passed twice, once
      // as the root and once as bottomSheetLayout.
      return new OfflineAgendaInputBottomSheetBinding((ScrollView) rootView, bottomSheetLayout,
          cancelButton, currentDateTime, currentDateTimeLabel, eventTypeLabel, evvFieldsLayout,
          evvLocationTypeLabel, evvLocationTypeLayout, evvLocationTypeSpinner, hintLabel, location,
          locationLabel, offlineEventButton, residingCaregiver, secondaryStaff);
    }
    // getResourceName turns the failing int ID into its full resource name so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
