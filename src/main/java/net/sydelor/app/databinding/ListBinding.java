/*
 * Binds one list tree: a FrameLayout root holding a TextView and a CustomRecyclerView, both
 * exposed as fields. Both inflate methods pass the new root to bind. bind finds both children
 * before constructing the instance, and it throws a NullPointerException naming the first id that
 * is missing.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;
import net.sydelor.app.util.view.CustomRecyclerView;

/**
 * @see R.layout.list
 */
public final class ListBinding implements ViewBinding {
    /**
     * Private and returned by getRoot typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final CustomRecyclerView recyclerView;

    private ListBinding(@NonNull FrameLayout rootView,
                        @NonNull TextView emptyView,
                        @NonNull CustomRecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // Passes false to the inflater so it returns the new root itself; the parent is used only
        // for layout params.
        View root = inflater.inflate(R.layout.list, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ListBinding bind(@NonNull View rootView) {
        // After a break, holds the id of the first missing view; empty_view is checked before
        // recycler_view, so if both are absent the message names empty_view.
        int id;
        missingId:
        {
            id = R.id.empty_view;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast requires the root to be a FrameLayout; a different root type throws
            // ClassCastException here.
            return new ListBinding((FrameLayout) rootView, emptyView, recyclerView);
        }
        // Reached only through a break; the message ends in a resource name of the form
        // package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
