/*
 * Binds the views of the mar_scheduled_med_slot_list_item layout to typed fields so callers reach
 * them without repeated lookups. Both inflate overloads end in bind. bind takes the root as a
 * ConstraintLayout and finds three child views by ID in a fixed order. The first one not found
 * ends the search with a NullPointerException naming that resource. A built instance holds the
 * references it was given in final fields.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class MarScheduledMedSlotListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind does not look this view up by ID but reuses
   * the cast root.
   */
  @NonNull
  public final ConstraintLayout marItemLinearLayout;

  @NonNull
  public final TextView scheduleCounts;

  @NonNull
  public final LinearLayout scheduleCountsLayout;

  @NonNull
  public final TextView scheduleTime;

  private MarScheduledMedSlotListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout marItemLinearLayout, @NonNull TextView scheduleCounts,
      @NonNull LinearLayout scheduleCountsLayout, @NonNull TextView scheduleTime) {
    this.rootView = rootView;
    this.marItemLinearLayout = marItemLinearLayout;
    this.scheduleCounts = scheduleCounts;
    this.scheduleCountsLayout = scheduleCountsLayout;
    this.scheduleTime = scheduleTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarScheduledMedSlotListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarScheduledMedSlotListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so inflate returns the layout's own root rather than the parent,
    // while a non-null parent still supplies layout params. Attaching is then done by hand, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mar_scheduled_med_slot_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarScheduledMedSlotListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the absent view's ID, which
    // the code after the block reports.
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than the missing-view exception.
      ConstraintLayout marItemLinearLayout = (ConstraintLayout) rootView;

      id = R.id.schedule_counts;
      TextView scheduleCounts = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scheduleCounts == null) {
        break missingId;
      }

      id = R.id.schedule_counts_layout;
      LinearLayout scheduleCountsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (scheduleCountsLayout == null) {
        break missingId;
      }

      id = R.id.schedule_time;
      TextView scheduleTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scheduleTime == null) {
        break missingId;
      }

      return new MarScheduledMedSlotListItemBinding((ConstraintLayout) rootView,
          marItemLinearLayout, scheduleCounts, scheduleCountsLayout, scheduleTime);
    }
    // getResourceName turns the int ID into its full package:type/name form so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
