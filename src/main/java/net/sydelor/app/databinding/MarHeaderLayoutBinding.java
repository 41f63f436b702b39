/*
 * Binds the mar_header_layout card: a CardView with the client's circular image, name, id number
 * and details text, info and locked icons, and a ConstraintLayout that groups the info. bind finds
 * all seven views by id in a fixed order and throws at the first one that is absent; inflate
 * builds the tree before calling it. MarActivityScheduledMedListBinding.bind also calls this bind
 * on its included header_section view, so these checks run there too.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import net.sydelor.app.R;

public final class MarHeaderLayoutBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView infoIcon;

    @NonNull
    public final ImageView lockedIcon;

    @NonNull
    public final TextView marClientDetailsTextView;

    @NonNull
    public final TextView marClientIdNumberTextView;

    @NonNull
    public final CircleImageView marClientImageView;

    @NonNull
    public final TextView marClientNameTextView;

    @NonNull
    public final ConstraintLayout marHeaderInfoLayout;

    private MarHeaderLayoutBinding(@NonNull CardView rootView, @NonNull ImageView infoIcon,
            @NonNull ImageView lockedIcon, @NonNull TextView marClientDetailsTextView,
            @NonNull TextView marClientIdNumberTextView, @NonNull CircleImageView marClientImageView,
            @NonNull TextView marClientNameTextView, @NonNull ConstraintLayout marHeaderInfoLayout) {
        this.rootView = rootView;
        this.infoIcon = infoIcon;
        this.lockedIcon = lockedIcon;
        this.marClientDetailsTextView = marClientDetailsTextView;
        this.marClientIdNumberTextView = marClientIdNumberTextView;
        this.marClientImageView = marClientImageView;
        this.marClientNameTextView = marClientNameTextView;
        this.marHeaderInfoLayout = marHeaderInfoLayout;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static MarHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the CardView comes back detached and the caller decides where to
        // add it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached, using parent only for layout parameters. The root is then added by
        // hand, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.mar_header_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarHeaderLayoutBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so the error below can name the first missing view.
        int id;
        // id is reassigned before each search, so a break carries the failing id out of the block.
        // For example, a missing locked_icon stops the search right after info_icon, and the
        // message names locked_icon.
        missingId:
        {
            id = R.id.info_icon;
            ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
            if (infoIcon == null) {
                break missingId;
            }

            id = R.id.locked_icon;
            ImageView lockedIcon = ViewBindings.findChildViewById(rootView, id);
            if (lockedIcon == null) {
                break missingId;
            }

            id = R.id.mar_client_details_text_view;
            TextView marClientDetailsTextView = ViewBindings.findChildViewById(rootView, id);
            if (marClientDetailsTextView == null) {
                break missingId;
            }

            id = R.id.mar_client_id_number_text_view;
            TextView marClientIdNumberTextView = ViewBindings.findChildViewById(rootView, id);
            if (marClientIdNumberTextView == null) {
                break missingId;
            }

            // The found view is cast to the local variable's type, so a view with this id that is
            // not a CircleImageView fails here with a ClassCastException rather than producing
            // null.
            id = R.id.mar_client_image_view;
            CircleImageView marClientImageView = ViewBindings.findChildViewById(rootView, id);
            if (marClientImageView == null) {
                break missingId;
            }

            id = R.id.mar_client_name_text_view;
            TextView marClientNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (marClientNameTextView == null) {
                break missingId;
            }

            id = R.id.mar_header_info_layout;
            ConstraintLayout marHeaderInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (marHeaderInfoLayout == null) {
                break missingId;
            }

            // The root must be a CardView, the type this binding returns from getRoot.
            return new MarHeaderLayoutBinding((CardView) rootView, infoIcon, lockedIcon, marClientDetailsTextView,
                    marClientIdNumberTextView, marClientImageView, marClientNameTextView, marHeaderInfoLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
