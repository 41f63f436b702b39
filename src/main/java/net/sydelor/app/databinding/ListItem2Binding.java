/*
 * Binds one list_item_2 tree: a LinearLayout root with a disclosure ImageView and two TextViews.
 * Unlike the other children, linearLayout is the root itself, so bind casts the root instead of
 * searching for it. The other three views are looked up below the root, and any missing one makes
 * bind throw a NullPointerException that names it.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

/**
 * @see R.layout.list_item_2
 */
public final class ListItem2Binding implements ViewBinding {
    /**
     * The same object as linearLayout; getRoot and the public linearLayout field return one view.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView disclosureIndicator;

    /**
     * Not looked up by id: bind assigns the root here, so it is always identical to rootView.
     */
    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    private ListItem2Binding(@NonNull LinearLayout rootView,
                             @NonNull ImageView disclosureIndicator,
                             @NonNull LinearLayout linearLayout,
                             @NonNull TextView text1,
                             @NonNull TextView text2) {
        this.rootView = rootView;
        this.disclosureIndicator = disclosureIndicator;
        this.linearLayout = linearLayout;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItem2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItem2Binding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // The inflater does not attach, so it returns the row root; the parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.list_item_2, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ListItem2Binding bind(@NonNull View rootView) {
        // On a break, holds the first missing id, checked in the order disclosure_indicator,
        // text1, text2.
        int id;
        missingId:
        {
            id = R.id.disclosure_indicator;
            ImageView disclosureIndicator = ViewBindings.findChildViewById(rootView, id);
            if (disclosureIndicator == null) {
                break missingId;
            }

            // The root is cast directly because the descendant search never matches the root view
            // itself. A root that is not a LinearLayout throws ClassCastException here, after
            // disclosure_indicator has already been found.
            LinearLayout linearLayout = (LinearLayout) rootView;

            id = R.id.text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text2;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            return new ListItem2Binding((LinearLayout) rootView, disclosureIndicator, linearLayout, text1, text2);
        }
        // Reached only through a break. For example, a row without text2 gives a message ending in
        // a name of the form package:id/text2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
