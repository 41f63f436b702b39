/*
 * Holds typed references to the button, card and text view of the fragment_offline_agenda_list
 * layout. inflate builds the tree and passes its root to bind. bind looks up all three children in
 * order, throws on the first one missing, and only then constructs the instance through the
 * private constructor. The fields are final and set once, so a binding always refers to the tree
 * it was bound to.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class FragmentOfflineAgendaListBinding implements ViewBinding {

    /**
     * Typed as RelativeLayout because bind casts the supplied root to that class.
     */
    private final RelativeLayout rootView;

    public final AppCompatButton btnAddNewOfflineSlot;

    public final CardView cardAddNewOfflineSlot;

    public final TextView tvOfflineTimeZone;

    private FragmentOfflineAgendaListBinding(RelativeLayout rootView, AppCompatButton btnAddNewOfflineSlot,
            CardView cardAddNewOfflineSlot, TextView tvOfflineTimeZone) {
        this.rootView = rootView;
        this.btnAddNewOfflineSlot = btnAddNewOfflineSlot;
        this.cardAddNewOfflineSlot = cardAddNewOfflineSlot;
        this.tvOfflineTimeZone = tvOfflineTimeZone;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentOfflineAgendaListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Like the other overload, but the parent is used for LayoutParams during inflation and is
     * attached afterwards by addView only when requested.
     */
    public static FragmentOfflineAgendaListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_offline_agenda_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if the tree lacks tv_offline_time_zone, the first two lookups succeed and id is
     * left at that third id. The break then skips construction, and the exception message carries
     * that resource name.
     */
    public static FragmentOfflineAgendaListBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.btn_add_new_offline_slot;
            AppCompatButton btnAddNewOfflineSlot = ViewBindings.findChildViewById(rootView, id);
            if (btnAddNewOfflineSlot == null) {
                break missingId;
            }

            id = R.id.card_add_new_offline_slot;
            CardView cardAddNewOfflineSlot = ViewBindings.findChildViewById(rootView, id);
            if (cardAddNewOfflineSlot == null) {
                break missingId;
            }

            id = R.id.tv_offline_time_zone;
            TextView tvOfflineTimeZone = ViewBindings.findChildViewById(rootView, id);
            if (tvOfflineTimeZone == null) {
                break missingId;
            }

            return new FragmentOfflineAgendaListBinding((RelativeLayout) rootView, btnAddNewOfflineSlot,
                    cardAddNewOfflineSlot, tvOfflineTimeZone);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
