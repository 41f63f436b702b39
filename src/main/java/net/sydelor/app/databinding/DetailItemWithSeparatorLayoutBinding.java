/*
 * Binds the plain detail row: a LinearLayout root holding title and subtitle text views and a
 * separator. Children are resolved once in bind, in separator, subtitle, title order. The first
 * missing child ends in a NullPointerException carrying its resource name. Both inflate overloads
 * feed the inflated root into bind.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

/**
 * This class is designed to access views for detail item with separator layout
 *
 */
public final class DetailItemWithSeparatorLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only needs to be some View with this id; its class is not checked beyond that.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final TextView subtitleTextView;

    @NonNull
    public final TextView titleTextView;

    private DetailItemWithSeparatorLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull View separator, @NonNull TextView subtitleTextView,
            @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.separator = separator;
        this.subtitleTextView = subtitleTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailItemWithSeparatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached, using parent for layout params when given. It then calls addView itself
     * if attachToParent is true, which requires a non-null parent.
     */
    @NonNull
    public static DetailItemWithSeparatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.detail_item_with_separator_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static DetailItemWithSeparatorLayoutBinding bind(@NonNull View rootView) {
        // Set immediately before each lookup. A break leaves it at the failed id, which the code
        // after the block reports.
        int id;
        missingId:
        {
            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.subtitle_text_view;
            TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTextView == null) {
                break missingId;
            }

            id = R.id.title_text_view;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast, even when all three children were
            // found.
            return new DetailItemWithSeparatorLayoutBinding((LinearLayout) rootView, separator,
                    subtitleTextView, titleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
