/*
 * Binds one list_item_1 tree: a LinearLayout root holding a disclosure ImageView and a single
 * TextView. Both inflate methods pass the new root to bind. bind finds both children before
 * constructing the instance, so neither field is null on a returned instance.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

/**
 * @see R.layout.list_item_1
 */
public final class ListItem1Binding implements ViewBinding {
    /**
     * Private and returned by getRoot typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView disclosureIndicator;

    @NonNull
    public final TextView text1;

    /**
     * Called only from bind after both lookups succeed.
     */
    private ListItem1Binding(@NonNull LinearLayout rootView,
                             @NonNull ImageView disclosureIndicator,
                             @NonNull TextView text1) {
        this.rootView = rootView;
        this.disclosureIndicator = disclosureIndicator;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItem1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItem1Binding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // The inflater never attaches, so it returns the row root; the parent only provides layout
        // params.
        View root = inflater.inflate(R.layout.list_item_1, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ListItem1Binding bind(@NonNull View rootView) {
        // On a break, holds the first missing id. disclosure_indicator is checked before text1, so
        // if both are missing the message names disclosure_indicator.
        int id;
        missingId:
        {
            id = R.id.disclosure_indicator;
            ImageView disclosureIndicator = ViewBindings.findChildViewById(rootView, id);
            if (disclosureIndicator == null) {
                break missingId;
            }

            id = R.id.text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException instead of the missing-view message.
            return new ListItem1Binding((LinearLayout) rootView, disclosureIndicator, text1);
        }
        // Reached only through a break; the message ends in a resource name of the form
        // package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
