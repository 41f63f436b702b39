/*
 * Typed handle for the tlog details screen. It holds plain views for the parts that are always
 * present and ViewStubProxy wrappers for seven sections that stay uninflated until code asks for
 * them. The static inflate and bind overloads pass R.layout.tlog_tlog_details to ViewDataBinding,
 * using the default component when none is given, and the concrete subclass fills every field. A
 * stub section is reached through its proxy: getViewStub before inflation, and getRoot or
 * getBinding afterwards.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sydelor.app.R;
import net.sydelor.app.util.view.CustomRecyclerView;
import net.sydelor.app.util.view.layout.FlowLayout;
import net.sydelor.app.util.view.widget.ExpandableTextView;

/**
 * Fields are final, so each stub proxy keeps the same identity before and after its stub inflates.
 */
public abstract class TlogTlogDetailsBinding extends ViewDataBinding {
  /**
   * The binding sets no adapter or layout manager here, so calling code must supply them before
   * any rows appear.
   */
  @NonNull
  public final CustomRecyclerView attachedVideoRecyclerView;

  @NonNull
  public final TextView attachmentName;

  @NonNull
  public final LinearLayout attachmentSection;

  @NonNull
  public final CircleImageView circularImage;

  @NonNull
  public final TextView clientName;

  @NonNull
  public final ExpandableTextView description;

  @NonNull
  public final TextView enteredBy;

  /**
   * Until the stub is inflated, the proxy's getBinding and getRoot return null. Code must check
   * isInflated, or inflate through getViewStub, before touching this section's views.
   */
  @NonNull
  public final ViewStubProxy formIdStub;

  @NonNull
  public final ViewStubProxy imageStub;

  @NonNull
  public final TextView notificationLevel;

  @NonNull
  public final TextView programName;

  @NonNull
  public final TextView readOn;

  @NonNull
  public final ViewStubProxy reporterDateStub;

  @NonNull
  public final ViewStubProxy reporterNameStub;

  @NonNull
  public final TextView summary;

  @NonNull
  public final ViewStubProxy timeInStub;

  @NonNull
  public final ViewStubProxy timeOutStub;

  @NonNull
  public final ViewStubProxy timeZoneStub;

  /**
   * The binding adds no children here, so its content comes from calling code.
   */
  @NonNull
  public final FlowLayout typesContainer;

  @NonNull
  public final LinearLayout videoAttachmentSection;

  /**
   * The seven ViewStubProxy parameters sit among the views in alphabetical field order. Same-typed
   * neighbours such as reporterDateStub and reporterNameStub would silently swap if their order
   * were changed.
   */
  protected TlogTlogDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomRecyclerView attachedVideoRecyclerView, TextView attachmentName,
      LinearLayout attachmentSection, CircleImageView circularImage, TextView clientName,
      ExpandableTextView description, TextView enteredBy, ViewStubProxy formIdStub,
      ViewStubProxy imageStub, TextView notificationLevel, TextView programName, TextView readOn,
      ViewStubProxy reporterDateStub, ViewStubProxy reporterNameStub, TextView summary,
      ViewStubProxy timeInStub, ViewStubProxy timeOutStub, ViewStubProxy timeZoneStub,
      FlowLayout typesContainer, LinearLayout videoAttachmentSection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachedVideoRecyclerView = attachedVideoRecyclerView;
    this.attachmentName = attachmentName;
    this.attachmentSection = attachmentSection;
    this.circularImage = circularImage;
    this.clientName = clientName;
    this.description = description;
    this.enteredBy = enteredBy;
    this.formIdStub = formIdStub;
    this.imageStub = imageStub;
    this.notificationLevel = notificationLevel;
    this.programName = programName;
    this.readOn = readOn;
    this.reporterDateStub = reporterDateStub;
    this.reporterNameStub = reporterNameStub;
    this.summary = summary;
    this.timeInStub = timeInStub;
    this.timeOutStub = timeOutStub;
    this.timeZoneStub = timeZoneStub;
    this.typesContainer = typesContainer;
    this.videoAttachmentSection = videoAttachmentSection;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller attaches
   * getRoot() itself.
   */
  @NonNull
  public static TlogTlogDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TlogTlogDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload that inflates the details layout through inflateInternal; component may
    // be null.
    return ViewDataBinding.<TlogTlogDetailsBinding>inflateInternal(inflater, R.layout.tlog_tlog_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout parameters are applied.
   */
  @NonNull
  public static TlogTlogDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TlogTlogDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TlogTlogDetailsBinding>inflateInternal(inflater, R.layout.tlog_tlog_details, null, false, component);
  }

  /**
   * Wraps a view tree that already holds the details layout.
   */
  @NonNull
  public static TlogTlogDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TlogTlogDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the inherited bind with this layout's id and casts the result to this type.
    return (TlogTlogDetailsBinding)bind(component, view, R.layout.tlog_tlog_details);
  }
}
