/*
 * Gives typed access to the views of the login_notice_bottom_sheet layout, whose root is a
 * RelativeLayout. The inflate methods build the tree and pass it to bind. bind requires five child
 * views, throws a NullPointerException naming the first missing one, and otherwise builds the
 * binding through the private constructor, so all fields are non-null.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class LoginNoticeBottomSheetBinding implements ViewBinding {
  /**
   * The root is the outer RelativeLayout. The scrolling part is the separate contentBloc field, so
   * getRoot does not return the scrollable content.
   */
  private final RelativeLayout rootView;

  public final AppCompatButton close;

  public final ScrollView contentBloc;

  public final TextView contentBody;

  public final CardView footerBloc;

  public final LinearLayout headerBloc;

  private LoginNoticeBottomSheetBinding(RelativeLayout rootView,
      AppCompatButton close, ScrollView contentBloc,
      TextView contentBody, CardView footerBloc,
      LinearLayout headerBloc) {
    this.rootView = rootView;
    this.close = close;
    this.contentBloc = contentBloc;
    this.contentBody = contentBody;
    this.footerBloc = footerBloc;
    this.headerBloc = headerBloc;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent with no attaching leaves the root detached and without parent layout params.
   */
  public static LoginNoticeBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and then adds the root by hand when asked. This needs a
   * non-null parent whenever attachToParent is true.
   */
  public static LoginNoticeBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_notice_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginNoticeBottomSheetBinding bind(View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // Checks follow the order close, contentBloc, contentBody, footerBloc, headerBloc. If close
    // and footerBloc are both missing, the error names close.
    missingId: {
      id = R.id.close;
      AppCompatButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.contentBloc;
      ScrollView contentBloc = ViewBindings.findChildViewById(rootView, id);
      if (contentBloc == null) {
        break missingId;
      }

      id = R.id.contentBody;
      TextView contentBody = ViewBindings.findChildViewById(rootView, id);
      if (contentBody == null) {
        break missingId;
      }

      id = R.id.footerBloc;
      CardView footerBloc = ViewBindings.findChildViewById(rootView, id);
      if (footerBloc == null) {
        break missingId;
      }

      id = R.id.headerBloc;
      LinearLayout headerBloc = ViewBindings.findChildViewById(rootView, id);
      if (headerBloc == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, or ClassCastException is
      // thrown.
      return new LoginNoticeBottomSheetBinding((RelativeLayout) rootView, close, contentBloc,
          contentBody, footerBloc, headerBloc);
    }
    // The numeric ID is turned into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
