/*
 * View binding for the acknowledge details layout. bind locates four required views below a
 * NestedScrollView root (three text views and a recycler view) and stores them as final public
 * fields. Both inflate overloads funnel into bind, which throws naming the first missing id.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class ActivityIspAcknowledgeDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView bodySection;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; only bind constructs it, after every lookup has succeeded.
   */
  private ActivityIspAcknowledgeDetailsBinding(@NonNull final NestedScrollView rootView,
      @NonNull final TextView body, @NonNull final TextView bodySection,
      @NonNull final TextView header, @NonNull final RecyclerView recyclerView) {
    this.rootView = rootView;
    this.body = body;
    this.bodySection = bodySection;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static ActivityIspAcknowledgeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityIspAcknowledgeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the root is added to parent below only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_isp_acknowledge_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityIspAcknowledgeDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup sets id first, so a break leaves the failing view's id for the
    // message. The checks run body, bodySection, header, recyclerView in that order.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.bodySection;
      TextView bodySection = ViewBindings.findChildViewById(rootView, id);
      if (bodySection == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so a different top element in the layout throws a
      // ClassCastException here.
      return new ActivityIspAcknowledgeDetailsBinding((NestedScrollView) rootView, body, bodySection,
          header, recyclerView);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
