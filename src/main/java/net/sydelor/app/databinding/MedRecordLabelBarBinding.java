/*
 * Binds the views of the med_record_label_bar layout to typed fields: the LinearLayout root and
 * one TextView found inside it by ID. The inflate overloads inflate the layout and pass its root
 * to bind. bind looks up the TextView and throws a NullPointerException naming the ID if it is
 * absent.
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

public final class MedRecordLabelBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView followupLabel;

  /**
   * recordLabel is the root itself, the same object as rootView, not a child found by ID.
   */
  @NonNull
  public final LinearLayout recordLabel;

  private MedRecordLabelBarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView followupLabel, @NonNull LinearLayout recordLabel) {
    this.rootView = rootView;
    this.followupLabel = followupLabel;
    this.recordLabel = recordLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedRecordLabelBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedRecordLabelBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than the parent; attaching by hand next
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.med_record_label_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedRecordLabelBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.followup_label;
      TextView followupLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (followupLabel == null) {
        break missingId;
      }

      // This line is reached only after the TextView was found. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      LinearLayout recordLabel = (LinearLayout) rootView;

      return new MedRecordLabelBarBinding((LinearLayout) rootView, followupLabel, recordLabel);
    }
    // getResourceName turns the int ID held in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
