/*
 * Binds the vertical_separator layout, keeping its root as a plain View with no cast, so bind
 * accepts any non-null view; both inflate overloads route through bind.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.sydelor.app.R;

public final class VerticalSeparatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private VerticalSeparatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching happens through addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vertical_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalSeparatorBinding bind(@NonNull View rootView) {
    // A null view fails here at once rather than later when getRoot is used.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new VerticalSeparatorBinding(rootView);
  }
}
