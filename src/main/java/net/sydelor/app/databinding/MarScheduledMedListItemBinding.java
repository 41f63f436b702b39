/*
 * Gives typed access to a scheduled medication row: a ConstraintLayout root with a
 * controlled-substance icon, an indicator image, a record type bar and an embedded medication
 * card. bind checks the three plain children, then binds the medication_info child through
 * MarMedicationViewBinding.bind, so a fully built row also carries a complete card binding.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class MarScheduledMedListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView controlledSubstanceIcon;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final View medRecordTypeBar;

  /**
   * Nested binding whose root is the medication_info child, not this row's root.
   */
  @NonNull
  public final MarMedicationViewBinding medicationInfo;

  private MarScheduledMedListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView controlledSubstanceIcon, @NonNull ImageView indicator,
      @NonNull View medRecordTypeBar, @NonNull MarMedicationViewBinding medicationInfo) {
    this.rootView = rootView;
    this.controlledSubstanceIcon = controlledSubstanceIcon;
    this.indicator = indicator;
    this.medRecordTypeBar = medRecordTypeBar;
    this.medicationInfo = medicationInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarScheduledMedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarScheduledMedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is done once through addView.
    View root = inflater.inflate(R.layout.mar_scheduled_med_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarScheduledMedListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Order is controlled_substance_icon, indicator, med_record_type_bar, medication_info; id
    // names whichever comes up null first.
    missingId: {
      id = R.id.controlled_substance_icon;
      ImageView controlledSubstanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (controlledSubstanceIcon == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.med_record_type_bar;
      // Typed as plain View, so any widget class with this ID fits.
      View medRecordTypeBar = ViewBindings.findChildViewById(rootView, id);
      if (medRecordTypeBar == null) {
        break missingId;
      }

      id = R.id.medication_info;
      View medicationInfo = ViewBindings.findChildViewById(rootView, id);
      if (medicationInfo == null) {
        break missingId;
      }
      // An error inside the card, such as a missing medication_dose, throws from the nested bind
      // with that inner ID, not from this method's exit path.
      MarMedicationViewBinding binding_medicationInfo = MarMedicationViewBinding.bind(medicationInfo);

      // Last step: the root cast throws ClassCastException if the row root is not a
      // ConstraintLayout, even after all lookups succeeded.
      return new MarScheduledMedListItemBinding((ConstraintLayout) rootView,
          controlledSubstanceIcon, indicator, medRecordTypeBar, binding_medicationInfo);
    }
    // id holds the failing lookup's ID, e.g. net.sydelor.app:id/indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
