/*
 * Wraps a layout whose root is itself a DatePicker, with no children to resolve, so the binding
 * holds just that root.
 */
package net.sydelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.sydelor.app.R;

/**
 * This class is designed to access views for android date picker
 *
 */
public final class DatePickerBinding implements ViewBinding {
    @NonNull
    private final DatePicker rootView;

    private DatePickerBinding(@NonNull DatePicker rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public DatePicker getRoot() {
        return rootView;
    }

    @NonNull
    public static DatePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DatePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.date_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DatePickerBinding bind(@NonNull View rootView) {
        // Casting null is legal in Java, so without this check bind would return a binding whose
        // root is null. The check throws a NullPointerException with the message rootView instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A non-null root that is not a DatePicker throws ClassCastException here.
        return new DatePickerBinding((DatePicker) rootView);
    }
}
