/*
 * Binds the scheduling_agenda_list layout: a RelativeLayout root with two AppCompatButtons, a
 * CardView, and two included layouts exposed as nested bindings. inflate builds the tree and
 * passes its root to bind. bind checks the views in field order, binds each include through its
 * own bind method, and throws a NullPointerException naming the first missing ID.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

/**
 * View binding for the scheduling agenda list layout.
 *
 * @see androidx.viewbinding.ViewBinding
 * @see androidx.viewbinding.ViewBindings
 */
public final class SchedulingAgendaListBinding implements ViewBinding {
  // reference to whole root layout
  @NonNull private final RelativeLayout rootView;

  @NonNull public final AppCompatButton btnCreateSlot;
  @NonNull public final AppCompatButton btnSelfScheduling;
  @NonNull public final CardView cardCreateSlot;
  /**
   * dateChanger and list hold nested bindings built from the include roots found under
   * date_changer and list, so the views inside those includes are reached through them.
   */
  @NonNull public final CustomDateChangerViewBinding dateChanger;
  @NonNull public final ListBinding list;

  private SchedulingAgendaListBinding(
      @NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnCreateSlot,
      @NonNull AppCompatButton btnSelfScheduling,
      @NonNull CardView cardCreateSlot,
      @NonNull CustomDateChangerViewBinding dateChanger,
      @NonNull ListBinding list
  ) {
    this.rootView = rootView;
    this.btnCreateSlot = btnCreateSlot;
    this.btnSelfScheduling = btnSelfScheduling;
    this.cardCreateSlot = cardCreateSlot;
    this.dateChanger = dateChanger;
    this.list = list;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without a parent.
   *
   * @param inflater used to inflate the layout
   * @return binding for the inflated layout
   */
  @NonNull
  public static SchedulingAgendaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; the inflater gets false so it returns the
   * RelativeLayout root that bind expects, and attachment is done afterwards.
   */
  @NonNull
  public static SchedulingAgendaListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scheduling_agenda_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the required child views and included layouts; throws if any of them is missing.
   */
  @NonNull
  public static SchedulingAgendaListBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means a lookup returned null; id then names it, for example
    // R.id.card_create_slot if both buttons were found but the card was not.
    missingId: {
      id = R.id.btn_create_slot;
      AppCompatButton btnCreateSlot = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateSlot == null) {
        break missingId;
      }

      id = R.id.btn_self_scheduling;
      AppCompatButton btnSelfScheduling = ViewBindings.findChildViewById(rootView, id);
      if (btnSelfScheduling == null) {
        break missingId;
      }

      id = R.id.card_create_slot;
      CardView cardCreateSlot = ViewBindings.findChildViewById(rootView, id);
      if (cardCreateSlot == null) {
        break missingId;
      }

      id = R.id.date_changer;
      View dateChanger = ViewBindings.findChildViewById(rootView, id);
      if (dateChanger == null) {
        break missingId;
      }
      // The date changer include is bound before list is looked up, so if its bind throws, the
      // method stops before the list check.
      CustomDateChangerViewBinding binding_dateChanger = CustomDateChangerViewBinding.bind(dateChanger);

      id = R.id.list;
      View list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      ListBinding binding_list = ListBinding.bind(list);

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all
      // lookups succeed.
      return new SchedulingAgendaListBinding((RelativeLayout) rootView, btnCreateSlot,
          btnSelfScheduling, cardCreateSlot, binding_dateChanger, binding_list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
