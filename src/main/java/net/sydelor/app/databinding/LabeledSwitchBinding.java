/*
 * Binds a labeled switch row whose RelativeLayout root is also exposed as container, holding a
 * content layout, a label, a SwitchCompat and upper and lower separators. inflate always finishes
 * in bind. bind takes container from the root, looks up the five children in order, and throws
 * with the first missing id. Because the ids content_layout and label also appear in another row
 * layout, each bind searches only the tree it is given.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class LabeledSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This refers to the same object as rootView; bind sets it by casting the root.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView label;

  @NonNull
  public final SwitchCompat labelSwitch;

  @NonNull
  public final View separatorLower;

  @NonNull
  public final View separatorUpper;

  private LabeledSwitchBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView label,
      @NonNull SwitchCompat labelSwitch, @NonNull View separatorLower,
      @NonNull View separatorUpper) {
    this.rootView = rootView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.label = label;
    this.labelSwitch = labelSwitch;
    this.separatorLower = separatorLower;
    this.separatorUpper = separatorUpper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabeledSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabeledSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachment is done by addView below, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.labeled_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabeledSwitchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast instead of looked up because findChildViewById searches only descendants;
      // a root that is not a RelativeLayout throws ClassCastException before any child is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.label_switch;
      // A view under label_switch that is not a SwitchCompat throws ClassCastException on this
      // assignment instead of taking the missing-view path.
      SwitchCompat labelSwitch = ViewBindings.findChildViewById(rootView, id);
      if (labelSwitch == null) {
        break missingId;
      }

      id = R.id.separator_lower;
      View separatorLower = ViewBindings.findChildViewById(rootView, id);
      if (separatorLower == null) {
        break missingId;
      }

      id = R.id.separator_upper;
      View separatorUpper = ViewBindings.findChildViewById(rootView, id);
      if (separatorUpper == null) {
        break missingId;
      }

      return new LabeledSwitchBinding((RelativeLayout) rootView, container, contentLayout, label,
          labelSwitch, separatorLower, separatorUpper);
    }
    // id holds the lookup that broke out; if every child except separator_upper is present, the
    // message names separator_upper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
