/*
 * Binds the mar_activity_prn_followup layout, whose root is a ConstraintLayout, to a card, a
 * fragment container, a separator view and two included layouts. Both inflate overloads end in
 * bind. bind checks the five ids in order and wraps header_section and med_header_info in their
 * own bindings. It returns an instance only when all five are found.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class MarActivityPrnFollowupBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MarHeaderLayoutBinding headerSection;

  public final CardView medCard;

  public final MarMedicationViewBinding medHeaderInfo;

  public final FragmentContainerView navHostFragment;

  public final View separator;

  /**
   * Private, so instances only come from bind after every argument has been found.
   */
  private MarActivityPrnFollowupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarHeaderLayoutBinding headerSection, @NonNull CardView medCard,
      @NonNull MarMedicationViewBinding medHeaderInfo,
      @NonNull FragmentContainerView navHostFragment, @NonNull View separator) {
    this.rootView = rootView;
    this.headerSection = headerSection;
    this.medCard = medCard;
    this.medHeaderInfo = medHeaderInfo;
    this.navHostFragment = navHostFragment;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarActivityPrnFollowupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarActivityPrnFollowupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the root is added below only on request, so bind always
    // binds the layout root. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.mar_activity_prn_followup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarActivityPrnFollowupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup is tested, so a break leaves id naming the missing view.
    missingId: {
      id = R.id.header_section;
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      MarHeaderLayoutBinding binding_headerSection = MarHeaderLayoutBinding.bind(headerSection);

      id = R.id.med_card;
      CardView medCard = ViewBindings.findChildViewById(rootView, id);
      if (medCard == null) {
        break missingId;
      }

      id = R.id.med_header_info;
      View medHeaderInfo = ViewBindings.findChildViewById(rootView, id);
      if (medHeaderInfo == null) {
        break missingId;
      }
      // Bound right after its view is found, so an error from MarMedicationViewBinding.bind
      // surfaces before nav_host_fragment and separator are checked.
      MarMedicationViewBinding binding_medHeaderInfo = MarMedicationViewBinding.bind(medHeaderInfo);

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a ConstraintLayout, even when
      // every child was found.
      return new MarActivityPrnFollowupBinding((ConstraintLayout) rootView, binding_headerSection,
          medCard, binding_medHeaderInfo, navHostFragment, separator);
    }
    // For example, a missing separator with all earlier ids present leaves id as R.id.separator,
    // and that resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
