/*
 * Binds the image_with_place_holder_layout layout: an ImageView, a TextView and the LinearLayout
 * container. inflate creates the tree and delegates to bind. bind looks up the two children,
 * throws naming the first missing one, and otherwise builds the instance. The container field
 * needs no lookup because it is the root itself.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class ImageWithPlaceHolderLayoutBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView imageFailedTextView;

    public final ImageView imageView;

    /**
     * Same object as rootView; it is exposed as a public field, while rootView is reachable
     * through getRoot.
     */
    public final LinearLayout tlogImageContainer;

    private ImageWithPlaceHolderLayoutBinding(LinearLayout rootView, TextView imageFailedTextView,
            ImageView imageView, LinearLayout tlogImageContainer) {
        this.rootView = rootView;
        this.imageFailedTextView = imageFailedTextView;
        this.imageView = imageView;
        this.tlogImageContainer = tlogImageContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ImageWithPlaceHolderLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageWithPlaceHolderLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_with_place_holder_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only two lookups are guarded; the third field comes from the root without a search.
     */
    public static ImageWithPlaceHolderLayoutBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.image_failed_text_view;
            TextView imageFailedTextView = ViewBindings.findChildViewById(rootView, id);
            if (imageFailedTextView == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The container is the root view itself, so it is cast directly rather than searched
            // for among descendants. A root of any other class fails here with ClassCastException.
            LinearLayout tlogImageContainer = (LinearLayout) rootView;

            return new ImageWithPlaceHolderLayoutBinding((LinearLayout) rootView, imageFailedTextView,
                    imageView, tlogImageContainer);
        }
        // Reached only if one of the two lookups returned null; the container cannot cause this
        // path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
