/*
 * Binds the yes/no radio layout: a RelativeLayout root holding a label, a RadioGroup and separate
 * yes and no RadioButtons. All four are looked up once in bind and exposed as final fields. Both
 * inflate overloads inflate the layout and pass the result to bind. A view obtained another way
 * can be wrapped by calling bind directly, provided it contains all four ids.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

/**
 * This class is designed to access views for yes/no radio button
 *
 */
public final class CtmYesNoRadioButtonBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RadioGroup group;

    @NonNull
    public final TextView label;

    @NonNull
    public final RadioButton noRadio;

    @NonNull
    public final RadioButton yesRadio;

    private CtmYesNoRadioButtonBinding(@NonNull RelativeLayout rootView,
            @NonNull RadioGroup group, @NonNull TextView label, @NonNull RadioButton noRadio,
            @NonNull RadioButton yesRadio) {
        this.rootView = rootView;
        this.group = group;
        this.label = label;
        this.noRadio = noRadio;
        this.yesRadio = yesRadio;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CtmYesNoRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. The inflater is never asked to attach;
     * the explicit addView below does the attaching when requested.
     */
    @NonNull
    public static CtmYesNoRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ctm_yes_no_radio_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static CtmYesNoRadioButtonBinding bind(@NonNull View rootView) {
        // Lookup order is group, label, no_radio, yes_radio. Because id is overwritten right
        // before each lookup, a layout missing both label and yes_radio reports label.
        int id;
        missingId:
        {
            id = R.id.group;
            RadioGroup group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.no_radio;
            RadioButton noRadio = ViewBindings.findChildViewById(rootView, id);
            if (noRadio == null) {
                break missingId;
            }

            id = R.id.yes_radio;
            RadioButton yesRadio = ViewBindings.findChildViewById(rootView, id);
            if (yesRadio == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout or this cast throws ClassCastException.
            return new CtmYesNoRadioButtonBinding((RelativeLayout) rootView, group, label, noRadio,
                    yesRadio);
        }
        // The local missingId string shares its name with the block label above. Java keeps labels
        // and variables in separate namespaces, so the two do not clash.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
