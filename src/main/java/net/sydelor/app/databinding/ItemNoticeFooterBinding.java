/*
 * Binds the footer of a notice list, a ConstraintLayout root that doubles as its background, with
 * an expand button and a footer text. inflate always ends in bind. bind checks expandButton, takes
 * the background from the root, then checks footerText, and throws on the first missing child.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class ItemNoticeFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView expandButton;

  /**
   * This is the same object as rootView; bind takes it from the root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout footerBackground;

  @NonNull
  public final AppCompatTextView footerText;

  private ItemNoticeFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView expandButton, @NonNull ConstraintLayout footerBackground,
      @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.expandButton = expandButton;
    this.footerBackground = footerBackground;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only shapes layout parameters, and addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_notice_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.expandButton;
      AppCompatTextView expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      // The root cast comes after the expandButton lookup, so a root of the wrong type with no
      // expandButton reports the missing view instead of a ClassCastException.
      ConstraintLayout footerBackground = (ConstraintLayout) rootView;

      id = R.id.footerText;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new ItemNoticeFooterBinding((ConstraintLayout) rootView, expandButton,
          footerBackground, footerText);
    }
    // The message names whichever lookup broke out; for example, with expandButton present and
    // footerText absent it names footerText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
