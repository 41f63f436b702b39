/*
 * Binds the cell_schedule_option_choose layout, a LinearLayout row with a selection-mark ImageView
 * and a title TextView. Inflating always goes through bind, which finds both views by id and
 * returns a binding only if both exist. Otherwise it throws with the missing id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class CellScheduleOptionChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelectionMark;

  @NonNull
  public final TextView tvCellTitle;

  /**
   * Private, so instances only come from bind with both views already found.
   */
  private CellScheduleOptionChooseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelectionMark, @NonNull TextView tvCellTitle) {
    this.rootView = rootView;
    this.ivSelectionMark = ivSelectionMark;
    this.tvCellTitle = tvCellTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellScheduleOptionChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellScheduleOptionChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the row itself. Any attaching happens
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_schedule_option_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellScheduleOptionChooseBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // ivSelectionMark is checked first, so if both views are missing the message names
    // iv_selection_mark.
    missingId: {
      id = R.id.iv_selection_mark;
      ImageView ivSelectionMark = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectionMark == null) {
        break missingId;
      }

      id = R.id.tv_cell_title;
      TextView tvCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCellTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a root of another type throws
      // ClassCastException.
      return new CellScheduleOptionChooseBinding((LinearLayout) rootView, ivSelectionMark,
          tvCellTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
