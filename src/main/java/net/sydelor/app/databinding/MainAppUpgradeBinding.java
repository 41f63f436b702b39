/*
 * Gives typed access to the two buttons and the message text of the main_app_upgrade layout, whose
 * root is a LinearLayout. The inflate methods build the tree and pass it to bind. bind throws a
 * NullPointerException naming the first of the three views that is missing, and otherwise returns
 * a binding whose fields are all non-null.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class MainAppUpgradeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatButton buttonLater;

  public final AppCompatButton buttonUpgrade;

  public final TextView detailMessage;

  private MainAppUpgradeBinding(LinearLayout rootView,
      AppCompatButton buttonLater, AppCompatButton buttonUpgrade,
      TextView detailMessage) {
    this.rootView = rootView;
    this.buttonLater = buttonLater;
    this.buttonUpgrade = buttonUpgrade;
    this.detailMessage = detailMessage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MainAppUpgradeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adding to parent happens here rather than in the inflater, so parent must be non-null if
   * attachToParent is true.
   */
  public static MainAppUpgradeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_app_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainAppUpgradeBinding bind(View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // For example, if button_later and detail_message are both missing, the message names
    // button_later, since it is checked first.
    missingId: {
      id = R.id.button_later;
      AppCompatButton buttonLater = ViewBindings.findChildViewById(rootView, id);
      if (buttonLater == null) {
        break missingId;
      }

      id = R.id.button_upgrade;
      AppCompatButton buttonUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpgrade == null) {
        break missingId;
      }

      id = R.id.detail_message;
      TextView detailMessage = ViewBindings.findChildViewById(rootView, id);
      if (detailMessage == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new MainAppUpgradeBinding((LinearLayout) rootView, buttonLater, buttonUpgrade,
          detailMessage);
    }
    // The numeric ID is turned into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
