/*
 * Binds the mar_activity_medication_details layout, whose root is a ScrollView, to typed fields
 * for its labeled text views, its linear sections and two included layouts. The inflate overloads
 * inflate the layout and hand its root to bind. bind checks each id in turn, wraps header_section
 * and med_header_info in their own bindings, and then builds the instance. The first missing id
 * stops the process with an exception naming that id.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;
import net.sydelor.app.common.customview.LabeledTextView;

public final class MarActivityMedicationDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LabeledTextView comments;

  @NonNull
  public final LinearLayout drugCount;

  /**
   * These two fields hold bindings of included layouts rather than views, so their children are
   * reached through the nested binding objects.
   */
  @NonNull
  public final MarHeaderLayoutBinding headerSection;

  @NonNull
  public final MarMedicationViewBinding medHeaderInfo;

  @NonNull
  public final ConstraintLayout medPrimarySection;

  @NonNull
  public final LinearLayout primaryFields;

  @NonNull
  public final LabeledTextView purpose;

  @NonNull
  public final LinearLayout timingsAndSchedules;

  @NonNull
  public final LinearLayout timingsAndSchedulesHolder;

  @NonNull
  public final TextView timingsAndSchedulesLabel;

  /**
   * Private, so instances only come from bind, after all eleven arguments have been found.
   */
  private MarActivityMedicationDetailsBinding(@NonNull ScrollView rootView,
      @NonNull LabeledTextView comments, @NonNull LinearLayout drugCount,
      @NonNull MarHeaderLayoutBinding headerSection,
      @NonNull MarMedicationViewBinding medHeaderInfo,
      @NonNull ConstraintLayout medPrimarySection, @NonNull LinearLayout primaryFields,
      @NonNull LabeledTextView purpose, @NonNull LinearLayout timingsAndSchedules,
      @NonNull LinearLayout timingsAndSchedulesHolder,
      @NonNull TextView timingsAndSchedulesLabel) {
    this.rootView = rootView;
    this.comments = comments;
    this.drugCount = drugCount;
    this.headerSection = headerSection;
    this.medHeaderInfo = medHeaderInfo;
    this.medPrimarySection = medPrimarySection;
    this.primaryFields = primaryFields;
    this.purpose = purpose;
    this.timingsAndSchedules = timingsAndSchedules;
    this.timingsAndSchedulesHolder = timingsAndSchedulesHolder;
    this.timingsAndSchedulesLabel = timingsAndSchedulesLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarActivityMedicationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarActivityMedicationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the view is added below only on request, so bind always
    // gets the layout root. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.mar_activity_medication_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarActivityMedicationDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step writes its id into the local id before testing, so a break carries the failing id
    // out to the lines after the block.
    missingId: {
      id = R.id.comments;
      LabeledTextView comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.drugCount;
      LinearLayout drugCount = ViewBindings.findChildViewById(rootView, id);
      if (drugCount == null) {
        break missingId;
      }

      id = R.id.header_section;
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      // Binding runs right after the view is found, so a failure inside
      // MarHeaderLayoutBinding.bind surfaces before any later id is checked.
      MarHeaderLayoutBinding binding_headerSection = MarHeaderLayoutBinding.bind(headerSection);

      id = R.id.med_header_info;
      View medHeaderInfo = ViewBindings.findChildViewById(rootView, id);
      if (medHeaderInfo == null) {
        break missingId;
      }
      MarMedicationViewBinding binding_medHeaderInfo = MarMedicationViewBinding.bind(medHeaderInfo);

      id = R.id.med_primary_section;
      ConstraintLayout medPrimarySection = ViewBindings.findChildViewById(rootView, id);
      if (medPrimarySection == null) {
        break missingId;
      }

      id = R.id.primary_fields;
      LinearLayout primaryFields = ViewBindings.findChildViewById(rootView, id);
      if (primaryFields == null) {
        break missingId;
      }

      id = R.id.purpose;
      LabeledTextView purpose = ViewBindings.findChildViewById(rootView, id);
      if (purpose == null) {
        break missingId;
      }

      id = R.id.timings_and_schedules;
      LinearLayout timingsAndSchedules = ViewBindings.findChildViewById(rootView, id);
      if (timingsAndSchedules == null) {
        break missingId;
      }

      id = R.id.timings_and_schedules_holder;
      LinearLayout timingsAndSchedulesHolder = ViewBindings.findChildViewById(rootView, id);
      if (timingsAndSchedulesHolder == null) {
        break missingId;
      }

      id = R.id.timings_and_schedules_label;
      TextView timingsAndSchedulesLabel = ViewBindings.findChildViewById(rootView, id);
      if (timingsAndSchedulesLabel == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the given root is not a ScrollView, even
      // though every child lookup succeeded.
      return new MarActivityMedicationDetailsBinding((ScrollView) rootView, comments, drugCount,
          binding_headerSection, binding_medHeaderInfo, medPrimarySection, primaryFields, purpose,
          timingsAndSchedules, timingsAndSchedulesHolder, timingsAndSchedulesLabel);
    }
    // This is only reached by a break. For example, if comments is found but drugCount is not, id
    // holds R.id.drugCount, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
