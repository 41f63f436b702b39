/*
 * Gives typed access to a list row for Prn and other medications: a ConstraintLayout root with a
 * controlled-substance icon, a medication count, card blocks for pending follow-ups and scheduled
 * Prn counts, and an embedded medication card. bind resolves the outer children by ID in
 * declaration order. When it reaches medication_info, it hands that child to
 * MarMedicationViewBinding.bind, so the row nests a whole card binding instead of a bare view.
 * Both inflate overloads end in bind, and binding stops at the first missing ID, outer or inner,
 * with a NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class MarPrnAndOtherMedListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same ID name as the field in MarScheduledMedListItemBinding; each binding resolves it within
   * its own row root.
   */
  @NonNull
  public final ImageView controlledSubstanceIcon;

  @NonNull
  public final TextView medicationCount;

  @NonNull
  public final LinearLayout medicationCountLayout;

  /**
   * A nested binding, not a view; its getRoot() is the included medication_info child, and its
   * fields reach the card's widgets.
   */
  @NonNull
  public final MarMedicationViewBinding medicationInfo;

  @NonNull
  public final LinearLayout pendingFollowupsAndScheduledPrnCounts;

  @NonNull
  public final CardView pendingFollowupsCard;

  @NonNull
  public final TextView pendingFollowupsCount;

  @NonNull
  public final LinearLayout pendingFollowupsLayout;

  @NonNull
  public final TextView pendingFollowupsTitle;

  @NonNull
  public final CardView scheduledPrnCard;

  @NonNull
  public final TextView scheduledPrnCount;

  @NonNull
  public final LinearLayout scheduledPrnLayout;

  @NonNull
  public final TextView scheduledPrnTitle;

  /**
   * Private; only bind builds instances, after every lookup has succeeded, so no field is ever
   * null.
   */
  private MarPrnAndOtherMedListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView controlledSubstanceIcon, @NonNull TextView medicationCount,
      @NonNull LinearLayout medicationCountLayout, @NonNull MarMedicationViewBinding medicationInfo,
      @NonNull LinearLayout pendingFollowupsAndScheduledPrnCounts,
      @NonNull CardView pendingFollowupsCard, @NonNull TextView pendingFollowupsCount,
      @NonNull LinearLayout pendingFollowupsLayout, @NonNull TextView pendingFollowupsTitle,
      @NonNull CardView scheduledPrnCard, @NonNull TextView scheduledPrnCount,
      @NonNull LinearLayout scheduledPrnLayout, @NonNull TextView scheduledPrnTitle) {
    this.rootView = rootView;
    this.controlledSubstanceIcon = controlledSubstanceIcon;
    this.medicationCount = medicationCount;
    this.medicationCountLayout = medicationCountLayout;
    this.medicationInfo = medicationInfo;
    this.pendingFollowupsAndScheduledPrnCounts = pendingFollowupsAndScheduledPrnCounts;
    this.pendingFollowupsCard = pendingFollowupsCard;
    this.pendingFollowupsCount = pendingFollowupsCount;
    this.pendingFollowupsLayout = pendingFollowupsLayout;
    this.pendingFollowupsTitle = pendingFollowupsTitle;
    this.scheduledPrnCard = scheduledPrnCard;
    this.scheduledPrnCount = scheduledPrnCount;
    this.scheduledPrnLayout = scheduledPrnLayout;
    this.scheduledPrnTitle = scheduledPrnTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarPrnAndOtherMedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; nothing is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarPrnAndOtherMedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root suitable layout params only; the root joins the parent through
    // addView, which keeps it from being added twice.
    View root = inflater.inflate(R.layout.mar_prn_and_other_med_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarPrnAndOtherMedListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup, so a break names the view that was absent; a missing
    // medication_count_layout, for example, stops before medication_info is bound.
    missingId: {
      id = R.id.controlled_substance_icon;
      ImageView controlledSubstanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (controlledSubstanceIcon == null) {
        break missingId;
      }

      id = R.id.medication_count;
      TextView medicationCount = ViewBindings.findChildViewById(rootView, id);
      if (medicationCount == null) {
        break missingId;
      }

      id = R.id.medication_count_layout;
      LinearLayout medicationCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (medicationCountLayout == null) {
        break missingId;
      }

      id = R.id.medication_info;
      // Kept as a plain View because it is only handed to the nested bind, which casts its root
      // itself.
      View medicationInfo = ViewBindings.findChildViewById(rootView, id);
      if (medicationInfo == null) {
        break missingId;
      }
      // The nested binding runs before the remaining outer lookups: if the card lacks, say,
      // medication_name, that binding's own NullPointerException with the inner ID propagates from
      // here and the outer exit path is never reached. The included root must also be a
      // ConstraintLayout, or the nested cast throws.
      MarMedicationViewBinding binding_medicationInfo = MarMedicationViewBinding.bind(medicationInfo);

      // The remaining lookups cover the two count blocks, each checked as card, count, layout,
      // then title.
      id = R.id.pending_followups_and_scheduled_prn_counts;
      LinearLayout pendingFollowupsAndScheduledPrnCounts = ViewBindings.findChildViewById(rootView, id);
      if (pendingFollowupsAndScheduledPrnCounts == null) {
        break missingId;
      }

      id = R.id.pending_followups_card;
      CardView pendingFollowupsCard = ViewBindings.findChildViewById(rootView, id);
      if (pendingFollowupsCard == null) {
        break missingId;
      }

      id = R.id.pending_followups_count;
      TextView pendingFollowupsCount = ViewBindings.findChildViewById(rootView, id);
      if (pendingFollowupsCount == null) {
        break missingId;
      }

      id = R.id.pending_followups_layout;
      LinearLayout pendingFollowupsLayout = ViewBindings.findChildViewById(rootView, id);
      if (pendingFollowupsLayout == null) {
        break missingId;
      }

      id = R.id.pending_followups_title;
      TextView pendingFollowupsTitle = ViewBindings.findChildViewById(rootView, id);
      if (pendingFollowupsTitle == null) {
        break missingId;
      }

      id = R.id.scheduled_prn_card;
      CardView scheduledPrnCard = ViewBindings.findChildViewById(rootView, id);
      if (scheduledPrnCard == null) {
        break missingId;
      }

      id = R.id.scheduled_prn_count;
      TextView scheduledPrnCount = ViewBindings.findChildViewById(rootView, id);
      if (scheduledPrnCount == null) {
        break missingId;
      }

      id = R.id.scheduled_prn_layout;
      LinearLayout scheduledPrnLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduledPrnLayout == null) {
        break missingId;
      }

      id = R.id.scheduled_prn_title;
      TextView scheduledPrnTitle = ViewBindings.findChildViewById(rootView, id);
      if (scheduledPrnTitle == null) {
        break missingId;
      }

      // binding_medicationInfo, not the raw view, fills the medicationInfo field; the root cast
      // throws ClassCastException if the row root is not a ConstraintLayout.
      return new MarPrnAndOtherMedListItemBinding((ConstraintLayout) rootView,
          controlledSubstanceIcon, medicationCount, medicationCountLayout, binding_medicationInfo,
          pendingFollowupsAndScheduledPrnCounts, pendingFollowupsCard, pendingFollowupsCount,
          pendingFollowupsLayout, pendingFollowupsTitle, scheduledPrnCard, scheduledPrnCount,
          scheduledPrnLayout, scheduledPrnTitle);
    }
    // Names the ID of the first missing outer view, e.g. net.sydelor.app:id/scheduled_prn_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
