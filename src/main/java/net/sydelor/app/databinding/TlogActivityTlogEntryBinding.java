/*
 * Declares the typed handle for the tlog_activity_tlog_entry layout: one final, non-null field per
 * view with an id, plus static factories that either inflate the layout or wrap an existing view
 * tree. Each inflate and bind overload without a component argument delegates to its deprecated
 * sibling with DataBindingUtil.getDefaultComponent(). Those siblings pass
 * R.layout.tlog_activity_tlog_entry to ViewDataBinding, which builds the concrete subclass, and
 * that subclass's constructor fills these fields. Callers then reach the views through the fields
 * instead of looking them up by id.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sydelor.app.R;

/**
 * Abstract; instances come from the static factories below, which return the concrete subclass.
 * The fields are final and assigned once in the constructor, so each binding stays tied to the
 * view tree it was made for.
 */
public abstract class TlogActivityTlogEntryBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView clientImage;

  @NonNull
  public final TextView clientName;

  @NonNull
  public final TextView dateLabel;

  /**
   * Editable field for user input; nothing in the binding writes to it, so its text is whatever
   * the layout or calling code puts there.
   */
  @NonNull
  public final EditText description;

  @NonNull
  public final TextView enteredBy;

  @NonNull
  public final TextView notificationLevel;

  @NonNull
  public final LinearLayout notificationLevelContainer;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final LinearLayout programDetailsContainer;

  @NonNull
  public final TextView programName;

  @NonNull
  public final TextView removePhoto;

  @NonNull
  public final TextView reportDate;

  @NonNull
  public final TextView reportTime;

  @NonNull
  public final TextView reporter;

  @NonNull
  public final EditText summary;

  @NonNull
  public final TextView takePhoto;

  @NonNull
  public final TextInputLayout textDescriptionLayout;

  @NonNull
  public final TextInputLayout textSummaryLayout;

  @NonNull
  public final TextView timeIn;

  @NonNull
  public final LinearLayout timeInContainer;

  @NonNull
  public final TextView timeOut;

  @NonNull
  public final LinearLayout timeOutContainer;

  @NonNull
  public final LinearLayout tlogTimeInputContainer;

  @NonNull
  public final TextView tlogTypes;

  @NonNull
  public final LinearLayout tlogTypesContainer;

  @NonNull
  public final TextView tvFormId;

  @NonNull
  public final TextView tvTzValue;

  /**
   * Receives the views in the fixed order the subclass reads them from its mapped array. Swapping
   * two arguments of the same type, such as two TextView fields, would still compile but point
   * each field at the other view. The subclass passes 0 for _localFieldCount, the number of
   * observable fields this binding tracks.
   */
  protected TlogActivityTlogEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView clientImage, TextView clientName, TextView dateLabel, EditText description,
      TextView enteredBy, TextView notificationLevel, LinearLayout notificationLevelContainer,
      ImageView photo, LinearLayout programDetailsContainer, TextView programName,
      TextView removePhoto, TextView reportDate, TextView reportTime, TextView reporter,
      EditText summary, TextView takePhoto, TextInputLayout textDescriptionLayout,
      TextInputLayout textSummaryLayout, TextView timeIn, LinearLayout timeInContainer,
      TextView timeOut, LinearLayout timeOutContainer, LinearLayout tlogTimeInputContainer,
      TextView tlogTypes, LinearLayout tlogTypesContainer, TextView tvFormId, TextView tvTzValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clientImage = clientImage;
    this.clientName = clientName;
    this.dateLabel = dateLabel;
    this.description = description;
    this.enteredBy = enteredBy;
    this.notificationLevel = notificationLevel;
    this.notificationLevelContainer = notificationLevelContainer;
    this.photo = photo;
    this.programDetailsContainer = programDetailsContainer;
    this.programName = programName;
    this.removePhoto = removePhoto;
    this.reportDate = reportDate;
    this.reportTime = reportTime;
    this.reporter = reporter;
    this.summary = summary;
    this.takePhoto = takePhoto;
    this.textDescriptionLayout = textDescriptionLayout;
    this.textSummaryLayout = textSummaryLayout;
    this.timeIn = timeIn;
    this.timeInContainer = timeInContainer;
    this.timeOut = timeOut;
    this.timeOutContainer = timeOutContainer;
    this.tlogTimeInputContainer = tlogTimeInputContainer;
    this.tlogTypes = tlogTypes;
    this.tlogTypesContainer = tlogTypesContainer;
    this.tvFormId = tvFormId;
    this.tvTzValue = tvTzValue;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must add
   * getRoot() to a container itself.
   */
  @NonNull
  public static TlogActivityTlogEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that does the work: inflateInternal inflates the entry layout and returns
   * a binding attached to the new view tree. component is handed to that binding and may be null.
   */
  @NonNull
  @Deprecated
  public static TlogActivityTlogEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TlogActivityTlogEntryBinding>inflateInternal(inflater, R.layout.tlog_activity_tlog_entry, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so no container layout parameters are applied to
   * the root view.
   */
  @NonNull
  public static TlogActivityTlogEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TlogActivityTlogEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TlogActivityTlogEntryBinding>inflateInternal(inflater, R.layout.tlog_activity_tlog_entry, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout instead of inflating a new one.
   */
  @NonNull
  public static TlogActivityTlogEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TlogActivityTlogEntryBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the inherited bind with this layout's id and casts the result to this type.
    return (TlogActivityTlogEntryBinding)bind(component, view, R.layout.tlog_activity_tlog_entry);
  }
}
