/*
 * Holds direct references to the five child views of one labeled_vertical_textview tree, whose
 * root is a LinearLayout, so callers skip repeated findViewById calls. Both inflate methods build
 * the tree and pass its root to bind. bind finds every child first and only then calls the private
 * constructor, so a returned instance never has a null field. If a child is absent, bind stops at
 * the first one in its lookup order and throws, naming that view's resource.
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
import net.sydelor.app.util.view.widget.ExpandableTextView;

/**
 * @see R.layout.labeled_vertical_textview
 */
public final class LabeledVerticalTextviewBinding implements ViewBinding {
    /**
     * The root is private and reached only through getRoot, which returns it typed as LinearLayout
     * rather than a plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ExpandableTextView expandableText;

    @NonNull
    public final TextView label;

    @NonNull
    public final View separatorBottom;

    @NonNull
    public final View separatorTop;

    @NonNull
    public final TextView text;

    /**
     * Called only from bind after every lookup has succeeded; it stores the references and checks
     * nothing itself.
     */
    private LabeledVerticalTextviewBinding(@NonNull LinearLayout rootView,
                                           @NonNull ExpandableTextView expandableText,
                                           @NonNull TextView label,
                                           @NonNull View separatorBottom,
                                           @NonNull View separatorTop,
                                           @NonNull TextView text) {
        this.rootView = rootView;
        this.expandableText = expandableText;
        this.label = label;
        this.separatorBottom = separatorBottom;
        this.separatorTop = separatorTop;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LabeledVerticalTextviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so no container layout params are applied to
        // the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LabeledVerticalTextviewBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Passes false to the inflater even when attachToParent is true, so the parent only
        // supplies layout params and the inflater returns the new root rather than the parent.
        // Attaching happens through the addView below.
        View root = inflater.inflate(R.layout.labeled_vertical_textview, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static LabeledVerticalTextviewBinding bind(@NonNull View rootView) {
        // Set before each lookup, so when a break leaves the block it holds the id of the first
        // missing view, checked in the order expandable_text, label, separator_bottom,
        // separator_top, text.
        int id;
        missingId:
        {
            id = R.id.expandable_text;
            ExpandableTextView expandableText = ViewBindings.findChildViewById(rootView, id);
            if (expandableText == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.separator_bottom;
            View separatorBottom = ViewBindings.findChildViewById(rootView, id);
            if (separatorBottom == null) {
                break missingId;
            }

            id = R.id.separator_top;
            View separatorTop = ViewBindings.findChildViewById(rootView, id);
            if (separatorTop == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast requires the bound view to be a LinearLayout; any other root fails here
            // with ClassCastException, not with the missing-view message.
            return new LabeledVerticalTextviewBinding((LinearLayout) rootView, expandableText, label, separatorBottom,
                    separatorTop, text);
        }
        // Reached only through a break. For example, a layout lacking label gives a message ending
        // in a resource name of the form package:id/label.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
