/*
 * Binds one layout_labeled_yes_no_radio_group tree: a LinearLayout root with a label, a separator,
 * a RadioGroup and two RadioButtons, each exposed as a final field. Both inflate methods build the
 * tree and pass its root to bind. bind resolves all five ids before the private constructor runs,
 * so a returned instance holds no null references. A tree lacking any of these ids makes bind
 * throw a NullPointerException naming the first one it failed to find.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

/**
 * @see R.layout.layout_labeled_yes_no_radio_group
 */
public final class LayoutLabeledYesNoRadioGroupBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView label;

    @NonNull
    public final RadioButton noRadioButton;

    @NonNull
    public final View separator;

    @NonNull
    public final RadioGroup yesNoRadioGroup;

    @NonNull
    public final RadioButton yesRadioButton;

    /**
     * Called only from bind once every child has been found, so it does no checks of its own.
     */
    private LayoutLabeledYesNoRadioGroupBinding(@NonNull LinearLayout rootView,
                                                @NonNull TextView label,
                                                @NonNull RadioButton noRadioButton,
                                                @NonNull View separator,
                                                @NonNull RadioGroup yesNoRadioGroup,
                                                @NonNull RadioButton yesRadioButton) {
        this.rootView = rootView;
        this.label = label;
        this.noRadioButton = noRadioButton;
        this.separator = separator;
        this.yesNoRadioGroup = yesNoRadioGroup;
        this.yesRadioButton = yesRadioButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLabeledYesNoRadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLabeledYesNoRadioGroupBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        // The inflater is told not to attach, so it returns the new root itself; the parent is
        // used only for layout params. Attaching happens through addView when requested.
        View root = inflater.inflate(R.layout.layout_labeled_yes_no_radio_group, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static LayoutLabeledYesNoRadioGroupBinding bind(@NonNull View rootView) {
        // Records the id being looked up, so after a break it names the first missing view. The
        // order is label, no_radio_button, separator, yes_no_radio_group, yes_radio_button; if
        // both buttons are missing, the message names no_radio_button.
        int id;
        missingId:
        {
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.no_radio_button;
            RadioButton noRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (noRadioButton == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.yes_no_radio_group;
            RadioGroup yesNoRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (yesNoRadioGroup == null) {
                break missingId;
            }

            id = R.id.yes_radio_button;
            RadioButton yesRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (yesRadioButton == null) {
                break missingId;
            }

            // The cast requires the bound root to be a LinearLayout; any other type throws
            // ClassCastException here instead of the missing-view error.
            return new LayoutLabeledYesNoRadioGroupBinding((LinearLayout) rootView, label, noRadioButton, separator,
                    yesNoRadioGroup, yesRadioButton);
        }
        // Reached only through a break. The resource name has the form package:id/entry, for
        // example package:id/separator when the separator is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
