/*
 * Holds typed references to the views of one attendance row: a separator, a provider label and
 * time-in and time-out texts. Either inflate overload ends in bind, and bind can also wrap a row
 * that already exists. bind looks up each required child by id and builds the object only when all
 * four are found, so a returned binding has no null field.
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

public final class IspDataIspDataDetailsTimeEntryAttendanceListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View horizontalSeparator;

  @NonNull
  public final TextView serviceProvider;

  @NonNull
  public final TextView timeIn;

  @NonNull
  public final TextView timeOut;

  private IspDataIspDataDetailsTimeEntryAttendanceListItemBinding(@NonNull LinearLayout rootView,
      @NonNull View horizontalSeparator, @NonNull TextView serviceProvider,
      @NonNull TextView timeIn, @NonNull TextView timeOut) {
    this.rootView = rootView;
    this.horizontalSeparator = horizontalSeparator;
    this.serviceProvider = serviceProvider;
    this.timeIn = timeIn;
    this.timeOut = timeOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IspDataIspDataDetailsTimeEntryAttendanceListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IspDataIspDataDetailsTimeEntryAttendanceListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters;
    // attaching is done by hand below so that bind receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(
        R.layout.isp_data_isp_data_details_time_entry_attendance_list_item, parent, false);
    // Passing attachToParent true with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IspDataIspDataDetailsTimeEntryAttendanceListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.horizontal_separator;
      View horizontalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSeparator == null) {
        break missingId;
      }

      id = R.id.serviceProvider;
      TextView serviceProvider = ViewBindings.findChildViewById(rootView, id);
      if (serviceProvider == null) {
        break missingId;
      }

      id = R.id.timeIn;
      TextView timeIn = ViewBindings.findChildViewById(rootView, id);
      if (timeIn == null) {
        break missingId;
      }

      id = R.id.timeOut;
      TextView timeOut = ViewBindings.findChildViewById(rootView, id);
      if (timeOut == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, for example when
      // bind is handed a view from another layout that happens to contain these ids.
      return new IspDataIspDataDetailsTimeEntryAttendanceListItemBinding((LinearLayout) rootView,
          horizontalSeparator, serviceProvider, timeIn, timeOut);
    }
    // This is reached only through a break, so id names the first lookup that failed; with the
    // separator and serviceProvider found but timeIn absent, the message names timeIn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
