/*
 * View binding for the ISP data location layout: a CoordinatorLayout root with one required
 * FrameLayout descendant. Both inflate overloads call bind, which returns the binding or throws
 * with the missing view's resource name.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class ActivityIspDataLocationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout containerIspDataLocationFragment;

  private ActivityIspDataLocationBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final FrameLayout containerIspDataLocationFragment) {
    this.rootView = rootView;
    this.containerIspDataLocationFragment = containerIspDataLocationFragment;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityIspDataLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied by hand after inflating unattached, so parent must be non-null when
   * it is true.
   */
  public static ActivityIspDataLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_isp_data_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityIspDataLocationBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup in a labeled block; if the FrameLayout is absent, the break skips the return
    // and id still holds its value for the message.
    missingId: {
      id = R.id.container_isp_data_location_fragment;
      FrameLayout containerIspDataLocationFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerIspDataLocationFragment == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout and throws a ClassCastException for any other top
      // element.
      return new ActivityIspDataLocationBinding((CoordinatorLayout) rootView, containerIspDataLocationFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
