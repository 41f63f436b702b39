/*
 * Gives typed access to the medication card: a ConstraintLayout root holding an image card, info
 * icon, medication image and text views for name, dose, detail, administer time, follow-up and
 * record. bind is used on a freshly inflated layout and also, from the list item bindings in this
 * package, on an included child view found by ID, so its root checks apply to that child too.
 * Children are resolved in declaration order, and the first absent one ends binding with a
 * NullPointerException naming its ID.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class MarMedicationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final ImageView infoIcon;

  /**
   * Not a separate child: bind stores the root view here, so medView, rootView and getRoot() are
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout medView;

  @NonNull
  public final TextView medicationAdministerTime;

  @NonNull
  public final TextView medicationDetail;

  @NonNull
  public final TextView medicationDose;

  @NonNull
  public final TextView medicationFollowup;

  /**
   * medicationImage and infoIcon are both ImageView; bind tells them apart only by ID, so swapping
   * those IDs in the layout would silently swap these fields.
   */
  @NonNull
  public final ImageView medicationImage;

  @NonNull
  public final TextView medicationName;

  @NonNull
  public final TextView medicationRecord;

  private MarMedicationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView imageCard, @NonNull ImageView infoIcon,
      @NonNull ConstraintLayout medView, @NonNull TextView medicationAdministerTime,
      @NonNull TextView medicationDetail, @NonNull TextView medicationDose,
      @NonNull TextView medicationFollowup, @NonNull ImageView medicationImage,
      @NonNull TextView medicationName, @NonNull TextView medicationRecord) {
    this.rootView = rootView;
    this.imageCard = imageCard;
    this.infoIcon = infoIcon;
    this.medView = medView;
    this.medicationAdministerTime = medicationAdministerTime;
    this.medicationDetail = medicationDetail;
    this.medicationDose = medicationDose;
    this.medicationFollowup = medicationFollowup;
    this.medicationImage = medicationImage;
    this.medicationName = medicationName;
    this.medicationRecord = medicationRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarMedicationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarMedicationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the inflater can build layout params for it, yet attachment is deferred
    // to addView so the root is added only once.
    View root = inflater.inflate(R.layout.mar_medication_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarMedicationViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id tracks the current lookup, so reaching the code after this block means the view with that
    // ID was null; a missing medication_dose, for example, skips the four lookups after it.
    missingId: {
      id = R.id.image_card;
      CardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      // This cast sits after the first two lookups, so a root of another type throws
      // ClassCastException only once image_card and info_icon were found.
      ConstraintLayout medView = (ConstraintLayout) rootView;

      id = R.id.medication_administer_time;
      TextView medicationAdministerTime = ViewBindings.findChildViewById(rootView, id);
      if (medicationAdministerTime == null) {
        break missingId;
      }

      id = R.id.medication_detail;
      TextView medicationDetail = ViewBindings.findChildViewById(rootView, id);
      if (medicationDetail == null) {
        break missingId;
      }

      id = R.id.medication_dose;
      TextView medicationDose = ViewBindings.findChildViewById(rootView, id);
      if (medicationDose == null) {
        break missingId;
      }

      id = R.id.medication_followup;
      TextView medicationFollowup = ViewBindings.findChildViewById(rootView, id);
      if (medicationFollowup == null) {
        break missingId;
      }

      id = R.id.medication_image;
      ImageView medicationImage = ViewBindings.findChildViewById(rootView, id);
      if (medicationImage == null) {
        break missingId;
      }

      id = R.id.medication_name;
      TextView medicationName = ViewBindings.findChildViewById(rootView, id);
      if (medicationName == null) {
        break missingId;
      }

      id = R.id.medication_record;
      TextView medicationRecord = ViewBindings.findChildViewById(rootView, id);
      if (medicationRecord == null) {
        break missingId;
      }

      // medView and the root cast refer to the same object, passed in two parameter slots.
      return new MarMedicationViewBinding((ConstraintLayout) rootView, imageCard, infoIcon, medView,
          medicationAdministerTime, medicationDetail, medicationDose, medicationFollowup,
          medicationImage, medicationName, medicationRecord);
    }
    // id holds the failing lookup's ID, e.g. net.sydelor.app:id/medication_record.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
