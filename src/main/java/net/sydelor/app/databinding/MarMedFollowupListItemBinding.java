/*
 * Gives typed access to a follow-up row: a ConstraintLayout root holding comment, subtitle and
 * title text views plus an indicator image. inflate creates the row from its layout resource and
 * passes it to bind, which looks the four children up by ID in a fixed order. The constructor is
 * private and only bind calls it, so a binding exists only when all four were found.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class MarMedFollowupListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView comment;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private MarMedFollowupListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView comment, @NonNull ImageView indicator, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.comment = comment;
    this.indicator = indicator;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarMedFollowupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarMedFollowupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params; attaching happens in the addView call.
    View root = inflater.inflate(R.layout.mar_med_followup_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarMedFollowupListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is set before each lookup, so breaking out leaves it on the view that was absent; for
    // example, a missing subtitle exits before title is searched.
    missingId: {
      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException even
      // when every child was found.
      return new MarMedFollowupListItemBinding((ConstraintLayout) rootView, comment, indicator,
          subtitle, title);
    }
    // Gives a full name such as net.sydelor.app:id/comment for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
