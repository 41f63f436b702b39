/*
 * Binds the mar_fragment_prn_followup_list layout: a ConstraintLayout holding a floating add
 * button and an included list section, which is wrapped by ListBinding.bind. inflate builds the
 * tree and hands its root to bind. bind returns an instance with both parts set, or throws naming
 * the first missing id.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.sydelor.app.R;

public final class MarFragmentPrnFollowupListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FloatingActionButton addNewFollowup;

    /**
     * Holds the nested binding made from the view under R.id.list_section, not that view itself.
     */
    @NonNull
    public final ListBinding listSection;

    private MarFragmentPrnFollowupListBinding(@NonNull ConstraintLayout rootView,
            @NonNull FloatingActionButton addNewFollowup, @NonNull ListBinding listSection) {
        this.rootView = rootView;
        this.addNewFollowup = addNewFollowup;
        this.listSection = listSection;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MarFragmentPrnFollowupListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarFragmentPrnFollowupListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mar_fragment_prn_followup_list, parent, false);
        // Attaching is done by hand, so parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarFragmentPrnFollowupListBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so the error below can name the first missing view.
        int id;
        // add_new_followup is checked before list_section, so if both are missing the message
        // names add_new_followup. The nested bind runs only once its view has been found.
        missingId:
        {
            id = R.id.add_new_followup;
            FloatingActionButton addNewFollowup = ViewBindings.findChildViewById(rootView, id);
            if (addNewFollowup == null) {
                break missingId;
            }

            id = R.id.list_section;
            View listSection = ViewBindings.findChildViewById(rootView, id);
            if (listSection == null) {
                break missingId;
            }
            ListBinding binding_listSection = ListBinding.bind(listSection);

            return new MarFragmentPrnFollowupListBinding((ConstraintLayout) rootView, addNewFollowup,
                    binding_listSection);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
