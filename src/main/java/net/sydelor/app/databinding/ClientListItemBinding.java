/*
 * Holds typed references to the client list item's LinearLayout root and its four required
 * children: an indicator image, a circular icon and two text views. Both inflate overloads inflate
 * the layout and pass the result to bind. A view inflated elsewhere can also be wrapped by calling
 * bind directly. bind finds each child by id and throws on the first one that is absent, so a
 * returned binding always has every field set.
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

import de.hdodenhof.circleimageview.CircleImageView;

import net.sydelor.app.R;

/**
 * This class is designed to access views for client list item
 *
 */
public final class ClientListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView disclosureIndicator;

    @NonNull
    public final CircleImageView icon;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    private ClientListItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView disclosureIndicator, @NonNull CircleImageView icon,
            @NonNull TextView text1, @NonNull TextView text2) {
        this.rootView = rootView;
        this.disclosureIndicator = disclosureIndicator;
        this.icon = icon;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClientListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so parent only supplies layout parameters, then adds the root
     * itself when asked. With attachToParent true and a null parent, the addView call throws a
     * NullPointerException.
     */
    @NonNull
    public static ClientListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.client_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static ClientListItemBinding bind(@NonNull View rootView) {
        // id is set before every lookup, so after a break out of the labeled block it names the
        // child that was not found. Lookups run in field order, and the first missing child is the
        // one reported.
        int id;
        missingId:
        {
            id = R.id.disclosure_indicator;
            ImageView disclosureIndicator = ViewBindings.findChildViewById(rootView, id);
            if (disclosureIndicator == null) {
                break missingId;
            }

            id = R.id.icon;
            CircleImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text2;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed in is not a LinearLayout, even
            // when all four children were found.
            return new ClientListItemBinding((LinearLayout) rootView, disclosureIndicator, icon,
                    text1, text2);
        }
        // Reached only through a break; the resource name of the failed id goes into the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
