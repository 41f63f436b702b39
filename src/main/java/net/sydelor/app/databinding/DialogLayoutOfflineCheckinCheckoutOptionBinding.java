/*
 * Binds three AppCompatButtons (check-in, check-out and later) under a LinearLayout root. Each
 * inflate overload inflates the layout without attaching it, optionally adds it to a parent, and
 * then passes the root to bind. bind searches for the check-in, check-out and later buttons in
 * that order and builds the instance only when all three are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class DialogLayoutOfflineCheckinCheckoutOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnOptionCheckin;

  @NonNull
  public final AppCompatButton btnOptionCheckout;

  @NonNull
  public final AppCompatButton btnOptionLater;

  /**
   * Keeps the references exactly as bind found them; no validation happens here.
   */
  private DialogLayoutOfflineCheckinCheckoutOptionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnOptionCheckin, @NonNull AppCompatButton btnOptionCheckout,
      @NonNull AppCompatButton btnOptionLater) {
    this.rootView = rootView;
    this.btnOptionCheckin = btnOptionCheckin;
    this.btnOptionCheckout = btnOptionCheckout;
    this.btnOptionLater = btnOptionLater;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutOfflineCheckinCheckoutOptionBinding inflate(
      @NonNull
          LayoutInflater inflater) {
    // Without a parent, no layout parameters come from a container, so the root's own layout
    // attributes may not apply until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutOfflineCheckinCheckoutOptionBinding inflate(
      @NonNull
          LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the result is the layout's own root; a true attachToParent then calls addView on
    // the parent, so the parent must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_layout_offline_checkin_checkout_option, parent,
            false
    );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutOfflineCheckinCheckoutOptionBinding bind(
      @NonNull
          View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Check order: if both check-in and check-out are missing, only the check-in id appears in
      // the exception.
      id = R.id.btn_option_checkin;
      AppCompatButton btnOptionCheckin = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionCheckin == null) {
        break missingId;
      }

      id = R.id.btn_option_checkout;
      AppCompatButton btnOptionCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionCheckout == null) {
        break missingId;
      }

      id = R.id.btn_option_later;
      AppCompatButton btnOptionLater = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionLater == null) {
        break missingId;
      }

      // The root has to be a LinearLayout; any other type throws ClassCastException here.
      return new DialogLayoutOfflineCheckinCheckoutOptionBinding((LinearLayout) rootView,
          btnOptionCheckin, btnOptionCheckout, btnOptionLater);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
