/*
 * Gives typed access to a label bar: a ConstraintLayout root containing a LinearLayout with left,
 * middle and right labels, and a separator view. Both inflate overloads end in bind, which
 * resolves children by ID in the order label_layout, label_left, label_middle, label_right,
 * separator. It either returns a fully filled binding or throws naming the first absent ID. The
 * layout field is not a lookup but the root itself.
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

public final class MarMedLabelBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout labelLayout;

  @NonNull
  public final TextView labelLeft;

  @NonNull
  public final TextView labelMiddle;

  @NonNull
  public final TextView labelRight;

  /**
   * Same object as rootView and getRoot(); bind fills it from the root rather than from a child.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View separator;

  private MarMedLabelBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout labelLayout, @NonNull TextView labelLeft, @NonNull TextView labelMiddle,
      @NonNull TextView labelRight, @NonNull ConstraintLayout layout, @NonNull View separator) {
    this.rootView = rootView;
    this.labelLayout = labelLayout;
    this.labelLeft = labelLeft;
    this.labelMiddle = labelMiddle;
    this.labelRight = labelRight;
    this.layout = layout;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarMedLabelBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarMedLabelBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only determines the root's layout params at this point; the root joins the
    // parent only through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.mar_med_label_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarMedLabelBarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each check stores the looked-up ID first so the exit path can report it.
    missingId: {
      id = R.id.label_layout;
      LinearLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.label_left;
      TextView labelLeft = ViewBindings.findChildViewById(rootView, id);
      if (labelLeft == null) {
        break missingId;
      }

      id = R.id.label_middle;
      TextView labelMiddle = ViewBindings.findChildViewById(rootView, id);
      if (labelMiddle == null) {
        break missingId;
      }

      id = R.id.label_right;
      TextView labelRight = ViewBindings.findChildViewById(rootView, id);
      if (labelRight == null) {
        break missingId;
      }

      // The cast happens between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before separator is searched.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // separator is typed as a plain View, so any widget class with that ID satisfies it.
      return new MarMedLabelBarBinding((ConstraintLayout) rootView, labelLayout, labelLeft,
          labelMiddle, labelRight, layout, separator);
    }
    // id still holds the failing lookup's ID, e.g. net.sydelor.app:id/separator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
