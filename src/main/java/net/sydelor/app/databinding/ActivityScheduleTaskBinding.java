/*
 * Holds direct references to the views of the activity_schedule_task layout: a NestedScrollView
 * root holding two CardViews, four LabeledTextViews, a tasks label and a RecyclerView. Callers
 * either use one of the inflate overloads, both of which end in bind, or pass an already inflated
 * root straight to bind. bind resolves all eight child ids in a fixed order and builds an instance
 * only when every one is found. Once an object exists, each public field is therefore non-null.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;
import net.sydelor.app.common.customview.LabeledTextView;

public final class ActivityScheduleTaskBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and exposed only through getRoot, which narrows the
   * return type to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView addRemoveTasksCard;

  @NonNull
  public final LabeledTextView individualLabeledText;

  @NonNull
  public final TextView labelTasks;

  @NonNull
  public final CardView mainCard;

  @NonNull
  public final LabeledTextView programLabeledText;

  @NonNull
  public final LabeledTextView serviceLabeledText;

  @NonNull
  public final LabeledTextView slotStaffLabeledText;

  @NonNull
  public final RecyclerView taskList;

  private ActivityScheduleTaskBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView addRemoveTasksCard, @NonNull LabeledTextView individualLabeledText,
      @NonNull TextView labelTasks, @NonNull CardView mainCard,
      @NonNull LabeledTextView programLabeledText, @NonNull LabeledTextView serviceLabeledText,
      @NonNull LabeledTextView slotStaffLabeledText, @NonNull RecyclerView taskList) {
    this.rootView = rootView;
    this.addRemoveTasksCard = addRemoveTasksCard;
    this.individualLabeledText = individualLabeledText;
    this.labelTasks = labelTasks;
    this.mainCard = mainCard;
    this.programLabeledText = programLabeledText;
    this.serviceLabeledText = serviceLabeledText;
    this.slotStaffLabeledText = slotStaffLabeledText;
    this.taskList = taskList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root therefore gets no layout parameters from a container and
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters. Attaching
    // afterwards with addView keeps the returned view the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_schedule_task, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleTaskBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the exception with id still set to the view that was not found. Lookups run in
    // declaration order, so only the first missing view is reported.
    missingId: {
      id = R.id.add_remove_tasks_card;
      CardView addRemoveTasksCard = ViewBindings.findChildViewById(rootView, id);
      if (addRemoveTasksCard == null) {
        break missingId;
      }

      id = R.id.individual_labeled_text;
      LabeledTextView individualLabeledText = ViewBindings.findChildViewById(rootView, id);
      if (individualLabeledText == null) {
        break missingId;
      }

      id = R.id.label_tasks;
      TextView labelTasks = ViewBindings.findChildViewById(rootView, id);
      if (labelTasks == null) {
        break missingId;
      }

      id = R.id.main_card;
      CardView mainCard = ViewBindings.findChildViewById(rootView, id);
      if (mainCard == null) {
        break missingId;
      }

      id = R.id.program_labeled_text;
      LabeledTextView programLabeledText = ViewBindings.findChildViewById(rootView, id);
      if (programLabeledText == null) {
        break missingId;
      }

      id = R.id.service_labeled_text;
      LabeledTextView serviceLabeledText = ViewBindings.findChildViewById(rootView, id);
      if (serviceLabeledText == null) {
        break missingId;
      }

      id = R.id.slot_staff_labeled_text;
      LabeledTextView slotStaffLabeledText = ViewBindings.findChildViewById(rootView, id);
      if (slotStaffLabeledText == null) {
        break missingId;
      }

      id = R.id.taskList;
      RecyclerView taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView without a check, so binding a root of any other type
      // fails with a ClassCastException.
      return new ActivityScheduleTaskBinding((NestedScrollView) rootView, addRemoveTasksCard,
          individualLabeledText, labelTasks, mainCard, programLabeledText, serviceLabeledText,
          slotStaffLabeledText, taskList);
    }
    // Example: if program_labeled_text is absent, the first four lookups succeed and id holds
    // R.id.program_labeled_text here. The message then ends with that id's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
