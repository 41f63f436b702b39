/*
 * Binds the th_time_picker layout, whose root view is itself a ThTimePicker, so getRoot hands back
 * the picker with no child lookups; both inflate overloads route through bind.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.sydelor.app.R;
import net.sydelor.app.util.view.ThTimePicker;

public final class ThTimePickerBinding implements ViewBinding {
  @NonNull
  private final ThTimePicker rootView;

  private ThTimePickerBinding(@NonNull ThTimePicker rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ThTimePicker getRoot() {
    return rootView;
  }

  @NonNull
  public static ThTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is the picker and not the parent; addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.th_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThTimePickerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ThTimePicker.
    return new ThTimePickerBinding((ThTimePicker) rootView);
  }
}
