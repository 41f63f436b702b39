/*
 * Binds one list_image_item tree: a MaterialCardView root containing a single ImageView. Both
 * inflate methods create the tree and pass it to bind. bind finds the image before constructing
 * the instance, so imageView is never null on a returned instance.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.sydelor.app.R;

/**
 * @see R.layout.list_image_item
 */
public final class ListImageItemBinding implements ViewBinding {
    /**
     * Private and returned by getRoot typed as MaterialCardView.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ImageView imageView;

    private ListImageItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListImageItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Passes false to the inflater so it returns the card itself; the parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.list_image_item, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ListImageItemBinding bind(@NonNull View rootView) {
        // Set before the only lookup, so on a break it holds the imageView id used in the error
        // message.
        int id;
        missingId:
        {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The cast requires the root to be a MaterialCardView; any other root throws
            // ClassCastException here.
            return new ListImageItemBinding((MaterialCardView) rootView, imageView);
        }
        // Reached only when the image view is absent; the message ends in a name of the form
        // package:id/imageView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
