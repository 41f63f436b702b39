/*
 * Binds the schedule option-selector layout: a CoordinatorLayout root with a single required
 * FrameLayout, optionSelectorContainer. inflate creates the root and hands it to bind. bind alone
 * checks for the child and either returns a binding or throws with the missing ID's resource name.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class ActivityScheduleOptionSelectorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Assigned only after bind found a view under option_selector_container, so a built binding
   * never holds null here.
   */
  @NonNull
  public final FrameLayout optionSelectorContainer;

  private ActivityScheduleOptionSelectorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout optionSelectorContainer) {
    this.rootView = rootView;
    this.optionSelectorContainer = optionSelectorContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleOptionSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the three-argument form below does the work.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleOptionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned value as the inflated root, so bind searches the right
    // view. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_schedule_option_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleOptionSelectorBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its ID.
    int id;
    // Breaking out skips the return, so id names option_selector_container in the exception. If
    // the root is not a CoordinatorLayout, the cast in the return throws ClassCastException
    // instead.
    missingId: {
      id = R.id.option_selector_container;
      FrameLayout optionSelectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionSelectorContainer == null) {
        break missingId;
      }

      return new ActivityScheduleOptionSelectorBinding((CoordinatorLayout) rootView,
          optionSelectorContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
