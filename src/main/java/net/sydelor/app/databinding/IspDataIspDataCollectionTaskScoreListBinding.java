/*
 * Binds the isp_data_isp_data_collection_task_score_list layout, a ScrollView root holding one
 * required LinearLayout, into a typed object. Either inflate overload inflates the layout,
 * optionally attaches it, and calls bind. bind looks up task_scores_container and throws a
 * NullPointerException naming the id when it is absent.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final 
class IspDataIspDataCollectionTaskScoreListBinding implements ViewBinding {

  @androidx.annotation.NonNull
  private final ScrollView rootView;

  /**
   * Set only through bind after a non-null lookup, so it is present in every instance.
   */
  @androidx.annotation.NonNull
  public final LinearLayout taskScoresContainer;

  private IspDataIspDataCollectionTaskScoreListBinding(@androidx.annotation.NonNull
      ScrollView rootView, @androidx.annotation.NonNull LinearLayout taskScoresContainer) {
    this.rootView = rootView;
    this.taskScoresContainer = taskScoresContainer;
  }

  @Override
  @androidx.annotation.NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static 
  IspDataIspDataCollectionTaskScoreListBinding inflate(@androidx.annotation.NonNull
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static 
  IspDataIspDataCollectionTaskScoreListBinding inflate(@androidx.annotation.NonNull
      LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the ScrollView itself. addView below
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.isp_data_isp_data_collection_task_score_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static 
  IspDataIspDataCollectionTaskScoreListBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.task_scores_container;
      LinearLayout taskScoresContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskScoresContainer == null) {
        break missingId;
      }

      // The ScrollView cast runs only after the lookup succeeds; any other root type throws
      // ClassCastException here.
      return new IspDataIspDataCollectionTaskScoreListBinding((ScrollView) rootView,
          taskScoresContainer);
    }
    // Reached only when the container is missing. The numeric id is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
