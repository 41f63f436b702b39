/*
 * Holds references to the views of the agenda_list_item layout: a RelativeLayout root with a
 * CardView, two ImageViews, eight TextViews and one plain View. An instance comes only from bind,
 * called either on an already inflated view or through the inflate overloads. Its fields are final
 * and non-null for the binding's whole life. The layout name, the root type and each field's class
 * are fixed in the code. Removing one of these ids from the layout, or giving it an incompatible
 * widget class, therefore makes bind throw at runtime instead of failing at build time.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class AgendaListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView disclosureIndicator;

  @NonNull
  public final ImageView indicatorVerification;

  @NonNull
  public final TextView individualId;

  @NonNull
  public final TextView individualName;

  @NonNull
  public final TextView previousDayIndicator;

  @NonNull
  public final TextView service1;

  @NonNull
  public final TextView service2;

  @NonNull
  public final TextView tvAgendaStartTime;

  @NonNull
  public final TextView tvProgramName;

  @NonNull
  public final TextView tvServiceTime;

  /**
   * Typed only as View, so callers get no widget-specific methods from this field and must cast it
   * themselves to use any.
   */
  @NonNull
  public final View viewRecordIndicator;

  /**
   * Receives every view already resolved. Being private, it can only be reached through bind,
   * which passes nothing null.
   */
  private AgendaListItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView disclosureIndicator, @NonNull ImageView indicatorVerification,
      @NonNull TextView individualId, @NonNull TextView individualName,
      @NonNull TextView previousDayIndicator, @NonNull TextView service1,
      @NonNull TextView service2, @NonNull TextView tvAgendaStartTime,
      @NonNull TextView tvProgramName, @NonNull TextView tvServiceTime,
      @NonNull View viewRecordIndicator) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.disclosureIndicator = disclosureIndicator;
    this.indicatorVerification = indicatorVerification;
    this.individualId = individualId;
    this.individualName = individualName;
    this.previousDayIndicator = previousDayIndicator;
    this.service1 = service1;
    this.service2 = service2;
    this.tvAgendaStartTime = tvAgendaStartTime;
    this.tvProgramName = tvProgramName;
    this.tvServiceTime = tvServiceTime;
    this.viewRecordIndicator = viewRecordIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgendaListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgendaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so the method can return the item root itself. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.agenda_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgendaListItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // The twelve lookups run in the order the fields are declared, and the first null ends the
    // block. The exception names that view even when later ones are missing too.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.disclosure_indicator;
      ImageView disclosureIndicator = ViewBindings.findChildViewById(rootView, id);
      if (disclosureIndicator == null) {
        break missingId;
      }

      id = R.id.indicator_verification;
      ImageView indicatorVerification = ViewBindings.findChildViewById(rootView, id);
      if (indicatorVerification == null) {
        break missingId;
      }

      id = R.id.individualId;
      TextView individualId = ViewBindings.findChildViewById(rootView, id);
      if (individualId == null) {
        break missingId;
      }

      id = R.id.individualName;
      TextView individualName = ViewBindings.findChildViewById(rootView, id);
      if (individualName == null) {
        break missingId;
      }

      id = R.id.previousDayIndicator;
      TextView previousDayIndicator = ViewBindings.findChildViewById(rootView, id);
      if (previousDayIndicator == null) {
        break missingId;
      }

      // Example: with both service1 and service2 absent, id is R.id.service1 when the break
      // happens, and the message names only service1.
      id = R.id.service1;
      TextView service1 = ViewBindings.findChildViewById(rootView, id);
      if (service1 == null) {
        break missingId;
      }

      id = R.id.service2;
      TextView service2 = ViewBindings.findChildViewById(rootView, id);
      if (service2 == null) {
        break missingId;
      }

      id = R.id.tv_agenda_start_time;
      TextView tvAgendaStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAgendaStartTime == null) {
        break missingId;
      }

      id = R.id.tv_program_name;
      TextView tvProgramName = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramName == null) {
        break missingId;
      }

      id = R.id.tv_service_time;
      TextView tvServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTime == null) {
        break missingId;
      }

      // Fetched as a plain View, so any widget class under this id satisfies the lookup.
      id = R.id.view_record_indicator;
      View viewRecordIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewRecordIndicator == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check, so a root of another type throws
      // ClassCastException.
      return new AgendaListItemBinding((RelativeLayout) rootView, cardView, disclosureIndicator,
          indicatorVerification, individualId, individualName, previousDayIndicator, service1,
          service2, tvAgendaStartTime, tvProgramName, tvServiceTime, viewRecordIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
