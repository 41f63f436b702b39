/*
 * Binds the mar_activity_med_record_list layout, whose root is a CoordinatorLayout, and exposes
 * each required child as a typed final field. Both inflate overloads end in bind, and callers can
 * also pass an already inflated view straight to bind. bind resolves every id in a fixed order and
 * wraps the four included sections in their own bindings. Only after all of that does it build the
 * object, so a constructed instance never holds a null view.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.sydelor.app.R;

public final class MarActivityMedRecordListBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final FloatingActionButton addNewRecord;

  public final TextView due;

  /**
   * The two ListBinding fields come from different ids, due_list and recorded_list, so they wrap
   * separate views; the two MedRecordLabelBarBinding fields likewise come from due_list_label and
   * recorded_list_label.
   */
  public final ListBinding dueList;

  public final MedRecordLabelBarBinding dueListLabel;

  public final TextView emptyMessage;

  public final MarHeaderLayoutBinding headerSection;

  public final CardView medCard;

  public final MarMedicationViewBinding medHeaderInfo;

  public final TextView recorded;

  public final ListBinding recordedList;

  public final MedRecordLabelBarBinding recordedListLabel;

  public final View separator;

  /**
   * Private, so every instance comes from bind, which has already found every argument before
   * calling it.
   */
  private MarActivityMedRecordListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton addNewRecord, @NonNull TextView due, @NonNull ListBinding dueList,
      @NonNull MedRecordLabelBarBinding dueListLabel, @NonNull TextView emptyMessage,
      @NonNull MarHeaderLayoutBinding headerSection, @NonNull CardView medCard,
      @NonNull MarMedicationViewBinding medHeaderInfo, @NonNull TextView recorded,
      @NonNull ListBinding recordedList, @NonNull MedRecordLabelBarBinding recordedListLabel,
      @NonNull View separator) {
    this.rootView = rootView;
    this.addNewRecord = addNewRecord;
    this.due = due;
    this.dueList = dueList;
    this.dueListLabel = dueListLabel;
    this.emptyMessage = emptyMessage;
    this.headerSection = headerSection;
    this.medCard = medCard;
    this.medHeaderInfo = medHeaderInfo;
    this.recorded = recorded;
    this.recordedList = recordedList;
    this.recordedListLabel = recordedListLabel;
    this.separator = separator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarActivityMedRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflater gives the root no layout params from a
    // parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarActivityMedRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view itself afterward. The parent
    // still supplies layout params, and bind always receives the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.mar_activity_med_record_list, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarActivityMedRecordListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in the local id before testing the result, so a break from any
    // step carries the failing id to the error path after the block.
    missingId: {
      id = R.id.add_new_record;
      FloatingActionButton addNewRecord = ViewBindings.findChildViewById(rootView, id);
      if (addNewRecord == null) {
        break missingId;
      }

      id = R.id.due;
      TextView due = ViewBindings.findChildViewById(rootView, id);
      if (due == null) {
        break missingId;
      }

      id = R.id.due_list;
      View dueList = ViewBindings.findChildViewById(rootView, id);
      if (dueList == null) {
        break missingId;
      }
      // The included section is bound as soon as its view is found and before later ids are
      // checked, so anything ListBinding.bind throws surfaces ahead of a later missing id.
      ListBinding binding_dueList = ListBinding.bind(dueList);

      id = R.id.due_list_label;
      View dueListLabel = ViewBindings.findChildViewById(rootView, id);
      if (dueListLabel == null) {
        break missingId;
      }
      MedRecordLabelBarBinding binding_dueListLabel = MedRecordLabelBarBinding.bind(dueListLabel);

      id = R.id.empty_message;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.header_section;
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      MarHeaderLayoutBinding binding_headerSection = MarHeaderLayoutBinding.bind(headerSection);

      id = R.id.med_card;
      CardView medCard = ViewBindings.findChildViewById(rootView, id);
      if (medCard == null) {
        break missingId;
      }

      id = R.id.med_header_info;
      View medHeaderInfo = ViewBindings.findChildViewById(rootView, id);
      if (medHeaderInfo == null) {
        break missingId;
      }
      MarMedicationViewBinding binding_medHeaderInfo = MarMedicationViewBinding.bind(medHeaderInfo);

      id = R.id.recorded;
      TextView recorded = ViewBindings.findChildViewById(rootView, id);
      if (recorded == null) {
        break missingId;
      }

      id = R.id.recorded_list;
      View recordedList = ViewBindings.findChildViewById(rootView, id);
      if (recordedList == null) {
        break missingId;
      }
      ListBinding binding_recordedList = ListBinding.bind(recordedList);

      id = R.id.recorded_list_label;
      View recordedListLabel = ViewBindings.findChildViewById(rootView, id);
      if (recordedListLabel == null) {
        break missingId;
      }
      MedRecordLabelBarBinding binding_recordedListLabel = MedRecordLabelBarBinding.bind(recordedListLabel);

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast expects a CoordinatorLayout root; any other root type throws a ClassCastException
      // here even when every child was found.
      return new MarActivityMedRecordListBinding((CoordinatorLayout) rootView, addNewRecord, due,
          binding_dueList, binding_dueListLabel, emptyMessage, binding_headerSection, medCard,
          binding_medHeaderInfo, recorded, binding_recordedList, binding_recordedListLabel, separator);
    }
    // This is reached only through a break. For example, if add_new_record and due are found but
    // due_list is not, id still holds R.id.due_list, and the message ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
