/*
 * Binds a labeled row: a LinearLayout holding a content ConstraintLayout, a label, a plain text
 * view, an ExpandableTextView and top and bottom separators. Both inflate overloads inflate the
 * layout and pass the root to bind. bind requires all six children and throws with the id of the
 * first missing one. Both text views are bound, and this class does not decide which one the
 * caller fills.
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
import net.sydelor.app.util.view.widget.ExpandableTextView;

public final class LabeledHorizontalTextviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * This field is required just like text, so the layout must contain both views for bind to
   * succeed.
   */
  @NonNull
  public final ExpandableTextView expandableText;

  @NonNull
  public final TextView label;

  @NonNull
  public final View separatorBottom;

  @NonNull
  public final View separatorTop;

  @NonNull
  public final TextView text;

  private LabeledHorizontalTextviewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ExpandableTextView expandableText,
      @NonNull TextView label, @NonNull View separatorBottom, @NonNull View separatorTop,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.expandableText = expandableText;
    this.label = label;
    this.separatorBottom = separatorBottom;
    this.separatorTop = separatorTop;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabeledHorizontalTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabeledHorizontalTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false; parent supplies only layout parameters, and
    // addView below requires it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.labeled_horizontal_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabeledHorizontalTextviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order of lookups decides the message: with both label and separator_top absent, the
    // exception names label.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.expandable_text;
      // The generic lookup casts on assignment, so a view under expandable_text that is not an
      // ExpandableTextView throws ClassCastException rather than being reported as missing.
      ExpandableTextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.separator_bottom;
      // The separators are typed as plain View, so any widget under these ids passes.
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      id = R.id.separator_top;
      View separatorTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LabeledHorizontalTextviewBinding((LinearLayout) rootView, contentLayout,
          expandableText, label, separatorBottom, separatorTop, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
