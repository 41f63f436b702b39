/*
 * Binds the option_choose_radio layout, a ConstraintLayout root holding a label and a RadioGroup
 * with yes and no buttons. inflate builds the tree and passes its root to bind. bind finds label,
 * radio_btn_no, radio_btn_yes and radio_group in that order and throws a NullPointerException
 * naming the first one missing, so an instance always has every field set.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

/**
 * View binding for the option choose radio layout.
 *
 * @see androidx.viewbinding.ViewBinding
 * @see androidx.viewbinding.ViewBindings
 */
public final class OptionChooseRadioBinding implements ViewBinding {
    // reference to whole root layout
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView label;
    // the root layout itself
    @NonNull
    public final ConstraintLayout layout2;
    @NonNull
    public final RadioButton radioBtnNo;
    @NonNull
    public final RadioButton radioBtnYes;
    @NonNull
    public final RadioGroup radioGroup;

    private OptionChooseRadioBinding(
            @NonNull ConstraintLayout rootView, @NonNull TextView label, @NonNull ConstraintLayout layout2,
            @NonNull RadioButton radioBtnNo, @NonNull RadioButton radioBtnYes, @NonNull RadioGroup radioGroup) {
        this.rootView = rootView;
        this.label = label;
        // layout2 and rootView are the same object, so getRoot() and layout2 return the same view.
        this.layout2 = layout2;
        this.radioBtnNo = radioBtnNo;
        this.radioBtnYes = radioBtnYes;
        this.radioGroup = radioGroup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout without a parent.
     *
     * @param inflater used to inflate the layout
     * @return binding for the inflated layout
     */
    @NonNull
    public static OptionChooseRadioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * viewGroup must be non-null when isToRoot is true, because addView is called on it; the
     * inflater always receives false so it returns the inflated root rather than the parent.
     */
    @NonNull
    public static OptionChooseRadioBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                   @Nullable ViewGroup viewGroup,
                                                   boolean isToRoot) {
        View rootView = layoutInflater.inflate(R.layout.option_choose_radio,
                viewGroup, false);

        if (isToRoot) {
            viewGroup.addView(rootView);
        }

        return bind(rootView);
    }

    /**
     * Binds the required child views; throws if any of them is missing.
     */
    @NonNull
    public static OptionChooseRadioBinding bind(@NonNull View root) {
        // id tracks the lookup in progress; if radio_btn_yes is the first missing view, the chain
        // stops with id set to R.id.radio_btn_yes and the message ends with that name.
        int id;
        id = R.id.label;
        TextView label = ViewBindings.findChildViewById(root, id);

        if (label != null) {
            // layout2 needs no lookup because it is the root cast to ConstraintLayout; the cast
            // happens after label is found, so a root of another class throws ClassCastException
            // at this point.
            ConstraintLayout layout2 = (ConstraintLayout) root;
            id = R.id.radio_btn_no;
            RadioButton radioBtnNo = ViewBindings.findChildViewById(root, id);

            if (radioBtnNo != null) {
                id = R.id.radio_btn_yes;
                RadioButton radioBtnYes = ViewBindings.findChildViewById(root, id);

                if (radioBtnYes != null) {
                    id = R.id.radio_group;
                    RadioGroup radioGroup = ViewBindings.findChildViewById(root, id);

                    if (radioGroup != null) {
                        return new OptionChooseRadioBinding((ConstraintLayout) root, label, layout2, radioBtnNo,
                                radioBtnYes, radioGroup);
                    }
                }
            }
        }

        String missingId = root.getResources().getResourceName(id);
        // Reached only when a lookup returned null, since every successful path returns inside the
        // nested checks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
