/*
 * Binds list_item_task_add, a LinearLayout row with one TextView under id task_add_remove_option.
 * inflate produces the view tree and defers to bind. bind finds the child and returns a binding
 * holding the root and the child, or throws a NullPointerException naming the absent id's
 * resource.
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

public final class ListItemTaskAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView taskAddRemoveOption;

  /**
   * Private, so a binding exists only after bind has found the child.
   */
  private ListItemTaskAddBinding(@NonNull LinearLayout rootView,
      @NonNull TextView taskAddRemoveOption) {
    this.rootView = rootView;
    this.taskAddRemoveOption = taskAddRemoveOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTaskAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTaskAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true, so inflate returns the row itself
    // rather than parent. parent still supplies the row's layout params and must be non-null when
    // attaching.
    View root = inflater.inflate(R.layout.list_item_task_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTaskAddBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.task_add_remove_option;
      TextView taskAddRemoveOption = ViewBindings.findChildViewById(rootView, id);
      if (taskAddRemoveOption == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another class throws ClassCastException at this cast.
      return new ListItemTaskAddBinding((LinearLayout) rootView, taskAddRemoveOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
