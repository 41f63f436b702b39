/*
 * Binds the agenda_note layout, whose CardView root is returned both by getRoot and as
 * cardAgendaNote. Its only looked-up child is an AppCompatButton. The inflate overloads inflate
 * the layout, optionally add it to a parent, and pass it to bind.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class AgendaNoteBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnViewAgendaNote;

  /**
   * The same CardView object as the private root.
   */
  @NonNull
  public final CardView cardAgendaNote;

  private AgendaNoteBinding(@NonNull CardView rootView, @NonNull AppCompatButton btnViewAgendaNote,
      @NonNull CardView cardAgendaNote) {
    this.rootView = rootView;
    this.btnViewAgendaNote = btnViewAgendaNote;
    this.cardAgendaNote = cardAgendaNote;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AgendaNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgendaNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching it requires a non-null parent.
    View root = inflater.inflate(R.layout.agenda_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgendaNoteBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_view_agenda_note;
      AppCompatButton btnViewAgendaNote = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAgendaNote == null) {
        break missingId;
      }

      // The card is the root itself, so it is cast rather than found among the root's children. A
      // non-CardView root throws ClassCastException.
      CardView cardAgendaNote = (CardView) rootView;

      return new AgendaNoteBinding((CardView) rootView, btnViewAgendaNote, cardAgendaNote);
    }
    // Only the button lookup sets id, so this message always names btn_view_agenda_note.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
