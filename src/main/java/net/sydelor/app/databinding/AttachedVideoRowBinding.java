/*
 * Binds the attached_video_row layout: a LinearLayout root holding a MaterialDivider, a title and
 * a subtitle TextView, and two AppCompatImageViews. Both inflate overloads inflate with attaching
 * deferred, optionally add the row to a parent, and return through bind. bind resolves the five
 * ids in a fixed order. A binding exists only when every one is found, so its public fields need
 * no null checks.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import net.sydelor.app.R;

public final class AttachedVideoRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final AppCompatImageView videoAttachmentDisclosureIndicator;

  @NonNull
  public final AppCompatImageView videoIcon;

  /**
   * Private, so bind is the only caller, and every argument is already known to be non-null.
   */
  private AttachedVideoRowBinding(@NonNull LinearLayout rootView, @NonNull MaterialDivider divider,
      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView,
      @NonNull AppCompatImageView videoAttachmentDisclosureIndicator,
      @NonNull AppCompatImageView videoIcon) {
    this.rootView = rootView;
    this.divider = divider;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.videoAttachmentDisclosureIndicator = videoAttachmentDisclosureIndicator;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachedVideoRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is detached and any layout parameters declared on its root
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachedVideoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the row root, not the parent, is what gets bound. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.attached_video_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachedVideoRowBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Example: if videoIcon is the only id missing, the first four lookups succeed, id ends as
    // R.id.videoIcon, and the message names it.
    missingId: {
      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.videoAttachmentDisclosureIndicator;
      AppCompatImageView videoAttachmentDisclosureIndicator = ViewBindings.findChildViewById(rootView, id);
      if (videoAttachmentDisclosureIndicator == null) {
        break missingId;
      }

      id = R.id.videoIcon;
      AppCompatImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a root of another type throws
      // ClassCastException.
      return new AttachedVideoRowBinding((LinearLayout) rootView, divider, subtitleTextView,
          titleTextView, videoAttachmentDisclosureIndicator, videoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
