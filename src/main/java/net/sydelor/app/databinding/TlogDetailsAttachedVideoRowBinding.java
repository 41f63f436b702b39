/*
 * Typed handle for one attached-video row, holding its icon, title, subtitle and
 * disclosure-indicator views. The inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated siblings. Those siblings hand
 * R.layout.tlog_details_attached_video_row to ViewDataBinding, which builds the concrete subclass
 * whose constructor fills the four fields.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sydelor.app.R;

public abstract class TlogDetailsAttachedVideoRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final AppCompatImageView videoAttachmentDisclosureIndicator;

  @NonNull
  public final AppCompatImageView videoIcon;

  /**
   * Arguments arrive in the order the subclass reads them from its mapped array. Title and
   * subtitle are both TextView, so mixing up their order would compile and swap the two fields.
   */
  protected TlogDetailsAttachedVideoRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView subtitleTextView, TextView titleTextView,
      AppCompatImageView videoAttachmentDisclosureIndicator, AppCompatImageView videoIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.videoAttachmentDisclosureIndicator = videoAttachmentDisclosureIndicator;
    this.videoIcon = videoIcon;
  }

  /**
   * With attachToRoot false, root only provides layout parameters, and the caller adds getRoot()
   * where it is needed.
   */
  @NonNull
  public static TlogDetailsAttachedVideoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that inflates the row layout through inflateInternal; component may be
   * null.
   */
  @NonNull
  @Deprecated
  public static TlogDetailsAttachedVideoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TlogDetailsAttachedVideoRowBinding>inflateInternal(inflater, R.layout.tlog_details_attached_video_row, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout parameters are applied to the row.
   */
  @NonNull
  public static TlogDetailsAttachedVideoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TlogDetailsAttachedVideoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TlogDetailsAttachedVideoRowBinding>inflateInternal(inflater, R.layout.tlog_details_attached_video_row, null, false, component);
  }

  /**
   * Wraps a row view that is already inflated instead of inflating a new one.
   */
  @NonNull
  public static TlogDetailsAttachedVideoRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TlogDetailsAttachedVideoRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding through the inherited bind using this layout's id, then casts the
    // result to this type.
    return (TlogDetailsAttachedVideoRowBinding)bind(component, view, R.layout.tlog_details_attached_video_row);
  }
}
