/*
 * Wraps the fragment_schedule_option_choose layout and exposes only its LinearLayout root, with no
 * child references. inflate builds the tree and bind wraps it.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import net.sydelor.app.R;

public final class FragmentScheduleOptionChooseBinding implements ViewBinding {

    private final LinearLayout rootView;

    private FragmentScheduleOptionChooseBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentScheduleOptionChooseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is consulted only for LayoutParams; the root is added to it only when
     * attachToParent is true.
     */
    public static FragmentScheduleOptionChooseBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_schedule_option_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With no children to look up, there are only two checks. An explicit null test throws
     * NullPointerException with the text rootView, and the cast throws ClassCastException if the
     * root is not a LinearLayout.
     */
    public static FragmentScheduleOptionChooseBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new FragmentScheduleOptionChooseBinding((LinearLayout) rootView);
    }
}
