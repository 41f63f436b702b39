/*
 * Wraps the horizontal_separator layout, whose root is kept as a plain View with no children
 * bound. inflate creates the view and bind wraps it.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import net.sydelor.app.R;

public final class HorizontalSeparatorBinding implements ViewBinding {

    /**
     * Typed as View, so bind accepts a root of any class without casting.
     */
    private final View rootView;

    private HorizontalSeparatorBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static HorizontalSeparatorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HorizontalSeparatorBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.horizontal_separator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A null root is the only one rejected, with a NullPointerException carrying the text
     * rootView.
     */
    public static HorizontalSeparatorBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new HorizontalSeparatorBinding(rootView);
    }
}
