/*
 * Binds the mar_activity_medication_list layout, whose root is a ConstraintLayout, to a bottom
 * navigation view, a fragment container, a linear section and three included layouts. Inflation
 * always routes through bind. bind looks up the six ids in order, binds each included layout as
 * soon as it is found, and builds the object only when every lookup has succeeded. Otherwise it
 * throws with the name of the first missing id.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.sydelor.app.R;

public final class MarActivityMedicationListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * dateBar, headerSection and labelSection are bindings of included layouts, each created from
   * the view found under its own id.
   */
  @NonNull
  public final MarDateMedtypeBarBinding dateBar;

  @NonNull
  public final LinearLayout drugCount;

  @NonNull
  public final MarHeaderLayoutBinding headerSection;

  @NonNull
  public final MarMedLabelBarBinding labelSection;

  @NonNull
  public final BottomNavigationView medicationNavView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private MarActivityMedicationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarDateMedtypeBarBinding dateBar, @NonNull LinearLayout drugCount,
      @NonNull MarHeaderLayoutBinding headerSection, @NonNull MarMedLabelBarBinding labelSection,
      @NonNull BottomNavigationView medicationNavView, @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.dateBar = dateBar;
    this.drugCount = drugCount;
    this.headerSection = headerSection;
    this.labelSection = labelSection;
    this.medicationNavView = medicationNavView;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarActivityMedicationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarActivityMedicationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, then adds the root itself when asked, so bind always
    // receives the layout root. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.mar_activity_medication_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarActivityMedicationListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The local id always holds the id being looked up, so a break leaves it naming the view that
    // was not found.
    missingId: {
      id = R.id.date_bar;
      View dateBar = ViewBindings.findChildViewById(rootView, id);
      if (dateBar == null) {
        break missingId;
      }
      MarDateMedtypeBarBinding binding_dateBar = MarDateMedtypeBarBinding.bind(dateBar);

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
      MarHeaderLayoutBinding binding_headerSection = MarHeaderLayoutBinding.bind(headerSection);

      id = R.id.label_section;
      View labelSection = ViewBindings.findChildViewById(rootView, id);
      if (labelSection == null) {
        break missingId;
      }
      MarMedLabelBarBinding binding_labelSection = MarMedLabelBarBinding.bind(labelSection);

      id = R.id.medication_nav_view;
      BottomNavigationView medicationNavView = ViewBindings.findChildViewById(rootView, id);
      if (medicationNavView == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root fails here with a
      // ClassCastException.
      return new MarActivityMedicationListBinding((ConstraintLayout) rootView, binding_dateBar,
          drugCount, binding_headerSection, binding_labelSection, medicationNavView, navHostFragment);
    }
    // For example, if date_bar and drugCount are found but header_section is not, id is
    // R.id.header_section, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
