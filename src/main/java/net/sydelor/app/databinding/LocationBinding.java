/*
 * Gives typed access to the views of the location layout so callers need not look each one up by
 * ID. Either inflate method builds the view tree and passes its root to bind. bind looks up six
 * required child views and throws a NullPointerException naming the first one that is absent.
 * Otherwise it hands all six to the private constructor, which bind alone calls, so every field of
 * a returned binding is non-null.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import net.sydelor.app.R;

public final class LocationBinding implements ViewBinding {
  private final ScrollView rootView;

  public final CardView cardMapView;

  public final EditText edtManualInput;

  public final TextInputLayout layoutTextInput;

  public final Spinner locationList;

  public final TextView locationNotFoundLabel;

  public final CardView recenterButton;

  private LocationBinding(ScrollView rootView, CardView cardMapView,
      EditText edtManualInput, TextInputLayout layoutTextInput,
      Spinner locationList, TextView locationNotFoundLabel,
      CardView recenterButton) {
    this.rootView = rootView;
    this.cardMapView = cardMapView;
    this.edtManualInput = edtManualInput;
    this.layoutTextInput = layoutTextInput;
    this.locationList = locationList;
    this.locationNotFoundLabel = locationNotFoundLabel;
    this.recenterButton = recenterButton;
  }

  /**
   * Narrows the interface's View return type to ScrollView, the type that bind cast the root to.
   */
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the new root gets no layout params from a parent and stays
   * detached until the caller adds it.
   */
  public static LocationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so the root takes its layout params
   * from it without being added. Attaching is then done by hand, so parent must be non-null when
   * attachToParent is true.
   */
  public static LocationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LocationBinding bind(View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it still holds the ID that was not found.
    missingId: {
      id = R.id.card_map_view;
      CardView cardMapView = ViewBindings.findChildViewById(rootView, id);
      if (cardMapView == null) {
        break missingId;
      }

      id = R.id.edt_manual_input;
      EditText edtManualInput = ViewBindings.findChildViewById(rootView, id);
      if (edtManualInput == null) {
        break missingId;
      }

      id = R.id.layout_text_input;
      TextInputLayout layoutTextInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextInput == null) {
        break missingId;
      }

      id = R.id.location_list;
      Spinner locationList = ViewBindings.findChildViewById(rootView, id);
      if (locationList == null) {
        break missingId;
      }

      id = R.id.location_not_found_label;
      TextView locationNotFoundLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationNotFoundLabel == null) {
        break missingId;
      }

      id = R.id.recenter_button;
      CardView recenterButton = ViewBindings.findChildViewById(rootView, id);
      if (recenterButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView; any other root type throws
      // ClassCastException here.
      return new LocationBinding((ScrollView) rootView, cardMapView, edtManualInput,
          layoutTextInput, locationList, locationNotFoundLabel, recenterButton);
    }
    // getResourceName turns the numeric ID into its full resource name, so the error message can
    // name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
