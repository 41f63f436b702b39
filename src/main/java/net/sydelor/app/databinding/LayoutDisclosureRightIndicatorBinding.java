/*
 * Binds the layout_disclosure_right_indicator layout, whose root is itself an ImageView with no
 * child views to look up. inflate builds the tree and hands the root to bind, which only
 * null-checks and casts it.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.sydelor.app.R;

/**
 * @see R.layout.layout_disclosure_right_indicator
 */
public final class LayoutDisclosureRightIndicatorBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    private LayoutDisclosureRightIndicatorBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDisclosureRightIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDisclosureRightIndicatorBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent,
                                                                boolean attachToParent) {
        // The parent, when given, only supplies layout params. The addView below does the
        // attaching and needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_disclosure_right_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static LayoutDisclosureRightIndicatorBinding bind(@NonNull View rootView) {
        // This explicit check reports a null root as a NullPointerException with the message
        // rootView. A non-null root that is not an ImageView fails the cast below with
        // ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutDisclosureRightIndicatorBinding((ImageView) rootView);
    }
}
