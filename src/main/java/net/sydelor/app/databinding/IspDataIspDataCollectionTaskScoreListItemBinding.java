/*
 * Binds one list-item layout: a spinner, two editable text fields with their wrapping input
 * layouts, an expandable description text and a separator view, each exposed to callers as a typed
 * field. Callers either use one of the two inflate methods, both of which end in bind, or call
 * bind directly on a view already inflated from this layout. bind looks up each of the seven
 * children by id and builds the binding only when all of them are present; otherwise it stops at
 * the first absent id and throws. All fields are final and set once, so a binding reflects the
 * view tree as it stood when bind ran.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import net.sydelor.app.R;
import net.sydelor.app.util.view.widget.ExpandableTextView;

public final class IspDataIspDataCollectionTaskScoreListItemBinding implements ViewBinding {
  /**
   * Root of the inflated item, kept private and returned by getRoot with its LinearLayout type so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner baseLine;

  @NonNull
  public final EditText comments;

  @NonNull
  public final TextInputLayout commentsLayout;

  @NonNull
  public final EditText score;

  @NonNull
  public final TextInputLayout scoreInputLayout;

  @NonNull
  public final ExpandableTextView taskDescription;

  @NonNull
  public final View taskSeparator;

  /**
   * Private so that bind is the only way to build an instance; it stores the views as given and
   * relies on bind having rejected any null.
   */
  private IspDataIspDataCollectionTaskScoreListItemBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner baseLine, @NonNull EditText comments, @NonNull TextInputLayout commentsLayout,
      @NonNull EditText score, @NonNull TextInputLayout scoreInputLayout,
      @NonNull ExpandableTextView taskDescription, @NonNull View taskSeparator) {
    this.rootView = rootView;
    this.baseLine = baseLine;
    this.comments = comments;
    this.commentsLayout = commentsLayout;
    this.score = score;
    this.scoreInputLayout = scoreInputLayout;
    this.taskDescription = taskDescription;
    this.taskSeparator = taskSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout_ attributes on the layout's root are not turned into layout params, and
   * the caller must add getRoot() to a container for the item to show.
   */
  @NonNull
  public static IspDataIspDataCollectionTaskScoreListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IspDataIspDataCollectionTaskScoreListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attachment is
    // always false here so that inflate returns the item's own root rather than the parent, which
    // is what bind must receive.
    View root = inflater.inflate(R.layout.isp_data_isp_data_collection_task_score_list_item, parent, false);
    // A true flag needs a non-null parent, because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IspDataIspDataCollectionTaskScoreListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // A break leaves this labelled block, skips the return and lands on the throw with id still
    // holding the last id tried; for example, if base_line resolves but comments does not, the
    // message names comments and no later lookup runs.
    missingId: {
      id = R.id.base_line;
      // The found view is cast to the local's declared type, so a view with this id but an
      // incompatible class fails with a ClassCastException rather than a null.
      Spinner baseLine = ViewBindings.findChildViewById(rootView, id);
      if (baseLine == null) {
        break missingId;
      }

      id = R.id.comments;
      EditText comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.comments_layout;
      TextInputLayout commentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentsLayout == null) {
        break missingId;
      }

      id = R.id.score;
      EditText score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.scoreInputLayout;
      TextInputLayout scoreInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreInputLayout == null) {
        break missingId;
      }

      id = R.id.task_description;
      ExpandableTextView taskDescription = ViewBindings.findChildViewById(rootView, id);
      if (taskDescription == null) {
        break missingId;
      }

      id = R.id.task_separator;
      View taskSeparator = ViewBindings.findChildViewById(rootView, id);
      if (taskSeparator == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and happens only after all seven
      // lookups succeed.
      return new IspDataIspDataCollectionTaskScoreListItemBinding((LinearLayout) rootView, baseLine,
          comments, commentsLayout, score, scoreInputLayout, taskDescription, taskSeparator);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
