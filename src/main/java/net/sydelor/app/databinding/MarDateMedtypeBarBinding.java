/*
 * Binds the mar_date_medtype_bar layout: a ConstraintLayout holding a locked ImageView and an
 * included date changer bar, which is wrapped by CustomDateChangerViewBinding.bind. inflate builds
 * the view tree and passes its root to bind. bind either returns an instance holding both children
 * or throws, naming the first id it could not find.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

public final class MarDateMedtypeBarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested binding made from the included date changer bar, not the raw view.
     */
    @NonNull
    public final CustomDateChangerViewBinding dateChangerBar;

    @NonNull
    public final ImageView locked;

    private MarDateMedtypeBarBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomDateChangerViewBinding dateChangerBar, @NonNull ImageView locked) {
        this.rootView = rootView;
        this.dateChangerBar = dateChangerBar;
        this.locked = locked;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MarDateMedtypeBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarDateMedtypeBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.mar_date_medtype_bar, parent, false);
        // The root is inflated detached and added here, so parent must be non-null when
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarDateMedtypeBarBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so the error below can name the first missing view.
        int id;
        // Lookups run in the order date_changer_bar, then locked, and the first null breaks out
        // with id naming that view. The cast below requires a ConstraintLayout root.
        missingId:
        {
            id = R.id.date_changer_bar;
            View dateChangerBar = ViewBindings.findChildViewById(rootView, id);
            if (dateChangerBar == null) {
                break missingId;
            }
            CustomDateChangerViewBinding binding_dateChangerBar = CustomDateChangerViewBinding.bind(dateChangerBar);

            id = R.id.locked;
            ImageView locked = ViewBindings.findChildViewById(rootView, id);
            if (locked == null) {
                break missingId;
            }

            return new MarDateMedtypeBarBinding((ConstraintLayout) rootView, binding_dateChangerBar, locked);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
