/*
 * Binds the intermediate_login layout, a ConstraintLayout holding a Chronometer, a LinearLayout, a
 * TextView and an ImageView. inflate builds the tree and passes the root to bind. bind looks up
 * the four children in order, throws naming the first missing one, and otherwise constructs the
 * instance. No timing is started here; countdownChronometer is only exposed so callers can
 * configure and start it.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class IntermediateLoginBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * Platform Chronometer; setting its base and starting or stopping it is left to whoever holds
     * this binding.
     */
    public final Chronometer countdownChronometer;

    public final LinearLayout countdownChronometerLayout;

    public final TextView label;

    public final ImageView logo;

    private IntermediateLoginBinding(ConstraintLayout rootView, Chronometer countdownChronometer,
            LinearLayout countdownChronometerLayout, TextView label, ImageView logo) {
        this.rootView = rootView;
        this.countdownChronometer = countdownChronometer;
        this.countdownChronometerLayout = countdownChronometerLayout;
        this.label = label;
        this.logo = logo;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static IntermediateLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is handled by addView after inflation, so parent must be non-null when it is
     * true.
     */
    public static IntermediateLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.intermediate_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order countdownChronometer, countdownChronometerLayout, label, logo. If
     * both label and logo are missing, only label is named in the exception.
     */
    public static IntermediateLoginBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.countdownChronometer;
            Chronometer countdownChronometer = ViewBindings.findChildViewById(rootView, id);
            if (countdownChronometer == null) {
                break missingId;
            }

            id = R.id.countdownChronometerLayout;
            LinearLayout countdownChronometerLayout = ViewBindings.findChildViewById(rootView, id);
            if (countdownChronometerLayout == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            // All four views were found; the cast requires a ConstraintLayout root, and any other
            // class throws ClassCastException.
            return new IntermediateLoginBinding((ConstraintLayout) rootView, countdownChronometer,
                    countdownChronometerLayout, label, logo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
