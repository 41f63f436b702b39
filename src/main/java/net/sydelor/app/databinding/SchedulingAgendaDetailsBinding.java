/*
 * Binds the scheduling_agenda_details layout, whose CoordinatorLayout root contains two included
 * layouts rather than plain widgets. bind finds each include's root view by its ID and passes it
 * to ListBinding.bind or SchedulingAgendaDetailsHeaderBinding.bind. Callers then reach the inner
 * views through the nested bindings list and schedulingAgendaDetailsHeader.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

/**
 * View binding for the scheduling agenda details layout.
 *
 * @see androidx.viewbinding.ViewBinding
 * @see androidx.viewbinding.ViewBindings
 */
public final class SchedulingAgendaDetailsBinding implements ViewBinding {
  // reference to whole root layout
  @NonNull private final CoordinatorLayout rootView;

  @NonNull public final ListBinding list;
  @NonNull public final SchedulingAgendaDetailsHeaderBinding schedulingAgendaDetailsHeader;

  private SchedulingAgendaDetailsBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull ListBinding list,
      @NonNull SchedulingAgendaDetailsHeaderBinding schedulingAgendaDetailsHeader
  ) {
    this.rootView = rootView;
    this.list = list;
    this.schedulingAgendaDetailsHeader = schedulingAgendaDetailsHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without a parent.
   *
   * @param inflater used to inflate the layout
   * @return binding for the inflated layout
   */
  @NonNull
  public static SchedulingAgendaDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedulingAgendaDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scheduling_agenda_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the required child views and included layouts; throws if any of them is missing.
   */
  @NonNull
  public static SchedulingAgendaDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left either by return with a full binding or by break after a null
    // lookup; the code after it runs only in the second case, with id naming the missing view.
    missingId: {
      id = R.id.list;
      View list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      // The list include is bound before the header is looked up, so if ListBinding.bind throws,
      // the method exits before the header is checked; such an exception is not caught here.
      ListBinding binding_list = ListBinding.bind(list);

      id = R.id.scheduling_agenda_details_header;
      View schedulingAgendaDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (schedulingAgendaDetailsHeader == null) {
        break missingId;
      }
      // The header view found under scheduling_agenda_details_header becomes the root of the
      // nested binding, so its own eighteen lookups run inside that view only.
      SchedulingAgendaDetailsHeaderBinding binding_schedulingAgendaDetailsHeader = SchedulingAgendaDetailsHeaderBinding.bind(schedulingAgendaDetailsHeader);

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException after both
      // includes are bound.
      return new SchedulingAgendaDetailsBinding((CoordinatorLayout) rootView, binding_list,
          binding_schedulingAgendaDetailsHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
