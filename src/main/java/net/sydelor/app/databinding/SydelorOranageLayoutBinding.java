/*
 * Holds the inflated sydelor_oranage_layout root as a ConstraintLayout; both inflate overloads end
 * in bind, which is the only place an instance is built.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.sydelor.app.R;

public final class SydelorOranageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SydelorOranageLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SydelorOranageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SydelorOranageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout parameters while the
    // result stays the layout root rather than the parent; the addView below then needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sydelor_oranage_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SydelorOranageLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root view that is not a ConstraintLayout fails here with ClassCastException.
    return new SydelorOranageLayoutBinding((ConstraintLayout) rootView);
  }
}
