/*
 * Binds a task-score row whose LinearLayout root holds an expandable task description, a score
 * TextView, expandable comments and a separator view. Compared with the collection row binding in
 * the same package, score is a TextView rather than an EditText, and there is no spinner or input
 * layout, so this row has no input fields. Both inflate methods end in bind, which looks up the
 * four children by id and throws with the name of the first missing one.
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
import net.sydelor.app.util.view.widget.ExpandableTextView;

public final class IspDataIspDataDetailsTaskScoreListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ids comments, score and task_description are also used by the collection row, where they
   * resolve to other view classes; each bind expects the class declared in its own layout.
   */
  @NonNull
  public final ExpandableTextView comments;

  @NonNull
  public final View horizontalSeparator;

  @NonNull
  public final TextView score;

  @NonNull
  public final ExpandableTextView taskDescription;

  private IspDataIspDataDetailsTaskScoreListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableTextView comments, @NonNull View horizontalSeparator,
      @NonNull TextView score, @NonNull ExpandableTextView taskDescription) {
    this.rootView = rootView;
    this.comments = comments;
    this.horizontalSeparator = horizontalSeparator;
    this.score = score;
    this.taskDescription = taskDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IspDataIspDataDetailsTaskScoreListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the row's root are not turned into layout params, and
    // the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IspDataIspDataDetailsTaskScoreListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, so inflate returns the row's own root for bind; when attachToParent is
    // true, the parent must be non-null because the root is added to it below.
    View root = inflater.inflate(R.layout.isp_data_isp_data_details_task_score_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IspDataIspDataDetailsTaskScoreListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Only four lookups run, in the order comments, horizontal_separator, score, task_description;
    // the first absent one decides the id named in the message.
    missingId: {
      id = R.id.comments;
      ExpandableTextView comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.horizontal_separator;
      View horizontalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSeparator == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.task_description;
      ExpandableTextView taskDescription = ViewBindings.findChildViewById(rootView, id);
      if (taskDescription == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all four lookups succeed.
      return new IspDataIspDataDetailsTaskScoreListItemBinding((LinearLayout) rootView, comments,
          horizontalSeparator, score, taskDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
