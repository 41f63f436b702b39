/*
 * Wraps the service provider selection dialog layout, a LinearLayout holding two radio buttons and
 * a text field for another name. Both inflate overloads funnel into bind, which resolves the three
 * children in order and throws with the first missing id. The class sets no listeners and keeps no
 * selection state; it only exposes the widgets.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class IspDataServiceProviderSelectionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * other and selectServiceProvider are independent references, and nothing in this class links
   * their checked states.
   */
  @NonNull
  public final RadioButton other;

  @NonNull
  public final EditText otherName;

  @NonNull
  public final RadioButton selectServiceProvider;

  private IspDataServiceProviderSelectionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton other, @NonNull EditText otherName,
      @NonNull RadioButton selectServiceProvider) {
    this.rootView = rootView;
    this.other = other;
    this.otherName = otherName;
    this.selectServiceProvider = selectServiceProvider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IspDataServiceProviderSelectionDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IspDataServiceProviderSelectionDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself; addView below handles it, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.isp_data_service_provider_selection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IspDataServiceProviderSelectionDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.other;
      RadioButton other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.other_name;
      EditText otherName = ViewBindings.findChildViewById(rootView, id);
      if (otherName == null) {
        break missingId;
      }

      id = R.id.select_service_provider;
      RadioButton selectServiceProvider = ViewBindings.findChildViewById(rootView, id);
      if (selectServiceProvider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new IspDataServiceProviderSelectionDialogBinding((LinearLayout) rootView, other,
          otherName, selectServiceProvider);
    }
    // id still holds the failing lookup; if other and other_name are found but
    // select_service_provider is not, the message names select_service_provider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
