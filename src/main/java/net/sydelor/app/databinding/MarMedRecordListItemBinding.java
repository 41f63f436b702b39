/*
 * Gives typed access to a medication record row: a LinearLayout root with administered-at,
 * follow-up count and record type text views and a plain View bar. bind looks up the four children
 * in declaration order, and both inflate overloads route through it. A missing child therefore
 * surfaces as a NullPointerException naming its ID rather than as a null field later.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class MarMedRecordListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView administeredAt;

  @NonNull
  public final TextView followupCount;

  @NonNull
  public final View medRecordTypeBar;

  @NonNull
  public final TextView recordType;

  private MarMedRecordListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView administeredAt, @NonNull TextView followupCount, @NonNull View medRecordTypeBar,
      @NonNull TextView recordType) {
    this.rootView = rootView;
    this.administeredAt = administeredAt;
    this.followupCount = followupCount;
    this.medRecordTypeBar = medRecordTypeBar;
    this.recordType = recordType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarMedRecordListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the returned root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarMedRecordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false gives the root parent-specific layout params
    // without adding it twice when attachToParent is true.
    View root = inflater.inflate(R.layout.mar_med_record_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarMedRecordListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run administered_at, followup_count, med_record_type_bar, record_type; the first
    // null breaks out with id still naming it.
    missingId: {
      id = R.id.administered_at;
      TextView administeredAt = ViewBindings.findChildViewById(rootView, id);
      if (administeredAt == null) {
        break missingId;
      }

      id = R.id.followup_count;
      TextView followupCount = ViewBindings.findChildViewById(rootView, id);
      if (followupCount == null) {
        break missingId;
      }

      id = R.id.med_record_type_bar;
      // Typed as View, so the bar may be any widget class in the layout.
      View medRecordTypeBar = ViewBindings.findChildViewById(rootView, id);
      if (medRecordTypeBar == null) {
        break missingId;
      }

      id = R.id.record_type;
      TextView recordType = ViewBindings.findChildViewById(rootView, id);
      if (recordType == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new MarMedRecordListItemBinding((LinearLayout) rootView, administeredAt, followupCount,
          medRecordTypeBar, recordType);
    }
    // Names the ID from the failing lookup, e.g. net.sydelor.app:id/followup_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
