/*
 * Binds one layout_time_picker_hour_minutes tree, whose root is a ConstraintLayout holding an hour
 * NumberPicker and a minute NumberPicker, each with a title TextView. Both inflate methods build
 * the tree and route its root through bind. bind finds all four children before the private
 * constructor is called, so every field of a returned instance is non-null. The class only stores
 * references: it sets no values, minimum or maximum on either picker.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sydelor.app.R;

/**
 * @see R.layout.layout_time_picker_hour_minutes
 */
public final class LayoutTimePickerHourMinutesBinding implements ViewBinding {
    /**
     * Private and returned by getRoot typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NumberPicker hourPicker;

    @NonNull
    public final TextView hourPickerTitle;

    @NonNull
    public final NumberPicker minutePicker;

    @NonNull
    public final TextView minutePickerTitle;

    /**
     * Called only from bind after every lookup has succeeded; it copies references and checks
     * nothing.
     */
    private LayoutTimePickerHourMinutesBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull NumberPicker hourPicker,
                                               @NonNull TextView hourPickerTitle,
                                               @NonNull NumberPicker minutePicker,
                                               @NonNull TextView minutePickerTitle) {
        this.rootView = rootView;
        this.hourPicker = hourPicker;
        this.hourPickerTitle = hourPickerTitle;
        this.minutePicker = minutePicker;
        this.minutePickerTitle = minutePickerTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTimePickerHourMinutesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container layout params are applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTimePickerHourMinutesBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // The inflater never attaches, so it returns the new root rather than the parent; the
        // parent only contributes layout params.
        View root = inflater.inflate(R.layout.layout_time_picker_hour_minutes, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static LayoutTimePickerHourMinutesBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so a break leaves the first missing view's id here.
        // The order is hourPicker, hourPickerTitle, minutePicker, minutePickerTitle.
        int id;
        missingId:
        {
            id = R.id.hourPicker;
            NumberPicker hourPicker = ViewBindings.findChildViewById(rootView, id);
            if (hourPicker == null) {
                break missingId;
            }

            id = R.id.hourPickerTitle;
            TextView hourPickerTitle = ViewBindings.findChildViewById(rootView, id);
            if (hourPickerTitle == null) {
                break missingId;
            }

            id = R.id.minutePicker;
            NumberPicker minutePicker = ViewBindings.findChildViewById(rootView, id);
            if (minutePicker == null) {
                break missingId;
            }

            id = R.id.minutePickerTitle;
            TextView minutePickerTitle = ViewBindings.findChildViewById(rootView, id);
            if (minutePickerTitle == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other root type throws
            // ClassCastException rather than the missing-view message.
            return new LayoutTimePickerHourMinutesBinding((ConstraintLayout) rootView, hourPicker, hourPickerTitle,
                    minutePicker, minutePickerTitle);
        }
        // Reached only through a break. For example, a tree without minutePicker gives a message
        // ending in a name of the form package:id/minutePicker.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
